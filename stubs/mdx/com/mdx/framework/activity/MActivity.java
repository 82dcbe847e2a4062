// Stand-in for the com.mdx.framework library (the base of TitleAct, NoTitleAct and IndexAct), written from the app's callers.
package com.mdx.framework.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mdx.framework.cache.FileManager;
import com.mdx.framework.utility.Helper;

/**
 * Shows one fragment as its only content: the class named by the intent extra FRG (Helper.startActivity
 * puts it there), else by the activity's manifest meta-data "frg".
 */
public abstract class MActivity extends AppCompatActivity {
	public static final String FRG = "com.mdx.framework.frg";
	private static final String TAG = "mdx_frg";
	protected Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Helper.setCurrentActivity(this);
		FileManager.init(this);
		FrameLayout content = new FrameLayout(this);
		content.setId(android.R.id.primary);
		setContentView(wrap(content));
		fragment = getSupportFragmentManager().findFragmentByTag(TAG);
		if (fragment == null) {
			String name = fragmentName();
			if (name == null) return;
			fragment = Fragment.instantiate(this, name);
			getSupportFragmentManager().beginTransaction().add(android.R.id.primary, fragment, TAG).commit();
		}
	}

	/** The root view around the fragment's container. */
	protected ViewGroup wrap(FrameLayout content) {
		return content;
	}

	private String fragmentName() {
		Intent intent = getIntent();
		String name = intent == null ? null : intent.getStringExtra(FRG);
		if (name != null) return name;
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("frg");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Helper.setCurrentActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Helper.getCurrentActivity() == this) Helper.setCurrentActivity(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (fragment instanceof MFragment && ((MFragment) fragment).onKeyDown(keyCode, event)) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
