/*
 * Shows call records split into tabs, one tab per entry of a list fetched from the server.
 * loaddata requests the list, and programme, named by the "programme" string, stores it in mdata.
 * programme then adds a search button that passes mdata on and builds one FrgAllvoicechild per
 * entry, giving each the entry's id under "pid". The adapter serves those fragments and takes each
 * tab title from the same index of mdata.list, so the two lists must stay aligned.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mdx.framework.activity.MFragment;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MProgrammeList;
import com.daltetia.smartcall.R;

import java.util.ArrayList;

/**
 * 所有的通话记录
 */
public class FrgAllvoice extends BaseFrg {
    public TabLayout tl_title;
    public ViewPager viewPager;
    private ArrayList<MFragment> fragments = new ArrayList<>();
    /**
     * Assigned before the button and the adapter are created, so getPageTitle and the search click
     * never see it null.
     */
    private MProgrammeList mdata;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_allvoice);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tl_title = (TabLayout) findViewById(R.id.tl_title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    public void loaddata() {
        ApisFactory.getApiMProgrammeList().load(getContext(), this, "programme");
    }

    public void programme(MProgrammeList data, Son son) {
        mdata = data;
        // The search button is added only once data arrives, so it always has a list to pass to
        // FrgVoicesearch.
        topBar.addButton(0, R.mipmap.qsh_ic_sousuo1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(getContext(), FrgVoicesearch.class, NoTitleAct.class, "mdata", mdata);
            }
        });
        for (int i = 0; i < data.list.size(); i++) {
            FrgAllvoicechild frg = new FrgAllvoicechild();
            Bundle bnd = new Bundle();
            bnd.putString("pid", data.list.get(i).id);
            frg.setArguments(bnd);
            fragments.add(frg);
        }
        // The child fragment manager is used because the tab fragments belong to this fragment.
        // setupWithViewPager then builds the tabs from the adapter's page titles.
        viewPager.setAdapter(new MFragmentAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        tl_title.setupWithViewPager(viewPager);
    }

    public class MFragmentAdapter extends FragmentPagerAdapter {
        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // fragments is created at declaration, so the count is just the number of entries
            // received.
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mdata.list.get(position).title;
        }
    }


    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("通话记录");
    }
}
