/*
 * Shows the company employee list as an address book, grouped by the first pinyin letter of each
 * name, with a search box and a letter side bar. loaddata sends the current key skey to the
 * employee list API, which hands the result to getData. getData sorts the employees, rebuilds the
 * letters index and installs a fresh adapter. The side bar reads letters to jump to the first row
 * of the touched letter, so the index and the adapter must always come from the same result.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.common.proto.MCompanyEmployeeList;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.PinYinUtils;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardHomefour2;
import com.daltetia.smartcall.card.CardItemHomefour;
import com.daltetia.smartcall.views.MySwipLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class FrgHomeFour extends BaseFrg {

    public MRecyclerView mRecyclerView;
    public QuickSideBarTipsView quickSideBarTipsView;
    public QuickSideBarView quickSideBarView;
    public TopBar topbar;
    public EditText et_key;
    /**
     * Maps a first letter to the adapter position of the first employee with that letter; it is
     * rebuilt from scratch on every load.
     */
    private HashMap<String, Integer> letters = new HashMap<>();
    public LinearLayout ll_abc;
    /**
     * Last submitted search text: "" before any search and again after the box is cleared.
     */
    private String skey = "";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_four);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mRecyclerView = (MRecyclerView) findViewById(R.id.mRecyclerView);
        quickSideBarTipsView = (QuickSideBarTipsView) findViewById(R.id.quickSideBarTipsView);
        quickSideBarView = (QuickSideBarView) findViewById(R.id.quickSideBarView);
        topbar = (TopBar) findViewById(R.id.topbar);
        et_key = (EditText) findViewById(R.id.et_key);
        ll_abc = (LinearLayout) findViewById(R.id.ll_abc);
        topbar.getBackView().setText("通讯录");
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits the key; typing alone just edits the
                // box without reloading.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    skey = et_key.getText().toString();
                    loaddata();
                    return true;
                }
                return false;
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
                // Clearing the box reloads at once with an empty key, without waiting for the
                // search action.
                if (TextUtils.isEmpty(s)) {
                    skey = "";
                    loaddata();
                }


            }
        });
        quickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                // The tip bubble follows the finger for every letter, even one with no employees;
                // scrolling happens only when the map holds that letter.
                quickSideBarTipsView.setText(letter, position, y);
                //有此key则获取位置并滚动到该位置
                if (letters.containsKey(letter.toLowerCase())) {
                    // The touched letter is lower-cased before lookup, so it only matches keys
                    // that getPinYinFirstLetter stored in lower case. An offset of 0 puts that
                    // letter's header row at the top of the list.
                    Log.d("++++", position + "------" + letters.get(letter.toLowerCase()) + "+++" + letter);
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(letters.get(letter.toLowerCase()), 0);
                }
            }

            @Override
            public void onLetterTouching(boolean touching) {
                // INVISIBLE rather than GONE keeps the tip view's space in the layout while it is
                // hidden.
                quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public void loaddata() {
        // A new LinearLayoutManager and loading view are set on every load. The side bar's cast to
        // LinearLayoutManager depends on this.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setSwipRefreshLoadingView(new MySwipLoadingView(getContext()), 4);
        // Paging is switched off with setHaspage(false). "getData" names the method below that
        // receives the list.
        ApisFactory.getApiMCompanyEmployeeList().load(getContext(), this, "getData", skey).setHaspage(false);
    }


    public void getData(MCompanyEmployeeList data, Son son) {
        // This is cleared before the size check. An empty result shows no rows, and the bar
        // finds no letters.
        letters.clear();
        if (data.list.size() > 0) {
            final ArrayList<Card> cards
                    = new ArrayList<>();
            // Only first letters are compared, which keeps names with the same letter together, as
            // the header logic below needs. Collections.sort is stable, so within a letter the
            // server order is kept.
            Collections.sort(data.list, new Comparator<MCompanyEmployee>() {
                @Override
                public int compare(MCompanyEmployee lhs, MCompanyEmployee rhs) {

                    return PinYinUtils.getPinYinFirstLetter(lhs.title).compareTo(PinYinUtils.getPinYinFirstLetter(rhs.title));

                }
            });
            // k counts every card added, header or item, so it equals the adapter position of the
            // card being built.
            int k = 0;
            for (MCompanyEmployee employee : data.list) {
                String letter = PinYinUtils.getPinYinFirstLetter(employee.title);
                // The first employee under a new letter becomes a CardHomefour2 carrying that
                // letter; the rest become plain CardItemHomefour rows. For example, sorted letters
                // a, a, b give letters {a=0, b=2} and cards header, item, header.
                if (!letters.containsKey(letter)) {//避免重复加入
                    letters.put(letter, k);
                    CardHomefour2 cardHomefour2 = new CardHomefour2(
                            employee, letter
                    );
                    cards.add(cardHomefour2);
                } else {

                    CardItemHomefour cardItemHomefour = new CardItemHomefour(
                            employee
                    );
                    cards.add(cardItemHomefour);

                }
                k++;
            }
            CardAdapter adapter
                    = new CardAdapter(getContext(), cards);
            mRecyclerView.setAdapter(adapter);
        } else {
            // An empty adapter replaces the old one, so rows from a previous search do not linger.
            mRecyclerView.setAdapter(new CardAdapter(getContext(), new ArrayList<Card>()));
        }

    }
}
