/*
 * Checks several small helpers in one test, each step independent of the others and sharing only
 * the application context. The helpers are model JSON, a segmented tab view, list dividers, short
 * toasts, and generated Glide request types built by hand.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import typhoon.andriod.hy.typhoon.data.BaseModel;
import typhoon.andriod.hy.typhoon.util.DividerItemDecoration;
import typhoon.andriod.hy.typhoon.util.GlideRequest;
import typhoon.andriod.hy.typhoon.util.GlideRequests;
import typhoon.andriod.hy.typhoon.util.SegmentView;
import typhoon.andriod.hy.typhoon.util.ToastUtils;

public class LibraryPartsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * toJson is expected to write fields in declaration order and leave out the transient one.
     */
    static class Storm extends BaseModel {
        String name = "Haikui";
        double lat = 21.5;
        transient int unsaved = 1;
    }

    @Test
    public void jsonSegmentsDividersToastsAndGlideRequests() {
        assertEquals("{\"name\":\"Haikui\",\"lat\":21.5}", new Storm().toJson());

        // SegmentView: no tabs draw no lines; a second setTabs numbers its tabs from 0 again, and
        // the listener gets the index and the text; clearing the check is no crash
        SegmentView segments = new SegmentView(app);
        assertEquals(0, draw(segments).getLinePaintHistoryCount());
        segments.setTabs(new String[]{"A", "B", "C"});
        segments.setTabs(Arrays.asList("D", "E", "F"));
        List<String> checked = new ArrayList<>();
        segments.setOnItemCheckedListener((button, index, text) -> checked.add(index + " " + text));
        // Child 1 is the second tab of the latest setTabs, so the listener reports 1 and E, not B.
        segments.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("1 E"), checked);
        segments.clearCheck();
        // With three tabs and no check, two lines are drawn.
        assertEquals(2, draw(segments).getLinePaintHistoryCount());

        // DividerItemDecoration: only the two orientations; each item leaves room for the divider
        assertThrows(IllegalArgumentException.class, () -> new DividerItemDecoration(app, 2));
        // The expected gap comes from the theme's listDivider, the drawable the decoration is
        // expected to use; the array is recycled once read.
        TypedArray attrs = app.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = attrs.getDrawable(0);
        attrs.recycle();
        for (int orientation : new int[]{DividerItemDecoration.VERTICAL_LIST, DividerItemDecoration.HORIZONTAL_LIST}) {
            RecyclerView list = new RecyclerView(app);
            list.setLayoutManager(new LinearLayoutManager(app, orientation, false));
            list.addItemDecoration(new DividerItemDecoration(app, orientation));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View item = new View(app);
                    // Fixed 50 by 50 items put the second item at 50 plus the divider. A divider 2
                    // px high gives a top of 52 in a vertical list, and the divider's width counts
                    // instead for a horizontal one.
                    item.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                    return new RecyclerView.ViewHolder(item) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 2;
                }
            });
            // rows() measures and lays out at 480 by 10000, room enough for both items in either
            // orientation.
            rows(list);
            boolean vertical = orientation == DividerItemDecoration.VERTICAL_LIST;
            assertEquals(50 + (vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth()),
                    vertical ? list.getChildAt(1).getTop() : list.getChildAt(1).getLeft());
        }

        // showShort takes a string resource id; the toast shows that resource's text in the
        // default locale.
        ToastUtils.showShort(R.string.label_Forecast);
        assertEquals("Forecast", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        // GlideRequests, built as Glide builds its request managers: typed requests, plain defaults kept
        GlideRequests requests = new GlideRequests(Glide.get(app), new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        }, Collections::<RequestManager>emptySet, app);
        // The default placeholder set on the manager is carried into the typed request that load
        // returns.
        requests.setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.gl_sst_mm));
        GlideRequest<Drawable> request = requests.load("https://www.nhc.noaa.gov/xgtwo/two_atl_0d0.png");
        assertEquals(R.mipmap.gl_sst_mm, request.getPlaceholderId());
        // asGif also returns the generated request type.
        assertTrue(requests.asGif() instanceof GlideRequest);
    }
}
