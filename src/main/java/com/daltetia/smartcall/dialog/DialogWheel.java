package com.daltetia.smartcall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.daltetia.smartcall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker anchored to the bottom at full screen width, with an optional keyword filter.
 */
public class DialogWheel extends Dialog {

    public WheelPicker wheel;
    public TextView tv_cancle;
    public TextView tv_select;
    public EditText et_key;
    private LinearLayout ll_search;
    /**
     * Position in the list the wheel is showing, which may be the filtered list rather than data.
     */
    private int selected = 0;
    private String skey = "";
    /**
     * Maps each filtered position to its index in the original data. With a key, empty means
     * nothing matched.
     */
    private List<Integer> dataIndex = new ArrayList<>();

    public DialogWheel(@NonNull Context context, int s, final List<String> data, final wheelSelect select) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_wheel);
        selected = 0;
        findVMethod(s, data, select);

        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = dm.widthPixels;
        getWindow().setAttributes(layoutParams);
    }

    private void findVMethod(int s, final List<String> data, final wheelSelect select) {
        wheel = (WheelPicker) findViewById(R.id.wheel);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_select = (TextView) findViewById(R.id.tv_select);
        et_key = (EditText) findViewById(R.id.et_key);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);

        // A list that starts with "客户意向等级" gets no search box.
        if (data.size() > 0 && data.get(0).equals("客户意向等级")) {
            ll_search.setVisibility(View.GONE);
        }

        getMData(data);

        wheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
                selected = position;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelScrolled(int offset) {

            }

        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback always gets an index into the original data. With a filter, the
                // wheel position is mapped back through dataIndex, and nothing is picked when nothing
                // matched. data must not be empty here.
                if (TextUtils.isEmpty(skey)) {
                    select.selectedResult(data.get(selected), selected);
                } else if (dataIndex.size() > 0) {
                    select.selectedResult(data.get(dataIndex.get(selected)), dataIndex.get(selected));
                }
                dismiss();
            }
        });

        et_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering runs only on the search action, not on every keystroke. Returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//3代表搜索
                    skey = et_key.getText().toString();
                    getMData(data);
                    return true;
                }
                return false;
            }
        });

        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box restores the full list right away, without pressing search.
                if (TextUtils.isEmpty(editable)) {
                    skey = "";
                    getMData(data);
                }
            }
        });

    }

    /**
     * Keeps items that contain skey, case-sensitive and in their original order. For example, with
     * ["C","BA","A"] and key "A" the wheel shows ["BA","A"] and dataIndex is [1,2], so wheel position 0
     * reports "BA" with index 1.
     */
    public void getMData(List<String> data) {
        List<String> newdata = new ArrayList<>();
        dataIndex.clear();
        if (!TextUtils.isEmpty(skey)) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).contains(skey)) {
                    newdata.add(data.get(i));
                    dataIndex.add(i);
                }
            }
            wheel.setData(newdata);
        } else {
            wheel.setData(data);
        }
        // The wheel keeps its position when the list still holds it, else moves to the last item
        // without reporting it, so selected follows it here.
        selected = wheel.getCurrentItemPosition();
    }

    public interface wheelSelect {
        void selectedResult(String text, int postion);
    }

}
