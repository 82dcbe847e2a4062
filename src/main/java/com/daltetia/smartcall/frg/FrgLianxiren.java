/*
 * Lists employees filtered by a search key, grouped under first-letter headers, with a side bar
 * for jumping between groups. loaddata requests the list using the current skey. getData sorts the
 * list by the pinyin first letter of each title. It then builds a header card before each new
 * letter plus one card per employee, and records each header's position in letters. The side bar
 * reads letters to scroll, and the search box sets skey and reloads.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.ada.Card;
import com.mdx.framework.widget.pagerecycleview.ada.CardAdapter;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.common.proto.MCompanyEmployeeList;
import com.daltetia.smartcall.PinYinUtils;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemFirstletter;
import com.daltetia.smartcall.card.CardItemLixiren;
import com.daltetia.smartcall.views.MySwipLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class FrgLianxiren extends BaseFrg {
    public EditText et_key;
    public MRecyclerView mRecyclerView;
    public QuickSideBarTipsView quickSideBarTipsView;
    public QuickSideBarView quickSideBarView;
    public LinearLayout ll_abc;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_lianxiren);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        gid = getActivity().getIntent().getStringExtra("gid");

        ll_abc = (LinearLayout) findViewById(R.id.ll_abc);
        et_key = (EditText) findViewById(R.id.et_key);
        mRecyclerView = (MRecyclerView) findViewById(R.id.mRecyclerView);
        quickSideBarTipsView = (QuickSideBarTipsView) findViewById(R.id.quickSideBarTipsView);
        quickSideBarView = (QuickSideBarView) findViewById(R.id.quickSideBarView);

        // The keyboard's search action takes the typed text as the filter and reloads. Other
        // actions return false and keep their default handling.
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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
                // Clearing the box resets the filter and reloads the full list. Other edits wait
                // for the search action.
                if (TextUtils.isEmpty(s)) {
                    skey = "";
                    loaddata();
                }
            }
        });
        quickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterChanged(String letter, int position, float y) {
                quickSideBarTipsView.setText(letter, position, y);
                // The map keys are first letters as getData produced them, while this lookup
                // lowercases the touched letter. A letter scrolls only if its lowercase form is a
                // key, and a letter with no header does nothing.
                if (letters.containsKey(letter.toLowerCase())) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(letters.get(letter.toLowerCase()), 0);
                }
            }

            @Override
            public void onLetterTouching(boolean touching) {
                quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);

            }
        });

    }

    /**
     * Maps a first letter to the adapter position of its header card; every getData rebuilds it.
     */
    private HashMap<String, Integer> letters = new HashMap<>();
    private String skey = "";
    private String gid;

    public void loaddata() {
        // Each load sets a new LinearLayoutManager, which the side bar casts back when it scrolls.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setSwipRefreshLoadingView(new MySwipLoadingView(getContext()), 4);
        // skey is the search filter; the reply goes to getData, the method named by the string.
        ApisFactory.getApiMDepartEmployeeList().load(getContext(), this, "getData", skey).setHaspage(true);
    }

    public void getData(MCompanyEmployeeList data, Son son) {
        // Cleared first so letters from an earlier search cannot point into the new list.
        letters.clear();

        // An empty result shows no rows.
        if (data.list.size() > 0) {
            ArrayList<Card> cards = new ArrayList<>();
            // Collections.sort is stable, so employees that share a first letter keep the order
            // the server sent.
            Collections.sort(data.list, new Comparator<MCompanyEmployee>() {
                @Override
                public int compare(MCompanyEmployee lhs, MCompanyEmployee rhs) {
                    return PinYinUtils.getPinYinFirstLetter(lhs.title).compareTo(PinYinUtils.getPinYinFirstLetter(rhs.title));
                }
            });
            for (MCompanyEmployee employee : data.list) {
                String firstLetter = PinYinUtils.getPinYinFirstLetter(employee.title);
                if (!letters.containsKey(firstLetter)) {
                    // The side bar jumps to the row of this header card.
                    letters.put(firstLetter, cards.size());
                    CardItemFirstletter cardItemFirstletter = new CardItemFirstletter(firstLetter);
                    cards.add(cardItemFirstletter);

                    CardItemLixiren cardItemLixiren = new CardItemLixiren(employee,gid);
                    cards.add(cardItemLixiren);
                } else {
                    CardItemLixiren cardItemLixiren = new CardItemLixiren(employee,gid);
                    cards.add(cardItemLixiren);
                }
            }
            CardAdapter adapter = new CardAdapter(getContext(), cards);
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setAdapter(new CardAdapter(getContext(), new ArrayList<Card>()));
        }
    }

    @Override
    public void disposeMsg(int taget, Object data) {

        // Message 10001 closes this screen.
        switch (taget) {
            case 10001:
                finish();
                break;
        }
    }

    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("员工列表");

    }
}
