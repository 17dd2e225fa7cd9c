/*
 * Starts MainActivity under Robolectric with native graphics in a 400 by 1000 dp configuration,
 * and runs the main looper for about eight seconds. It then draws the decor view into a bitmap
 * saved as a PNG, and prints the texts of the visible views by walking the view tree. The locale
 * comes from the app.locale property and the output path from app.screen.
 */
package typhoon.andriod.hy.typhoon;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host, Robolectric, does: builds MainActivity, lets the responses of the
 * stand-in web server arrive, writes the screen to a PNG and prints the texts shown on it.
 * Run by stubs/start.sh (see README.md), which picks the locale (app.locale) and the data folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The tag is split on its dash, so ja-JP gives the qualifier +ja-rJP and a plain ko gives
        // +ko. With no property set, en is used. The leading + adds the locale to the class's size
        // qualifiers instead of replacing them.
        String[] tag = System.getProperty("app.locale", "en").split("-");
        Locale locale = tag.length > 1 ? new Locale(tag[0], tag[1]) : new Locale(tag[0]);
        RuntimeEnvironment.setQualifiers("+" + tag[0] + (tag.length > 1 ? "-r" + tag[1] : ""));
        // Resource qualifiers and the JVM default Locale are separate settings. Both are set, so
        // code that reads Locale.getDefault agrees with the resources it gets.
        Locale.setDefault(locale);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each of the 80 rounds advances the looper clock by 100 ms and sleeps 100 ms in real
        // time. Together they give timed messages and work finished on other threads about eight
        // seconds to land on the main looper.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view. createBitmap throws for a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("app.screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file + "; texts on it:");
        printTexts(screen);
    }

    /**
     * A view that is not shown, or that has no visible area on screen, is skipped together with
     * all its children. The rest are printed depth first, in child order, one indented line per
     * non-empty TextView.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect()))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
