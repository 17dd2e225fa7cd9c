/*
 * Builds the app's main screen: a six-page header view pager of map, list and web pages, and a
 * navigation drawer that lists the current year's storms fetched with Volley. onCreate first runs
 * loadTyphoonName, which reads the device locale into m_strLocal and m_nLanguage and loads a
 * bundled name table into mLstTyphoonName. Every later choice of page, URL, title and translation
 * reads those values, so that call must stay ahead of them. Each drawer item carries a storm id
 * that the item listener passes to the map fragment. Network location updates are registered in
 * onResume and removed in onPause, and only the first fix is stored on the App object and sent to
 * the map.
 */
package typhoon.andriod.hy.typhoon;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import typhoon.andriod.hy.typhoon.fragment.BaseFragment;
import typhoon.andriod.hy.typhoon.fragment.GoogleMapFragment;
import typhoon.andriod.hy.typhoon.fragment.NoaaFragment1;
import typhoon.andriod.hy.typhoon.fragment.TyphoonListFragment;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;
import typhoon.andriod.hy.typhoon.fragment.WeiboFragment;
import typhoon.andriod.hy.typhoon.util.ToastUtils;

import u6e6u6d6u6eb.u6e6u6d6u6eb.u6e6u6d6u6e8.Initializer;

/**
 * Extends DrawerActivity, which supplies executeRequestTimeOut, used to send the storm list
 * request.
 */
public class MainActivity extends DrawerActivity {

    private String m_strLocal = ""; // language code, or cnS / cnT / jp / kr
    private BaseFragment mMapFragment;
    private  BaseFragment mGifListFragment;
    private TyphoonListFragment mTyphoonListFragment;
    private  WeiboFragment mVideoListFragment;
    private  WebViewFragment mjpWebFragment1;
    private  WebViewFragment mjpWebFragment2;
    private  MaterialViewPager mViewPager;
    private  Toolbar toolbar;
    private Boolean bEnVersion;
    private Boolean m_bGetGPS;
    private LocationManager mlocationManager;
    private InterstitialAd mInterstitialAd;
    private boolean m_bAdSplash = false;
    private int m_nLanguage=-1;// -1 other, 1 zh, 2 kr, 3 jp
    private  Boolean bUseGoogleMap=false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long firstTime;
    private GoogleApiClient client;

    /**
     * Each entry holds two text nodes from TyphoonName.xml joined as "first|second".
     * getTyphoonTranslate and TranslateTyphoonName split entries on "|" and index the fields by a
     * language number.
     */
    private List<String> mLstTyphoonName = new ArrayList<>();

    /**
     * With fragments on the back stack, a press pops one and resets the title. Otherwise the
     * activity closes only when two presses come less than 3000 ms apart.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fs =getSupportFragmentManager();

        if(fs.getBackStackEntryCount()>0) {
            String sName = fs.getBackStackEntryAt(fs.getBackStackEntryCount()-1).getName();
            Log.d( "it is " , R.id.vp_media + "");
            super.onBackPressed();
            setTitle(R.string.app_name);
        }else
        {
            // Example: a press at 10000 ms stores firstTime and shows the toast, and a second
            // press at 12000 ms gives 2000 < 3000, so finish() runs. A second press at 14000 ms
            // would instead restart the wait.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime < 3000) {
                finish();
            } else {
                firstTime = secondTime;
                ToastUtils.showShort(R.string.press_again_exit);

            }
        }
    }

    // forecast page for the current language and country
    private String getLocalUrl() {
        String strCountry = Locale.getDefault().getCountry().toLowerCase();
        String strUrl ="";

        // Only cases 1 to 3 assign a page. onCreate calls this only when m_nLanguage > 0.
        switch (m_nLanguage)
        {
            case 0:

                break;
            case 1:
                if(strCountry.equals("tw")==true)
                    strUrl="https://www.cwa.gov.tw/V8/C/P/Typhoon/TY_NEWS.html";
                else
                    strUrl = "http://m.nmc.cn/publish/weatherperday/index.htm";
                // This check runs after the tw/else choice, so a Hong Kong country code replaces
                // the page the else branch picked.
                if(strCountry.equals("hk")==true)
                    strUrl ="https://www.hko.gov.hk/tc/wxinfo/currwx/tc_fixarea.htm";

                break;
            case 2:
                strUrl="https://www.weather.go.kr/w/typhoon/ko/weather/typhoon_02.jsp";
                break;
            case 3:
                strUrl="http://agora.ex.nii.ac.jp/digital-typhoon/forecast/google-maps/index.html.ja";
                break;
        }
        return  strUrl;
    }

    /**
     * Request code sent with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 2930;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Initializer.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The load is asynchronous. The callback stores the ad or clears it on failure, and
        // m_bAdSplash flips to true on the first successful load.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if(m_bAdSplash==false) {
                            m_bAdSplash=true;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        VolleyLog.d(   "loadAdError.getMessage()%s",loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // Must run before the m_strLocal and m_nLanguage checks below, because those fields keep
        // their defaults ("" and -1) until this call sets them.
        loadTyphoonName();
        setTitle("");
        m_bGetGPS=false;
        mViewPager = findViewById(R.id.materialViewPager);

        toolbar = this.mViewPager.getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Google map use needs Play services to report SUCCESS, and simplified Chinese ("cnS")
        // turns it off again whatever the result.
        int resultCode = GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            bUseGoogleMap=true;
        }
        if (m_strLocal.contains( "cnS")){
            bUseGoogleMap=false;
        }


        mTyphoonListFragment = TyphoonListFragment.newInstance();
        mMapFragment = GoogleMapFragment.newInstance();
        bEnVersion = (m_strLocal.contains("cn") || m_strLocal.contains("jp"));




        mVideoListFragment = WeiboFragment.newInstance();
        mjpWebFragment1 = WebViewFragment.newInstance();
        mjpWebFragment2 = WebViewFragment.newInstance();



        // Page 2 is a forecast web page for zh, ko and ja, and a NoaaFragment1 page for every
        // other language.
        if (m_nLanguage > 0)  // zh, kr, jp
        {
            mGifListFragment = WebViewFragment.newInstance();
        }
        else // other languages
        {
            mGifListFragment =  NoaaFragment1.newInstance();
        }

        // The cast holds because the same m_nLanguage > 0 test chose WebViewFragment just above.
        if(m_nLanguage>0) {
            ((WebViewFragment) mGifListFragment).InitUrl(getLocalUrl(), false, 3);
        }
        mjpWebFragment2.InitUrl("http://www.windy.com/",false,4);


        // Page 3 has three setups. jp, kr and the listed language codes get one URL with mode 5.
        // Any other locale without "cn" gets the same URL with mode 6. "cnS" and "cnT" get a
        // different site with mode 7.
        if (m_strLocal.contains("jp") ||m_strLocal.contains("vi")||m_strLocal.contains("kr")||m_strLocal.contains("ms")||m_strLocal.contains("th") ||m_strLocal.contains("id")){
            mjpWebFragment1.InitUrl("http://www.jma.go.jp/jp/typh/",true,5);
        }
        else if(m_strLocal.contains("cn")==false)
        {
            mjpWebFragment1.InitUrl("http://www.jma.go.jp/jp/typh/",true,6);
        }
        else
        {
            mjpWebFragment1.InitUrl("http://m.wztf121.com/",true,7);
        }


        // The adapter returns the fragment instances held in fields instead of building new ones,
        // so code elsewhere in this class can call methods on them directly.
        mViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                switch (position) {
                    case 0:
                        return mTyphoonListFragment;
                    case 1:
                        return mMapFragment;
                    case 2:
                        return mGifListFragment;
                    case 3:
                        return mjpWebFragment1;
                    case 4:
                        return mVideoListFragment;
                    default:
                        // The default branch serves position 5, the last of the 6 pages that
                        // getCount reports.
                        return mjpWebFragment2;
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return getString(R.string.label_Ocean0);
                    case 1:
                        return getString(R.string.label_Tracking);

                    case 2:

                        // The title follows the same m_nLanguage test that chose the page 2
                        // fragment.
                        if (m_nLanguage > 0)  // zh, kr, jp
                        {
                            return   getString(R.string.label_Forecast);
                        }
                        else
                        {
                            return   "NOAA";
                        }
                    case 3:

                        return  getString(R.string.label_Current);
                    case 4:
                        return getString(R.string.label_Weibo);


                    case 5:
                        return getString(R.string.label_Forecast);

                }
                return "";
            }

            @Override
            public int getCount() {
                return 6;
            }

        });

        // header colour and image for each page
        this.mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {
                // Pages 2 and 4 share the same drawable with different colours. Positions outside
                // 0 to 5 get null.
                switch (page) {
                    case 0:
                        return HeaderDesign.fromColorResAndDrawable(
                                R.color.green,
                                ContextCompat.getDrawable(getApplicationContext(), R.mipmap.b1));
                    case 1:
                        return HeaderDesign.fromColorResAndDrawable(
                                R.color.blue,
                                ContextCompat.getDrawable(getApplicationContext(), R.mipmap.b2));

                    case 2:
                        return HeaderDesign.fromColorResAndDrawable(
                                R.color.cyan,
                                ContextCompat.getDrawable(getApplicationContext(), R.mipmap.b4));
                    case 3:
                        return HeaderDesign.fromColorResAndDrawable(
                                R.color.md_green_A100,
                                ContextCompat.getDrawable(getApplicationContext(), R.mipmap.b3));

                    case 4:
                        return HeaderDesign.fromColorResAndDrawable(
                                R.color.md_teal_A700,
                                ContextCompat.getDrawable(getApplicationContext(), R.mipmap.b4));



                    case 5:
                        return HeaderDesign.fromColorResAndDrawable(
                                R.color.accent_color,
                                ContextCompat.getDrawable(getApplicationContext(), R.mipmap.b1));
                }
                return null;
            }
        });
        // The limit equals the page count (6), so every page stays attached while swiping and the
        // fragments held in fields keep their state.
        this.mViewPager.getViewPager().setOffscreenPageLimit(this.mViewPager.getViewPager().getAdapter().getCount());
        this.mViewPager.getPagerTitleStrip().setViewPager(this.mViewPager.getViewPager());

        final NavigationView navigationView = findViewById(R.id.navigation_view);
        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                int nid = menuItem.getItemId();
                // typhoon entries added by getTyphoonList
                if (nid < 3000 && nid > 2000) {
                    // getTyphoonList stores each storm's id in the condensed title. Item ids 2001
                    // to 2999 pass this range check.
                    mMapFragment.setTyphoon(menuItem.getTitleCondensed());
                    menuItem.setChecked(true);
                    mViewPager.getViewPager().setCurrentItem(1);
                    mDrawerLayout.closeDrawers();
                    return true;
                }
                return false;

            }
        });
        // Sent after the drawer listener is set, so items added by the response are handled as
        // soon as they appear.
        getTyphoonList();

        // Must be set here because onResume, which runs after onCreate, uses it at once.
        mlocationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Removes every occurrence of one character from the name, then walks the text nodes of the
     * cityNMC.xml asset looking for one that contains it. Failures to open or parse the asset are
     * only logged.
     */
    private String getWeatherCityCode(String strCityName)
    {
        strCityName=strCityName.replace("\u5e02","");
        VolleyLog.e("asfasf%s", "loadWeatherCityCode");
        InputStream xmlFileStream = null;
        try {
            xmlFileStream  = getResources().getAssets().open("cityNMC.xml");
        } catch (IOException e) {
            VolleyLog.e("Error6333434: %s", e.getLocalizedMessage()+e.getCause());
        }

        try {
            if(xmlFileStream!=null) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser xpp = factory.newPullParser();
                xpp.setInput(xmlFileStream, "UTF-8");

                int eventType = xpp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if(eventType == XmlPullParser.TEXT){
                        if(xpp.getText().contains(strCityName))
                        {
                            xpp.getText().indexOf("|");
                        }
                    }
                    eventType = xpp.next();
                }
            }

        } catch (Exception e)
        {
            VolleyLog.e("Error62222: %s", e.getLocalizedMessage()+e.getCause());

        }
        return "";
    }

    /**
     * Maps the default locale to m_strLocal and m_nLanguage, stores the raw language code on the
     * App object, then fills mLstTyphoonName from the TyphoonName.xml asset.
     */
    private void loadTyphoonName() {
        Locale lc = Locale.getDefault();
        String languageName =lc.getLanguage().toLowerCase();

        App application = (App) getApplication();


        m_strLocal=languageName;
        VolleyLog.e("it is lan: %s ,%s",languageName ,lc.getCountry());
        // Any zh locale gives language 1. Country CN gives "cnS", and every other country, for
        // example zh_TW, gives "cnT".
        if(languageName.equals("zh")) {
            String country=lc.getCountry();
            m_strLocal="cnT";
            if (country.equals("CN"))
                m_strLocal = "cnS";

            m_nLanguage=1;
        }else if(languageName.contains("ja")) {
            m_strLocal="jp";
            m_nLanguage=3;
        }else if(languageName.contains("ru")) {
            m_strLocal="ru";
        }else if(languageName.contains("ko")) {
            m_strLocal="kr";
            m_nLanguage=2;
        }else if(languageName.contains("es")) {
            m_strLocal="es";
        }else if(languageName.contains("fr")) {
            m_strLocal="fr";
        }

        application.g_mLanguage=languageName;

        InputStream xmlFileStream = null;
        try {
            xmlFileStream  = getResources().getAssets().open("TyphoonName.xml");
        } catch (IOException e) {
            VolleyLog.e("Error6333434: %s", e.getLocalizedMessage()+e.getCause());
        }

        try {
            if(xmlFileStream!=null) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser xpp = factory.newPullParser();
                xpp.setInput(xmlFileStream, "UTF-8");

                int eventType = xpp.getEventType();
                String cc,cc2="";int i=0;
                // pair up consecutive text nodes as "name|translation"
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if(eventType == XmlPullParser.TEXT){
                        cc=xpp.getText();
                        // Text nodes of two characters or fewer are ignored and don't advance the
                        // pairing. i alternates 0, 1, 0: at 0 the text is held in cc2, and at 1
                        // the pair is stored and i is set to -1, so the i++ below returns it to 0.
                        if(cc.length()>2) {
                            if (i < 1) {
                                cc2 = cc;
                            } else {
                                mLstTyphoonName.add(cc2 + "|" + cc);
                                i = -1;
                            }

                            i++;
                        }
                    }
                    eventType = xpp.next();
                }
            }

        } catch (Exception e)
        {
            VolleyLog.e("Error62222: %s", e.getLocalizedMessage()+e.getCause());

        } finally {
            try {
                if (xmlFileStream != null)
                    xmlFileStream.close();
            } catch (IOException e) {
            }
        }
    }




    /**
     * Only the first call stores the coordinates in the App object and sends them to the map;
     * m_bGetGPS is never reset in this class. Every call removes the listener, so the first fix
     * from onLocationChanged also stops further updates.
     */
    private void getCurrentCity(double g_CurrentLat, double g_CurrentLon)
    {
        if(m_bGetGPS==false) {
            m_bGetGPS=true;
            App application = (App) getApplication();
            application.g_CurrentLat=g_CurrentLat;
            application.g_CurrentLon=g_CurrentLon;
            // A fix at exactly latitude 0 is stored but not sent to the map.
            if(application.g_CurrentLat!=0) {
                mMapFragment.InitLocation(g_CurrentLat, g_CurrentLon);
            }

        }
        mlocationManager.removeUpdates(gpsLocationListener);
    }


    /**
     * Asks the map page to add the current storm list. It casts mMapFragment, which onCreate
     * always builds as a GoogleMapFragment.
     */
    public void loadMap() {
        if(mMapFragment==null ){
            VolleyLog.e( "loadMap loadMap: null");
        }
        ((GoogleMapFragment)mMapFragment).AddCurrentTyphoonList1();
    }

    /**
     * Requests this year's storm list and turns the response into a drawer submenu titled with the
     * returned year, one item per storm.
     */
    private void getTyphoonList() {
        String url = "";
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The %d placeholder takes the current calendar year, so the list always covers the year
        // the request is made in.
        url = String.format("http://sztfapp1.121.com.cn/api/jutf8Dx.jsp?data={\"uid\":\"000000000000000\",\"Param\":{\"etyidd\":\"\",\"eyear\":\"%d\"},\"sy\":1776,\"token\":\"000000000000000\",\"Method\":\"typhoonIphone1GetList\",\"uname\":\"000000000000000\",\"sx\":1080}", cal.get(Calendar.YEAR));

        VolleyLog.e("szapp1 Response: %s  ", url);

        JsonObjectRequest request = new JsonObjectRequest(url, null,

                new Response.Listener<JSONObject>() {

                    @Override

                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArrayHumReq = response.getJSONObject("returnData").getJSONArray("list");
                            if (jsonArrayHumReq.length() > 0) {
                                NavigationView navigationView = findViewById(R.id.navigation_view);
                                Menu menu = navigationView.getMenu();
                                SubMenu m1 = menu.addSubMenu(response.getJSONObject("returnData").getString("eyear"));
                                // The translation field is 1 for "cnS" and "cnT", 2 for kr, 3 for
                                // jp, and 4 for any other locale. getTyphoonTranslate returns the
                                // name unchanged at 1 and the bracketed part at 4.
                                int nLocal=4;
                                if(m_strLocal.contains("cn")) nLocal=1;

                                if(m_strLocal.contains("kr")) nLocal=2;

                                if(m_strLocal.contains("jp"))
                                    nLocal=3;

                                // Only the first element of "list" is read; its "ylist" holds the
                                // storms.
                                JSONArray jsonArrayHuma = jsonArrayHumReq.getJSONObject(0).getJSONArray("ylist");
                                if(jsonArrayHuma.length()>0&& m_strLocal.contains("jp"))
                                {
                                    mjpWebFragment1.InitCurrentGoogleMap();
                                }
                                for (int i1 = 0; i1 < jsonArrayHuma.length(); i1++) {
                                    JSONObject jo = jsonArrayHuma.getJSONObject(i1);
                                    // Ids start at 2001 so the drawer listener can tell these
                                    // items apart: i1 = 0 gives 2001 and i1 = 998 gives 2999, the
                                    // last id the listener's range accepts.
                                    MenuItem x1 = m1.add(3332, i1 + 2001, 0, getTyphoonTranslate(jo.getString("tyname"),nLocal));
                                    x1.setTitleCondensed(jo.getString("tyid"));
                                    x1.setIcon(R.mipmap.ty);

                                    if (i1 == 0) {
                                        // The first storm in the list is preselected on the map
                                        // without opening the drawer.
                                        mMapFragment.setTyphoon(jo.getString("tyid"));
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A missing key or wrong type anywhere in the response lands here, and
                            // items already added stay in the menu.
                            VolleyLog.e("Error111MainActuve: %s", e.getLocalizedMessage()+e.getCause());
                        }

                    }


                }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {

                VolleyLog.e("Error222: %s", error.getMessage());

            }

        });
        // 30 is passed to executeRequestTimeOut from DrawerActivity.
        executeRequestTimeOut(request,30);

        return;
    }

    /**
     * On a grant, this registers for network location updates just as onResume does, but doesn't
     * read the last known location.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[],
            int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    VolleyLog.e("Error222: granted gps ok");
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        VolleyLog.e("Request  gps ok");
                        // Only the network provider is used, and only if the device has it and it
                        // is turned on.
                        if (mlocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) == true) {
                            if (mlocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                mlocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f,
                                        gpsLocationListener);
                            }

                        }
                    }

                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs on every return to the screen. With either location permission, it first uses the last
     * known network fix, then asks for updates with no minimum time or distance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VolleyLog.e("begin Gps");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            VolleyLog.e("resume granted gps ok");
            // This can be null when the provider has no cached fix; updates are still requested
            // below in that case.
            Location location = mlocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                getCurrentCity(location.getLatitude(), location.getLongitude());
            }
            if (mlocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) == true) {
                if (mlocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    mlocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f,
                            gpsLocationListener);
                }
            }
        } else {
            // request the permission only when no rationale is due
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Only fine location is requested.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            VolleyLog.e("no Gps");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume asks for updates again.
        mlocationManager.removeUpdates(gpsLocationListener);
    }

    /**
     * This activity method isn't part of gpsLocationListener and only logs.
     */
    public void onProviderDisabled(String s) {
        VolleyLog.e("GPS222: ");
    }



    /**
     * Builds an App Indexing view action that describes the main page with a completed status.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Main Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * nSub picks the field of a matching mLstTyphoonName entry. Values below 2 return the input
     * unchanged, and values above 3 return the text inside the brackets.
     */
    public String getTyphoonTranslate(String str1, int nSub) {

        int nKuoHao = str1.indexOf("(");
        // A name with no "(" or with it at index 0 or 1 is returned unchanged.
        if (nSub < 2 ||nKuoHao < 2) {
            return str1;
        }
        try {
            String str2;

            // Example with nSub 4: "Foo(Bar)" splits into "Foo" and "Bar)", and dropping the last
            // character returns "Bar".
            String[] res = str1.split("\\(");


            // name inside the brackets, without the closing one
            if (nSub > 3) {

                str2 = res[1];
                str2 = str2.substring(0, str2.length() - 1);
                return str2;
            }

            str2 = res[1];
            str2 = str2.substring(0, str2.length() - 1);
            str2 = str2.toLowerCase();
            VolleyLog.e("Translate1=%s: %s", str2, str1);
            // With nSub 2 or 3, the first entry whose lowercased text contains the lowercased
            // bracketed name wins. The result is its nSub field followed by the original "(...)"
            // part. Any exception, such as a missing field, is caught and returns str1.
            for (int i = 0; i < mLstTyphoonName.size(); i++) {

                if (mLstTyphoonName.get(i).toLowerCase().contains(str2)) {
                    return mLstTyphoonName.get(i).split("\\|")[nSub] + "(" + res[1];
                }
            }
            return str1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str1;
    }

    /**
     * Replaces English storm-class words in str1 with localized labels, then, for zh, ko and ja,
     * swaps name for field m_nLanguage of the table entry whose first field equals it ignoring
     * case.
     */
    public String TranslateTyphoonName(String str1, String name) {

        int i = 0;
        // Each word is replaced on its own, so "Super Typhoon" becomes the two localized labels in
        // the same order.
        str1 = str1.replace("Invest", getString(R.string.label_Invest));
        str1 = str1.replace("Typhoon", getString(R.string.label_Typhoon));
        str1 = str1.replace("Tropical", getString(R.string.label_Tropical));
        str1 = str1.replace("Hurricane", getString(R.string.label_Hurricane));
        str1 = str1.replace("Storm", getString(R.string.label_Storm));
        str1 = str1.replace("Super", getString(R.string.label_Super));
        str1 = str1.replace("Depression", getString(R.string.label_Depression));
        str1 = str1.replace("Cyclone", getString(R.string.label_Cyclone));
        if (m_nLanguage > 0) {
            for (i = 0; i < mLstTyphoonName.size(); i++) {
                String[] res = mLstTyphoonName.get(i).split("\\|");
                if (res[0].equalsIgnoreCase(name) == true) {
                    // Replacing the whole string with itself as the target sets name to the table
                    // field, for example field 3 for Japanese.
                    name = name.replace(name, res[m_nLanguage]);
                    break;
                }
            }
        }
        return str1 + " " + name;
    }

    /**
     * Registered for network updates in onResume and onRequestPermissionsResult. Removed in
     * onPause and by getCurrentCity after each fix.
     */
    private final LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    VolleyLog.e("WoGPS out of service\n");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    VolleyLog.e("WoGPS temporarily unavailable\n");
                    break;
                case LocationProvider.AVAILABLE:
                    VolleyLog.e("WoGPS available again\n");
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            VolleyLog.e("GPS Provider Enabled\n");
        }

        @Override
        public void onProviderDisabled(String provider) {
            VolleyLog.e("GPS Provider Disabled\n");
        }

        @Override
        public void onLocationChanged(Location location) {
            VolleyLog.e("GPS statd %f,%f", location.getLatitude(), location.getLongitude());
            // Each fix goes through getCurrentCity, which removes this listener, so normally only
            // one fix arrives per registration.
            getCurrentCity(location.getLatitude(), location.getLongitude());
        }
    };

}
