package cricket.fantasy.team11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiServer;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import cricket.fantasy.team11.activity.MainActivity;
import cricket.fantasy.team11.fragment.AllHomeFragment;
import cricket.fantasy.team11.util.ApiClient;
import cricket.fantasy.team11.util.Utility;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Runs the app as its host does here: the stub API server from stubs/ on localhost, ApiClient
 * pointed at it, and the main looper idled until what a test waits for shows.
 */
public abstract class TestSupport {
    protected Application app = RuntimeEnvironment.getApplication();
    protected HttpServer server;
    protected String host;
    private Path served = Paths.get("stubs/data");

    @Before
    public void startServer() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = ApiServer.start(0, served);
        host = "http://localhost:" + server.getAddress().getPort();
        ApiClient.BASE_URL = host + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** A file of the stub server's sample data, to change before it is served or cached. */
    public JsonObject data(String file) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/data", file)), StandardCharsets.UTF_8);
        return JsonParser.parseString(json.replace("{host}", host)).getAsJsonObject();
    }

    /** Serves the data now served with this file of it replaced. */
    public void serve(String file, JsonObject json) throws Exception {
        Path dir = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.walk(served)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                Path target = dir.resolve(served.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target);
                }
            }
        }
        Files.write(dir.resolve(file), json.toString().replace(host, "{host}").getBytes(StandardCharsets.UTF_8));
        server.stop(0);
        server = ApiServer.start(0, served = dir);
        host = "http://localhost:" + server.getAddress().getPort();
        ApiClient.BASE_URL = host + "/";
    }

    /** A user's pull on the list: the layout shows its spinner and calls its refresh listener. */
    public static void swipe(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Idles the main looper (advancing its clock) until the supplier gives a non-null, non-false value. */
    public static <T> T waitFor(Supplier<T> supplier) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = supplier.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Sets an activity up as a device does: its window is shown and laid out (so a ViewPager has
     * built its fragments) before any reply to a call made in onCreate is handled. Robolectric
     * would otherwise handle a fast localhost reply before the first layout pass.
     */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) throws Exception {
        return started(activityClass, intent).get();
    }

    public static <T extends Activity> ActivityController<T> started(Class<T> activityClass, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).create().start().postCreate(null).resume();
        View decor = controller.get().getWindow().getDecorView();
        controller.get().getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        Field decorField = Activity.class.getDeclaredField("mDecor");
        decorField.setAccessible(true);
        decorField.set(controller.get(), decor);
        Method makeVisible = Activity.class.getDeclaredMethod("makeVisible");
        makeVisible.setAccessible(true);
        makeVisible.invoke(controller.get());
        // The first frame's traversal, as the device runs it before any other message.
        Method doTraversal = decor.getParent().getClass().getDeclaredMethod("doTraversal");
        doTraversal.setAccessible(true);
        doTraversal.invoke(decor.getParent());
        return controller.visible();
    }

    /** MainActivity as it opens after the launcher cached this home data. */
    public MainActivity home(JsonObject json) {
        Utility.setAsync(app, "HomeData", json.toString());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static AllHomeFragment all(MainActivity main) {
        return (AllHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** Clicks the view and returns the intent that the click started. */
    public static Intent viewed(Activity activity, View view) {
        view.performClick();
        return nextStarted(activity);
    }

    public static Intent nextStarted(Activity activity) {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The texts of the RecyclerView's rows once laid out, each row's TextViews joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() == 0 ? "" : " | ").append(child);
                }
            }
        }
        return text.toString();
    }
}
