/*
 * Lists feed entries in a RecyclerView with one row layout and opens a tapped entry's url in a
 * fragment inside WeiboContent_frame. addFeed appends entries after skipping near-duplicate
 * titles, and SortFeed orders them newest first by the date text in each subtitle. A tap shows a
 * loaded interstitial in about one case in 400 and otherwise opens the entry directly; either way
 * the position goes into m_nCurrentSelectIndex, which ShowVideoChannel reads at once or after the
 * ad is dismissed. The context must be a MainActivity, since it is cast to one for ads, images and
 * fragments.
 */
package typhoon.andriod.hy.typhoon.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import typhoon.andriod.hy.typhoon.MainActivity;
import typhoon.andriod.hy.typhoon.R;
import typhoon.andriod.hy.typhoon.fragment.BaseFragment;
import typhoon.andriod.hy.typhoon.fragment.DetailFragment;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

public class WeiboAdapter extends RecyclerView.Adapter<WeiboAdapter.NormalTextViewHolder> {

private Context          mContext;
private Resources mResource;
private final LayoutInflater mLayoutInflater;
/**
 * Row order is this list's order; entries keep arrival order until SortFeed runs.
 */
private List<Feed> mLive = new ArrayList<Feed>();
    private InterstitialAd mInterstitialAd;
    /**
     * Shared between the click listener and ShowVideoChannel, so a tap that shows an ad still
     * opens its entry on dismissal.
     */
    private int m_nCurrentSelectIndex;

public WeiboAdapter(Context context)
{
        mContext = context;
        mResource = context.getResources();
        mLayoutInflater = LayoutInflater.from(mContext);
        requestNewInterstitial();
        }

    /**
     * Each ad that loads gets the dismissal callback: the shown ad is dropped, the next one is
     * requested and the tapped entry opens.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mContext,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd Interstitial) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = Interstitial;
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the reference sends taps down the direct branch
                                        // until the next load succeeds.
                                        mInterstitialAd = null;
                                        requestNewInterstitial();
                                        ShowVideoChannel();
                                    }
                                });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        VolleyLog.d("loadAdError.getMessage()%s",""+loadAdError.getMessage());
                        // No retry is made on failure, so ads stop until another request is made.
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Unlike the live list, every accepted entry is appended regardless of its date.
     */
    public void addFeed(String title,String link,String videolink,String pubdate) {
        // 將名稱相同的去掉
        for (int i=0 ;i<mLive.size();i++) {
            String titleKey = title;
            // A title over 40 characters is matched by characters 1 to 39; any stored title
            // containing that key causes the new entry to be dropped.
            if (title.length()>40) titleKey = title.substring(1, 40);
            if (mLive.get(i).title.contains(titleKey)) return;
        }
        mLive.add(new Feed(title, link,videolink,pubdate));
    }
    public void ClearAll() {  mLive.clear(); };

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
            // Every row uses the same layout, so viewType is not consulted.
            return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.listitem_weibo, parent, false));
    }

    public class NormalTextViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txtTitle;
        private TextView txtSubTitle;
        private ImageView channel_img;
        NormalTextViewHolder(View v) {
            super(v);
            txtTitle=v.findViewById(R.id.tv_title);
            txtSubTitle= v.findViewById(R.id.tv_subtitle);
            channel_img = v.findViewById(R.id.Weibo_icon);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Random random = new Random();
                    // nextInt(400) returns 0 to 399, so only one value in 400 shows the ad.
                    if (random.nextInt(400)==1 && mInterstitialAd!=null) {
                        m_nCurrentSelectIndex = getAdapterPosition();
                        mInterstitialAd.show(((MainActivity) mContext));
                    }
                    else
                    {
                        m_nCurrentSelectIndex = getAdapterPosition();
                        ShowVideoChannel();
                    }
                }
            });
        }



    }
    /**
     * Urls containing "asahi.com" open in a DetailFragment through loadNews; all others open in a
     * WebViewFragment via InitUrl with false.
     */
    private void ShowVideoChannel() {
        Feed RSSFeed = mLive.get(m_nCurrentSelectIndex);
        FragmentManager fragmentManager = ((MainActivity) mContext).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment fragment;
        if (RSSFeed.url.contains("asahi.com")) {
            DetailFragment detailFragment = new DetailFragment();
            detailFragment.loadNews(RSSFeed.url);
            fragment = detailFragment;
        }
        else
        {
            WebViewFragment webViewFragment = new WebViewFragment();
            webViewFragment.InitUrl(RSSFeed.url,false);
            fragment = webViewFragment;
        }

        // The back stack entry lets Back return to the list.
        transaction.replace(R.id.WeiboContent_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Orders newest first, because Feed.compareTo compares the other entry's date to this one's.
     */
    public void SortFeed() {
        Collections.sort(mLive);
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder myHolder, int position) {
        Feed fi = mLive.get(position);
        myHolder.txtSubTitle.setText(fi.subTitle);
        myHolder.txtTitle.setText(fi.title);

        // Thumbnails of six characters or fewer are not loaded, and the image view shows the
        // layout's icon.
        if (fi.thumbnail.length()>6) {
            // Glide ties the request to the activity's lifecycle, and loading into a reused view
            // replaces that view's earlier request.
            Glide.with(((MainActivity) mContext)).load(fi.thumbnail).into(myHolder.channel_img);
        }
        else {
            // Clearing cancels any load still pending for this recycled view, so a late image
            // cannot replace the default icon.
            Glide.with(((MainActivity) mContext)).clear(myHolder.channel_img);
            myHolder.channel_img.setImageResource(R.mipmap.ty);
        }
    }

@Override
public int getItemCount() { return mLive.size(); }

    /**
     * subTitle holds the date text used for sorting, and thumbnail holds the row image url.
     */
    private class Feed implements Comparable<Feed>
    {
        public String title;
        public String url;
        public String thumbnail;
        public String subTitle;
        public Feed(String title, String url, String thumbnail, String subTitle) {
            super();
            this.title = title;
            this.url = url;
            this.thumbnail = thumbnail;
            this.subTitle = subTitle;
        }
        //通過自訂的方法將字串轉為Date
        private Date getDateFromString(String datetoSaved) {
            String datetoSaved2 = datetoSaved.replace("月","-");
            datetoSaved2 = datetoSaved2.replace("日","");
            Date date = Calendar.getInstance().getTime();
            String dateall= new SimpleDateFormat("MM-dd").format(date);
            datetoSaved2 = datetoSaved2.replace("今天",""+dateall);


            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            try {
                date = format.parse(datetoSaved2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
        /**
         * The argument's date comes first, reversing the natural order so newer dates sort ahead.
         */
        public int compareTo(Feed feed) {
            //transfer the string to date
            Date f1 = getDateFromString(feed.subTitle);
            Date f2 = getDateFromString(subTitle);

            return f1.compareTo(f2);
        }
    }

}
