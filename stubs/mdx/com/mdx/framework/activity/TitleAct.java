// Stand-in for the com.mdx.framework library (TitleAct), written from the app's callers.
package com.mdx.framework.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mdx.framework.widget.ActionBar;

/** Shows an ActionBar above its fragment and hands it to the fragment's setActionBar once its view exists. */
public class TitleAct extends MActivity {
	private ActionBar actionBar;
	private Fragment barOwner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
				if (f != fragment || f == barOwner || !(f instanceof MFragment)) return;
				barOwner = f;
				((MFragment) f).setActionBar(actionBar, TitleAct.this);
			}
		}, false);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ViewGroup wrap(FrameLayout content) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		actionBar = new ActionBar(this);
		root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}
}
