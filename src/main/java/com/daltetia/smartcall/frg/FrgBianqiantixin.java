/*
 * Lists the notes of one customer, taken from the hosting activity's "item" extra, and lets the
 * user open FrgAddbianqian for that same customer. findVMethod must read the customer before
 * loaddata builds the note query from customer.gid. Message 10010 reloads the list.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemBianqiantixin;
import com.daltetia.smartcall.views.MySwipLoadingView;

public class FrgBianqiantixin extends BaseFrg {
    public ImageView iv_add;
    public MRecyclerView mRecyclerView;
    private MCompanyCustom customer;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_bianqiantixin);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // The extra must be an MCompanyCustom. If the activity was started without it, customer is
        // null and loaddata fails on customer.gid.
        customer = (MCompanyCustom) getActivity().getIntent().getSerializableExtra("item");
        mRecyclerView = (MRecyclerView) findViewById(R.id.mRecyclerView);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same customer object is passed on under the key "md".
                Helper.startActivity(getContext(), FrgAddbianqian.class, TitleAct.class, "md", customer);
            }
        });
    }

    public void loaddata() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setSwipRefreshLoadingView(new MySwipLoadingView(getContext()), 4);
        // Pages come from the note-list API filtered by the customer's gid and are rendered with
        // DfItemBianqiantixin.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
                ApisFactory.getApiMNoteList().set(customer.gid),
                new DfItemBianqiantixin()));
        mRecyclerView.reload();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("便签提醒");
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        //10010 刷新便签提醒列表
        switch (what) {
            case 10010:
                // Any 10010 message reloads the list, and other codes are ignored.
                mRecyclerView.reload();
                break;
        }
    }
}
