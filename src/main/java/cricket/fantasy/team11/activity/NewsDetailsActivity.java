/*
 * Shows one news item passed in the serializable extra "data". News type "1" is treated as an
 * image article: the banner loads through Picasso, and tapping the banner, the preview icon or the
 * image count opens ImagePreviewActivity with the item's image list. Any other type treats the
 * banner as a video thumbnail whose play icon opens the item's URL in an outside viewer. After
 * that, the short description is shown as text, the full description is rendered as HTML in a
 * WebView, and a banner ad is loaded.
 */
package cricket.fantasy.team11.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.model.NewsModel;
import cricket.fantasy.team11.util.Utility;

public class NewsDetailsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RelativeLayout loutImage;
    private ProgressBar probrBanner;
    private ImageView imgBanner, imgPreview, imgPlay;
    private NestedScrollView scrollView;
    private CardView cardMain;
    private LinearLayout adView;
    private TextView txtCount;
    private WebView webDesc;
    private TextView txtShortDesc;
    NewsModel current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Uses the news action bar layout; the back icon finishes the activity.
     */
    public void setHeaderView(String title) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.actionbar_news, null);
        TextView action_bar_title = headerView.findViewById(R.id.action_bar_title);
        action_bar_title.setText(title);
        ImageView imgNavigation = headerView.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(headerView);
        imgNavigation.setOnClickListener(view -> finish());
    }

    private void initView() {
        // The item is used without a null check, so the "data" extra must be present and hold a
        // NewsModel.
        current = (NewsModel) getIntent().getSerializableExtra("data");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView(current.getTitle());

        scrollView = findViewById(R.id.scrollView);
        loutImage = findViewById(R.id.loutImage);
        probrBanner = findViewById(R.id.probrBanner);
        imgBanner = findViewById(R.id.imgBanner);
        imgPreview = findViewById(R.id.imgPreview);
        txtCount = findViewById(R.id.txtCount);

        imgPlay = findViewById(R.id.imgPlay);
        cardMain = findViewById(R.id.cardMain);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        webDesc = findViewById(R.id.webDesc);
        // equals is called on getNewsType, so the type must be non-null; only the exact string "1"
        // selects the image path.
        if (current.getNewsType().equals("1")) {
            imgPlay.setVisibility(View.GONE);
            // With no image URL the whole image area is hidden, so the spinner, preview icon and
            // count are never shown.
            if (!Utility.isStringNullOrEmpty(current.getImage())) {
                loutImage.setVisibility(View.VISIBLE);
                probrBanner.setVisibility(View.VISIBLE);
                Picasso.get().load(current.getImage()).into(imgBanner, new Callback() {
                    @Override
                    public void onSuccess() {
                        // After the image loads, the count shows the size of the image list, for
                        // example three images give "3 Image"; an empty or null list hides it.
                        probrBanner.setVisibility(View.GONE);
                        imgPreview.setVisibility(View.VISIBLE);
                        if (current.getImagearr() != null && current.getImagearr().size() > 0) {
                            txtCount.setVisibility(View.VISIBLE);
                            txtCount.setText(current.getImagearr().size() + " Image");
                        } else {
                            txtCount.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure only the spinner is hidden; the preview icon and count are
                        // left as they were.
                        probrBanner.setVisibility(View.GONE);
                    }
                });
            } else {
                loutImage.setVisibility(View.GONE);
            }

            // The banner, the preview icon and the count all open the same preview screen, passing
            // the image list under the "image" key.
            imgBanner.setOnClickListener(view -> {
                Intent intent = new Intent(NewsDetailsActivity.this, ImagePreviewActivity.class);
                intent.putExtra("image", current.getImagearr());
                startActivity(intent);
            });

            imgPreview.setOnClickListener(view -> {
                Intent intent = new Intent(NewsDetailsActivity.this, ImagePreviewActivity.class);
                intent.putExtra("image", current.getImagearr());
                startActivity(intent);
            });

            txtCount.setOnClickListener(view -> {
                Intent intent = new Intent(NewsDetailsActivity.this, ImagePreviewActivity.class);
                intent.putExtra("image", current.getImagearr());
                startActivity(intent);
            });

        } else {
            // Video items never show the image count or the preview icon.
            txtCount.setVisibility(View.GONE);
            imgPreview.setVisibility(View.GONE);

            if (!Utility.isStringNullOrEmpty(current.getImage())) {
                loutImage.setVisibility(View.VISIBLE);
                probrBanner.setVisibility(View.VISIBLE);
                Picasso.get().load(current.getImage()).into(imgBanner, new Callback() {
                    @Override
                    public void onSuccess() {
                        probrBanner.setVisibility(View.GONE);
                        // The play icon appears only once the thumbnail has loaded and is hidden
                        // on failure, so the video can be opened only when its thumbnail shows.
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

            // Opens the URL with ACTION_VIEW; NO_HISTORY keeps the viewer off the back stack, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
            imgPlay.setOnClickListener(view -> {
                Uri webpage = Uri.parse(current.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });
        }
        if (!Utility.isStringNullOrEmpty(current.getShortDescription())) {
            txtShortDesc.setVisibility(View.VISIBLE);
            txtShortDesc.setText(current.getShortDescription());
        } else {
            txtShortDesc.setVisibility(View.GONE);
        }

        if (!Utility.isStringNullOrEmpty(current.getDescription())) {
            webDesc.setVisibility(View.VISIBLE);
            // JavaScript is enabled before loading; the HTML is loaded with a null base URL as
            // UTF-8 text.
            webDesc.getSettings().setJavaScriptEnabled(true);
            webDesc.loadDataWithBaseURL(null, current.getDescription(), "text/html", "UTF-8", null);
        } else {
            webDesc.setVisibility(View.GONE);
        }
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        Utility.LoadBannerAd(this, bannerContainer);
    }
}
