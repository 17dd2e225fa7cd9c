/*
 * Lists live and video entries with a title, subtitle and thumbnail, skips duplicate titles as
 * they are added, and opens a tapped entry either in a WebViewFragment placed in an activity frame
 * or in a separate activity. The layout for every row is chosen from markers on the first entry,
 * and onBindViewHolder repeats that test so it fills the matching holder. A tap stores the row
 * position, then with one chance in two shows a loaded interstitial whose dismissal opens the row,
 * or else opens the row directly. Ads load in the constructor and again after each dismissal, and
 * the Context must be a MainActivity.
 */
package typhoon.andriod.hy.typhoon.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import typhoon.andriod.hy.typhoon.ViewPagerActivity;
import typhoon.andriod.hy.typhoon.WebViewActivity;
import typhoon.andriod.hy.typhoon.fragment.WebViewFragment;

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Insertion order is kept, since SortFeed does not reorder; holder positions index directly
     * into this list.
     */
    private List<Feed> mLive = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    private Resources mResource;
    private Context mContext;
    private InterstitialAd mInterstitialAd;
    /**
     * Set on every tap before the row opens, and still read after an ad is dismissed.
     */
    private int m_nCurrentSelectIndex;
    /**
     * Besides text, subTitle and thumbnail carry a leading "#" marker that selects the layout, and
     * thumbnail may hold an image URL, a block of HTML text or a marker.
     */
    private class Feed implements Comparable<Feed> {
        public String title;
        public String url;
        public String thumbnail;
        public String subTitle;

        public Feed(String title,String output,String thumbnail,String subTitle) {
            this.title = title;
            this.url= output;
            this.thumbnail=thumbnail;
            this.subTitle=subTitle;
        }

        private Date getDateFromString(String datetime) {
            String date = datetime.replace("月","-").replace("日","");
            Date dateObject = Calendar.getInstance().getTime();
            String strCurrentDate = new SimpleDateFormat("MM-dd").format(dateObject);
            date = date.replace("今天",strCurrentDate);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            try {
                dateObject = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return dateObject;
        }
        @Override
        public int compareTo(Feed feed) {
            // Every pair compares equal, and Collections.sort is stable, so SortFeed leaves the
            // list in the order it was added.
            return 0;
        }
    }

    /**
     * A title is dropped when any stored title contains its key. The key is the whole title up to
     * 40 characters; a longer title is cut to characters 1 through 39. For example, a 50-character
     * title is skipped if any stored title contains those 39 characters.
     */
    public void addFeed(String title,String output,String thumbnail,String subTitle){

        for(int i=0;i<mLive.size();i++) {
            String titleKey = title;
            if(title.length()>40)
                titleKey=title.substring(1,40);
            if(mLive.get(i).title.contains(titleKey))
                return;
        }


        mLive.add(new Feed(title, output, thumbnail,subTitle));

    }

    public void SortFeed(){
        Collections.sort(mLive);
    }
    public void ClearAll(){
        mLive.clear();
    }
    /**
     * The index must be in range, and the new subtitle shows only after the adapter is notified or
     * the row is bound again.
     */
    public void setFeedSubTitle(int nIndex,String txtSubTitle){
        mLive.get(nIndex).subTitle =txtSubTitle;
    }
    public LiveAdapter(Context context) {
        mContext = context;
        mResource = context.getResources();
        mLayoutInflater = LayoutInflater.from(context);
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad load needs a Context, so a null one skips loading and leaves mInterstitialAd
        // null.
        if(mContext == null)
            return;
        InterstitialAd.load(mContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.

                        mInterstitialAd = interstitialAd;
                        // The callback is attached to each newly loaded ad. Dismissing it drops
                        // the shown ad, loads the next one and opens the row stored in
                        // m_nCurrentSelectIndex.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                requestNewInterstitial();
                                ShowVideoChannel();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        VolleyLog.d("loadAdError.getMessage()%s", loadAdError.getMessage());
                        // No retry follows a failure, so taps open rows directly until a new
                        // adapter is built.
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Only row 0 is consulted and viewType is ignored, so every row gets the same holder type;
        // the list is non-empty here because RecyclerView creates holders only when getItemCount
        // is above zero.
        boolean bfirstIsTitle = mLive.get(0).subTitle.startsWith("#");

        if(bfirstIsTitle) {
            VolleyLog.d("request4Data asdf");
            viewHolder = new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.listitem_liveimage, parent, false));
        }
        else if(mLive.get(0).thumbnail.startsWith("#")){
            // This layout's holder has no click listener, so rows shown with it do not open
            // anything.
            viewHolder = new UnifiedNativeAdViewHolder(mLayoutInflater.inflate(R.layout.ad_unified, parent, false));
        }
        else {
            // Only an "https" thumbnail counts here, so a plain "http" one falls to the size test
            // below.
            Boolean hasImage = mLive.get(0).thumbnail.startsWith("https");
            // 第一项没有https缩略图时，条目多于13个仍用视频布局
            if(!hasImage)
                hasImage=mLive.size() > 13;
            viewHolder = hasImage==true?new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.listitem_video, parent, false)):
                    new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.listitem_live, parent, false));
        }
        return viewHolder;
    }

    private void ShowVideoChannel(){
        if (m_nCurrentSelectIndex < 0)
            return;

        // The index can point past the end if the list was cleared after the tap; get would then
        // throw before the null test.
        Feed f = mLive.get(m_nCurrentSelectIndex);
        if(f==null)
            return;

        Intent intent =null;
        if (f.url.length() > 2) {
            // The six-character marker is written into the stored feed, so it pushes this tap into
            // the fragment branch and stays for later binds, where it shows the default icon
            // because it is not an http URL.
            if(f.thumbnail.length() == 0 && f.url.startsWith("http")){
                f.thumbnail="test12";
            }

            VolleyLog.e("it sittt888 =%s,%s,%s", f.url, f.thumbnail,f.title);
            // A thumbnail longer than four characters and a url without "metoc" open a fragment;
            // everything else opens an activity.
            if (f.thumbnail.length() > 4 && f.url.contains("metoc") == false) {
                FragmentTransaction transaction = ((MainActivity) mContext).getSupportFragmentManager().beginTransaction();
                WebViewFragment myLiveFragment=new WebViewFragment();
                // A "yimg" thumbnail marks a video entry, which is loaded as video and, below,
                // placed in MyVideoList_frame instead of livecontent_frame.
                if(f.thumbnail.contains("yimg")) {
                    myLiveFragment.InitJapanVideo(f.url);
                } else{
                    // 有的直接是一段html字符串
                    if(f.thumbnail.length() > 20 && f.thumbnail.startsWith("http") == false){
                        VolleyLog.e("it si =%s GOOG", f.url);
                        myLiveFragment.InitString(f.thumbnail);
                    }
                    else {
                        VolleyLog.e("it sittt5555 =%s,%s,%s", f.url, f.thumbnail,f.title);
                        myLiveFragment.InitUrl(f.url,false);
                    }
                }
                transaction.replace(f.thumbnail.contains("yimg")?R.id.MyVideoList_frame:R.id.livecontent_frame, myLiveFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
            else {
                Class clazz = ViewPagerActivity.class;
                // Only urls with the listed substrings use WebViewActivity; all others default to
                // ViewPagerActivity.
                if(f.url.contains("wundermap?")||f.url.contains("yahoo.co")) {
                    clazz = WebViewActivity.class;
                }
                intent = new Intent(mContext, clazz);
                System.out.println("random.nextInt()=" +f.title+f.url);
                // The url and thumbnail are joined with a pipe, for example "u|t", which is the
                // string the target activity receives.
                intent.putExtra("sid", f.url+"|"+f.thumbnail);
                intent.putExtra("title", f.title);
                mContext.startActivity(intent);
            }
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Feed feed = mLive.get(position);

        String txtTitle = feed.title;

        // Uses the same row-0 tests as onCreateViewHolder, so the cast matches the holder that was
        // created.
        if(!mLive.get(0).subTitle.startsWith("#") && mLive.get(0).thumbnail.startsWith("#")){
            ((UnifiedNativeAdViewHolder)holder).txtBody.setText(feed.title);
            ((UnifiedNativeAdViewHolder)holder).txtHeadline.setText(feed.url);
            ((UnifiedNativeAdViewHolder)holder).txtPrice.setText(feed.thumbnail);
            ((UnifiedNativeAdViewHolder)holder).txtAdvertiser.setText(feed.subTitle);
        }
        else {
            // Cuts at the pipe and also drops the character just before it, for example "Storm A
            // |x" shows as "Storm A".
            if (txtTitle.contains("|"))
                txtTitle = txtTitle.substring(0, txtTitle.indexOf("|") - 1);

            ((NormalTextViewHolder)holder).txtTitle.setText(txtTitle);
            // A subtitle of one character or less is cleared, since a reused holder could still
            // show another row's text.
            if(feed.subTitle.length() > 1)
                ((NormalTextViewHolder)holder).txtSubTitle.setText(feed.subTitle);
            else
                ((NormalTextViewHolder)holder).txtSubTitle.setText("");
            // Only http thumbnails are loaded as images. Marker and HTML thumbnails are not, and
            // show the layout's icon.
            if(feed.thumbnail.length() > 4 && feed.thumbnail.startsWith("http")){
                   Glide.with((MainActivity) mContext).load(feed.thumbnail).into(((NormalTextViewHolder)holder).channel_img);
            }
            else {
                // Clearing cancels any image Glide is still loading into this reused view before
                // the default icon is set.
                Glide.with((MainActivity) mContext).clear(((NormalTextViewHolder)holder).channel_img);
                ((NormalTextViewHolder)holder).channel_img.setImageResource(R.mipmap.ty);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mLive.size();
    }

    /**
     * Holds the text views of the ad layout, filled with the feed's title, url, thumbnail and
     * subtitle.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBody,txtHeadline,txtPrice,txtAdvertiser;
        private ImageView channel_img;

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            txtBody  = view.findViewById(R.id.ad_body);
            txtHeadline = view.findViewById(R.id.ad_headline);
            txtPrice = view.findViewById(R.id.ad_price);
            txtAdvertiser = view.findViewById(R.id.ad_advertiser);
            channel_img = view.findViewById(R.id.typhoon_icon);
        }
    }

    public class NormalTextViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle,txtSubTitle;
        private ImageView channel_img;

        NormalTextViewHolder(View itemView) {
            super(itemView);
            txtTitle  = itemView.findViewById(R.id.tv_title);
            txtSubTitle  = itemView.findViewById(R.id.tv_subtitle);
            channel_img = itemView.findViewById(R.id.typhoon_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // nextInt(2) yields 0 or 1, so an ad is shown on about half of the taps, and
                    // only when one is loaded.
                    if (new Random().nextInt(2) == 1 && mInterstitialAd != null) {
                        m_nCurrentSelectIndex = getAdapterPosition();
                        mInterstitialAd.show((MainActivity) mContext);
                    }
                    else {
                        m_nCurrentSelectIndex = getAdapterPosition();
                        ShowVideoChannel();
                    }
                    return ;
                }
            });
        }
    }

}
