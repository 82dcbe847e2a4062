// Stand-in for com.bigkoo:quicksidebar's OnQuickSideBarTouchListener (not served by any registry): the letter touched and the touching state.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
