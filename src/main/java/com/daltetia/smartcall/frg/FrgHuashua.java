/*
 * Lists entries from the plan-voices API for the "pid" passed in the fragment arguments, and draws
 * each row with DfItemHuashua, which also receives the "mtag" argument. findVMethod reads both
 * arguments before loaddata uses them, so the call order in create matters. A 10001 message
 * carrying a string rebuilds the query with that string as the second argument, and 10010 re-pulls
 * the current query.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemHuashua;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgHuashua extends BaseFrg {

    public MFRecyclerView mRecyclerView;
    private String mtag;
    private String pid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_huashua);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // getArguments() must not be null; if a key is missing the field becomes null and is
        // passed on to the request or to the row format.
        mtag=getArguments().getString("mtag");
        pid=getArguments().getString("pid");
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first query uses "" as the second argument; setList later puts the message text
        // there.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanVoices().set(pid, ""), new DfItemHuashua(mtag)));
        mRecyclerView.reload();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 10001:
                setList((String) msg);
                break;
            case 10010:
                mRecyclerView.pullLoad();
                break;
        }
    }

    /**
     * A fresh loader replaces the old one, so only the latest filter applies, and pullLoad
     * refreshes with it.
     */
    private void setList(String msg) {
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanVoices().set(pid,msg), new DfItemHuashua(mtag)));
        mRecyclerView.pullLoad();
    }
}
