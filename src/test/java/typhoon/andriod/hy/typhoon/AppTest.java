package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.github.florent37.materialviewpager.MaterialViewPager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import typhoon.andriod.hy.typhoon.data.RequestManager;

/**
 * Base of the tests: the app runs under Robolectric against the stand-in web server
 * (stubs/test.sh), which answers from a copy of src/test/data; a test may change files of that
 * copy with serve(), and they are put back after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final Path DATA = Paths.get(System.getProperty("stub.data", ".stub-net/test-data"));
    private static final Path ORIGINAL = Paths.get("src/test/data");
    private final List<String> mChanged = new ArrayList<>();

    /** Serves body as the file host/path (named as the stand-in server reads it). */
    protected void serve(String file, String body) throws IOException {
        Path path = DATA.resolve(file);
        Files.createDirectories(path.getParent());
        Files.write(path, body.getBytes(StandardCharsets.UTF_8));
        mChanged.add(file);
    }

    /** Answers 404 for that file. */
    protected void unserve(String file) throws IOException {
        Files.deleteIfExists(DATA.resolve(file));
        mChanged.add(file);
    }

    @After
    public void restoreDataAndStopRequests() throws Exception {
        for (String file : mChanged) {
            if (Files.exists(ORIGINAL.resolve(file)))
                Files.copy(ORIGINAL.resolve(file), DATA.resolve(file), StandardCopyOption.REPLACE_EXISTING);
            else
                Files.deleteIfExists(DATA.resolve(file));
        }
        // Requests still running must not answer into the next test.
        queue().stop();
    }

    /** The app's one Volley queue. */
    private static RequestQueue queue() throws ReflectiveOperationException {
        Field queue = RequestManager.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(null);
    }

    /** Waits until no request to a url containing part is still in the app's queue: its answer was handled. */
    protected static void waitForAnswer(String part) throws Exception {
        RequestQueue queue = queue();
        waitFor(() -> {
            AtomicBoolean pending = new AtomicBoolean();
            queue.cancelAll(request -> {
                pending.compareAndSet(false, request.getUrl().contains(part));
                return false;
            });
            return !pending.get();
        });
    }

    /** Pulls the list down to refresh, as the gesture does. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The url the ImageView was given to Glide. */
    protected static String model(ImageView view) {
        String request = String.valueOf(new DrawableImageViewTarget(view).getRequest());
        return request.substring(request.indexOf("[model=") + 7, request.indexOf(", transcodeClass="));
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the main looper and its clock run for about ms of app time. */
    protected static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean())
                return;
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    /** The texts of every TextView under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Lays out and binds every row of the list and returns their texts. */
    protected static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10000);
        return texts(list);
    }

    /** What a view draws: the description of Robolectric's recording canvas. */
    protected static ShadowCanvas draw(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 480, 800);
        view.draw(canvas);
        return shadowOf(canvas);
    }

    /** The fragment of MainActivity's page at position. */
    protected static <T extends Fragment> T page(MainActivity activity, int position, Class<T> type) {
        MaterialViewPager pager = activity.findViewById(R.id.materialViewPager);
        return type.cast(((FragmentStatePagerAdapter) pager.getViewPager().getAdapter()).getItem(position));
    }
}
