/*
 * Lists entries from the plan-voices API for the "pid" fragment argument, drawing each row with
 * DfItemHuashub. create reads pid in findVMethod, then loaddata starts the first load with null as
 * the second query argument. A 10001 message swaps in a loader filtered by the message string and
 * reloads it, and 10010 re-pulls the current loader.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemHuashub;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgHuashub extends BaseFrg {

    public MFRecyclerView mRecyclerView;
    private String mtag;
    private String pid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_huashub);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // getArguments() must not be null; a missing "pid" leaves null, which goes straight into
        // every request.
        pid=getArguments().getString("pid");
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first query passes null as the second argument, not the empty string that setList
        // may later pass.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanVoices().set(pid, null), new DfItemHuashub()));
        mRecyclerView.reload();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what){
            case 10001:
                setList((String) msg);
                break;
            case 10010:
                mRecyclerView.pullLoad();
                break;
        }
    }
    private void setList(String msg) {
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanVoices().set(pid,msg), new DfItemHuashub()));
        // After the new loader is set, this path calls reload, while the 10010 message calls
        // pullLoad on whichever loader is current.
        mRecyclerView.reload();
    }
}
