/*
 * Hosts the customer tab: a pager of six FrgHomeOne1 lists, kept in step with a row of tabs inside
 * a horizontal scroll strip. loaddata builds the pages with mtype 0 to 5 and opens on page 1. Page
 * 0 belongs to rb_6, which has its own listener, while rb_1 to rb_5 go through mRadioGroup and
 * onCheckedChanged to pages 1 to 5. Selecting a page checks its tab and checking a tab moves the
 * pager. Pages 4 and 5 scroll the strip forward, while pages 1 to 3 scroll it back.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.framework.activity.MFragment;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.frameexpansion.widget.MViewPager;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

import java.util.ArrayList;

public class FrgHomeOne extends BaseFrg implements RadioGroup.OnCheckedChangeListener {
    public TopBar topbar;
    public MViewPager viewPager;
    public RadioButton rb_6;
    public RadioButton rb_1;
    public RadioButton rb_2;
    public RadioButton rb_3;
    public RadioButton rb_4;
    public RadioButton rb_5;
    public RadioGroup mRadioGroup;
    /**
     * Pages served by index through MFragmentAdapter; they are filled by loaddata.
     */
    private ArrayList<MFragment> fragments = new ArrayList<>();
    public HorizontalScrollView h_scroll;
    private int offset = 0;
    private int scrollViewWidth = 0;// 标签栏的宽度

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_one);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        topbar = (TopBar) findViewById(R.id.topbar);
        viewPager = (MViewPager) findViewById(R.id.viewPager);
        rb_6 = (RadioButton) findViewById(R.id.rb_6);
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_4 = (RadioButton) findViewById(R.id.rb_4);
        rb_5 = (RadioButton) findViewById(R.id.rb_5);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        h_scroll = (HorizontalScrollView) findViewById(R.id.h_scroll);
        mRadioGroup.setOnCheckedChangeListener(this);
        topbar.getBackView().setText("客户");
        topbar.addButton(0, R.mipmap.qsh2_ic_sousuo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // F.issearch is set to 0 before the search screen opens from this tab.
                F.issearch = 0;
                Helper.startActivity(getContext(), FrgSearchNew.class, NoTitleAct.class);
            }
        });
        rb_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking rb_6 clears the group so no other tab stays checked, then re-checks
                // rb_6 in case the clear unchecked it. It then shows page 0 and plays the scale
                // animation. clearCheck reaches onCheckedChanged with -1, which matches no case
                // there.
                if (isChecked) {
                    mRadioGroup.clearCheck();
                    rb_6.setChecked(true);
                    viewPager.setCurrentItem(0);
                    rb_6.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.amin_scale));
                }
            }
        });

    }


    public void loaddata() {
        // Each call appends six pages. mtype is the page index, which FrgHomeOne1 maps to its list
        // type, and mtag is 0 for every page built here.
        for (int i = 0; i < 6; i++) {
            FrgHomeOne1 frgHomeOne1 = new FrgHomeOne1();
            Bundle bundle = new Bundle();
            bundle.putInt("mtype", i);
            bundle.putInt("mtag", 0);
            frgHomeOne1.setArguments(bundle);
            fragments.add(frgHomeOne1);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MFragmentAdapter(getChildFragmentManager()));
        // Opens on page 1, the rb_1 tab, rather than on rb_6's page 0.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("++", "" + position + ",," + positionOffset + ",," + positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int i) {
                // The strip width is read on each selection, since the field starts at 0.
                // Scrolling by a full width reaches the start or end of the strip: page 5 scrolls
                // right by the width, and page 2 scrolls left by it.
                scrollViewWidth = h_scroll.getWidth();
                switch (i) {
                    case 0:
                        // Page 0 checks rb_6 directly; rb_6's own listener then clears the group.
                        rb_6.setChecked(true);
                        break;
                    case 1:
                        h_scroll.smoothScrollBy(-scrollViewWidth, 0);
                        mRadioGroup.check(R.id.rb_1);
                        break;
                    case 2:
                        h_scroll.smoothScrollBy(-scrollViewWidth, 0);
                        mRadioGroup.check(R.id.rb_2);
                        break;

                    case 3:
                        h_scroll.smoothScrollBy(-scrollViewWidth, 0);
                        mRadioGroup.check(R.id.rb_3);
                        break;
                    case 4:
                        h_scroll.smoothScrollBy(scrollViewWidth, 0);
                        mRadioGroup.check(R.id.rb_4);
                        break;

                    case 5:
                        h_scroll.smoothScrollBy(scrollViewWidth, 0);
                        mRadioGroup.check(R.id.rb_5);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                rb_6.setChecked(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_2:
                rb_6.setChecked(false);
                viewPager.setCurrentItem(2);
                break;
            case R.id.rb_3:
                rb_6.setChecked(false);
                viewPager.setCurrentItem(3);
                break;
            case R.id.rb_4:
                rb_6.setChecked(false);
                viewPager.setCurrentItem(4);
                break;
            case R.id.rb_5:
                rb_6.setChecked(false);
                viewPager.setCurrentItem(5);
                break;
        }
    }

    /**
     * FragmentPagerAdapter asks getItem only for a page its fragment manager does not already
     * hold, so it hands out the instances kept in fragments.
     */
    public class MFragmentAdapter extends FragmentPagerAdapter {


        public MFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }


        @Override
        public int getCount() {
            // After one loaddata call the count is 6; the null check returns 0 otherwise.
            return fragments == null ? 0 : fragments.size();
        }
    }


}
