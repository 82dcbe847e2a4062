/*
 * Shows a paged list fetched from getApiMNotifyList with no arguments, rendered through
 * DfItemXiaoxi. create sets the layout, finds the recycler view, and then loads, so the view
 * lookup must come first. setActionBar keeps the base bar setup and then replaces the title text.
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
import com.daltetia.smartcall.dataformat.DfItemXiaoxi;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgXiaoxi extends BaseFrg {

    public MFRecyclerView mRecyclerView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_xiaoxi);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
    }

    /**
     * reload makes the only fetch here, since this screen never changes the request it built.
     */
    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMNotifyList().set()
                , new DfItemXiaoxi()));
        mRecyclerView.reload();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        // The base call runs first, and the title set after it replaces any title from that setup.
        super.setActionBar(actionBar, context);
        topBar.setTitle("提醒");
    }
}
