/*
 * A horizontal RadioGroup of tabs inflated from a layout, which reports the selection through its
 * own listener and draws divider lines between tabs. setTabs clears the group and resets the id
 * counter, addTab gives each new button the next id, and the change callback set in the
 * constructor looks the checked button up by that id before calling OnItemCheckedListener. After
 * the children draw, dispatchDraw adds lines at equal steps of the width or height.
 */
package typhoon.andriod.hy.typhoon.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import typhoon.andriod.hy.typhoon.R;

/**
 * Segment
 */

public class SegmentView extends RadioGroup {

    private OnItemCheckedListener mCheckedListener;
    /**
     * Anti-aliased paint for the dividers; its color is set in the constructor.
     */
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setTabs starts ids again from 0, so each tab's id is its index, and that id reaches onCheck
     * as index.
     */
    int ids = 0, childCount = 0, linePadding = 15;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPaint.setColor(getResources().getColor(R.color.radio_stroke_color));
        // Registered through super because this class's own setOnCheckedChangeListener ignores its
        // argument.
        setupOnItemClickListener();
    }

    private void setupOnItemClickListener() {
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports NO_ID, which no tab has.
                if (mCheckedListener != null && checkedId != NO_ID) {
                    // The checked id equals the tab index, so the button is found by it and its
                    // label is passed along.
                    RadioButton button = findViewById(checkedId);
                    mCheckedListener.onCheck(button, checkedId, button.getText().toString());
                }
            }
        });
    }

    public void setTabs(String[] tabs) {
        removeAllViews();
        ids = 0;
        for (String tab : tabs) {
            addTab(tab);
        }
    }

    public void setTabs(List<String> tabs) {
        removeAllViews();
        ids = 0;
        for (String tab : tabs) {
            addTab(tab);
        }
    }

    public void addTab(String name) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RadioButton button = (RadioButton) inflater.inflate(R.layout.radio_button_item, this,
                false);
        // Calling addTab without setTabs continues the numbering after the existing tabs.
        button.setId(ids++);
        button.setText(name);
        addView(button);
    }

    private void drawSeparateLines(Canvas canvas) {
        childCount = getChildCount();
        // With no tabs there is nothing to separate.
        if (childCount == 0) {
            return;
        }
        if (getOrientation() == HORIZONTAL) {
            // Integer division: width 300 with 3 tabs gives 100, so lines are drawn at x=100 and
            // x=200, running from y=15 to height minus 15; any remainder widens the last slot.
            int curWidth = getWidth() / childCount;
            for (int i = 1; i < childCount; i++) {
                canvas.drawLine(i * curWidth, linePadding, i * curWidth, getHeight() -
                        linePadding, mPaint);
            }
        } else {
            int curHeight = getHeight() / childCount;
            for (int i = 1; i < childCount; i++) {
                canvas.drawLine(linePadding, i * curHeight, getWidth() - linePadding, i * curHeight,
                        mPaint);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the dividers on top of the buttons.
        super.dispatchDraw(canvas);
        drawSeparateLines(canvas);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mCheckedListener = listener;
    }

    /**
     * Ignoring outside listeners keeps the internal callback in place, so selection only reaches
     * callers through setOnItemCheckedListener.
     */
    @Override
    @Deprecated
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // use setOnItemCheckedListener. do nothing
    }

    public interface OnItemCheckedListener {
        void onCheck(RadioButton button, int index, String text);
    }

}
