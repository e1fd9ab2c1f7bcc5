/*
 * Runs the home screen: a drawer menu, a custom toolbar header, a banner ad, pull-to-refresh and a
 * tab pager of All, Cricket and Football home fragments. On create it parses the cached "HomeData"
 * JSON into a ResponseModel, calls setHomeData with "Spls", and only then builds the pager from
 * that model's sport flags. setHomeData can run again later; it pushes the model into the visible
 * fragment and its neighbours, checks the app version, handles a pending notification, shows the
 * home popup and rebinds the share and header-link clicks to that model. The static
 * responseModelMain and the fragment fields are the state these steps share.
 */
package cricket.fantasy.team11.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import cricket.fantasy.team11.R;
import cricket.fantasy.team11.async.DownloadImageShareAsync;
import cricket.fantasy.team11.async.GetHomeDataAsync;
import cricket.fantasy.team11.fragment.AllHomeFragment;
import cricket.fantasy.team11.fragment.CricketHomeFragment;
import cricket.fantasy.team11.fragment.FootballHomeFragment;
import cricket.fantasy.team11.model.CategoryModel;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.Global_App;
import cricket.fantasy.team11.util.Utility;
import cricket.fantasy.team11.util.font.CustomTabLayout;
import cricket.fantasy.team11.util.font.RegularTextView;
import cricket.fantasy.team11.util.font.SemiBoldButton;
import cricket.fantasy.team11.util.recyclerviewpager.RecyclerViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Always holds the most recent model passed to setHomeData. Because it is public and static,
     * other classes can read it without this activity instance.
     */
    public static ResponseModel responseModelMain;
    DrawerLayout drawer;
    private Toolbar toolbar;
    private CustomTabLayout tabLayout;
    private ViewPager viewpager;
    private CricketHomeFragment cricketHomeFragment;
    private AllHomeFragment allHomeFragment;
    private FootballHomeFragment footballHomeFragment;
    /**
     * True while a refresh is in flight, so repeated swipes start only one GetHomeDataAsync. Only
     * setHomeData clears it.
     */
    private boolean isServiseCall = false;
    private RelativeLayout loutSlider;
    private RecyclerViewPager pagerSlider;
    private LinearLayout bannerContainer;
    private NavigationView navView;
    private LinearLayout txtMenuFooter;
    private LinearLayout MenuShareApp, menuContactUs, menuPrivacyPolicy;
    private RegularTextView txtAppVersion;
    private SwipeRefreshLayout swipetoRefresh;
    private ImageView imgACTTele;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    /**
     * The order matters: setHeaderView must run before setHomeData, which binds imgACTTele, and
     * txtAppVersion and swipetoRefresh must be looked up before it too.
     */
    private void initView() {

        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Needs setSupportActionBar above to have run, since it installs its view through
        // getSupportActionBar().
        setHeaderView(getResources().getString(R.string.app_name));
        tabLayout = findViewById(R.id.tabs);
        loutSlider = findViewById(R.id.loutSlider);
        pagerSlider = findViewById(R.id.pager);
        viewpager = findViewById(R.id.viewpager);
        // Links the tabs to the pager now; the tab views appear only when setupViewPager sets the
        // adapter.
        tabLayout.setupWithViewPager(viewpager);
        bannerContainer = findViewById(R.id.banner_container);
        navView = findViewById(R.id.nav_view);
        MenuShareApp = findViewById(R.id.MenuShareApp);
        menuContactUs = findViewById(R.id.menuContactUs);
        menuPrivacyPolicy = findViewById(R.id.menuPrivacyPolicy);
        txtMenuFooter = findViewById(R.id.txtMenuFooter);
        txtAppVersion = findViewById(R.id.txtAppVersion);
        swipetoRefresh = findViewById(R.id.swipetoRefresh);
        Utility.LoadBannerAd(MainActivity.this, bannerContainer);
        // Both menu entries open WebActivity with a fixed title and page URL as extras. The drawer
        // is closed one second later, while WebActivity is already in front.
        menuContactUs.setOnClickListener(v -> {
            Intent inContact = new Intent(MainActivity.this, WebActivity.class);
            inContact.putExtra("title", "About Us");
            inContact.putExtra("url", "https://app-site.example/aboutus.html");
            startActivity(inContact);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer.closeDrawers();
                }
            }, 1000);
        });
        menuPrivacyPolicy.setOnClickListener(v -> {
            Intent inContact = new Intent(MainActivity.this, WebActivity.class);
            inContact.putExtra("title", "Privacy Policy");
            inContact.putExtra("url", "https://app-site.example/privacy-policy.html");
            startActivity(inContact);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer.closeDrawers();
                }
            }, 1000);
        });

        // A swipe while a call is running is ignored. The spinner keeps turning until setHomeData
        // sets refreshing to false.
        swipetoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isServiseCall) {
                    isServiseCall = true;
                    new GetHomeDataAsync(MainActivity.this, "Main");
                }
            }
        });

        // Works only from the locally cached JSON; nothing is fetched here.
        ResponseModel responseModel = new Gson().fromJson(Utility.getAsync(MainActivity.this, "HomeData"), ResponseModel.class);
        responseModelMain = responseModel;
        // At this point the fragment fields are still null, so the fragment block in setHomeData
        // is skipped. "Spls" also skips the neighbour refresh, leaving only the version,
        // notification, share, popup and header-link steps.
        setHomeData(MainActivity.this, responseModel, "Spls");
        // Called after setHomeData, so the pager's tabs come from the same cached model.
        setupViewPager(viewpager, responseModel);
    }

    boolean doubleBackToExitPressedOnce = false;

    /**
     * Builds a borderless dialog from dialogue_exit whose Submit button ends the app and whose
     * Cancel button, or a back press, only dismisses it.
     */
    public void DialogExit() {
        final Dialog dialogExit = new Dialog(MainActivity.this);
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogExit.setContentView(R.layout.dialogue_exit);
        dialogExit.setCancelable(true);

        SemiBoldButton btnCancel = dialogExit.findViewById(R.id.btnCancel);
        SemiBoldButton btnSubmit = dialogExit.findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finishAffinity also finishes the activities below this one that share its task
                // affinity, not just this screen.
                finishAffinity();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogExit.dismiss();
            }
        });
        // The window is stretched to the full screen, so the layout's own transparent areas cover
        // the whole activity.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogExit.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogExit.getWindow().setAttributes(lp);
        dialogExit.show();


    }

    /**
     * Each call resets the refresh state, stores the model as responseModelMain and reloads the
     * current tab. It then does the app-wide steps that depend on the model. Activity is used only
     * for the popup calls; every other step uses this activity.
     */
    public void setHomeData(Activity activity, ResponseModel responseModel, String status) {
        // Clearing the flag here is what lets the next swipe start a new fetch.
        isServiseCall = false;
        swipetoRefresh.setRefreshing(false);
        responseModelMain = responseModel;
        Log.v("AAAA", "setdata");
        // Current item 0 is handled as allHomeFragment, 1 as cricketHomeFragment and 2 as
        // footballHomeFragment. A fragment whose probr is still null has no views yet and is
        // skipped.
        if (viewpager.getCurrentItem() == 0) {
            if (allHomeFragment != null && allHomeFragment.probr != null) {
                allHomeFragment.probr.setVisibility(View.VISIBLE);
                allHomeFragment.rcList.setVisibility(View.GONE);
                allHomeFragment.txtNoData.setVisibility(View.GONE);
                // The fragment shows its progress bar at once, and its list is filled 100 ms
                // later. The runnable reads responseModelMain when it fires, so it uses whichever
                // model was stored last.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        allHomeFragment.setHomeData(responseModelMain);
                    }
                }, 100);
            }
        } else if (viewpager.getCurrentItem() == 1) {
            if (cricketHomeFragment != null && cricketHomeFragment.probr != null) {

                cricketHomeFragment.probr.setVisibility(View.VISIBLE);
                cricketHomeFragment.rcList.setVisibility(View.GONE);
                cricketHomeFragment.txtNoData.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cricketHomeFragment.setHomeData(responseModelMain);

                    }
                }, 100);

            }
        } else if (viewpager.getCurrentItem() == 2) {
            if (footballHomeFragment != null && footballHomeFragment.probr != null) {
                footballHomeFragment.probr.setVisibility(View.VISIBLE);
                footballHomeFragment.rcList.setVisibility(View.GONE);
                footballHomeFragment.txtNoData.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        footballHomeFragment.setHomeData(responseModelMain);

                    }
                }, 100);

            }
        } else if (viewpager.getCurrentItem() == 3) {

        }
        // Every non-"Spls" call needs setupViewPager to have run first. Like the block above, these
        // calls skip a fragment whose views are not created, such as a tab turned off. The tabs
        // refreshed are: from 0, Cricket; from 1, Football and All; from 2, Cricket.
        if (!status.equals("Spls")) {
            if (viewpager.getCurrentItem() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cricketHomeFragment.probr != null) {
                            cricketHomeFragment.setHomeData(responseModelMain);
                        }

                    }
                }, 100);


            } else if (viewpager.getCurrentItem() == 1) {


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (footballHomeFragment.probr != null) {
                            footballHomeFragment.setHomeData(responseModelMain);
                        }

                    }
                }, 100);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (allHomeFragment.probr != null) {
                            allHomeFragment.setHomeData(responseModelMain);
                        }

                    }
                }, 100);


            } else if (viewpager.getCurrentItem() == 2) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cricketHomeFragment.probr != null) {
                            cricketHomeFragment.setHomeData(responseModelMain);
                        }

                    }
                }, 100);

            }

        }
        // The version check needs a non-null appVersion, and the footer text is set only inside
        // this branch.
        if (responseModel.getAppVersion() != null) {
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                txtAppVersion.setText("Version: " + version);
                // This is an exact string match, so any difference prompts an update, older or
                // newer. For example, a server value of "1.2" against a local "1.2.0" still calls
                // UpdateApp.
                if (!responseModel.getAppVersion().equals(version)) {
                    Utility.UpdateApp(MainActivity.this, responseModel.getIsForupdate(), responseModel.getAppUrl(), responseModel.getUpdateMessage());
                }
            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
            }
        }
        try {
            // The flag is cleared before Redirect runs, so an exception inside Redirect cannot
            // cause the same notification to redirect again on the next call.
            if (Utility.getIsFromnotification(MainActivity.this)) {
                Utility.setIsFromnotification(MainActivity.this, false);
                Utility.Redirect(MainActivity.this, Utility.getNotificationData(MainActivity.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is replaced on every setHomeData call and captures that call's
        // responseModel. A share therefore always uses the most recently set model.
        MenuShareApp.setOnClickListener(v -> {

            if (responseModel.getShareUrl() != null && !responseModel.getShareUrl().isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Request code 74 is matched in onRequestPermissionsResult. Before Android
                        // M, storage access is not requested at runtime, so the share runs
                        // directly.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 74);
                    } else {
                        shareImageData(MainActivity.this, responseModel.getShareUrl(), "", responseModel.getShareMessage());
                    }
                } else {
                    shareImageData(MainActivity.this, responseModel.getShareUrl(), "", responseModel.getShareMessage());
                }
            } else {
                // A null or empty share URL becomes "", which takes the text-only branch of
                // shareImageData.
                shareImageData(MainActivity.this, "", "", responseModel.getShareMessage());
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawer.closeDrawers();
                }
            }, 1000);


        });
        // A popup is considered only when the model carries a home dialog with a non-empty id. The
        // id shown last is saved through setHomePopID so it can be compared on later calls.
        if (responseModel.getHomeDiloage() != null && !Utility.isStringNullOrEmpty(responseModel.getHomeDiloage().getId())) {
            CategoryModel categoryModel = responseModel.getHomeDiloage();
            // With isShowEverytime "1", the popup appears on every setHomeData call, including
            // each refresh.
            if (!Utility.isStringNullOrEmpty(responseModel.getHomeDiloage().getIsShowEverytime()) && responseModel.getHomeDiloage().getIsShowEverytime().equals("1")) {
                Utility.setHomePopID(activity, responseModel.getHomeDiloage().getId());
                Utility.ShomeHomePopup(activity, categoryModel);
            } else if (!Utility.getHomePopID(activity).equals(responseModel.getHomeDiloage().getId())) {
                if (!Utility.isStringNullOrEmpty(categoryModel.getPackagename())) {
                    if (!Utility.AppInstalledOrNot(activity, categoryModel.getPackagename())) {
                        Utility.setHomePopID(activity, responseModel.getHomeDiloage().getId());
                        Utility.ShomeHomePopup(activity, categoryModel);
                    }
                } else {
                    Utility.setHomePopID(activity, responseModel.getHomeDiloage().getId());
                    Utility.ShomeHomePopup(activity, categoryModel);

                }
            }

        }
        // imgACTTele is the header icon set in setHeaderView. Each call rebinds it to open this
        // model's telUrl.
        imgACTTele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ActivityNotFoundException is caught below, so a URL no installed app can open
                // does nothing visible, and neither does a missing link.
                if (Utility.isStringNullOrEmpty(responseModel.getTelUrl())) {
                    return;
                }
                Uri uri = Uri.parse(responseModel.getTelUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_DOCUMENT with MULTIPLE_TASK opens the target in a separate task. NO_HISTORY
                // keeps that screen out of the history once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * New fragments are made first, and any of the same type that the fragment manager already
     * holds replace them. Tab order is fixed: All first, then Cricket and Football only when their
     * flags are "1".
     */
    private void setupViewPager(ViewPager viewPager, ResponseModel responseModel) {
        cricketHomeFragment = new CricketHomeFragment();
        footballHomeFragment = new FootballHomeFragment();
        allHomeFragment = new AllHomeFragment();
        // After a recreation the pager shows the fragments restored from the saved state.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CricketHomeFragment) {
                cricketHomeFragment = (CricketHomeFragment) fragment;
            } else if (fragment instanceof FootballHomeFragment) {
                footballHomeFragment = (FootballHomeFragment) fragment;
            } else if (fragment instanceof AllHomeFragment) {
                allHomeFragment = (AllHomeFragment) fragment;
            }
        }
        // Tabs are fixed-width unless the football tab is added, which switches them to scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Pager positions follow this insertion order, so a turned-off Cricket tab moves Football
        // to position 1.
        adapter.addFragment(allHomeFragment, " All ");
        if (responseModel.getIsCricket() != null && responseModel.getIsCricket().equals("1")) {
            adapter.addFragment(cricketHomeFragment, " Cricket ");
        }
        if (responseModel.getIsFootbal() != null && responseModel.getIsFootbal().equals("1")) {
            adapter.addFragment(footballHomeFragment, " football ");
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, because the linked TabLayout creates its tab views when the
        // adapter is set.
        setCustomFont();
    }

    /**
     * Walks TabLayout's internal view tree: child 0 is the tab strip, and each tab's TextView
     * children get the Medium font. It has no effect on tabs added after it runs.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // A new Typeface is loaded from assets for every tab TextView found.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "font/Medium.ttf"));
                }
            }
        }
    }

    /**
     * A non-blank URL shares an image file named after the URL's last segment, stored in
     * FantasyTeam11 under external storage. If the file is missing and the device is online,
     * DownloadImageShareAsync is given the file, URL and message. A blank URL shares plain text.
     * Passing a null URL throws before any branch is taken.
     */
    public void shareImageData(final Activity activity, final String imgFullUrl, final String description, final String shareMessage) {
        if (imgFullUrl.trim().length() > 0) {
            // mkdirs' result is not checked, so a failed create surfaces only later when the file
            // is used.
            File mediaStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FantasyTeam11/");
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs();
            }
            String[] arrString = imgFullUrl.trim().split("/");

            // The extension is everything from the last dot of the last segment. For example,
            // ".../banner.jpg" gives ".jpg" and keeps the name banner.jpg, while ".../banner.webp"
            // gives banner.webp.png and ".../banner" gives banner.png. The match is
            // case-sensitive, so "A.PNG" becomes "A.PNG.png".
            String ext = arrString[arrString.length - 1].contains(".") ? arrString[arrString.length - 1].substring(arrString[arrString.length - 1].lastIndexOf(".")) : "";
            File file = new File(mediaStorage, arrString[arrString.length - 1] + ((ext.equals(".png") || ext.equals(".jpg") || ext.equals(".gif")) ? "" : ".png"));
            if (file.exists()) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    Uri imageUri;
                    // From Android N, the file is exposed through FileProvider with the package
                    // name as the authority, plus a read grant. Any failure, such as no matching
                    // provider, is caught below and nothing is shared.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imageUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName(), file);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    share.setType("image/*");

                    // The check is a substring test on the whole URL, so ".gif" anywhere in it
                    // selects image/gif.
                    if (imgFullUrl.contains(".gif")) {
                        share.setType("image/gif");
                    } else {
                        share.setType("image/*");
                    }
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_SUBJECT, Global_App.APPNAME);
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    activity.startActivity(Intent.createChooser(share, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When offline with no cached file, nothing happens and no message is shown.
                if (Utility.checkInternetConnection(activity)) {
                    new DownloadImageShareAsync(activity, file, imgFullUrl, "", shareMessage).execute();
                }
            }
        } else {
            // This plain-text branch is used for an empty or whitespace-only URL. The subject is
            // left empty and only shareMessage is sent.
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, "");
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                share.setType("text/plain");
                activity.startActivity(Intent.createChooser(share, "Share"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, the share click is replayed, so the listener's permission check now passes
        // and the share runs. A denial only shows a toast.
        if (requestCode == 74) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MenuShareApp.performClick();
            } else {
                Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly: it first closes an open drawer, and otherwise
        // asks through the exit dialog.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            DialogExit();
        }
    }

    /**
     * Replaces the toolbar content with the actionbar_home layout, hides the news icon and makes
     * the menu icon open the left drawer. It also stores the header link icon that setHomeData
     * binds later.
     */
    public void setHeaderView(String title) {
        final View actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_home, null);
        TextView txtTitle = actionBarView.findViewById(R.id.action_bar_title);
        txtTitle.setText(title);
        ImageView imgNavigation = actionBarView.findViewById(R.id.imgNavigation);
        ImageView imgNews = actionBarView.findViewById(R.id.imgNews);
        imgACTTele = actionBarView.findViewById(R.id.imgACTTele);
        imgNews.setVisibility(View.GONE);
        imgNavigation.setImageResource(R.drawable.icon_menu);
        getSupportActionBar().setCustomView(actionBarView);
        imgNavigation.setOnClickListener(openView -> {
            try {
                drawer.openDrawer(Gravity.LEFT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment always grows together, so
     * a position indexes both. Positions outside the added range throw from the list lookups.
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


        /**
         * Must be called before the adapter is given to the pager. The title is shown as given,
         * including any surrounding spaces.
         */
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
