/*
 * Robolectric tests of the match screens. A home row opens MatchDetailsActivity with the match id
 * and both team names as extras, and that activity fetches the match's JSON and lists its expert
 * teams. A locked team opens PrimeTamActivity after the ad step. The intent helper builds the
 * extras the details screen reads, and the teams helper waits until that list has rows before any
 * row is inspected. Ids saved under the Team key record the opened locked team, and the last test
 * checks how that stored list is capped.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdView;
import com.google.gson.JsonObject;

import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.activity.MatchDetailsActivity;
import cricket.fantasy.team11.activity.PrimeTamActivity;
import cricket.fantasy.team11.util.ApiClient;
import cricket.fantasy.team11.util.Global_App;
import cricket.fantasy.team11.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MatchTest extends TestSupport {

    /**
     * The team names are fixed to T1 and T2; the tests expect the title to come from the server
     * reply instead.
     */
    MatchDetailsActivity match(String id) throws Exception {
        return start(MatchDetailsActivity.class, intent(id));
    }

    Intent intent(String id) {
        return new Intent(app, MatchDetailsActivity.class).putExtra("matchID", id)
                .putExtra("team1Name", "T1").putExtra("team2Name", "T2");
    }

    static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString();
    }

    /** The expert teams' rows, once the details have arrived. */
    static RecyclerView teams(MatchDetailsActivity activity) {
        RecyclerView list = waitFor(() -> activity.findViewById(R.id.rcTeamList));
        // An adapter alone is not enough: the rows helper must also return at least one laid-out
        // row.
        waitFor(() -> list.getAdapter() != null && !rows(list).isEmpty());
        return list;
    }

    @Test
    public void tappingAMatchRowOpensItsDetails() throws Exception {
        MainActivity main = home(data("home.json"));
        RecyclerView list = waitFor(() -> all(main).rcList.getAdapter() != null ? all(main).rcList : null);
        // Lays the list out so that child views exist before getChildAt(1) is used.
        rows(list);
        // Child 1 is the football row, second in the All list, so its intent carries id 201 and
        // its two team names.
        Intent intent = viewed(main, list.getChildAt(1));
        assertEquals(MatchDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("201", "Arsenal", "Chelsea"), Arrays.asList(intent.getStringExtra("matchID"),
                intent.getStringExtra("team1Name"), intent.getStringExtra("team2Name")));
    }

    @Test
    public void detailsAndExpertTeamsComeFromTheServerAndSwipeFetchesAgain() throws Exception {
        MatchDetailsActivity activity = match("101");
        RecyclerView list = teams(activity);
        assertEquals("India vs Australia", title(activity));
        // The start time and venue share one line and the pitch note goes on the next, all read
        // from the parent container of the start-date view.
        assertEquals("2030-03-01 14:00:00 | Venue: Wankhede Stadium, Mumbai\nPitch: Flat, good for batting",
                texts((View) activity.findViewById(R.id.txtStartDate).getParent()));
        // The open team's row offers Join Contest, while the locked one asks for a video.
        assertEquals(Arrays.asList("Grand League Team | Join Contest", "Small League Team | Watch a video to unlock this team"), rows(list));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipetoRefresh);
        // The swipe refetches the match; the test only requires the spinner to stop.
        swipe(swipe);
        waitFor(() -> !swipe.isRefreshing());

        // Match 102 has no expert teams, so once its title arrives the page shows the To Be
        // Updated text.
        MatchDetailsActivity none = match("102");
        TextView noData = waitFor(() -> "England vs Pakistan".equals(title(none)) ? none.findViewById(R.id.txtNoData) : null);
        assertEquals("To Be Updated!", noData.getText().toString());

        // An unknown id gets an application error, and its message is shown in an alert.
        match("999");
        assertEquals("No match found for id 999", shadowOf(waitFor(ShadowAlertDialog::getLatestAlertDialog)).getMessage().toString());

        ShadowAlertDialog.reset();
        // A base URL under the images path makes the request come back with an error code, which
        // is reported as the service error.
        ApiClient.BASE_URL = host + "/images/";
        match("101");
        assertEquals(Global_App.msg_Service_Error, shadowOf(waitFor(ShadowAlertDialog::getLatestAlertDialog)).getMessage().toString());
    }

    @Test
    public void recreatedScreenShowsTheDetailsInItsPages() throws Exception {
        // The controller is kept so that the same activity can be recreated after its teams have
        // loaded.
        ActivityController<MatchDetailsActivity> controller = started(MatchDetailsActivity.class, intent("101"));
        teams(controller.get());
        // The recreated instance must show both team rows and the start date again.
        MatchDetailsActivity activity = controller.recreate().get();
        assertEquals(2, rows(teams(activity)).size());
        assertEquals("2030-03-01 14:00:00", ((TextView) activity.findViewById(R.id.txtStartDate)).getText().toString());
    }

    @Test
    public void openTeamShowsItsImageAndItsButtonAndBannerViewItsUrl() throws Exception {
        MatchDetailsActivity activity = match("101");
        View row = teams(activity).getChildAt(0);
        // Row 0 is an open team: its team layout is visible and its banner image loads.
        assertEquals(View.VISIBLE, row.findViewById(R.id.loutShowTeam).getVisibility());
        waitFor(() -> ((ImageView) row.findViewById(R.id.imgBanner)).getDrawable());
        // The button and the banner image both open the same join URL from the reply.
        assertEquals("https://app-site.example/join", viewed(activity, row.findViewById(R.id.btnSubmit)).getDataString());
        assertEquals("https://app-site.example/join", viewed(activity, row.findViewById(R.id.imageBannes)).getDataString());
    }

    @Test
    public void aRowThatShowedALockedTeamShowsTheNextTeamWithoutImageOpenly() throws Exception {
        JsonObject json = data("match/101.json");
        // A third team with only a type and no image is added to the served match.
        JsonObject team = new JsonObject();
        team.addProperty("teamType", "Mega League Team");
        json.getAsJsonArray("teamList").add(team);
        serve("match/101.json", json);
        RecyclerView list = teams(match("101"));
        // One view holder is bound to the locked row 1 and then to the new row 2, as with a
        // recycled view. The second bind must hide the lock layout, show the team layout and leave
        // a drawable on the banner.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        list.getAdapter().bindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.loutLockTeam).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.loutShowTeam).getVisibility());
        assertNotNull(((ImageView) row.itemView.findViewById(R.id.imgBanner)).getDrawable());
    }

    @Test
    public void lockedTeamOpensAfterTheRewardedAdAndThenAtOnce() throws Exception {
        MatchDetailsActivity activity = match("101");
        View locked = teams(activity).getChildAt(1).findViewById(R.id.loutLockTeam);
        assertEquals(View.VISIBLE, locked.getVisibility());
        // Tapping the lock shows MatchDetailsActivity's static dialog before the team opens.
        locked.performClick();
        assertTrue(MatchDetailsActivity.dialog.isShowing());
        // The ad stand-in answers no fill, so the team opens without an ad.
        Intent team = nextStarted(activity);
        // Once PrimeTamActivity is started the dialog is gone, and the intent carries the team's
        // image URL and type.
        assertFalse(MatchDetailsActivity.dialog.isShowing());
        assertEquals(PrimeTamActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(host + "/images/team2.png", team.getStringExtra("Image"));
        assertEquals("Small League Team", team.getStringExtra("TeamType"));
        // The opened team's id is stored as a one-element list under Team.
        assertEquals(Collections.singletonList("t1012"), Utility.getArrayList(app, "Team"));

        // With the rewarded ad cleared and the lock enabled again, a second tap opens the same
        // team directly.
        Utility.rewardedVideoAd = null;
        waitFor(locked::isEnabled);
        locked.performClick();
        assertEquals("Small League Team", shadowOf(activity).getNextStartedActivity().getStringExtra("TeamType"));

        // Replayed into PrimeTamActivity, the team intent shows the type as the title and loads
        // the image, and the back icon finishes the activity.
        PrimeTamActivity prime = Robolectric.buildActivity(PrimeTamActivity.class, team).setup().get();
        assertEquals("Small League Team", title(prime));
        waitFor(() -> ((ImageView) prime.findViewById(R.id.imgTeam)).getDrawable());
        prime.findViewById(R.id.imgNavigation).performClick();
        assertTrue(prime.isFinishing());
    }

    @Test
    public void storedTeamIdsAreCappedAtSixteen() throws Exception {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            ids.add("old" + i);
        }
        // Sixteen stored ids fill the list: opening one more team leaves only the new id, so the
        // list is cleared rather than grown to 17.
        Utility.saveArrayList(app, ids, "Team");
        MatchDetailsActivity activity = match("101");
        teams(activity).getChildAt(1).findViewById(R.id.loutLockTeam).performClick();
        assertEquals(Collections.singletonList("t1012"), Utility.getArrayList(app, "Team"));

        // With 15 ids, the new id is appended, giving 16 with no reset.
        ids.remove(15);
        Utility.saveArrayList(app, ids, "Team");
        waitFor(() -> teams(activity).getChildAt(1).findViewById(R.id.loutLockTeam).isEnabled());
        teams(activity).getChildAt(1).findViewById(R.id.loutLockTeam).performClick();
        assertEquals(16, Utility.getArrayList(app, "Team").size());
    }

    @Test
    public void bannersGetTheStandInAndTheInterstitialEndsInNoFill() throws Exception {
        MatchDetailsActivity activity = match("101");
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner container's first child must be the ad view added when the screen starts.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        teams(activity);
        // A failed interstitial must not close the screen, start an activity or raise an alert.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
