package com.daltetia.smartcall.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mdx.framework.widget.util.LoadingFace;

/**
 * The lists' loading face: one centred text for loading, empty and failed (a tap on the failed face reloads).
 */
public class NewSimpleLoadingFace extends LoadingFace {
    private TextView textView;

    @Override
    public View getView(Context context) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(15);
        textView.setBackgroundColor(Color.WHITE);
        return textView;
    }

    @Override
    public void show(int state) {
        if (state == LOADING) textView.setText("加载中...");
        else if (state == EMPTY) textView.setText("暂无数据");
        else textView.setText("加载失败，点击重试");
    }
}
