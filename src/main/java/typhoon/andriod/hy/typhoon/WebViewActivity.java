/*
 * Shows one web page under a banner ad. onCreate sets the action bar title from the "title" extra
 * and turns on zoom, JavaScript, DOM storage and page fitting in the WebView. It then loads the
 * url taken from the "sid" extra. Both extras are read without null checks, so callers must pass
 * them.
 */
package typhoon.andriod.hy.typhoon;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WebViewActivity extends AppCompatActivity {

    private WebView mWebView;
    private AdView mAdView;
    private boolean mVisible;
    private View mContentView;

    private final Handler mHideHandler = new Handler();


    private static final boolean AUTO_HIDE = true;

    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;


    private static final int UI_ANIMATION_DELAY = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        mVisible = true;

        mAdView = findViewById(R.id.adView);
        // Create an ad request. 初始化
        AdRequest adRequest = new AdRequest.Builder()
                .build();


        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);


        ActionBar actionbar = getSupportActionBar();

        // Without an action bar, the title extra is not shown anywhere.
        if(actionbar != null)  {
            actionbar.setTitle(getIntent().getExtras().getString("title"));
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        mWebView = findViewById(R.id.webView);
        WebSettings setting = mWebView.getSettings();
        setting.setDefaultTextEncodingName("utf-8");
        setting.setBuiltInZoomControls(true);                   //设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        setting.setJavaScriptEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        // A wide viewport with overview mode lays the page out at its own width, then zooms out to
        // fit the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
        setting.setSupportMultipleWindows(true);


        // "sid" is url|thumbnail; the url part is loaded.
        String url = getIntent().getExtras().getString("sid");
        VolleyLog.e(url);
        // A sid with no "|" is loaded whole.
        mWebView.loadUrl(url.split("\\|")[0]);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, closes the page.
        finish();
        return true;
    }



}
