/*
 * Robolectric tests of notifications, the news screens and the kabaddi tab. A notification's JSON
 * payload arrives on the splash intent or from stored preferences and is acted on once the home
 * screen has shown. It is then cleared, so a later setHomeData does not act on it again.
 * NewsListActivity loads page 1 and fetches the next page when its last row binds.
 * NewsDetailsActivity shows one item passed as an extra, and ImagePreviewActivity pages through
 * that item's images.
 */
package cricket.fantasy.team11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cricket.fantasy.team11.activity.ImagePreviewActivity;
import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.activity.MatchDetailsActivity;
import cricket.fantasy.team11.activity.NewsDetailsActivity;
import cricket.fantasy.team11.activity.NewsListActivity;
import cricket.fantasy.team11.activity.SplashActivity;
import cricket.fantasy.team11.fragment.KabaddiBlankFragment;
import cricket.fantasy.team11.model.ResponseModel;
import cricket.fantasy.team11.util.ApiClient;
import cricket.fantasy.team11.util.Global_App;
import cricket.fantasy.team11.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends TestSupport {

    /** The news list with its first item dated two hours ago, once page 1 has arrived. */
    NewsListActivity newsList() throws Exception {
        // The first item's entryDate is set to two hours before now so the relative time is
        // predictable: 2 * 3600 * 1000 ms is 7,200,000 ms, which shows as 2 hours ago.
        JsonObject first = data("news/01.json");
        first.addProperty("entryDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000)));
        serve("news/01.json", first);
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // Returns only once page 1 has given the list an adapter.
        waitFor(() -> list(activity).getAdapter());
        return activity;
    }

    static RecyclerView list(NewsListActivity activity) {
        return activity.findViewById(R.id.rcList);
    }

    @Test
    public void notificationDataIsStoredAndRedirectedOnceHomeHasRendered() throws Exception {
        // A payload of type news on the splash intent makes MainActivity open NewsListActivity,
        // and the notification flag is cleared afterwards.
        Intent launch = new Intent().putExtra("data", "{\"type\":\"news\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        assertEquals(NewsListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertFalse(Utility.getIsFromnotification(main));

        // A flag and payload stored directly follow the same path: type match opens the details
        // screen with the id and both team names.
        Utility.setIsFromnotification(app, true);
        Utility.setNotificationData(app, "{\"type\":\"match\",\"matchID\":\"101\",\"team1Name\":\"India\",\"team2Name\":\"Australia\"}");
        main = home(data("home.json"));
        Intent match = nextStarted(main);
        assertEquals(MatchDetailsActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(Arrays.asList("101", "India", "Australia"), Arrays.asList(match.getStringExtra("matchID"),
                match.getStringExtra("team1Name"), match.getStringExtra("team2Name")));

        Utility.setIsFromnotification(app, true);
        // Type url opens the link; re-applying the home data afterwards starts nothing, so the
        // payload is handled only once.
        Utility.setNotificationData(app, "{\"type\":\"url\",\"url\":\"https://app-site.example/live\"}");
        main = home(data("home.json"));
        assertEquals("https://app-site.example/live", nextStarted(main).getDataString());
        main.setHomeData(main, new Gson().fromJson(data("home.json"), ResponseModel.class), "Main");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newsListPagesUntilTheTotalAndSwipeReloadsPageOne() throws Exception {
        NewsListActivity activity = newsList();
        RecyclerView list = list(activity);
        // Page 1 has four items: row 0 has an image preview, and row 1 has no preview but a play
        // icon.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Cricket | India name squad for the Australia series | 2 hours ago", rows(list).get(0));
        assertEquals("Highlights | England vs Pakistan: match highlights", rows(list).get(1));
        assertNotNull(list.getChildAt(0).findViewById(R.id.imgPreview));
        assertNull(list.getChildAt(1).findViewById(R.id.imgPreview));
        assertNotNull(list.getChildAt(1).findViewById(R.id.imgPlay));

        // Laying out every row binds the last one, which asks for the next page, once even if it
        // is bound again before the page arrives.
        rows(list);
        // Rebinding the last row before page 2 arrives must not request it a second time, so the
        // count reaches 6 and stays there.
        list.getAdapter().notifyItemChanged(3);
        rows(list);
        waitFor(() -> rows(list).size() == 6);
        // Five more layout passes, each letting pending work run, must not fetch past the total,
        // so the count stays at 6 and the list stays visible.
        for (int i = 0; i < 5; i++) {
            rows(list);
            waitFor(() -> true);
        }
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipetoRefresh);
        // The swipe reloads from page 1, replacing the six items with page 1's four.
        swipe(swipe);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(4, list.getAdapter().getItemCount());

        // Page 3 has no items, so the list is hidden and No more news is shown.
        activity.getData(3);
        TextView noData = activity.findViewById(R.id.txtNoData);
        assertEquals("No more news", waitFor(() -> noData.getVisibility() == View.VISIBLE ? noData.getText().toString() : null));
        assertEquals(View.GONE, list.getVisibility());

        // A base URL under the images path makes the page request come back with an error code,
        // which is shown as the service error.
        ApiClient.BASE_URL = host + "/images/";
        activity.getData(1);
        assertEquals(Global_App.msg_Service_Error, shadowOf(waitFor(ShadowAlertDialog::getLatestAlertDialog)).getMessage().toString());
    }

    @Test
    public void newsRowsOpenTheirDetailsTheirImagesOrTheirVideo() throws Exception {
        // Item 3 loses its image array, so its row must show no image count.
        JsonObject third = data("news/03.json");
        third.remove("imagearr");
        serve("news/03.json", third);
        NewsListActivity activity = newsList();
        RecyclerView list = list(activity);
        rows(list);
        // Row 1's play icon appears only after layout, and tapping it views the video URL.
        View play = waitFor(() -> list.getChildAt(1).findViewById(R.id.imgPlay).getVisibility() == View.VISIBLE
                ? list.getChildAt(1).findViewById(R.id.imgPlay) : null);
        assertEquals("https://video.example/highlights/102", viewed(activity, play).getDataString());

        // Once its picture has loaded, a row with images offers them; one without shows no count.
        waitFor(() -> rows(list).size() > 2 && list.getChildAt(0).findViewById(R.id.probrBanner).getVisibility() == View.GONE
                && list.getChildAt(2).findViewById(R.id.probrBanner).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgPreview).getVisibility());
        // Row 0 prefixes its texts with its image count, 3 Image.
        assertEquals("3 Image | Cricket | India name squad for the Australia series | 2 hours ago", texts(list.getChildAt(0)));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.txtCount).getVisibility());
        // The count and the preview image both open ImagePreviewActivity with the same
        // serializable list of three images.
        Intent images = viewed(activity, list.getChildAt(0).findViewById(R.id.txtCount));
        assertEquals(ImagePreviewActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(3, ((List<?>) images.getSerializableExtra("image")).size());
        assertEquals(images.getSerializableExtra("image"), viewed(activity, list.getChildAt(0).findViewById(R.id.imgPreview)).getSerializableExtra("image"));

        // Tapping the card opens the details, which are then replayed into NewsDetailsActivity to
        // check each field it shows.
        Intent details = viewed(activity, list.getChildAt(0).findViewById(R.id.cardMain));
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, details).setup().get();
        assertEquals("India name squad for the Australia series", ((TextView) news.findViewById(R.id.action_bar_title)).getText().toString());
        // The image count is filled in after the screen starts, so the test polls until the text
        // is non-empty.
        assertEquals("3 Image", waitFor(() -> ((TextView) news.findViewById(R.id.txtCount)).getText().toString().isEmpty()
                ? null : ((TextView) news.findViewById(R.id.txtCount)).getText().toString()));
        assertNotNull(((ImageView) news.findViewById(R.id.imgBanner)).getDrawable());
        assertEquals("Three uncapped players are in the squad.", ((TextView) news.findViewById(R.id.txtShortDesc)).getText().toString());
        // The HTML body reaches the WebView unchanged, with its %, # and accented character
        // intact.
        assertEquals("<p>The selectors named a 16-man squad: 100% fit, #1 in the rankings, café talk.</p>",
                shadowOf((WebView) news.findViewById(R.id.webDesc)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void imagePreviewPagesThroughTheImagesAndCloses() throws Exception {
        JsonObject item = data("news/01.json");
        // The details screen is built from one news JSON parsed into NewsModel, without going
        // through the list screen.
        Intent details = new Intent(app, NewsDetailsActivity.class).putExtra("data", new Gson().fromJson(item, cricket.fantasy.team11.model.NewsModel.class));
        NewsDetailsActivity news = Robolectric.buildActivity(NewsDetailsActivity.class, details).setup().get();
        Intent intent = viewed(news, news.findViewById(R.id.txtCount));
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // Three images give three pages; moving to the last page and waiting for a drawable shows
        // that its image loads.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(pager.getChildCount() - 1)).getDrawable() != null);
        preview.findViewById(R.id.imgNavigation).performClick();
        assertTrue(preview.isFinishing());

        // Without an intent the preview has no adapter, and its back icon still finishes it.
        ImagePreviewActivity blank = Robolectric.buildActivity(ImagePreviewActivity.class).setup().get();
        assertNull(((ViewPager) blank.findViewById(R.id.viewPager)).getAdapter());
        blank.findViewById(R.id.imgNavigation).performClick();
        assertTrue(blank.isFinishing());
    }

    @Test
    public void kabaddiFragmentListsItsMatchesLikeTheOtherTabs() throws Exception {
        JsonObject json = data("home.json");
        // The kabaddi list reuses the cricket matches, so the same three rows are expected.
        json.add("kabaddiList", json.get("cricketList"));
        MainActivity main = home(json);
        // The static responseModelMain is set before the fragment is added, and commitNow attaches
        // it at once so its list can be awaited.
        MainActivity.responseModelMain = new Gson().fromJson(json, ResponseModel.class);
        KabaddiBlankFragment kabaddi = new KabaddiBlankFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, kabaddi).commitNow();
        assertEquals(Arrays.asList("India vs Australia | 2030-03-01 14:00:00", "South Africa vs New Zealand | 2025-01-05 13:00:00",
                "England vs Pakistan | 2024-11-20 09:30:00"), waitFor(() -> kabaddi.rcList.getAdapter() != null ? rows(kabaddi.rcList) : null));

        // An empty kabaddiList passed to setHomeData must show the no-matches text and hide the
        // list before setHomeData returns.
        json.add("kabaddiList", new JsonArray());
        kabaddi.setHomeData(new Gson().fromJson(json, ResponseModel.class));
        assertEquals("Oops! No Matches Live As Of Now!", kabaddi.txtNoData.getText().toString());
        assertEquals(View.GONE, kabaddi.rcList.getVisibility());
    }
}
