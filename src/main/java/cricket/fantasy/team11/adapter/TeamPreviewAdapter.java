/*
 * Shows a list of team previews, each either open or locked behind a rewarded video.
 * onBindViewHolder fills the title, an optional link button, the team image and an optional
 * clickable banner. An item whose isHideTeam is "1" shows the lock layout. Tapping it opens
 * PrimeTamActivity directly if its id is already in the "Team" list saved through Utility.
 * Otherwise the tap records the id, stores the item in the static categoryModel, loads a rewarded
 * ad with MatchDetailsActivity's listener and shows MatchDetailsActivity's dialog.
 */
package cricket.fantasy.team11.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.activity.MatchDetailsActivity;
import cricket.fantasy.team11.activity.PrimeTamActivity;
import cricket.fantasy.team11.model.CategoryModel;
import cricket.fantasy.team11.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class TeamPreviewAdapter extends RecyclerView.Adapter<TeamPreviewAdapter.MyViewHolder> {
    /**
     * Set to the last tapped locked item whose id was not yet saved; being public static, it can
     * be read outside this adapter once the ad flow starts.
     */
    public static CategoryModel categoryModel;
    private Activity activity;
    private List<CategoryModel> data;

    public TeamPreviewAdapter(Activity activity, List<CategoryModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final CategoryModel current = data.get(position);

        // The title, button and banner each appear only when their string is non-null and
        // non-empty; otherwise the view is hidden so a recycled row loses its old content.
        if (current.getTeamType() != null && current.getTeamType().length() > 0) {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(current.getTeamType());
        } else {
            holder.txtTitle.setVisibility(View.GONE);
        }

        if (current.getBtnName() != null && current.getBtnName().length() > 0) {
            holder.btnSubmit.setVisibility(View.VISIBLE);
            holder.btnSubmit.setText(current.getBtnName());
            holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button does nothing when the item has no URL. Otherwise the URL opens in
                    // a new task kept out of the back stack, and a missing handler app is only
                    // logged.
                    if (!Utility.isStringNullOrEmpty(current.getUrl())) {

                        Uri uri = Uri.parse(current.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            holder.btnSubmit.setVisibility(View.GONE);
        }

        if (current.getImage() != null && current.getImage().length() > 0) {
            // The spinner is shown before the load and hidden by both callbacks, so it clears
            // whether the image loads or fails.
            holder.probr.setVisibility(View.VISIBLE);
            // Only the exact string "1" locks the team; null or any other value shows the image
            // openly.
            if (current.getIsHideTeam() != null && current.getIsHideTeam().equals("1")) {
                holder.loutLockTeam.setVisibility(View.VISIBLE);
                holder.loutShowTeam.setVisibility(View.GONE);
                // fit and centerCrop with bottom gravity scale the image to the lock view's size
                // and crop it while keeping its bottom edge.
                Picasso.get()
                        .load(current.getImage())
                        .fit()
                        .centerCrop(Gravity.BOTTOM)
                        .into(holder.imgLockTeam, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.probr.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.probr.setVisibility(View.GONE);
                            }
                        });

                holder.loutLockTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Utility.setEnableDiseble is called with the tapped view before the saved
                        // list is read.
                        Utility.setEnableDiseble(activity, v);
                        ArrayList<String> team = new ArrayList<>();
                        // Starts from an empty list unless a non-empty saved list exists.
                        if (Utility.getArrayList(activity, "Team") != null && Utility.getArrayList(activity, "Team").size() > 0) {
                            team = Utility.getArrayList(activity, "Team");
                        }
                        // An id saved on an earlier tap unlocks the team directly, so a second tap
                        // on the same item opens PrimeTamActivity with its image and team type and
                        // skips the ad.
                        if (team.contains(current.getId())) {
                            Intent intent = new Intent(activity, PrimeTamActivity.class);
                            intent.putExtra("Image", "" + current.getImage());
                            intent.putExtra("TeamType", "" + current.getTeamType());
                            activity.startActivity(intent);
                        } else {
                            categoryModel = current;
                            // The ad load starts before the id is saved and before the dialog is
                            // shown.
                            Utility.rewardedVideoAd.loadAd(Utility.rewardedVideoAd.buildLoadAdConfig()
                                    .withAdListener(MatchDetailsActivity.rewardedVideoAdListener).build());
                            // Caps the saved list. With 16 ids stored, the list is cleared and the
                            // new id makes 1; with 15, the new id makes 16, so this path never
                            // saves more than 16 ids.
                            if (team != null && team.size() > 15) {
                                team.clear();
                            }
                            team.add(current.getId());
                            Utility.saveArrayList(activity, team, "Team");
                            // The dialog is shown only when MatchDetailsActivity has created it
                            // and it is not already visible.
                            if (MatchDetailsActivity.dialog != null && !MatchDetailsActivity.dialog.isShowing()) {
                                MatchDetailsActivity.dialog.show();
                            }
                        }
                    }
                });

                // Falls back to the hide_title string resource when the item supplies no hide
                // title.
                if (current.getHideTitle() != null && current.getHideTitle().length() > 0) {
                    holder.txtHideTitle.setText(current.getHideTitle());
                } else {
                    holder.txtHideTitle.setText(R.string.hide_title);
                }

            } else {

                // Open teams load the image into the shown-team banner without the fit and bottom
                // crop used for locked ones.
                holder.loutLockTeam.setVisibility(View.GONE);
                holder.loutShowTeam.setVisibility(View.VISIBLE);

                Picasso.get()
                        .load(current.getImage())
                        .into(holder.imgBanner, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.probr.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.probr.setVisibility(View.GONE);
                            }
                        });
            }
        } else {
            // With no image, the shown-team layout holds the placeholder drawable and the spinner
            // is hidden.
            holder.loutLockTeam.setVisibility(View.GONE);
            holder.loutShowTeam.setVisibility(View.VISIBLE);
            holder.probr.setVisibility(View.GONE);
            holder.imgBanner.setImageResource(R.drawable.ic_comminsoon);
        }
        // Both load callbacks are empty, so the success or failure of this banner changes nothing
        // else in the row.
        if (current.getImageBanner() != null && current.getImageBanner().length() > 0) {
            holder.imageBannes.setVisibility(View.VISIBLE);

            Picasso.get()
                    .load(current.getImageBanner())
                    .into(holder.imageBannes, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });

            // Tapping the banner opens the same item URL as the button, with the same no-URL check
            // and the same flags.
            holder.imageBannes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utility.isStringNullOrEmpty(current.getUrl())) {

                        Uri uri = Uri.parse(current.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            holder.imageBannes.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the single row_teampreview layout, and the view type is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teampreview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds both the shown-team and lock-team layouts; for an item with an image, onBindViewHolder
     * makes only one of them visible.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout loutShowTeam;
        private RelativeLayout loutLockTeam;
        private TextView txtTitle;
        private ImageView imgBanner;
        private ImageView imageBannes;
        private ImageView imgLockTeam;
        private TextView txtHideTitle;
        private ProgressBar probr;
        private Button btnSubmit;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            loutShowTeam = itemView.findViewById(R.id.loutShowTeam);
            loutLockTeam = itemView.findViewById(R.id.loutLockTeam);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgBanner = itemView.findViewById(R.id.imgBanner);
            imageBannes = itemView.findViewById(R.id.imageBannes);
            imgLockTeam = itemView.findViewById(R.id.imgLockTeam);
            txtHideTitle = itemView.findViewById(R.id.txtHideTitle);
            probr = itemView.findViewById(R.id.probr);
            btnSubmit = itemView.findViewById(R.id.btnSubmit);
        }
    }
}
