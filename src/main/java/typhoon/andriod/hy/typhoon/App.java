/*
 * Application object created before any activity: onCreate stores itself as the static context,
 * creates the shared Volley queue and only then starts PushService, so requests sent from anywhere
 * find the queue ready. The public g_ fields live as long as the process and are read and written
 * by the pages through this object. getJapaneseImageUrl fetches the Japanese storm page, cuts the
 * condition text out of the HTML and compares it with the last text it posted. Only a changed,
 * non-empty text reaches showNotification, which creates the channel when needed and posts it.
 */
package typhoon.andriod.hy.typhoon;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;

import typhoon.andriod.hy.typhoon.data.RequestManager;
import typhoon.andriod.hy.typhoon.fragment.MyStringRequest;

/**
 * Holds the state the pages share, sets up the request queue and starts the hourly check.
 */
public class App extends Application {
    /**
     * The same ID names the channel and is passed to the builder; on API 26 and later a
     * notification posts only to a channel that exists, so both uses must match.
     */
    private static final String CHANNEL_ID = "typhoon";
    /**
     * Static and set in onCreate, so getContext returns null until the application has been
     * created.
     */
    private static Context mContext;

    public double g_CurrentLat = 0;  // 0 until the first location fix
    public double g_CurrentLon = 0;
    public String g_mLanguage = "";
    public JSONArray g_CurrentTyphoonList;  // null until the hurricanes feed arrives
    public List<NativeAd> g_NativeAds = new ArrayList<>();
    public String g_JapVideoUrl = "";
    public String g_JapTyphoonDesc = "";
    public List<String> g_strNoAAList = new ArrayList<>();

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code started from here can already reach the context through
        // getContext.
        mContext = this;
        // Must run before any addRequest, including the one in getJapaneseImageUrl, because
        // RequestManager adds every request to the queue created here.
        RequestManager.init(this);
        startService(new Intent(this, PushService.class));
    }

    /**
     * The hourly check: reads the storm description of the Japanese storm page and, when it is new,
     * posts it as a notification whose tap sends p_TapIntent.
     */
    public void getJapaneseImageUrl(final PendingIntent p_TapIntent) {
        MyStringRequest request = new MyStringRequest("https://typhoon.yahoo.co.jp/weather/jp/typhoon/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The lazy group stops at the first "</div" after the class marker, and
                        // [\s\S] lets it span line breaks that a plain dot would not match.
                        Matcher matcher = Pattern.compile("typhoonCondition_contents\">([\\s\\S]*?)</div").matcher(response);
                        // Jsoup drops the tags inside the captured fragment and keeps the text; a
                        // page without the marker yields "", which the next check skips.
                        String desc = matcher.find() ? Jsoup.parse(matcher.group(1)).text().trim() : "";
                        // g_JapTyphoonDesc starts as "" and is kept only in memory, so the first
                        // text read after each process start always produces a notification.
                        if (desc.length() > 0 && !desc.equals(g_JapTyphoonDesc)) {
                            g_JapTyphoonDesc = desc;
                            showNotification(desc, p_TapIntent);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error222: %s", error.getMessage());
            }
        });
        // Tagged with the App instance, so an activity's cancelAll on its own tag leaves this
        // request running.
        RequestManager.addRequest(request, this);
    }

    private void showNotification(String desc, PendingIntent p_TapIntent) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed ID 1 makes each new description replace the previous notification instead of
        // adding another; auto-cancel removes it once tapped.
        manager.notify(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ty)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(desc)
                .setContentIntent(p_TapIntent)
                .setAutoCancel(true)
                .build());
    }
}
