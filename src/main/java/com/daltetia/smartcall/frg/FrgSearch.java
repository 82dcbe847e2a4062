/*
 * Shows one paged customer list whose request is built from the category type, the search type and
 * the keyword. findVMethod turns the mtype argument into the type string before loaddata builds
 * the first listener from it. Each incoming message changes one request value, and setList then
 * swaps in a fresh listener and reloads.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemKehu;
import com.daltetia.smartcall.dataformat.DfItemSearch;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

/**
 * One customer category of FrgSearchNew (argument "mtype" 0..5, mapped as in FrgHomeOne1). It
 * searches on 10010 (keyword) and 10001 (search type), and 10002 (field emptied) shows the whole
 * category again. Rows pick a customer for a note (ItemSearch) when F.issearch is 1.
 */
public class FrgSearch extends BaseFrg {
    public MFRecyclerView mRecyclerView;
    private String type;
    /**
     * Starts empty, so the first load lists the whole category.
     */
    private String mkey = "";
    /**
     * Starts at 2, the same default the search screen uses.
     */
    private String searchType = "2";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_search);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // Indexes 0 to 4 map to the same digit and 5 maps to 9; any other value leaves type null.
        switch (getArguments().getInt("mtype")) {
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
    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnSwipLoadListener(getListener());
        mRecyclerView.reload();
    }

    private OnPageSwipListener getListener() {
        // F.issearch is read each time a listener is built, so it decides the row format at every
        // reload.
        DataFormat df = F.issearch == 1 ? new DfItemSearch() : new DfItemKehu(type, "1");
        // The listener captures the current values, so changing mkey or searchType alone does not
        // change the request until a new listener is made.
        return new OnPageSwipListener(getContext(), ApisFactory.getApiMCustomListNew().set("1", searchType, mkey, type, "", "", ""), df);
    }

    public void setList() {
        mRecyclerView.setOnSwipLoadListener(getListener());
        mRecyclerView.pullLoad();
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        switch (what) {
            case 10010:
                mkey = (String) obj;
                setList();
                break;
            case 10001:
                searchType = (String) obj;
                setList();
                break;
            case 10002:
                // Clears only the keyword; the chosen search type is kept.
                mkey = "";
                setList();
                break;
        }
    }
}
