/*
 * Shows one match in two pager tabs, "Match Details" and "Expert Team", both filled from the same
 * match-details response. onCreate reads the team names and match ID from the intent, and initView
 * builds the action bar, pager and tabs, sends a request keyed by the match ID, and prepares the
 * ad objects and a shared progress dialog. setHomeData applies a response to both fragments, keeps
 * it in a static field, and wires the expert tab's pull-to-refresh to send the same request again.
 * The rewarded-video listener and the dialog live in static fields; on ad error or video
 * completion the listener opens PrimeTamActivity for the category held in
 * TeamPreviewAdapter.categoryModel, when that is set.
 */
package cricket.fantasy.team11.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.adapter.TeamPreviewAdapter;
import cricket.fantasy.team11.async.GetMatchDetailsAsync;
import cricket.fantasy.team11.fragment.MatchDetailFragment;
import cricket.fantasy.team11.fragment.TeamPreviewFragment;
import cricket.fantasy.team11.model.RequestModel;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.Utility;
import cricket.fantasy.team11.util.font.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private CustomTabLayout tabLayout;
    private LinearLayout banner_container;
    private TextView action_bar_title;
    /**
     * The empty defaults are replaced in onCreate by getStringExtra, which gives null for an
     * absent extra, and string concatenation then turns that into the text "null" in the header.
     */
    private String matchID="", team1Name = "", team2Name = "";
    private ProgressBar probrMain;
    /**
     * Holds the last response passed to setHomeData; being public and static, it can be read
     * without a reference to this activity.
     */
    public static ResponseModel responseModelMain;

    /**
     * These three static fields are reassigned in initView each time an instance is created, so
     * they refer to the newest instance's objects.
     */
    public static RewardedVideoAdListener rewardedVideoAdListener;
    public static InterstitialAdListener interstitialAdListener2;
    public static ProgressDialog dialog;

    /**
     * Inflates a new header on each call and replaces the action bar's custom view with it, so it
     * can be called again to change the title; the back icon finishes the activity.
     */
    public void setHeaderView(String title) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.actionbar, null);
        action_bar_title = headerView.findViewById(R.id.action_bar_title);
        action_bar_title.setText(title);
        ImageView imgNavigation = headerView.findViewById(R.id.imgNavigation);
        imgNavigation.setImageResource(R.drawable.icon_back);
        getSupportActionBar().setCustomView(headerView);
        imgNavigation.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        team2Name = getIntent().getStringExtra("team2Name");
        team1Name = getIntent().getStringExtra("team1Name");
        matchID = getIntent().getStringExtra("matchID");
        initView();
    }

    /**
     * setHomeData pushes data into these exact instances, so they must be the same objects the
     * pager displays; initView swaps in restored instances when there are any.
     */
    MatchDetailFragment matchDetailFragment;
    TeamPreviewFragment teamPreviewFragment;

    /**
     * The order of the addFragment calls fixes the tab order: position 0 is the match details and
     * position 1 is the expert team.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(matchDetailFragment, "Match Details");
        adapter.addFragment(teamPreviewFragment, "Expert Team");
        viewPager.setAdapter(adapter);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setHeaderView(team1Name + " vs " + team2Name);
        probrMain = findViewById(R.id.probrMain);
        viewPager = findViewById(R.id.viewpager);
        // Fresh instances are made first, so both fields stay non-null when the fragment manager
        // holds no restored fragment of either type.
        matchDetailFragment = new MatchDetailFragment();
        teamPreviewFragment = new TeamPreviewFragment();
        // After a recreation the pager shows the fragments restored from the saved state.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchDetailFragment) {
                matchDetailFragment = (MatchDetailFragment) fragment;
            } else if (fragment instanceof TeamPreviewFragment) {
                teamPreviewFragment = (TeamPreviewFragment) fragment;
            }
        }
        // The adapter is set up only after the fragment fields are final, and the tabs are linked
        // after that, so the tabs take their titles from getPageTitle.
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        banner_container = findViewById(R.id.banner_container);
        tabLayout.setupWithViewPager(viewPager);
        // The main progress bar stays visible until setHomeData hides it.
        probrMain.setVisibility(View.VISIBLE);
        Utility.LoadBannerAd(this, banner_container);
        RequestModel requestModel = new RequestModel();
        requestModel.setMatchId(matchID);
        // The request carries only the match ID; the refresh listener in setHomeData builds the
        // same request.
        new GetMatchDetailsAsync(MatchDetailsActivity.this, requestModel);
        // Both interstitials use the same placement string, but only the first is loaded here with
        // a listener.
        Utility.mInterstitialAd1 = new InterstitialAd(this, getResources().getString(R.string.fbindstrial));
        Utility.mInterstitialAd2 = new InterstitialAd(this, getResources().getString(R.string.fbindstrial));
        InterstitialAdListener interstitialAdListener1 = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown as soon as it finishes loading, with no user action
                // needed.
                Utility.mInterstitialAd1.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        };
        Utility.mInterstitialAd1.loadAd(Utility.mInterstitialAd1.buildLoadAdConfig().withAdListener(interstitialAdListener1).build());

        // The rewarded ad object is created here, while its listener is kept separately in the
        // static rewardedVideoAdListener.
        Utility.rewardedVideoAd = new RewardedVideoAd(this, getResources().getString(R.string.fbreaward));
        rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Dismissing only when the dialog is showing avoids acting on a dialog that was
                // never opened.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A failed ad still leads to the same screen as a completed video, as long as a
                // category was chosen.
                if (TeamPreviewAdapter.categoryModel != null) {
                    Intent intent = new Intent(MatchDetailsActivity.this, PrimeTamActivity.class);
                    // Prefixing "" turns each value into a string, so a null getter result is
                    // passed as the text "null".
                    intent.putExtra("Image", "" + TeamPreviewAdapter.categoryModel.getImage());
                    intent.putExtra("TeamType", "" + TeamPreviewAdapter.categoryModel.getTeamType());
                    startActivity(intent);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown first and the waiting dialog is dismissed right after.
                Utility.rewardedVideoAd.show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Same hand-off as in onError: completing the video opens PrimeTamActivity for the
                // chosen category.
                if (TeamPreviewAdapter.categoryModel != null) {
                    Intent intent = new Intent(MatchDetailsActivity.this, PrimeTamActivity.class);
                    intent.putExtra("Image", "" + TeamPreviewAdapter.categoryModel.getImage());
                    intent.putExtra("TeamType", "" + TeamPreviewAdapter.categoryModel.getTeamType());
                    startActivity(intent);
                }
            }

            @Override
            public void onRewardedVideoClosed() {
            }
        };

        // The dialog is not cancelable, so the back key does not close it; the rewarded listener
        // callbacks above dismiss it.
        dialog = new ProgressDialog(MatchDetailsActivity.this);
        dialog.setMessage("please wait...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Applies one match response: hides the main progress bar, stores the response statically,
     * stops any running refresh, updates the header, fills both fragments, and wires
     * pull-to-refresh.
     */
    public void setHomeData(Activity activity, ResponseModel responseModel) {
        probrMain.setVisibility(View.GONE);
        responseModelMain = responseModel;
        // Stops the spinner when this response came from a pull-to-refresh request.
        if (teamPreviewFragment.swipetoRefresh != null && teamPreviewFragment.swipetoRefresh.isRefreshing()) {
            teamPreviewFragment.swipetoRefresh.setRefreshing(false);
        }
        // The header is replaced only when both team names are present; otherwise the title built
        // from the intent extras stays.
        if (responseModel.getTeamName1() != null && responseModel.getTeamName2() != null) {
            setHeaderView(responseModel.getTeamName1() + " vs " + responseModel.getTeamName2());
        }
        matchDetailFragment.setData(responseModel);
        teamPreviewFragment.setData(responseModel);
        // The listener is attached on every response, replacing the previous one, and only when
        // the fragment's swipetoRefresh field is set; the next setHomeData call ends the refresh.
        if (teamPreviewFragment.swipetoRefresh != null) {
            teamPreviewFragment.swipetoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (teamPreviewFragment.swipetoRefresh.isRefreshing()) {
                        RequestModel requestModel = new RequestModel();
                        requestModel.setMatchId(matchID);
                        new GetMatchDetailsAsync(MatchDetailsActivity.this, requestModel);
                    }
                }
            });
        }
    }

    /**
     * Keeps two parallel lists that addFragment grows together, so one position indexes a fragment
     * and its tab title; getItem hands back the stored instance rather than creating a new one.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
