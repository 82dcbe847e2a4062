/*
 * Shows a paged list from the custom-list API, plus a filter popup that holds a second paged list
 * from the plan-list API. create inflates the layout, findVMethod sets up the top bar and builds
 * the popup through initpop, and loaddata attaches the main list's loader and starts it.
 * disposeMsg handles later messages: on 10010 it re-pulls the current list, and on 10001 it closes
 * the popup and rebuilds the main loader with the key carried in the message.
 */
package com.daltetia.smartcall.frg;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemGonghai;
import com.daltetia.smartcall.dataformat.DfItemPophometwo;
import com.daltetia.smartcall.views.MySwipLoadingView;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgHomeTwo extends BaseFrg {
    public TopBar topbar;
    public TextView tv_abc;
    public MFRecyclerView mRecyclerView, mRecyclerView2;
    /**
     * Created in initpop and used by both the top-bar button and disposeMsg without a null check,
     * so initpop must run before either can fire.
     */
    private PopupWindow pop;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_two);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
        topbar = (TopBar) findViewById(R.id.topbar);
        tv_abc = (TextView) findViewById(R.id.tv_abc);
        topbar.getBackView().setText("公海");
        // The button at index 0 opens the filter popup anchored below tv_abc.
        topbar.addButton(0, R.mipmap.qsh2_ic_shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.showAsDropDown(tv_abc);
            }
        });
        // Called right after the button listener is registered and still inside create, so pop is
        // assigned before any tap can reach that listener.
        initpop();
    }

    public void initpop() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_hometwo, null);
        mRecyclerView2=(MFRecyclerView)view.findViewById(R.id.mRecyclerView);
        mRecyclerView2.setSwipRefreshLoadingView(new MySwipLoadingView(getContext()), 4);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        // The popup list asks for the plan list with arguments "" and "0" and renders rows through
        // DfItemPophometwo; reload starts fetching at once, so the popup content loads while it is
        // still hidden.
        mRecyclerView2.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanList().set("", "0"), new DfItemPophometwo()));
        mRecyclerView2.reload();
        // The width is a fixed 750 pixels and the height matches the parent; the last argument
        // makes the popup focusable.
        pop = new PopupWindow(view, 750, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setContentView(view);
    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The seventh argument of the custom-list request carries the filter key; it starts empty
        // here, and setList fills that slot.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCustomListNew().set("0", "", "", "", "", "", ""), new DfItemGonghai()));
        mRecyclerView.reload();
    }

    /**
     * Builds a new loader instead of changing the old one, then pullLoad refreshes with it. For
     * example, key "A" gives set("0","","","","","","A"), while an empty key repeats the query
     * from loaddata.
     */
    public void setList(String key) {
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMCustomListNew().set("0", "", "", "", "", "", key), new DfItemGonghai()));
        mRecyclerView.pullLoad();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 10010:
                mRecyclerView.pullLoad();
                break;
            case 10001:
                pop.dismiss();
                // msg must be a non-null String here; anything else fails at the cast or at
                // equals.
                String key = (String) msg;
                // The one fixed label checked here becomes an empty key, which gives the
                // unfiltered query; any other label is passed through unchanged as the key.
                if (key.equals("全部")) {
                    setList("");
                } else
                    setList(key);
                break;
        }
    }
}
