/*
 * Displays a paged list of news items in a RecyclerView, with a plain row or a video row chosen
 * from each item's numeric type. getItemViewType parses the item's type string, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder passes the item to that
 * holder's showDetails, which fills the text, loads the banner with Picasso and sets the click
 * handlers. Binding the last row also asks the hosting NewsListActivity for the next page, using
 * its static totalIteam and currentPage values, so the adapter must be built with that activity.
 */
package cricket.fantasy.team11.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.activity.ImagePreviewActivity;
import cricket.fantasy.team11.activity.NewsDetailsActivity;
import cricket.fantasy.team11.activity.NewsListActivity;
import cricket.fantasy.team11.model.NewsModel;
import cricket.fantasy.team11.util.SelectableRoundedImageView;
import cricket.fantasy.team11.util.Utility;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows and to launch the detail, preview and browser screens, and cast to
     * NewsListActivity when requesting the next page.
     */
    private Activity activity;
    /**
     * Read directly by getItemCount and onBindViewHolder, so its size at bind time decides whether
     * the next page is requested.
     */
    private List<NewsModel> data;

    public NewsListAdapter(Activity activity, List<NewsModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the plain layout, and every other type value, including 2, gets the video
        // layout.
        if (viewType == 1) {
            View viewSimple = LayoutInflater.from(activity).inflate(R.layout.row_news_simple, parent, false);
            return new ViewHolderSimple(viewSimple);
        } else {
            View viewVideo = LayoutInflater.from(activity).inflate(R.layout.row_news_video, parent, false);
            return new ViewHolderVideo(viewVideo);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's view type comes from getItemViewType, so the cast in each case matches the
        // class created in onCreateViewHolder.
        int viewtype = holder.getItemViewType();
        final NewsModel current = data.get(position);
        switch (viewtype) {
            case 1:
                ((ViewHolderSimple) holder).showDetails(current);
                break;
            case 2:
                ((ViewHolderVideo) holder).showDetails(current);
                break;
        }
        // Request the next page once the last item is bound
        if (position == getItemCount() - 1) {
            // Paging stops once the loaded count reaches the activity's total. For example, with
            // 20 items loaded and totalIteam 45, binding position 19 calls getData(currentPage +
            // 1), while with 45 of 45 nothing is requested.
            if (data.size() < NewsListActivity.totalIteam) {
                ((NewsListActivity) activity).getData(NewsListActivity.currentPage + 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The news type arrives as a string, so a value that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException here.
        return Integer.parseInt(data.get(position).getNewsType());
    }

    /**
     * Holds the views of a plain news row, looked up once in the constructor so that binding does
     * no view searches.
     */
    class ViewHolderSimple extends RecyclerView.ViewHolder {
        private CardView cardMain;
        private TextView txtTite;
        private RelativeLayout loutImage;
        private ProgressBar probrBanner;
        private SelectableRoundedImageView imgBanner;
        private ImageView imgPreview;
        private TextView txtCount;
        private TextView txtCategoryName;
        private TextView txtTime;

        ViewHolderSimple(@NonNull View itemView) {
            super(itemView);
            cardMain = itemView.findViewById(R.id.cardMain);
            txtTite = itemView.findViewById(R.id.txtTite);
            loutImage = itemView.findViewById(R.id.loutImage);
            probrBanner = itemView.findViewById(R.id.probrBanner);
            imgBanner = itemView.findViewById(R.id.imgBanner);
            imgPreview = itemView.findViewById(R.id.imgPreview);
            txtCount = itemView.findViewById(R.id.txtCount);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            txtTime = itemView.findViewById(R.id.txtTime);
        }

        /**
         * Each text field is shown only when its value is non-empty and hidden otherwise, so a
         * recycled row never keeps text from an earlier item.
         */
        void showDetails(final NewsModel current) {
            // With no image the whole image area collapses; otherwise the spinner shows until
            // Picasso reports success or error.
            if (!Utility.isStringNullOrEmpty(current.getImage())) {
                loutImage.setVisibility(View.VISIBLE);
                probrBanner.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(current.getImage())
                        .into(imgBanner, new Callback() {
                            @Override
                            public void onSuccess() {
                                probrBanner.setVisibility(View.GONE);
                                // The preview icon is shown only after a successful load. On
                                // error it keeps its current visibility.
                                imgPreview.setVisibility(View.VISIBLE);
                                // A null or empty image list hides the counter; a three-image
                                // list, for example, shows "3 Image".
                                if (current.getImagearr() != null && current.getImagearr().size() > 0) {
                                    txtCount.setVisibility(View.VISIBLE);
                                    txtCount.setText(current.getImagearr().size() + " Image");
                                } else {
                                    txtCount.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                probrBanner.setVisibility(View.GONE);
                            }
                        });
            } else {
                loutImage.setVisibility(View.GONE);
            }
            if (!Utility.isStringNullOrEmpty(current.getCategory())) {
                txtCategoryName.setVisibility(View.VISIBLE);
                txtCategoryName.setText(current.getCategory());
            } else {
                txtCategoryName.setVisibility(View.GONE);
            }
            if (!Utility.isStringNullOrEmpty(current.getTitle())) {
                txtTite.setVisibility(View.VISIBLE);
                txtTite.setText(current.getTitle());
            } else {
                txtTite.setVisibility(View.GONE);
            }
            if (!Utility.isStringNullOrEmpty(current.getEntryDate())) {
                txtTime.setVisibility(View.VISIBLE);
                // The entry date string is converted to milliseconds and then shown by
                // Utility.timeAgo as a relative time.
                txtTime.setText(Utility.timeAgo(activity, Utility.convertTimeInMillis("", current.getEntryDate())));
            } else {
                txtTime.setVisibility(View.GONE);
            }

            // Opens the details screen with the whole NewsModel passed as the "data" extra.
            cardMain.setOnClickListener(v -> {
                Intent intent = new Intent(activity, NewsDetailsActivity.class);
                intent.putExtra("data", current);
                activity.startActivity(intent);
            });
            // The preview icon and the count label both open the image preview, passing the item's
            // full image list under the "image" extra.
            imgPreview.setOnClickListener(v -> {
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra("image", current.getImagearr());
                activity.startActivity(intent);
            });
            txtCount.setOnClickListener(v -> {
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra("image", current.getImagearr());
                activity.startActivity(intent);
            });
        }
    }

    /**
     * Holds the views of a video row, which has no count label and a play icon in place of the
     * preview icon.
     */
    class ViewHolderVideo extends RecyclerView.ViewHolder {
        private CardView cardMain;
        private TextView txtTite;
        private RelativeLayout loutImage;
        private ProgressBar probrBanner;
        private SelectableRoundedImageView imgBanner;
        private ImageView imgPlay;
        private TextView txtCategoryName;
        private TextView txtTime;

        ViewHolderVideo(@NonNull View itemView) {
            super(itemView);
            cardMain = itemView.findViewById(R.id.cardMain);
            txtTite = itemView.findViewById(R.id.txtTite);
            loutImage = itemView.findViewById(R.id.loutImage);
            probrBanner = itemView.findViewById(R.id.probrBanner);
            imgBanner = itemView.findViewById(R.id.imgBanner);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            txtTime = itemView.findViewById(R.id.txtTime);
        }

        void showDetails(final NewsModel current) {
            if (!Utility.isStringNullOrEmpty(current.getImage())) {
                loutImage.setVisibility(View.VISIBLE);
                probrBanner.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(current.getImage())
                        .into(imgBanner, new Callback() {
                            @Override
                            public void onSuccess() {
                                probrBanner.setVisibility(View.GONE);
                                // The play icon follows the banner load: it is shown on success
                                // and hidden on error.
                                imgPlay.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                                probrBanner.setVisibility(View.GONE);
                                imgPlay.setVisibility(View.GONE);
                            }
                        });
            } else {
                loutImage.setVisibility(View.GONE);
            }
            if (!Utility.isStringNullOrEmpty(current.getCategory())) {
                txtCategoryName.setVisibility(View.VISIBLE);
                txtCategoryName.setText(current.getCategory());
            } else {
                txtCategoryName.setVisibility(View.GONE);
            }
            if (!Utility.isStringNullOrEmpty(current.getTitle())) {
                txtTite.setVisibility(View.VISIBLE);
                txtTite.setText(current.getTitle());
            } else {
                txtTite.setVisibility(View.GONE);
            }
            // Video rows never show a time, whatever the entry date holds.
            txtTime.setVisibility(View.GONE);

            cardMain.setOnClickListener(v -> {
                Intent intent = new Intent(activity, NewsDetailsActivity.class);
                intent.putExtra("data", current);
                activity.startActivity(intent);
            });
            imgPlay.setOnClickListener(v -> {
                Uri uri = Uri.parse(current.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW lets the system pick an app for the item's URL. NO_HISTORY keeps
                // that screen out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it
                // in a separate task each time.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // When no installed app can handle the URL, the exception is caught and only
                // logged, so the tap has no visible effect.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
