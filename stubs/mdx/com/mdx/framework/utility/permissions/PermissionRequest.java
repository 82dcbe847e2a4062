// Stand-in for the com.mdx.framework library (PermissionRequest), written from the app's callers.
package com.mdx.framework.utility.permissions;

public interface PermissionRequest {
	/** Called only when every requested permission is granted. */
	void onGrant(String[] permissions, int[] grantResults);
}
