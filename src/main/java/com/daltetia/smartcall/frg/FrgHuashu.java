/*
 * Reads the plan id from the hosting activity's intent and hands it to two child list fragments
 * shown as tabs in a ViewPager. The tab titles carry counts held in noNum and okNum. disposeMsg
 * updates these from incoming messages and then rewrites the titles from the adapter's
 * getPageTitle. A keyboard search action broadcasts the typed text to both child lists by name.
 * The action bar title is the plan name in F.tempname, or a default when that is empty.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MFragment;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

import java.util.ArrayList;

/**
 * Script lines of one plan (intent extra "pid"): tab 0 FrgHuashua (to record), tab 1 FrgHuashub
 * (recorded). DfItemHuashua sends the two counts as 10001 and 10002; the search field's text goes
 * to both lists as 10001.
 */
public class FrgHuashu extends BaseFrg {
    public EditText et_key;
    public TabLayout tl_title;
    public ViewPager viewPager;
    private ArrayList<MFragment> fragments = new ArrayList<>();
    private String pid;
    private int noNum, okNum;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_huashu);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        // pid must be read before loaddata, which copies it into both children's arguments.
        pid = getActivity().getIntent().getStringExtra("pid");
        et_key = (EditText) findViewById(R.id.et_key);
        tl_title = (TabLayout) findViewById(R.id.tl_title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et_key.getText().toString();
                    // The text is sent as it stands, even when empty.
                    Frame.HANDLES.sentAll("FrgHuashua", 10001, key);
                    Frame.HANDLES.sentAll("FrgHuashub", 10001, key);
                    return true;
                }
                return false;
            }
        });
    }

    public void loaddata() {
        FrgHuashua frga = new FrgHuashua();
        Bundle bnda = new Bundle();
        bnda.putString("pid", pid);
        // Only the first tab gets mtag 1; the second gets just pid.
        bnda.putString("mtag", "1");
        frga.setArguments(bnda);
        fragments.add(frga);
        FrgHuashub frgb = new FrgHuashub();
        Bundle bndb = new Bundle();
        bndb.putString("pid", pid);
        frgb.setArguments(bndb);
        fragments.add(frgb);
        // Uses the child fragment manager because the pages live inside this fragment.
        viewPager.setAdapter(new MFragmentAdapter(getChildFragmentManager()));
        // Tab titles come from getPageTitle here, so both counts show as 0 until messages arrive.
        tl_title.setupWithViewPager(viewPager);
    }

    @Override
    public void disposeMsg(int what, Object obj) {
        switch (what) {
            case 10001:
                // The count must arrive as an Integer; the tab text is then rebuilt from
                // getPageTitle rather than set directly.
                noNum = (Integer) obj;
                tl_title.getTabAt(0).setText(viewPager.getAdapter().getPageTitle(0));
                break;
            case 10002:
                okNum = (Integer) obj;
                tl_title.getTabAt(1).setText(viewPager.getAdapter().getPageTitle(1));
                break;
        }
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
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, noNum 3 gives 待录音(3).
            return position == 0 ? "待录音(" + noNum + ")" : "已录音(" + okNum + ")";
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle(TextUtils.isEmpty(F.tempname) ? "话术录音" : F.tempname);
    }
}
