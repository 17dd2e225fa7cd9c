/*
 * Shows a list of titled rows, each with four buttons that open one of four animated image
 * variants built from the row's url1, plus a detail area that opens a feed fragment for the row's
 * url2. Each click stores the row position and chosen variant in fields. BtnClick then either
 * shows a preloaded interstitial ad, with one chance in four, or opens the image at once. When the
 * ad is dismissed, its callback reads the same fields to open the image afterwards. An ad is
 * loaded in the constructor and again after each dismissal, and the Context must be a MainActivity
 * because it is cast for showing ads and for fragment transactions.
 */
package typhoon.andriod.hy.typhoon.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import typhoon.andriod.hy.typhoon.FullGifActivity;
import typhoon.andriod.hy.typhoon.MainActivity;
import typhoon.andriod.hy.typhoon.R;
import typhoon.andriod.hy.typhoon.fragment.RssFeedFragment;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.NormalTextViewHolder> {
    /**
     * Rows in insertion order; the adapter positions reported by the holders index straight into
     * this list.
     */
    private List<Feed> mGif = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    private Resources mResource;
    private Context mContext;
    private InterstitialAd mInterstitialAd;
    /**
     * Variant 1 to 4 set by BtnClick and read by getUrl; the default 0 makes getUrl return an
     * empty string, so nothing opens.
     */
    private int m_nCurrentSelUrlIndex;
    /**
     * Written by every click before anything opens and left in place while an ad is on screen, so
     * the dismiss callback can still find the row.
     */
    private int m_nCurrentSelectIndex;
    /**
     * Filled by getUrl as a side effect, so ShowVideoChannel must call getUrl before it builds the
     * title extra.
     */
    private String msubTitle;

    private class Feed {
        public String title;
        public String url1,url2,url3,url4;

        /**
         * Only url1 and url2 are set here; url1 is the path piece inserted into the variant URLs
         * and url2 is the feed URL for the detail area, and both must be non-null because bind and
         * click call length() on them.
         */
        public Feed(String title,String output1,String output2) {
            this.title = title;
            this.url1= output1;
            this.url2= output2;
        }

    }

    /**
     * No duplicate check; the caller must notify the adapter for a RecyclerView to show the new
     * row.
     */
    public void addFeed(String title,String url1, String url2){
        mGif.add(new Feed(title, url1, url2));
    }

    public void ClearAll(){
        mGif.clear();
    }
    public GifAdapter(Context context) {
        mContext = context;
        mResource = context.getResources();
        mLayoutInflater = LayoutInflater.from(context);
        // The load starts here so an ad may be ready by the first click; until then
        // mInterstitialAd is null and BtnClick opens the image directly.
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mContext, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.

                        mInterstitialAd = interstitialAd;
                        // When the ad closes, it is dropped and the next ad is requested first,
                        // then the row and variant chosen before the ad are opened.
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
                        // Nothing in this class requests again after a failure, so later clicks
                        // open images directly until an ad is shown and dismissed or a new adapter
                        // is built.
                        mInterstitialAd = null;
                    }
                });
    }
    @Override
    public NormalTextViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Feed f = mGif.get(viewType);
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.listitem_gif, parent,false));
    }

    /**
     * Maps the variant number to a fixed suffix and a subtitle string, inserting url1 before the
     * suffix; for example variant 2 with url1 "ab/" ends in "ab/avn-animated.gif". Any other
     * number returns "" and leaves msubTitle unchanged.
     */
    private String getUrl(Feed f){
        switch (m_nCurrentSelUrlIndex) {
            case 4:
                this.msubTitle =  this.mResource.getString(R.string.Btn_NOAA4);
                return String.format("http://www.ssd.noaa.gov/%srb-animated.gif",f.url1);
            case 3:
                this.msubTitle =  this.mResource.getString(R.string.Btn_NOAA3);
                return String.format("http://www.ssd.noaa.gov/%swv-animated.gif",f.url1);
            case 2:
                this.msubTitle =  this.mResource.getString(R.string.Btn_NOAA2);
                return String.format("http://www.ssd.noaa.gov/%savn-animated.gif",f.url1);
            case 1:
               this.msubTitle =  this.mResource.getString(R.string.Btn_NOAA1);
                return String.format("http://www.ssd.noaa.gov/%svis-animated.gif",f.url1);
        }
        return  "";

    }

    private void ShowVideoChannel(){
        // getAdapterPosition returns -1 when the holder is no longer bound, which would make the
        // list lookup throw.
        if (m_nCurrentSelectIndex < 0)
            return;

        final Feed f = mGif.get(m_nCurrentSelectIndex);

        Intent intent = null;
        String intentURI = getUrl(f);

        // Filters out the empty string getUrl returns for an unset variant.
        if(intentURI.length() > 2 ){

            intent =  new Intent(mContext, FullGifActivity.class);
            VolleyLog.d("Gif Adapterrandom.nextInt()=" + intentURI);

            intent.putExtra("sid", intentURI);
            // The title becomes the row title, two spaces, then the variant subtitle, for example
            // "Storm  Visible".
            intent.putExtra("title", f.title + "  " + msubTitle);
            mContext.startActivity(intent);
        }


    }
    public void BtnClick(int nBtnIndex){

        // Stored before the ad is shown because the dismiss callback opens whichever variant this
        // field holds at that moment.
        m_nCurrentSelUrlIndex = nBtnIndex;

        // nextInt(4) yields 0 to 3, so the ad is shown on one click in four and only when one is
        // loaded; show needs an Activity, hence the cast.
        if (new Random().nextInt(4) == 1 && mInterstitialAd != null) {
            mInterstitialAd.show((MainActivity) mContext);
        }
        else {
            ShowVideoChannel();
        }

    }

    @Override
    public void onBindViewHolder(final NormalTextViewHolder holder, final int position) {
        Feed feed = mGif.get(position);
        holder.txtTitle.setText(feed.title);
        // A url1 shorter than two characters means the row has no image variants, so all four
        // buttons are hidden; a reused row with variants shows them again.
        if(feed.url1.length() < 2){
            holder.mbtn1.setVisibility(View.GONE);
            holder.mbtn2.setVisibility(View.GONE);
            holder.mbtn3.setVisibility(View.GONE);
            holder.mbtn4.setVisibility(View.GONE);

        }
        else {
            holder.mbtn1.setVisibility(View.VISIBLE);
            holder.mbtn2.setVisibility(View.VISIBLE);
            holder.mbtn3.setVisibility(View.VISIBLE);
            holder.mbtn4.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mGif.size();
    }

    public class NormalTextViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        Button mbtn1,mbtn2,mbtn3,mbtn4;
        RelativeLayout mRelativeLayout;
        NormalTextViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
            mbtn1 = itemView.findViewById(R.id.typhoon_Btn1);
            mbtn2 = itemView.findViewById(R.id.typhoon_Btn2);
            mbtn3 = itemView.findViewById(R.id.typhoon_Btn3);
            mbtn4 = itemView.findViewById(R.id.typhoon_Btn4);
            mRelativeLayout = itemView.findViewById(R.id.typhoonDetail);
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A click on the detail area opens the feed fragment only when url2 is longer than
                // one character; otherwise nothing happens.
                m_nCurrentSelectIndex = getAdapterPosition();
                final Feed f = mGif.get(m_nCurrentSelectIndex);
                if(f.url2.length() > 1){
                    FragmentTransaction transaction = ((MainActivity) mContext).getSupportFragmentManager().beginTransaction();
                    RssFeedFragment myLiveFragment = RssFeedFragment.newInstance();
                    myLiveFragment.InitUrl(f.url2);

                    transaction.replace(R.id.livecontent_frame, myLiveFragment);
                    // Adding the replacement to the back stack lets the back key return to this
                    // list.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
            // Buttons 1 to 4 pass their own number as the variant, which getUrl turns into the
            // suffix.
            mbtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    m_nCurrentSelectIndex = getAdapterPosition();
                    BtnClick(1);


                }
            });
            mbtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    m_nCurrentSelectIndex = getAdapterPosition();
                    BtnClick(2);
                }
            });
            mbtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    m_nCurrentSelectIndex = getAdapterPosition();
                    BtnClick(3);
                }
            });
            mbtn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    m_nCurrentSelectIndex = getAdapterPosition();
                    BtnClick(4);
                }
            });

            // A tap elsewhere on the row opens variant 1, the same as the first button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    m_nCurrentSelectIndex = getAdapterPosition();
                    BtnClick(1);
                    return ;
                }
            });
        }
    }

}
