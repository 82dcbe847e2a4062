// Stand-in for the com.mdx.framework library (Helper), written from the app's callers.
package com.mdx.framework.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.mdx.framework.activity.MActivity;
import com.mdx.framework.utility.permissions.PermissionRequest;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class Helper {
	private static WeakReference<Activity> current = new WeakReference<>(null);
	private static final SparseArray<PermissionRequest> requests = new SparseArray<>();
	private static int nextCode = 1;

	/** Opens act showing the fragment frg; params are key, value, key, value... put as typed extras. */
	public static void startActivity(Context context, Class<?> frg, Class<?> act, Object... params) {
		Intent intent = new Intent(context, act);
		intent.putExtra(MActivity.FRG, frg.getName());
		for (int i = 0; i + 1 < params.length; i += 2) {
			String key = (String) params[i];
			Object v = params[i + 1];
			if (v == null || v instanceof String) intent.putExtra(key, (String) v);
			else if (v instanceof Integer) intent.putExtra(key, (int) (Integer) v);
			else if (v instanceof Long) intent.putExtra(key, (long) (Long) v);
			else if (v instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) v);
			else if (v instanceof Double) intent.putExtra(key, (double) (Double) v);
			else if (v instanceof Float) intent.putExtra(key, (float) (Float) v);
			else if (v instanceof Serializable) intent.putExtra(key, (Serializable) v);
			else if (v instanceof Parcelable) intent.putExtra(key, (Parcelable) v);
			else if (v instanceof Bundle) intent.putExtra(key, (Bundle) v);
			else intent.putExtra(key, String.valueOf(v));
		}
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void toast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** Wraps l so that clicks within 500 ms of the last accepted one are ignored. */
	public static View.OnClickListener delayClickLitener(final View.OnClickListener l) {
		return new View.OnClickListener() {
			long last;

			@Override
			public void onClick(View v) {
				long now = System.nanoTime() / 1000000;
				if (last != 0 && now - last < 500) return;
				last = now;
				l.onClick(v);
			}
		};
	}

	/** The framework's activities report themselves here when created and resumed. */
	public static void setCurrentActivity(Activity activity) {
		current = new WeakReference<>(activity);
	}

	public static Activity getCurrentActivity() {
		return current.get();
	}

	/** Asks the current activity for permissions; r hears only when all are granted. */
	public static void requestPermissions(String[] permissions, PermissionRequest r) {
		Activity act = current.get();
		if (act == null) return;
		int[] results = new int[permissions.length];
		boolean all = true;
		for (String p : permissions)
			all &= ContextCompat.checkSelfPermission(act, p) == PackageManager.PERMISSION_GRANTED;
		if (all) {
			r.onGrant(permissions, results);
			return;
		}
		int code = nextCode;
		nextCode = nextCode % 0xfffe + 1;
		requests.put(code, r);
		ActivityCompat.requestPermissions(act, permissions, code);
	}

	/** The framework's activities pass their onRequestPermissionsResult here. */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionRequest r = requests.get(requestCode);
		if (r == null) return;
		requests.remove(requestCode);
		if (grantResults.length == 0) return;
		for (int g : grantResults) if (g != PackageManager.PERMISSION_GRANTED) return;
		r.onGrant(permissions, grantResults);
	}
}
