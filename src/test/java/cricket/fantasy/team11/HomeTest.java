/*
 * Robolectric tests of the home flow, fed by JSON replies from a local HTTP server. The splash
 * screen fetches home data and starts MainActivity, and its tabs, lists, drawer, share action,
 * update prompt and popup all follow fields of that reply. Each test either launches through the
 * splash screen or passes a JSON object to the inherited home helper. It then edits that JSON and
 * either serves it again or re-applies it with setHomeData to reach each branch. Dialogs are read
 * back through Robolectric's shadow registries, which some tests reset so an earlier dialog is not
 * mistaken for a new one.
 */
package cricket.fantasy.team11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.activity.SplashActivity;
import cricket.fantasy.team11.activity.WebActivity;
import cricket.fantasy.team11.fragment.CricketHomeFragment;
import cricket.fantasy.team11.fragment.FootballHomeFragment;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.ApiClient;
import cricket.fantasy.team11.util.Global_App;
import cricket.fantasy.team11.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {
    /**
     * Walks the cold-start path: the splash screen must start MainActivity, and that same intent
     * builds the home screen, so a wrong hand-off fails here rather than in a later assertion.
     */
    MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Returns the tab titles in display order, trimmed so label padding does not affect
     * comparisons; with every flag on, the list is All, Cricket, football.
     */
    static List<String> tabs(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString().trim());
        }
        return titles;
    }

    /**
     * The All list mixes both sports: its four rows run from the latest start time to the
     * earliest, which puts the football match between cricket matches.
     */
    @Test
    public void launcherOpensHomeWithUpcomingMatchesFirst() {
        MainActivity main = launch();
        // Returning null until the adapter is set keeps the wait going, so the comparison only
        // runs on a filled list.
        assertEquals(Arrays.asList("India vs Australia | 2030-03-01 14:00:00", "Arsenal vs Chelsea | 2030-02-15 19:45:00",
                "South Africa vs New Zealand | 2025-01-05 13:00:00", "England vs Pakistan | 2024-11-20 09:30:00"),
                waitFor(() -> all(main).rcList.getAdapter() != null ? rows(all(main).rcList) : null));
    }

    @Test
    public void launchFailureEndsTheAppAndErrorStatusShowsItsMessage() throws Exception {
        // With the server stopped, the splash request fails and the notice must be a
        // non-cancelable alert whose positive button ends the splash activity.
        server.stop(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog notice = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(Global_App.msg_Service_Error, shadowOf(notice).getMessage().toString());
        assertFalse(shadowOf(notice).isCancelable());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(splash::isFinishing);

        JsonObject error = new JsonObject();
        error.addProperty("status", "0");
        error.addProperty("message", "Under maintenance");
        // A well-formed reply with status "0" is an application error: its own message is shown
        // and no activity is started.
        serve("home.json", error);
        // Clearing the previous alert ensures getLatestAlertDialog can only return the one this
        // second launch shows.
        ShadowAlertDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Under maintenance", shadowOf(waitFor(ShadowAlertDialog::getLatestAlertDialog)).getMessage().toString());
        // The maintenance reply must stop the launch at the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A reply with an error code fails as a lost connection does.
        ApiClient.BASE_URL = host + "/images/";
        // The alerts are reset again so the assertion reads this third launch's alert, not the
        // maintenance one.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Global_App.msg_Service_Error, shadowOf(waitFor(ShadowAlertDialog::getLatestAlertDialog)).getMessage().toString());
    }

    @Test
    public void tabsFollowTheFlagsAndListTheirMatches() throws Exception {
        MainActivity main = home(data("home.json"));
        // With both sport flags set there are three tabs, All first; the football label is
        // expected in lowercase.
        assertEquals(Arrays.asList("All", "Cricket", "football"), tabs(main));
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Each page's fragment is looked up by its class among the manager's fragments and waited
        // for until it is attached.
        pager.setCurrentItem(1);
        CricketHomeFragment cricket = (CricketHomeFragment) waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CricketHomeFragment).findFirst().orElse(null));
        // The Cricket tab keeps the All tab's order with the football row left out; the Football
        // tab holds only that row.
        assertEquals(Arrays.asList("India vs Australia | 2030-03-01 14:00:00", "South Africa vs New Zealand | 2025-01-05 13:00:00",
                "England vs Pakistan | 2024-11-20 09:30:00"), waitFor(() -> cricket.rcList.getAdapter() != null ? rows(cricket.rcList) : null));
        pager.setCurrentItem(2);
        FootballHomeFragment football = (FootballHomeFragment) waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FootballHomeFragment).findFirst().orElse(null));
        assertEquals(Arrays.asList("Arsenal vs Chelsea | 2030-02-15 19:45:00"),
                waitFor(() -> football.rcList.getAdapter() != null ? rows(football.rcList) : null));

        JsonObject json = data("home.json");
        // Setting isCricket to "0" drops only the Cricket tab; after it is turned back on,
        // removing the isFootbal key drops football, so a missing flag behaves like an off flag.
        json.addProperty("isCricket", "0");
        assertEquals(Arrays.asList("All", "football"), tabs(home(json)));
        json.addProperty("isCricket", "1");
        json.remove("isFootbal");
        assertEquals(Arrays.asList("All", "Cricket"), tabs(home(json)));

        // An empty allList hides the RecyclerView and shows the no-matches text in its place.
        json.add("allList", new JsonArray());
        MainActivity empty = home(json);
        TextView noData = waitFor(() -> all(empty).txtNoData.getVisibility() == View.VISIBLE ? all(empty).txtNoData : null);
        assertEquals("Oops! No Matches Live As Of Now!", noData.getText().toString());
        assertEquals(View.GONE, all(empty).rcList.getVisibility());
    }

    @Test
    public void swipeFetchesAgainAndTheTabsShowTheNewResponse() throws Exception {
        MainActivity main = launch();
        waitFor(() -> all(main).rcList.getAdapter() != null);
        JsonObject json = data("home.json");
        JsonArray one = new JsonArray();
        // Element 3 of allList is the football match, so the new reply holds a single row; waiting
        // for an item count of 1 tells the refreshed data apart from the original four rows.
        one.add(json.getAsJsonArray("allList").get(3));
        json.add("allList", one);
        serve("home.json", json);
        // The swipe must refetch and rebind the existing All tab rather than leave the first reply
        // on screen.
        swipe(main.findViewById(R.id.swipetoRefresh));
        assertEquals(Arrays.asList("Arsenal vs Chelsea | 2030-02-15 19:45:00"),
                waitFor(() -> all(main).rcList.getAdapter().getItemCount() == 1 ? rows(all(main).rcList) : null));

        // The refresh leaves out a tab that the server turned off.
        json.addProperty("isCricket", "0");
        // A second home screen is built with cricket turned off, and its refresh to an empty list
        // must still reach the All tab's no-data text with one tab fewer.
        MainActivity noCricket = home(json);
        waitFor(() -> all(noCricket).rcList.getAdapter() != null);
        json.add("allList", new JsonArray());
        serve("home.json", json);
        swipe(noCricket.findViewById(R.id.swipetoRefresh));
        waitFor(() -> all(noCricket).txtNoData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void recreatedHomeStillRefreshesItsTabs() throws Exception {
        // Home data is stored under HomeData and MainActivity is built with no intent; recreate()
        // then rebuilds it as after a configuration change.
        Utility.setAsync(app, "HomeData", data("home.json").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        waitFor(() -> all(main).rcList.getAdapter() != null);
        JsonObject json = data("home.json");
        json.add("allList", new JsonArray());
        serve("home.json", json);
        // The recreated instance's All tab must still receive the swipe's empty reply and switch
        // to the no-matches text.
        swipe(main.findViewById(R.id.swipetoRefresh));
        assertEquals("Oops! No Matches Live As Of Now!", waitFor(() -> all(main).txtNoData.getVisibility() == View.VISIBLE
                ? all(main).txtNoData.getText().toString() : null));
    }

    @Test
    public void drawerPagesOpenInWebActivityAndShowTheVersion() throws Exception {
        MainActivity main = home(data("home.json"));
        // 1.0.5 is also the appVersion that keeps the update check silent in the update test
        // below.
        assertEquals("Version: 1.0.5", ((TextView) main.findViewById(R.id.txtAppVersion)).getText().toString());
        // The Contact Us entry opens the page titled About Us.
        Intent about = viewed(main, main.findViewById(R.id.menuContactUs));
        assertEquals("About Us", about.getStringExtra("title"));
        Intent privacy = viewed(main, main.findViewById(R.id.menuPrivacyPolicy));
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy intent is replayed into a real WebActivity to check that its title extra
        // becomes the action bar title and that its URL is loaded.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.action_bar_title)).getText().toString());
        assertEquals("https://app-site.example/privacy-policy.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void shareWithoutImageSharesTheMessageAsText() throws Exception {
        JsonObject json = data("home.json");
        // An empty shareUrl means there is no image to share, so the message goes out as plain
        // text with no permission request.
        json.addProperty("shareUrl", "");
        MainActivity main = home(json);
        Intent chooser = viewed(main, main.findViewById(R.id.MenuShareApp));
        // The started intent is a chooser; the share intent it wraps is read from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(json.get("shareMessage").getAsString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareImageAsksPermissionDownloadsItThenSharesTheSavedFile() throws Exception {
        MainActivity main = home(data("home.json"));
        main.findViewById(R.id.MenuShareApp).performClick();
        // With an image to share, the tap first requests storage permission with request code 74,
        // and the results below are delivered with that same code.
        assertEquals(74, shadowOf(main).getLastRequestedPermission().requestCode);
        // Clears anything the tap started, so the intent read after the grant can only be the
        // share.
        shadowOf(main).getNextStartedActivity();
        // A denied result ends in a toast.
        main.onRequestPermissionsResult(74, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        // Robolectric checks granted permissions on the shadow application, so the grant is made
        // there before the granted result is delivered.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(74, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent share = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The saved image is shared through the app's content provider, and the stream's available
        // byte count must equal the source file's size, so the whole image was written.
        assertEquals(Uri.parse("content://cricket.fantasy.team11/share/share.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Files.size(Paths.get("stubs/data/images/share.png")), app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)).available());

        // With the server stopped the image cannot be fetched, yet tapping share must still start
        // an activity rather than do nothing.
        server.stop(0);
        main.findViewById(R.id.MenuShareApp).performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void telegramIconViewsTelUrl() throws Exception {
        MainActivity main = home(data("home.json"));
        Intent view = viewed(main, main.findViewById(R.id.imgACTTele));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://t.me/fantasyteam11", view.getDataString());

        JsonObject json = data("home.json");
        // Without telUrl in the reply, the icon's click starts nothing.
        json.remove("telUrl");
        MainActivity none = home(json);
        none.findViewById(R.id.imgACTTele).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void anotherVersionPromptsAnUpdateThatCanBeForced() throws Exception {
        JsonObject json = data("home.json");
        // An appVersion that differs from the installed 1.0.5 shows a cancelable prompt; its
        // positive button opens the reply's download link and closes the dialog.
        json.addProperty("appVersion", "1.0.6");
        MainActivity main = home(json);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version of the app is available.", shadowOf(update).getMessage().toString());
        assertTrue(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://app-site.example/download", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(update.isShowing());

        // isForupdate "1" makes the prompt non-cancelable and keeps it showing after its button is
        // pressed.
        json.addProperty("isForupdate", "1");
        // setHomeData re-applies a parsed reply to the existing screen, so each branch can be
        // reached without launching again.
        main.setHomeData(main, new Gson().fromJson(json, ResponseModel.class), "Main");
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(forced.isShowing());

        ShadowAlertDialog.reset();
        // After a reset, a matching version must show no alert at all.
        json.addProperty("appVersion", "1.0.5");
        main.setHomeData(main, new Gson().fromJson(json, ResponseModel.class), "Main");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homePopupShowsByItsRules() throws Exception {
        JsonObject json = data("home.json");
        MainActivity main = home(json);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup's image loads asynchronously, so the test polls for its drawable.
        waitFor(() -> ((ImageView) popup.findViewById(R.id.imgPopup)).getDrawable());
        assertEquals("Read More", ((TextView) popup.findViewById(R.id.btnPopup)).getText().toString());
        assertEquals("https://app-site.example/offer", viewed(main, popup.findViewById(R.id.btnPopup)).getDataString());
        // The button both opens the popup's link and dismisses the popup.
        assertFalse(popup.isShowing());

        JsonObject dialog = json.getAsJsonObject("homeDiloage");
        // Re-applying the same reply shows nothing new: a popup whose id was already shown appears
        // once, so the shown-dialog count stays at 1.
        main.setHomeData(main, new Gson().fromJson(json, ResponseModel.class), "Main");
        assertEquals("once per id", 1, ShadowDialog.getShownDialogs().size());
        // isShowEverytime "1" overrides the once-per-id rule and raises the count to 2; the close
        // text then dismisses that popup.
        dialog.addProperty("isShowEverytime", "1");
        main.setHomeData(main, new Gson().fromJson(json, ResponseModel.class), "Main");
        assertEquals("every time", 2, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtClose).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        dialog.addProperty("isShowEverytime", "0");
        // A new id 8 with the once rule restored would show again, but naming an installed package
        // suppresses it and the count stays at 2.
        dialog.addProperty("id", "8");
        dialog.addProperty("packagename", "com.example.installed");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        main.setHomeData(main, new Gson().fromJson(json, ResponseModel.class), "Main");
        assertEquals("not while installed", 2, ShadowDialog.getShownDialogs().size());
        // Naming a package that is not installed shows the popup, raising the count to 3, and its
        // button opens a market details URI for that package.
        dialog.addProperty("packagename", "com.example.other");
        main.setHomeData(main, new Gson().fromJson(json, ResponseModel.class), "Main");
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals("market://details?id=com.example.other",
                viewed(main, ShadowDialog.getLatestDialog().findViewById(R.id.btnPopup)).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() throws Exception {
        MainActivity main = home(data("home.json"));
        // Dialogs shown while the home screen was built, such as its popup, are cleared so the
        // test can check that the first back press opens none.
        ShadowDialog.reset();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.imgNavigation).performClick();
        // The drawer slides on draw passes, which computeScroll stands in for here.
        waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        // With the drawer open, back only closes it and opens no exit dialog.
        main.onBackPressed();
        waitFor(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(GravityCompat.START); });
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back opens a confirmation dialog: Cancel dismisses it and leaves
        // the activity running, while Submit finishes the activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(main.isFinishing());
    }
}
