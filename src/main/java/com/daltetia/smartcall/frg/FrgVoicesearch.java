/*
 * Runs a call-record search screen with a text key, a search-type dropdown and three filter popups
 * for quality letter, customer type code and programme source. The current choices live in five
 * string fields. A search action, clearing the key, or picking any filter option calls setList,
 * which builds a new paging request from those fields and pulls a fresh page. The three header
 * checkboxes open their popups under ll_2 when checked, close them when unchecked, and each
 * popup's dismiss listener unchecks its header again. The programme popup is built at run time
 * from the list passed in the launching intent, so that list must be present before findVMethod
 * runs.
 */
package com.daltetia.smartcall.frg;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MProgrammeList;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemKehu;
import com.daltetia.smartcall.views.MySwipLoadingView;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgVoicesearch extends BaseFrg {

    public EditText et_key;
    public TextView tv_searchtype;
    public CheckBox tv_a, tv_b, tv_c;
    public LinearLayout ll_2, ll_a, ll_b, ll_c;
    public MFRecyclerView mRecyclerView;
    public ImageView iv_back;

    /**
     * Search text sent as the second request argument; reset to empty when the box is cleared.
     */
    private String skey = "";
    /**
     * Starts at "2", the same code the tv_2 choice in the search-type dropdown sets.
     */
    private String searchType = "2";
    /**
     * Starts at "-1", the value the tv_7 option in the type popup restores.
     */
    private String type = "-1";
    /**
     * Empty means no quality filter, the same value the tv_7 option in the quality popup sets.
     */
    private String callQuality = "";
    /**
     * Starts at "0", the value the first button of the programme popup restores.
     */
    private String source = "0";

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout must be set before initView, because every findViewById call there searches
        // it.
        setContentView(R.layout.frg_voicesearch);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    /**
     * Programme list from the intent extra "mdata"; initPopc iterates mdata.list while building
     * its buttons.
     */
    private MProgrammeList mdata;

    private void findVMethod() {
        // Read before the popups are built, since initPopc needs it straight away.
        mdata = (MProgrammeList) getActivity().getIntent().getSerializableExtra("mdata");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_searchtype = (TextView) findViewById(R.id.tv_searchtype);
        et_key = (EditText) findViewById(R.id.et_key);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_a = (LinearLayout) findViewById(R.id.ll_a);
        tv_a = (CheckBox) findViewById(R.id.tv_a);
        ll_b = (LinearLayout) findViewById(R.id.ll_b);
        tv_b = (CheckBox) findViewById(R.id.tv_b);
        ll_c = (LinearLayout) findViewById(R.id.ll_c);
        tv_c = (CheckBox) findViewById(R.id.tv_c);
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);

        // The checkbox listeners below use pop1 to pop3 when they fire, so those popups are
        // created first.
        initPop();
        initPopa();
        initPopb();
        initPopc();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A search runs only on the keyboard's search action; other actions return false so the
        // editor handles them itself.
        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    skey = et_key.getText().toString();
                    setList();
                    return true;
                }
                return false;
            }
        });
        tv_searchtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an entry only changes searchType and the label, so the new type is not
                // sent until the next setList.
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
                // Typing does not search by itself, but emptying the box clears skey and reloads
                // the list without a key.
                if (TextUtils.isEmpty(s)) {
                    skey = "";
                    setList();
                }
            }
        });
        tv_a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other headers fires their listeners, which dismiss their popups
                // before this one opens.
                tv_b.setChecked(false);
                tv_c.setChecked(false);
                if (isChecked) {
                    // All three popups drop down under ll_2, the row that holds the headers.
                    pop1.showAsDropDown(ll_2);
                } else {
                    pop1.dismiss();
                }
            }
        });
        tv_b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tv_a.setChecked(false);
                tv_c.setChecked(false);
                if (isChecked) {
                    pop2.showAsDropDown(ll_2);
                } else {
                    pop2.dismiss();
                }
            }
        });
        tv_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tv_a.setChecked(false);
                tv_b.setChecked(false);
                if (isChecked) {
                    pop3.showAsDropDown(ll_2);
                } else {
                    pop3.dismiss();
                }
            }
        });
    }

    private PopupWindow popupWindow;

    /**
     * Inflates three text options into a focusable popup; a choice sets the label and searchType
     * code, then closes the popup.
     */
    public void initPop() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.inflate_pop, null);
        final TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        final TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        final TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a background drawable, alongside the focusable flag above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_searchtype.setText(tv_1.getText().toString());
                searchType = "1";
                popupWindow.dismiss();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 2 gets a character put before its text in the label, while options 1 and
                // 3 copy their text as it is.
                tv_searchtype.setText("搜" + tv_2.getText().toString());
                searchType = "2";
                popupWindow.dismiss();
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_searchtype.setText(tv_3.getText().toString());
                searchType = "3";
                popupWindow.dismiss();
            }
        });
    }

    private PopupWindow pop1;

    /**
     * Builds the quality popup: radio ids tv_1 to tv_6 map to the letters A to F and tv_7 clears
     * the filter. For example, picking tv_3 sets callQuality to "C", puts "C" in the header label
     * after its prefix, unchecks the header and reloads.
     */
    public void initPopa() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.inflate_pop1, null);
        final RadioGroup rg_a = (RadioGroup) view.findViewById(R.id.rg_a);
        rg_a.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The switch has no default, so an id not listed keeps the earlier callQuality.
                switch (checkedId) {
                    case R.id.tv_1:
                        callQuality = "A";
                        break;
                    case R.id.tv_2:
                        callQuality = "B";
                        break;
                    case R.id.tv_3:
                        callQuality = "C";
                        break;
                    case R.id.tv_4:
                        callQuality = "D";
                        break;
                    case R.id.tv_5:
                        callQuality = "E";
                        break;
                    case R.id.tv_6:
                        callQuality = "F";
                        break;
                    case R.id.tv_7:
                        callQuality = "";
                        break;
                }
                if (TextUtils.isEmpty(callQuality)) {
                    tv_a.setText("通话质量");
                } else {
                    tv_a.setText("类别" + callQuality);
                }
                // Unchecking the header fires its listener, which dismisses pop1.
                tv_a.setChecked(false);
                setList();
            }
        });


        pop1 = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop1.setBackgroundDrawable(new BitmapDrawable());
        pop1.setContentView(view);
        pop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs after every dismissal, including a touch outside or the back key, so the
                // header is unchecked even when it was not clicked.
                if (!pop1.isShowing()) {
                    tv_a.setChecked(false);
                }
            }
        });
    }

    private PopupWindow pop2;

    /**
     * Builds the customer-type popup, mapping radio ids to the type codes sent in the request
     * together with the header label. tv_1 to tv_4 send "1" to "4", tv_5 sends "9", tv_6 sends
     * "0", and tv_7 sends "-1", the starting value.
     */
    public void initPopb() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.inflate_pop2, null);
        final RadioGroup rg_a = (RadioGroup) view.findViewById(R.id.rg_a);
        // tv_6's text is set here in code, so it matches the label this listener shows when that
        // option is picked.
        RadioButton tv_6 = (RadioButton) view.findViewById(R.id.tv_6);
        tv_6.setText("无效客户");
        rg_a.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts empty, so an id not listed in the switch blanks the header but keeps the
                // earlier type.
                String label = "";
                switch (checkedId) {
                    case R.id.tv_1:
                        type = "1";
                        label = "潜在客户";
                        break;
                    case R.id.tv_2:
                        type = "2";
                        label = "意向客户";
                        break;
                    case R.id.tv_3:
                        type = "3";
                        label = "跟进客户";
                        break;
                    case R.id.tv_4:
                        type = "4";
                        label = "闲散客户";
                        break;
                    case R.id.tv_5:
                        type = "9";
                        label = "成交客户";
                        break;
                    case R.id.tv_6:
                        type = "0";
                        label = "无效客户";
                        break;
                    case R.id.tv_7:
                        type = "-1";
                        label = "客户类型";
                        break;
                }
                tv_b.setText(label);
                tv_b.setChecked(false);
                setList();
            }
        });

        pop2 = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop2.setBackgroundDrawable(new BitmapDrawable());
        pop2.setContentView(view);
        pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!pop2.isShowing()) {
                    tv_b.setChecked(false);
                }
            }
        });
    }

    private PopupWindow pop3;

    /**
     * Replaces the layout's radio buttons with a first button that resets source to "0" and checks
     * itself, followed by one button per programme in mdata.list.
     */
    @SuppressLint("ResourceType")
    public void initPopc() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.inflate_pop3, null);
        final RadioGroup rg_a = (RadioGroup) view.findViewById(R.id.rg_a);

        // Removes the inflated children so that only the buttons made here are left in the group.
        rg_a.removeAllViews();
        RadioButton rb = new RadioButton(getContext());
        // Programme buttons use their list indexes as ids, so this fixed id stays distinct from
        // them as long as the list is shorter than this number.
        rb.setId(987654321);
        rb.setChecked(true);
        rb.setText("全部");
        rb.setTextColor(getResources().getColorStateList(R.drawable.text_color_2));
        rb.setTextSize(15);
        rb.setButtonDrawable(0);
        rb.setGravity(Gravity.CENTER);
        rb.setMaxLines(1);
        rb.setPadding(5, 5, 5, 5);
        // A click listener is used instead of a group check listener, so tapping the button that
        // is already checked still reloads.
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                source = "0";
                tv_c.setText("方案类型");
                tv_c.setChecked(false);
                setList();
            }
        });
        rg_a.addView(rb, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // With two programmes the buttons get ids 0 and 1. Tapping index 1 sends that item's id as
        // source and shows its title in the header. An empty list leaves only the first button.
        for (int i = 0; i < mdata.list.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setId(i);
            radioButton.setText(mdata.list.get(i).title);
            radioButton.setTextColor(getResources().getColorStateList(R.drawable.text_color_2));
            radioButton.setTextSize(15);
            radioButton.setButtonDrawable(0);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(5, 5, 5, 5);
            radioButton.setMaxLines(1);
            // A final copy of the index, so each listener reads its own item.
            final int mi = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    source = mdata.list.get(mi).id;
                    tv_c.setText(mdata.list.get(mi).title);
                    tv_c.setChecked(false);
                    setList();
                }
            });
            rg_a.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        pop3 = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop3.setBackgroundDrawable(new BitmapDrawable());
        pop3.setContentView(view);
        pop3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!pop3.isShowing()) {
                    tv_c.setChecked(false);
                }
            }
        });
    }

    /**
     * Sets up the list and makes the first fetch with fixed arguments in the order setList uses:
     * empty type, empty key, source "0", quality "0" and type "-1". These are not taken from the
     * fields above.
     */
    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setSwipRefreshLoadingView(new MySwipLoadingView(getContext()), 4);
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
                ApisFactory.getApiMAllCallRecordList().set("", "", "0", "0", "-1")
                , new DfItemKehu("0", "0")));
        // reload starts the first fetch through the listener set just above.
        mRecyclerView.reload();
    }

    /**
     * Swaps in a listener whose request carries the current fields in order: searchType, skey,
     * source, callQuality, type. For example: "2", "abc", "0", "B", "3". pullLoad then fetches
     * with that request, using the same DfItemKehu arguments as the first load.
     */
    public void setList() {
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
                ApisFactory.getApiMAllCallRecordList().set(searchType, skey, source, callQuality, type)
                , new DfItemKehu("0", "0")));
        mRecyclerView.pullLoad();
    }
}
