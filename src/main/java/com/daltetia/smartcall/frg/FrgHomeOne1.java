/*
 * Shows one paged customer list for a single list type, chosen from the "mtype" argument that
 * FrgHomeOne passes in. findVMethod turns mtype into the type string and picks which floating
 * button to show. loaddata then wires the list to the custom-list API through OnPageSwipListener
 * and starts the first load. Later reloads arrive through disposeMsg.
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
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemKehu;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgHomeOne1 extends BaseFrg {
    public MFRecyclerView mRecyclerView;
    public ImageView iv_test;
    public ImageView iv_add;
    /**
     * Page index read from the arguments; it also decides which button shows.
     */
    private int mtype;
    /**
     * List type derived from mtype, sent both to the server and to the row formatter.
     */
    private String type;
    private String mkey;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_one1);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // Arguments must be set with "mtype"; a missing key reads as 0. Page 5 sends "9", not "5",
        // and any mtype outside 0..5 leaves type null.
        mtype = getArguments().getInt("mtype");
        switch (mtype) {
            case 0:
                type = "0";

                break;
            case 1:
                type = "1";
                break;
            case 2:
                type = "2";
                break;
            case 3:
                type = "3";
                break;
            case 4:
                type = "4";
                break;
            case 5:
                type = "9";
                break;
        }
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
        iv_test = (ImageView) findViewById(R.id.iv_test);
        iv_add= (ImageView) findViewById(R.id.iv_add);
        // Page 0 shows only iv_test, which opens FrgShiting. Every other page shows only iv_add,
        // which opens FrgAddkehu.
        if (mtype == 0) {
            iv_test.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
            iv_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.startActivity(getContext(), FrgShiting.class, TitleAct.class);
                }
            });
        } else {
            iv_test.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.startActivity(getContext(), FrgAddkehu.class, TitleAct.class);
                }
            });
        }
    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same type goes to both the request filter and DfItemKehu, so rows are formatted for the
        // type that was asked for.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCustomListNew().set("1", "", "", type, "", "", ""), new DfItemKehu(type, "1")));
        // reload starts the first request through the listener set above.
        mRecyclerView.reload();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        // Only message 10010 is handled, by calling pullLoad on the list; any other code is
        // ignored.
        switch (what) {
            case 10010:
                mRecyclerView.pullLoad();
                break;
        }
    }


}
