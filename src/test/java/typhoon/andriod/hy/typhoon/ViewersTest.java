/*
 * Starts the web page viewer and the full-size image viewer with "sid" and "title" extras. Each is
 * checked to show its content under its title and to finish when menu item tv0 is selected.
 */
package typhoon.andriod.hy.typhoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class ViewersTest extends AppTest {

    static <T extends Activity> T start(Class<T> type, String sid, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("sid", sid).putExtra("title", title);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pageAndImageShowUnderTheirTitleAndAnyMenuItemCloses() throws Exception {
        // Only the part of the sid before '|' is loaded into the WebView.
        WebViewActivity page = start(WebViewActivity.class, "https://www.nhc.noaa.gov/index-at.xml|n12", "Atlantic");
        assertEquals("https://www.nhc.noaa.gov/index-at.xml", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Atlantic", page.getSupportActionBar().getTitle());

        FullGifActivity image = start(FullGifActivity.class, "https://www.nhc.noaa.gov/xgtwo/two_atl_0d0.png", "Outlook");
        assertEquals("Outlook", image.getSupportActionBar().getTitle());
        ImageView photo = image.findViewById(R.id.photo_view);
        // The image view first shows the gl_sst_mm mipmap. It is replaced by a downloaded bitmap
        // once the image arrives, so the test waits for that.
        assertEquals(R.mipmap.gl_sst_mm, shadowOf(photo.getDrawable()).getCreatedFromResId());
        waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.mipmap.gl_sst_mm);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        // Selecting tv0 is handled (true) and finishes either activity.
        for (AppCompatActivity activity : new AppCompatActivity[]{page, image}) {
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.tv0)));
            assertTrue(activity.isFinishing());
        }
    }
}
