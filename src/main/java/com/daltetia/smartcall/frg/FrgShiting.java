/*
 * Script-listening screen: a paging recycler view fetches the plan list through ApiMPlanList and
 * renders each entry with DfItemShiting.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemShiting;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

/**
 * 试听
 */
public class FrgShiting extends BaseFrg{
	public MFRecyclerView mRecyclerView;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_shiting);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		mRecyclerView=(MFRecyclerView)findViewById(R.id.mRecyclerView);
	}
	
	public void loaddata(){
		// OnPageSwipListener pairs the plan-list API, set with "" and "0", with DfItemShiting as
		// the row format. The face, layout manager and listener are all set before reload() starts
		// the first fetch.
		mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanList().set("", "0"), new DfItemShiting()));
		mRecyclerView.reload();
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		topBar.setTitle("话术试听");
	}
	
}
