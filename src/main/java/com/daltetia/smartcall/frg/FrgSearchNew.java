/*
 * A search screen made of a keyword box, a search-type popup, and six FrgSearch pages in a view
 * pager that stays in step with a radio group and the separate rb_6 button. The pages do the
 * searching; this fragment broadcasts to every "FrgSearch" handler. It sends 10010 with the
 * keyword when the keyboard's search action fires, 10001 with the chosen type "1", "2" or "3", and
 * 10002 with an empty payload when the box becomes empty. Page 0 is tied to rb_6 and pages 1 to 5
 * to rb_1 to rb_5; checking a button moves the pager, and selecting a page checks its button and
 * scrolls h_scroll. disposeMsg closes the screen on 10002.
 */
package com.daltetia.smartcall.frg;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MFragment;
import com.daltetia.frameexpansion.widget.MViewPager;
import com.daltetia.smartcall.R;

import java.util.ArrayList;

public class FrgSearchNew extends BaseFrg implements RadioGroup.OnCheckedChangeListener {

    public EditText et_key;
    public RadioGroup mRadioGroup;
    public RadioButton rb_1, rb_2, rb_3, rb_4, rb_5;
    public MViewPager viewPager;
    /**
     * Filled once in loaddata with six pages whose "mtype" argument equals their index, 0 to 5;
     * the adapter reads pages from it by position.
     */
    private ArrayList<MFragment> fragments = new ArrayList<MFragment>();
    public ImageView iv_back;
    public TextView tv_searchtype;
    private String skey;
    private PopupWindow popupWindow;
    public RadioButton rb_6;
    public HorizontalScrollView h_scroll;
    public CheckBox tv_a, tv_b, tv_c;
    public LinearLayout ll_a, ll_b, ll_c, ll_2;
    /**
     * Starts as "2" and is changed only by the popup options; the keyword message sends only the
     * text, never this value.
     */
    private String searchType = "2";
    /**
     * Read again from h_scroll on every page selection, so it stays 0 until the first selection.
     */
    private int scrollViewWidth = 0;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_homeone_search);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_key = (EditText) findViewById(R.id.et_key);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rb_3 = (RadioButton) findViewById(R.id.rb_3);
        rb_4 = (RadioButton) findViewById(R.id.rb_4);
        rb_5 = (RadioButton) findViewById(R.id.rb_5);
        viewPager = (MViewPager) findViewById(R.id.viewPager);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_searchtype = (TextView) findViewById(R.id.tv_searchtype);
        rb_6 = (RadioButton) findViewById(R.id.rb_6);
        h_scroll = (HorizontalScrollView) findViewById(R.id.h_scroll);
        tv_a = (CheckBox) findViewById(R.id.tv_a);
        ll_a = (LinearLayout) findViewById(R.id.ll_a);
        tv_b = (CheckBox) findViewById(R.id.tv_b);
        ll_b = (LinearLayout) findViewById(R.id.ll_b);
        tv_c = (CheckBox) findViewById(R.id.tv_c);
        ll_c = (LinearLayout) findViewById(R.id.ll_c);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        // Must run before the listeners below, because the click on tv_searchtype shows
        // popupWindow.
        initPop();
        mRadioGroup.setOnCheckedChangeListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action sends the keyword and returns true to consume the event;
                // any other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    skey = et_key.getText().toString();
                    // For example, typing "abc" and pressing search sends (10010, "abc") to all
                    // six pages at once.
                    Frame.HANDLES.sentAll("FrgSearch", 10010, skey);
                    return true;
                }
                return false;
            }
        });
        rb_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only acts on checking, not unchecking. clearCheck drops the group's selection
                // and rb_6 is then checked again, so rb_6 ends up the only checked button and the
                // pager moves to page 0.
                if (isChecked) {
                    mRadioGroup.clearCheck();
                    rb_6.setChecked(true);
                    viewPager.setCurrentItem(0);
                }
            }
        });
        tv_searchtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAsDropDown(tv_searchtype);
            }
        });
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text becomes empty, whether by deleting or clearing, and not
                // only after a search.
                if(TextUtils.isEmpty(s)){
                    Frame.HANDLES.sentAll("FrgSearch",10002,"");
                }
            }
        });
    }

    public void initPop() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_pop, null);
        final TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        final TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        final TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        // Sized to wrap its content and focusable; it is shown below tv_searchtype.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option follows the same steps: set the label, store its type code,
                // broadcast 10001 with that code, and dismiss the popup. Only option 2 adds a
                // fixed prefix to its label.
                tv_searchtype.setText(tv_1.getText().toString());
                searchType = "1";
                Frame.HANDLES.sentAll("FrgSearch", 10001, searchType);
                popupWindow.dismiss();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_searchtype.setText("搜" + tv_2.getText().toString());
                searchType = "2";
                Frame.HANDLES.sentAll("FrgSearch", 10001, searchType);
                popupWindow.dismiss();
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_searchtype.setText(tv_3.getText().toString());
                searchType = "3";
                Frame.HANDLES.sentAll("FrgSearch", 10001, searchType);
                popupWindow.dismiss();
            }
        });
    }

    public void loaddata() {
        // One page for each type index, so a page's position in the pager always equals its
        // "mtype".
        for (int i = 0; i < 6; i++) {
            FrgSearch frgSearch = new FrgSearch();
            Bundle bundle = new Bundle();
            bundle.putInt("mtype", i);
            frgSearch.setArguments(bundle);
            fragments.add(frgSearch);
        }
        // A limit of 5 with six pages keeps every page alive offscreen, so switching tabs keeps
        // their loaded results.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new MFragmentAdapter(getChildFragmentManager()));
        // This runs before the page-change listener below is added.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 1 to 3 scroll the button strip left by its full visible width and pages 4
                // and 5 scroll it right. For example, with a width of 600 pixels, selecting page 4
                // scrolls by +600.
                scrollViewWidth = h_scroll.getWidth();
                switch (position) {
                    case 0:
                        // Checking rb_6 runs its own listener, which clears the group.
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
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each group button maps to the page of the same number (rb_3 goes to page 3) and unchecks
        // rb_6. The page change then checks the same id again through onPageSelected, and checking
        // an id that is already checked does nothing, so the two listeners do not loop.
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

    @Override
    public void disposeMsg(int what, Object msg) {
        if(what==10002){
            finish();
        }
    }

    /**
     * An inner class so it can read the outer fragments list; getItem returns the prebuilt page
     * instances by position and never creates new ones.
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
            return fragments == null ? 0 : fragments.size();
        }

    }
}
