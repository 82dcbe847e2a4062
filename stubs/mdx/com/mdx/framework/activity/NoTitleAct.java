// Stand-in for the com.mdx.framework library (NoTitleAct), written from the app's callers.
package com.mdx.framework.activity;

/** Shows its fragment full screen, without a title bar. */
public class NoTitleAct extends MActivity {
}
