// Stand-in for PagerSlidingTabStrip (the served 1.0.1 takes the old support library ViewPager): a
// scrolling row of the pager's page titles; tapping one selects that page, and the selected one is
// marked.
package com.astuetz;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        addView(mTabs);
    }

    /**
     * The library throws IllegalStateException for a pager without an adapter, whereas this stub
     * dereferences the adapter; it also adds its page listener instead of replacing the pager's
     * one.
     */
    public void setViewPager(final ViewPager pager) {
        mTabs.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            mTabs.addView(tab);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        mark(pager.getCurrentItem());
    }

    private void mark(int selected) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == selected ? Color.WHITE : Color.LTGRAY);
            tab.setBackgroundColor(i == selected ? Color.rgb(21, 101, 192) : Color.rgb(33, 150, 243));
        }
    }
}
