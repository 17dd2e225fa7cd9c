package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.florent37.materialviewpager.MaterialViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsSixPagesWithTheirHeadersAndBackAsksBeforeLeaving() throws Exception {
        MainActivity activity = startMain();
        MaterialViewPager materialViewPager = activity.findViewById(R.id.materialViewPager);
        ViewPager pager = materialViewPager.getViewPager();
        assertEquals(6, pager.getAdapter().getCount());
        String[] titles = {"Global", "Tracking", "NOAA", "Current", "Weibo", "Forecast"};
        for (int i = 0; i < 6; i++)
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        assertTrue(texts(materialViewPager.getPagerTitleStrip()).containsAll(java.util.Arrays.asList(titles)));

        pager.setCurrentItem(1);
        ViewGroup header = (ViewGroup) materialViewPager.getToolbar().getParent();
        assertEquals(activity.getColor(R.color.blue), ((ColorDrawable) header.getBackground()).getColor());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = materialViewPager.getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        for (int i = 0; i < 20; i++) {
            idle(100);
            drawer.computeScroll(); // the drawer slides as it is drawn
        }
        assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.navigation_view)));

        activity.onBackPressed();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
