/*
 * Gives every fragment a light status bar and an id taken from its simple class name once content
 * is set. It also puts a TopBar into the action bar, and that bar's back view finishes the
 * fragment.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.view.View;

import com.mdx.framework.activity.MFragment;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.frameexpansion.topbar.TopBar;

public abstract class BaseFrg extends MFragment implements View.OnClickListener {
	/**
	 * Null until setActionBar runs, so subclasses must call super.setActionBar before using it.
	 */
	TopBar topBar;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		getActivity().getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// Two instances of the same class get the same id.
		setId(getClass().getSimpleName());
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context mContext) {
		topBar = new TopBar(getContext());
		topBar.getBackView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		actionBar.addView(topBar);
	}

	@Override
	public void onClick(View v) {

	}

}
