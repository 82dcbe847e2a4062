/*
 * Builds a top bar button from a FrameLayout holding two TextViews made in the constructor: a
 * label that fills the height at its own width and takes the text, size, colour, background and
 * icon setters, and a flag placed over its top right corner that only the flag setters style.
 */
package com.daltetia.frameexpansion.topbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A top bar button: a label or icon, plus a flag (badge) view in its top right corner that the
 * flag setters style; the flag stays hidden.
 */
public class TopBarButton extends FrameLayout {
    private final TextView text;
    private final TextView flag;

    public TopBarButton(Context context) {
        super(context);
        // 10 dp in pixels, truncated by the cast: density 1.5 gives 15 px on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, 0, pad, 0);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Added second so FrameLayout draws it above the label.
        flag = new TextView(context);
        flag.setGravity(Gravity.CENTER);
        flag.setVisibility(GONE);
        addView(flag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    public void setText(String content) {
        text.setText(content);
    }

    public void setTextSize(int unit, float size) {
        text.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /** 0 clears the background. */
    public void setBackground(int resId) {
        text.setBackgroundResource(resId);
    }

    public void setIcon(int resId) {
        // The drawable goes left of the text; resId 0 removes it.
        text.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** In sp; 0 keeps the default size. */
    public void setFlagTextSize(float size) {
        // Negative sizes are ignored as well.
        if (size > 0) {
            flag.setTextSize(size);
        }
    }

    public void setFlagTextColor(int color) {
        flag.setTextColor(color);
    }

    public void setFlagBackground(int resId) {
        flag.setBackgroundResource(resId);
    }
}
