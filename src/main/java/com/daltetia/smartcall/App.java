package com.daltetia.smartcall;

import android.app.Application;

import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.ApiManager;

/** Sets up the framework when the app's process starts. */
public class App extends Application {
    /** The server's answer code for an account that logged in elsewhere. */
    public static final int ERROR_LOGIN_ELSEWHERE = 98;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseConfig.setUri(getString(R.string.server_uri));
        F.init(this);
        ApiManager.setErrorPrompt(ERROR_LOGIN_ELSEWHERE, new HasDeleteErrorLogin(this));
    }
}
