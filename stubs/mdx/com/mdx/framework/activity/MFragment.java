// Stand-in for the com.mdx.framework library (MFragment), written from the app's callers.
package com.mdx.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.ActionBar;

public abstract class MFragment extends Fragment {
	private View contentView;
	private boolean created;
	private LayoutInflater inflater;
	private ViewGroup container;

	public interface OnClickListener extends View.OnClickListener {
	}

	protected abstract void create(Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (!created) {
			created = true;
			this.inflater = inflater;
			this.container = container;
			create(savedInstanceState);
			this.container = null;
		}
		if (contentView != null && contentView.getParent() instanceof ViewGroup)
			((ViewGroup) contentView.getParent()).removeView(contentView);
		return contentView;
	}

	public void setContentView(int layoutResID) {
		LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(getActivity());
		contentView = li.inflate(layoutResID, container, false);
	}

	public View findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	public void finish() {
		if (getActivity() != null) getActivity().finish();
	}

	public void setId(String id) {
		Frame.HANDLES.add(id, this);
	}

	public void disposeMsg(int type, Object obj) {
	}

	public void setActionBar(ActionBar actionBar, Context context) {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Frame.HANDLES.remove(this);
	}
}
