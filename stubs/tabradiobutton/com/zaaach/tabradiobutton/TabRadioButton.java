// Stand-in for com.zaaach:tabradiobutton's TabRadioButton (not served by any registry): a RadioButton used as a tab; the app only calls CompoundButton members.
package com.zaaach.tabradiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TabRadioButton extends RadioButton {
    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
