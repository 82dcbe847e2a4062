// Stand-in for com.bigkoo:quicksidebar's QuickSideBarTipsView (not served by any registry): a round bubble showing the touched letter at height y.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QuickSideBarTipsView extends FrameLayout {
    private final TextView mTips;
    private final int mSize;

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSize = (int) (56 * getResources().getDisplayMetrics().density);
        mTips = new TextView(context);
        mTips.setGravity(Gravity.CENTER);
        mTips.setTextColor(Color.WHITE);
        mTips.setTextSize(24);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(Color.rgb(0, 120, 215));
        mTips.setBackground(bubble);
        addView(mTips, new LayoutParams(mSize, mSize, Gravity.END | Gravity.TOP));
    }

    /** Shows letter in the bubble, centred at y (kept inside this view). */
    public void setText(String letter, int position, float y) {
        mTips.setText(letter);
        mTips.setTranslationY(Math.max(0, Math.min(getHeight() - mSize, y - mSize / 2f)));
    }
}
