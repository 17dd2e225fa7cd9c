// Stand-in for MaterialViewPager (the served build takes the old support library): a header whose
// colour and image follow the listener's design for the selected page, a toolbar over it, a strip
// of the pager's titles, and the pager.
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.github.florent37.materialviewpager.header.HeaderDesign;

/**
 * Builds a header of a fixed 120dp height holding a toolbar, then a tab strip and a pager, and
 * recolours the header when a page is selected; here the header does not collapse or move as page
 * content scrolls, as MaterialViewPager's header does.
 */
public class MaterialViewPager extends LinearLayout {
    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    private final FrameLayout mHeader;
    private final ImageView mHeaderImage;
    private final Toolbar mToolbar;
    private final PagerSlidingTabStrip mTabStrip;
    private final ViewPager mViewPager;
    private Listener mListener;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int headerHeight = (int) (120 * getResources().getDisplayMetrics().density);
        mHeader = new FrameLayout(context);
        mHeaderImage = new ImageView(context);
        mHeaderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHeader.addView(mHeaderImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mToolbar = new Toolbar(context);
        mHeader.addView(mToolbar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        mTabStrip = new PagerSlidingTabStrip(context, null);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHeader(position);
            }
        });
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return mTabStrip;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        mListener = listener;
        showHeader(mViewPager.getCurrentItem());
    }

    private void showHeader(int page) {
        HeaderDesign design = mListener == null ? null : mListener.getHeaderDesign(page);
        if (design != null) {
            mHeader.setBackgroundColor(ContextCompat.getColor(getContext(), design.getColorRes()));
            mHeaderImage.setImageDrawable(design.getDrawable());
        }
    }
}
