package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.smartcall.R;

/**
 * Web page screen in TitleAct: intent extras "url" (loaded in the WebView) and "title" (top bar).
 */
public class FrgWeb extends BaseFrg {
    public WebView webView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_web);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        webView = (WebView) findViewById(R.id.webView);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public void loaddata() {
        webView.loadUrl(getActivity().getIntent().getStringExtra("url"));
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle(getActivity().getIntent().getStringExtra("title"));
    }
}
