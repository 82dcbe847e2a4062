/*
 * Shows a paged list loaded from the plan-list API, with each row built by DfItemLuyin, filtered
 * by a search key typed into et_key. Pressing the keyboard search action, or clearing the box,
 * replaces the loader with one built for the new key and starts a load.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.MFRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dataformat.DfItemLuyin;
import com.daltetia.smartcall.views.NewSimpleLoadingFace;

public class FrgLuyin extends BaseFrg {
    public MFRecyclerView mRecyclerView;
    public EditText et_key;
    /**
     * Search key sent as the first argument of the plan-list request. It is null until the first
     * search, then holds the typed text, or "" after the box is cleared.
     */
    private String skey;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_luyin);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mRecyclerView = (MFRecyclerView) findViewById(R.id.mRecyclerView);
        et_key = (EditText) findViewById(R.id.et_key);
        // Only the search action is consumed (returns true); other actions return false so the
        // keyboard handles them.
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
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box brings back the unfiltered list without pressing search;
                // non-empty edits do nothing until search is pressed.
                if (TextUtils.isEmpty(s)) {
                    skey = "";
                    setList();
                }
            }
        });

    }

    public void loaddata() {
        mRecyclerView.setLoadingFace(new NewSimpleLoadingFace());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first loader uses an empty key and shows the loading face while reload fetches the
        // first page.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanList().set("", "1"), new DfItemLuyin()));
        mRecyclerView.reload();
    }

    public void setList() {
        // Each search builds a new loader, because the key is fixed when the request is set;
        // pullLoad then loads through it.
        mRecyclerView.setOnSwipLoadListener(new OnPageSwipListener(getContext(), ApisFactory.getApiMPlanList().set(skey, "1"), new DfItemLuyin()));
        mRecyclerView.pullLoad();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("话术录音");
    }
}
