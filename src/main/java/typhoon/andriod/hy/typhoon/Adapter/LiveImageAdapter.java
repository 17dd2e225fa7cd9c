/*
 * Holds feed entries for a RecyclerView and opens the entry a user taps. Each entry shows as a
 * titled row with a thumbnail, or as native-ad text when the first entry's thumbnail begins with
 * "#". Entries arrive through addFeed, which drops near-duplicate titles, and SortFeed puts them
 * newest first. A tap either shows a loaded interstitial or opens the entry at once; both routes
 * store the tapped position in m_nCurrentSelectIndex and reach ShowVideoChannel, the ad route only
 * after the ad is dismissed. The context must be a MainActivity, since it is cast to one to show
 * ads, load images and reach the fragment manager.
 */
package typhoon.andriod.hy.typhoon.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import typhoon.andriod.hy.typhoon.ViewPagerActivity;
import typhoon.andriod.hy.typhoon.WebViewActivity;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

public class LiveImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context          mContext;
    private Resources        mResource;
    private final LayoutInflater mLayoutInflater;
    /**
     * Backing list for every row; a row's adapter position is its index here, so reordering it
     * without notifying the RecyclerView leaves shown rows stale.
     */
    public List<Feed> mLive = new ArrayList<Feed>();
    private InterstitialAd mInterstitialAd;
    /**
     * Written by the click listener before an ad is shown and read by ShowVideoChannel, which may
     * run later from the ad's dismissal callback.
     */
    private int m_nCurrentSelectIndex;

    public LiveImageAdapter(Context context)
    {
        mContext = context;
        mResource = context.getResources();
        mLayoutInflater = LayoutInflater.from(mContext);
        requestNewInterstitial();
    }

    /**
     * Loads one interstitial. When it is dismissed, it is dropped, the next one is requested and
     * the item stored in m_nCurrentSelectIndex is opened, so the tap that showed the ad still
     * reaches its feed.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // With no context, nothing loads and mInterstitialAd stays null, so every tap opens its
        // entry directly.
        if (mContext==null) return;
        InterstitialAd.load(mContext, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd Interstitial) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = Interstitial;
                        mInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the reference makes taps skip the ad branch
                                        // until the next load completes.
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
                        // On failure no retry is made here, so taps open entries directly until
                        // something calls requestNewInterstitial again.
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Drops the new entry if any stored title contains its key, and places it by the length of
     * pubdate.
     */
    public void addFeed(String title,String link,String videolink,String pubdate) {
        // 將名稱相同的去掉
        for (int i=0 ;i<mLive.size();i++) {
            String titleKey = title;

            // For titles over 40 characters the key is characters 1 to 39; an empty title is
            // always dropped once the list has an entry, since every string contains the empty
            // string.
            if (title.length()>40) titleKey = title.substring(1, 40);
            if (mLive.get(i).title.contains(titleKey)) return;
        }
        // A pubdate longer than 5 characters, such as "9月5日 14:30", puts the entry at index 0;
        // shorter ones are appended.
        if (pubdate.length()>5) mLive.add(0,new Feed(title, link,videolink,pubdate));
        else mLive.add(new Feed(title, link,videolink,pubdate));

        VolleyLog.d("Error111 %s %s %s ", title, videolink, pubdate);
    }

    /**
     * Orders newest first, because Feed.compareTo compares the other entry's date to this one's.
     */
    public void SortFeed() {
        Collections.sort(mLive);
    }

    public void ClearAll() {  mLive.clear(); };
    /**
     * The position must be a valid index into mLive.
     */
    public void setFeedSubTitle(int position,String subtitle) { mLive.get(position).subTitle= subtitle;  }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The layout is picked from the first entry alone, so every row uses the ad layout or none
        // does; viewType is not consulted.
        if (mLive.get(0).thumbnail.startsWith("#")) { //Ad
            return new UnifiedNativeAdViewHolder(mLayoutInflater.inflate(R.layout.ad_unified, parent, false));
        }
        else
            return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.listitem_liveimage, parent, false));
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
            channel_img = v.findViewById(R.id.typhoon_icon);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Random random = new Random();
                    //if random.nextInt(2) 也就是0或1
                    if (random.nextInt(2)==1 && mInterstitialAd!=null) {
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
     * subTitle carries the date text used for sorting, and thumbnail is both an image url and a
     * marker that ShowVideoChannel routes on.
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
         * The argument's date comes first, which reverses the natural order and sorts newer dates
         * ahead.
         */
        public int compareTo(Feed feed) {
            //transfer the string to date
            Date f1 = getDateFromString(feed.subTitle);
            Date f2 = getDateFromString(subTitle);

            return f1.compareTo(f2);
        }
    }

    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        private ImageView channel_img;
        private TextView txtBody;
        private TextView txtHeadline;
        private TextView txtAdvertiser;
        private TextView txtPrice;
        UnifiedNativeAdViewHolder(View v) {
            super(v);

            txtBody = v.findViewById(R.id.ad_body);
            txtHeadline = v.findViewById(R.id.ad_headline);
            txtPrice = v.findViewById(R.id.ad_price);
            txtAdvertiser = v.findViewById(R.id.ad_advertiser);
            channel_img = v.findViewById(R.id.typhoon_icon);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed fi=mLive.get(position);

        // In the ad layout the fields map as title to body, url to headline, thumbnail to price
        // and subTitle to advertiser.
        if (mLive.get(0).thumbnail.startsWith("#")) { //Ad
            UnifiedNativeAdViewHolder myHolder = (UnifiedNativeAdViewHolder) holder;
            myHolder.txtBody.setText(fi.title);
            myHolder.txtHeadline.setText(fi.url);
            myHolder.txtPrice.setText(fi.thumbnail);
            myHolder.txtAdvertiser.setText(fi.subTitle);
        }
        else {
            String strShort = fi.title;
            // Cuts the title before the "|", dropping the preceding character as well: "Typhoon X
            // | source" has "|" at 10 and becomes "Typhoon X".
            if (strShort.contains("|"))
                strShort = strShort.substring(0, strShort.indexOf("|") - 1);

            NormalTextViewHolder myHolder = (NormalTextViewHolder) holder;
            myHolder.txtTitle.setText(strShort);


            // A subtitle of zero or one character shows no subtitle.
            if (fi.subTitle.length() > 1)  myHolder.txtSubTitle.setText(fi.subTitle);
            else myHolder.txtSubTitle.setText("");


            // Only http thumbnails are fetched; a failed fetch shows ty1.
            if (fi.thumbnail.length() > 4 && fi.thumbnail.startsWith("http")) {
                VolleyLog.e("feed.thumbnail =%s,%s,%s", "" + fi.url, "" + fi.thumbnail, "" + fi.title);
                Glide.with(((MainActivity) mContext))
                        .load(fi.thumbnail)
                        .error(R.drawable.ty1)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                e.printStackTrace();
                                VolleyLog.e("feed.thumbnail =%s,%s ", "" + e.getMessage(), "" + e.getCauses());
                                return false;  // important to return false so the error placeholder can be placed
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                VolleyLog.e("feed.thumbnail ojk");
                                // Returning false lets Glide set the loaded image on the view
                                // itself.
                                return false;
                            }
                        })
                        .into(myHolder.channel_img);
            }
            else {
                // Clearing cancels any load still pending for this recycled view, so a late image
                // cannot replace the default icon set next.
                Glide.with(((MainActivity) mContext)).clear(myHolder.channel_img);
                myHolder.channel_img.setImageResource(R.mipmap.ty);
            }
        }
    }


    /**
     * Opens the entry at m_nCurrentSelectIndex: a thumbnail longer than 4 characters opens a
     * WebViewFragment in livecontent_frame, otherwise the url picks an activity.
     */
    private void ShowVideoChannel() {
        // getAdapterPosition gives -1 when the holder is no longer bound.
        if (m_nCurrentSelectIndex<0) return;
        Feed RSSFeed = mLive.get(m_nCurrentSelectIndex);
        if (RSSFeed==null) return;
        if (RSSFeed.url.length()<=2 ) return ;


        // A url-only entry gets a 6-character marker so it takes the fragment path; "test12"
        // matches no case below and ends in InitTWBBS with "title|url".
        if (RSSFeed.thumbnail.length() == 0 && (RSSFeed.url.startsWith("http")))
            RSSFeed.thumbnail = "test12";

        VolleyLog.e("it sittt888 =%s,%s,%s", "" + RSSFeed.url,"" + RSSFeed.thumbnail,"" + RSSFeed.title);


        if (RSSFeed.thumbnail.length() > 4)
        {
            final FragmentManager fragmentManager = ((MainActivity) mContext).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            WebViewFragment fragment = new WebViewFragment();

            if (!RSSFeed.thumbnail.contains("jrustonapps")) {
                RSSFeed.thumbnail.length();
            }
            // Routing by thumbnail: "yimg" passes the url to InitJapanVideo, "metoc.navy" wraps
            // the thumbnail in a full-width img tag, longer non-http text is passed as markup
            // unchanged, and anything else sends "title|url".
            if (RSSFeed.thumbnail.contains("yimg") ) {
                fragment.InitJapanVideo(RSSFeed.url);
            }
            else {
                VolleyLog.e("it sittt5555 =%s,%s,%s", "" + RSSFeed.url,"" + RSSFeed.thumbnail,"" + RSSFeed.title);
                if (RSSFeed.thumbnail.contains("metoc.navy")) {
                    VolleyLog.e("it si =%s GOOG", "" + RSSFeed.url);
                    fragment.InitString("<img width=\"100%\" src=\"" + RSSFeed.thumbnail + "\"/>");
                }
                else if (RSSFeed.thumbnail.length() > 20 && !RSSFeed.thumbnail.startsWith("http")) {
                    VolleyLog.e("it si =%s GOOG", "" + RSSFeed.url);
                    fragment.InitString(RSSFeed.thumbnail);
                }
                else {
                    fragment.InitTWBBS(RSSFeed.title + "|" + RSSFeed.url);
                }
            }
            transaction.replace(R.id.livecontent_frame, fragment);
            // The back stack entry lets Back return to the list.
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            // Both activities get "sid" as url|thumbnail and the title; only the url decides which
            // one starts.
            if (RSSFeed.url.contains("wundermap?") || RSSFeed.url.contains("yahoo.co"))
            {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                System.out.println("random.nextInt()="+RSSFeed.title+RSSFeed.url);
                intent.putExtra("sid", RSSFeed.url+"|"+ RSSFeed.thumbnail);
                intent.putExtra("title",RSSFeed.title);
                mContext.startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                System.out.println("random.nextInt()="+RSSFeed.title+RSSFeed.url);
                intent.putExtra("sid", RSSFeed.url+"|"+ RSSFeed.thumbnail);
                intent.putExtra("title",RSSFeed.title);
                mContext.startActivity(intent);
            }
        }
    }
    @Override
    public int getItemCount() {
        return mLive.size(); }
}
