// Stand-in for the com.mdx.framework library (MFRecyclerView), written from the app's callers.
package com.mdx.framework.widget.pagerecycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.mdx.framework.widget.util.LoadingFace;

/**
 * A pull-to-refresh list that pages through its OnPageSwipListener: page 1 on reload or pullLoad, the next
 * page when scrolled near the end while the format has one. Only the latest request's answer is used.
 */
public class MFRecyclerView extends FrameLayout {
	private final SwipeRefreshLayout swipe;
	private final RecyclerView recyclerView;
	private LoadingFace face;
	private View faceView;
	private int faceState = -1;
	private View swipView;
	private OnPageSwipListener listener;
	private int page;
	private int seq;
	private boolean busy;

	public MFRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipe = new SwipeRefreshLayout(context);
		recyclerView = new RecyclerView(context);
		swipe.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(swipe, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (listener == null) swipe.setRefreshing(false);
				else pullLoad();
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				loadMoreIfNearEnd();
			}
		});
	}

	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		recyclerView.setLayoutManager(layoutManager);
	}

	public RecyclerView.LayoutManager getLayoutManager() {
		return recyclerView.getLayoutManager();
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		recyclerView.setAdapter(adapter);
		if (face != null && adapter != null && adapter.getItemCount() > 0) showFace(-1);
	}

	public void setLoadingFace(LoadingFace loadingFace) {
		if (faceView != null) removeView(faceView);
		face = loadingFace;
		faceView = loadingFace.getView(getContext());
		faceView.setVisibility(GONE);
		faceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (faceState != LoadingFace.LOADING && listener != null) reload();
			}
		});
		addView(faceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** v shows at the top while a pull refresh runs, instead of the round indicator. */
	public void setSwipRefreshLoadingView(View v, int n) {
		if (swipView != null) removeView(swipView);
		swipView = v;
		v.setVisibility(GONE);
		addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	/** Replaces what is loaded; answers to the previous listener's requests are dropped. */
	public void setOnSwipLoadListener(OnPageSwipListener l) {
		listener = l;
		seq++;
		busy = false;
		stopRefresh();
		if (faceState == LoadingFace.LOADING) showFace(-1);
	}

	/** Loads page 1 again under the loading face. */
	public void reload() {
		if (listener == null) return;
		listener.getDataFormat().reload();
		if (face != null) showFace(LoadingFace.LOADING);
		request(1);
	}

	/** Loads page 1 again under the pull-refresh indicator. */
	public void pullLoad() {
		if (listener == null) return;
		listener.getDataFormat().reload();
		if (swipView != null) {
			swipe.setRefreshing(false);
			swipView.setVisibility(VISIBLE);
		} else swipe.setRefreshing(true);
		request(1);
	}

	private void request(final int p) {
		final int token = ++seq;
		final OnPageSwipListener l = listener;
		busy = true;
		l.request(p, new ApiManager.OnResult() {
			@Override
			public void onResult(Son son) {
				if (token != seq) return;
				busy = false;
				stopRefresh();
				onPage(l, p, son);
			}
		});
	}

	private void onPage(OnPageSwipListener l, int p, Son son) {
		if (son == null || son.getError() != 0 || son.getBuild() == null) {
			showFace(p == 1 && isEmpty() ? LoadingFace.ERROR : -1);
			return;
		}
		CardAdapter cards = l.getDataFormat().getCardAdapter(l.getContext(), son, p);
		RecyclerView.Adapter shown = recyclerView.getAdapter();
		if (p > 1 && shown instanceof CardAdapter) {
			if (cards != null) ((CardAdapter) shown).addCards(cards);
		} else recyclerView.setAdapter(cards);
		page = p;
		showFace(isEmpty() ? LoadingFace.EMPTY : -1);
	}

	private void loadMoreIfNearEnd() {
		if (listener == null || busy || !(recyclerView.getAdapter() instanceof CardAdapter)) return;
		RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
		if (lm instanceof LinearLayoutManager) {
			int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
			if (last < 0 || last < recyclerView.getAdapter().getItemCount() - 2) return;
		} else if (lm == null || recyclerView.canScrollVertically(1)) return;
		if (listener.getDataFormat().hasNext()) request(page + 1);
	}

	private boolean isEmpty() {
		return recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0;
	}

	/** Shows the face in state, or hides it for -1. */
	private void showFace(int state) {
		faceState = state;
		if (face == null) return;
		if (state < 0) faceView.setVisibility(GONE);
		else {
			face.show(state);
			faceView.setVisibility(VISIBLE);
		}
	}

	private void stopRefresh() {
		swipe.setRefreshing(false);
		if (swipView != null) swipView.setVisibility(GONE);
	}
}
