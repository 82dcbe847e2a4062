/*
 * Shows one tab's paged call-record list, filtered by the pid argument that the tab host supplies,
 * and refreshes it on message 10010.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemKehu;
import com.daltetia.smartcall.views.MySwipLoadingView;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

/**
 * 子TAB
 */

public class FrgAllvoicechild extends BaseFrg {
    public MFRecyclerView mRecyclerView;
    private String pid;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_allvoicechild);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // Requires arguments carrying "pid". If this fragment is created without a Bundle,
        // getArguments() returns null and this line throws.
        pid = getArguments().getString("pid");
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
    }

    public void loaddata() {
        //下拉刷新
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setSwipRefreshLoadingView(new MySwipLoadingView(getContext()), 4);
        // pid goes in the third slot of the record query, and DfItemKehu formats each row.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMAllCallRecordList().set("", "", pid, "", ""), new DfItemKehu("0", "0")));
        // Triggers the first load once the listener is attached.
        mRecyclerView.reload();
    }


    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 10010:
                // Message 10010 triggers a pull refresh of the list.
                mRecyclerView.pullLoad();
                break;
        }
    }

}
