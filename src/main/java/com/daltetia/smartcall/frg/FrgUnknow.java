/*
 * Shows a paged list for one programme at a time, chosen from a programme list. On create, the
 * views are bound and the programme list is requested. Its response goes to getPlant, which shows
 * the first programme and lets the title, the left arrow and the right arrow switch programmes.
 * The index tag is shared by the wheel dialog and both arrows. Every switch calls getUnknown,
 * which swaps the paging listener for the chosen programme id and reloads.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MProgrammeList;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemUnknow;
import com.daltetia.smartcall.dialog.DialogWheel;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

import java.util.ArrayList;
import java.util.List;

public class FrgUnknow extends BaseFrg {
    public MFRecyclerView mRecyclerView;
    public ImageView iv_left;
    public TextView tv_name;
    public ImageView iv_right;
    /**
     * Index of the programme on show in data.list. It is set to -1 after an empty response, and
     * the left arrow then does nothing.
     */
    private int tag = 0;
    /**
     * Count of programmes in the last non-empty response. The right arrow stops at maxtag - 1, so
     * with 3 programmes tag runs 0, 1, 2.
     */
    private int maxtag;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_unknow);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The name passed to load matches getPlant, the method here that takes the MProgrammeList
        // response.
        ApisFactory.getApiMProgrammeList().load(getContext(), this, "getPlant", "");
    }

    public void getPlant(final MProgrammeList data, Son son) {
        if (data.list.size() > 0) {
            tag = 0;
            maxtag = data.list.size();
            tv_name.setText("[" + data.list.get(0).id + "]" + data.list.get(0).title);
            getUnknown(data.list.get(0).id);
            // Labels are built once per response in list order, so a wheel index is also an index
            // into data.list.
            final List<String> list = new ArrayList<String>();
            for (int i = 0; i < data.list.size(); i++)
                list.add("[" + data.list.get(i).id + "]" + data.list.get(i).title);
            tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The wheel opens on the current tag. Choosing a row sets tag, so the arrows
                    // continue from the chosen programme.
                    DialogWheel dialogWheel = new DialogWheel(getContext(), tag, list,
                            new DialogWheel.wheelSelect() {

                                @Override
                                public void selectedResult(String msg, int index) {
                                    tv_name.setText(msg);
                                    tag = index;
                                    getUnknown(data.list.get(index).id);
                                }
                            });
                    dialogWheel.show();
                }
            });
        } else
            tag = -1;
        // The left arrow only moves while tag > 0, so it stops at the first programme and does
        // nothing at -1.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag > 0) {
                    tag -= 1;
                    tv_name.setText("[" + data.list.get(tag).id + "]"
                            + data.list.get(tag).title);
                    getUnknown(data.list.get(tag).id);
                }
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at the last index: with maxtag 3, a press at tag 2 does nothing.
                if (tag < maxtag - 1) {
                    tag += 1;
                    tv_name.setText("[" + data.list.get(tag).id + "]"
                            + data.list.get(tag).title);
                    getUnknown(data.list.get(tag).id);
                }
            }
        });
    }

    public void getUnknown(String id) {
        // The id is parsed with Double.valueOf, so it must be numeric text or a
        // NumberFormatException is thrown. The new OnPageSwipListener replaces the previous one,
        // and reload restarts paging for this id.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMUnidentifiedList().set(Double.valueOf(id)), new DfItemUnknow()));
        mRecyclerView.reload();

    }

    @Override
    public void setActionBar(ActionBar bar, Context context) {
        super.setActionBar(bar, context);
        topBar.setTitle("未识别话术统计");
    }

}
