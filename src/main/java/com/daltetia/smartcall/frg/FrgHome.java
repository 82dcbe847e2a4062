/*
 * Home screen with five tabs: a radio group of five buttons drives a pager that cannot be swiped
 * and holds five fragments built once in loaddata. Checking a button sets the status bar colour
 * and shows the page at the matching index. After write-storage permission is granted, it sends
 * the installed version to the update API, and update() starts a self-update when the reply's
 * state is 1.
 */
package com.daltetia.smartcall.frg;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.mdx.framework.activity.MFragment;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.server.api.base.ApiUpdateApi;
import com.mdx.framework.server.api.base.Msg_Update;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.permissions.PermissionRequest;
import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.frameexpansion.widget.MViewPager;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.zaaach.tabradiobutton.TabRadioButton;

import java.util.ArrayList;

public class FrgHome extends BaseFrg implements RadioGroup.OnCheckedChangeListener{
    public MViewPager viewPager;
    public RadioGroup mRadioGroup;
    public TabRadioButton rb_1;
    public TabRadioButton rb_2;
    public TabRadioButton rb_3;
    public TabRadioButton rb_4;
    public TabRadioButton rb_5;
    public RelativeLayout aaa;
    /**
     * Filled once in loaddata. The adapter returns these same instances by index, so their order
     * must match rb_1 to rb_5.
     */
    private ArrayList<MFragment> fragments = new ArrayList<>();
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home);

        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        viewPager = (MViewPager) findViewById(R.id.viewPager);
        aaa = (RelativeLayout) findViewById(R.id.aaa);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rb_1 = (TabRadioButton) findViewById(R.id.rb_1);
        rb_2 = (TabRadioButton) findViewById(R.id.rb_2);
        rb_3 = (TabRadioButton) findViewById(R.id.rb_3);
        rb_4 = (TabRadioButton) findViewById(R.id.rb_4);
        rb_5 = (TabRadioButton) findViewById(R.id.rb_5);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    public void loaddata() {
        // The update check runs only from onGrant, after the storage permission has been granted.
        Helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionRequest() {
            @Override
            public void onGrant(String[] strings, int[] ints) {
                int version = F.getLocalVersion(getContext());
                ApiUpdateApi apiupdate = new ApiUpdateApi();
                // "update" names the callback method, so the reply arrives at update(Son) on this
                // fragment. The platform is "android" and the remaining arguments are empty
                // strings.
                apiupdate.load(getContext(), FrgHome.this, "update", getContext().getPackageName(), version, "android","", "", "");
            }
        });
        FrgHomeOne frgHomeOne=new FrgHomeOne();
        FrgHomeTwo frgHomeTwo=new FrgHomeTwo();
        FrgHomethree frgHomethree=new FrgHomethree();
        FrgHomeFour frgHomeFour=new FrgHomeFour();
        FrgHomeFive frgHomeFive=new FrgHomeFive();
        fragments.add(frgHomeOne);
        // rb_2 is hidden for the "company" area code, but frgHomeTwo is still added at index 1, so
        // page indices 0 to 4 keep matching the buttons.
        if (F.areaCode.equals("company")){
            rb_2.setVisibility(View.GONE);
        }else {
            rb_2.setVisibility(View.VISIBLE);
        }
        fragments.add(frgHomeTwo);
        fragments.add(frgHomethree);
        fragments.add(frgHomeFour);
        fragments.add(frgHomeFive);
        // Swiping is turned off, so pages change only through the radio group.
        viewPager.setScrollAble(false);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MFragmentAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_1:
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.A));
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_2:
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.A));
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_3:
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.A));
                viewPager.setCurrentItem(2);
                break;
            case R.id.rb_4:
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.A));

                viewPager.setCurrentItem(3);
                break;
            case R.id.rb_5:
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.Ea));

                viewPager.setCurrentItem(4);
                break;
        }

    }
    /**
     * Serves the prebuilt fragments from the list instead of creating new ones.
     */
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
            // The list is created at declaration, so this normally returns its size of five.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
    /**
     * Acts only when the reply has error 0 and state 1, passing the reply's url to
     * FramUtils.updateSelf; any other state does nothing.
     */
    public void update(Son son) {
        if (son.getError() == 0) {
            Msg_Update bu = (Msg_Update) son.getBuild();
            if (bu.state == 1) {
                FramUtils.updateSelf(bu.url, getContext());
            }
        }
    }
}
