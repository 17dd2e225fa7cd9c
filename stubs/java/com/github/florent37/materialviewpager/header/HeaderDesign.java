// Stand-in for MaterialViewPager's header design (the served build takes the old support
// library): the colour and image a page shows in the header.
package com.github.florent37.materialviewpager.header;

import android.graphics.drawable.Drawable;

public class HeaderDesign {
    private final int mColorRes;
    private final Drawable mDrawable;

    private HeaderDesign(int colorRes, Drawable drawable) {
        mColorRes = colorRes;
        mDrawable = drawable;
    }

    public static HeaderDesign fromColorResAndDrawable(int colorRes, Drawable drawable) {
        return new HeaderDesign(colorRes, drawable);
    }

    public int getColorRes() {
        return mColorRes;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }
}
