package com.daltetia.frameexpansion.topbar;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * What screens use of a top bar: the back label, the title and the buttons on the right.
 */
public interface TopBarInterface {

    TextView getBackView();

    TextView getTitleView();

    void setTitle(String title);

    ArrayList<TopBarButton> getButtons();

    TopBarButton addButton(int position, String content, int background, View.OnClickListener listener);

    TopBarButton addButton(int position, int iconId, View.OnClickListener listener);
}
