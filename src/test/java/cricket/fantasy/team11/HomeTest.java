package cricket.fantasy.team11;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.activity.SplashActivity;
import cricket.fantasy.team11.fragment.AllHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

    MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void launcherOpensHomeWithUpcomingMatchesFirst() {
        MainActivity main = launch();
        AllHomeFragment all = (AllHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("India vs Australia | 2030-03-01 14:00:00", "Arsenal vs Chelsea | 2030-02-15 19:45:00",
                "South Africa vs New Zealand | 2025-01-05 13:00:00", "England vs Pakistan | 2024-11-20 09:30:00"),
                waitFor(() -> all.rcList.getAdapter() != null ? rows(all.rcList) : null));
    }
}
