/*
 * Shows a paged list from the note-list API and opens FrgAddbianqian inside a TitleAct when the
 * add icon is tapped. create inflates the layout, findVMethod binds the views and the add button,
 * and loaddata attaches the loader and fetches the data. A 10010 message sent to this fragment
 * re-pulls the list with the same loader.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemHomeThree;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgHomethree extends BaseFrg {
    public TopBar topbar;
    public MFRecyclerView mRecyclerView;
    public ImageView iv_add;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_homethree);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
        topbar = (TopBar) findViewById(R.id.topbar);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        topbar.getBackView().setText("便签");
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the target fragment and host activity are given, so the new screen starts
                // without any extra data from this one.
                Helper.startActivity(getContext(), FrgAddbianqian.class, TitleAct.class);
            }
        });
    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // set() takes no arguments, so this query is the same every time; DfItemHomeThree turns
        // each returned item into a row.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMNoteList().set(), new DfItemHomeThree()));
        mRecyclerView.reload();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 10010:
                // Reuses the loader set in loaddata, so the refresh runs the same fixed query.
                mRecyclerView.pullLoad();
                break;
        }
    }
}
