/*
 * Draws the theme's listDivider drawable after each visible RecyclerView child and reserves room
 * for it. With VERTICAL_LIST the divider is a strip below each child spanning the padded width;
 * with HORIZONTAL_LIST it is a strip to the right of each child spanning the padded height.
 * getItemOffsets adds the drawable's intrinsic height or width to each item, and onDraw paints the
 * divider into that gap.
 */
package typhoon.andriod.hy.typhoon.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分区用的类
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL_LIST = 1;

    public static final int HORIZONTAL_LIST = 0;

    private static final int[] ATTRS = {android.R.attr.listDivider};

    private Drawable mDivider;

    private int mOrientation;

    /**
     * 创建分隔线
     * @param context
     * @param orientation 方向
     */
    public DividerItemDecoration(Context context, int orientation) {
        //先取分隔线的图片
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // mDivider is null when the theme defines no listDivider, and drawing or offset calls then
        // throw NullPointerException.
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        a.recycle();
        //设置方向
        setOrientation(orientation);
    }

    //设置方向
    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted; any other value throws, including when it comes from the
        // constructor.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST)
            throw new IllegalArgumentException("invalid orientation");

        mOrientation = orientation;
    }
    //绘制
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {

        if (mOrientation == VERTICAL_LIST)
            drawVertical(c, parent);
        else
            drawHorizontal(c, parent);
    }
    //竖向的分区线
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView v=new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            //计算top，bottom
            final int top = child.getBottom() + params.bottomMargin;
            // For example, a child ending at y 200 with bottomMargin 8 and a 2 px divider gives
            // top 208 and bottom 210.
            final int bottom = top + mDivider.getIntrinsicHeight();
            //设置图片的范围
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    //横向的分区线
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // 计算出left
            final int left = child.getRight() + params.rightMargin;
            // The strip starts past the child's right margin and is as wide as the drawable's
            // intrinsic width; it spans the padded height.
            final int right = left + mDivider.getIntrinsicWidth();
            //设置图片的范围
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
    //为分隔线预留空间
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {

        // Only the bottom or right edge gets space, exactly the divider's intrinsic size, which is
        // where onDraw paints it.
        if (mOrientation == VERTICAL_LIST)
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        else
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }
}
