// Stand-in for the com.mdx.framework library (IndexAct), written from the app's callers.
package com.mdx.framework.activity;

/** Hosts the home screen; its fragment draws its own top bar. */
public class IndexAct extends MActivity {
}
