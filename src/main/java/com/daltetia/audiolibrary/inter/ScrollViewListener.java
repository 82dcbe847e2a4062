package com.daltetia.audiolibrary.inter;

import com.daltetia.audiolibrary.views.ObservableScrollView;

public interface ScrollViewListener {
    /** isByUser: the scroll came from a finger on the view. */
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy, boolean isByUser);
}
