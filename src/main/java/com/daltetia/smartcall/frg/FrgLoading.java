/*
 * Splash screen that starts push registration, shows art chosen by the app tag, then opens login
 * or home. With no stored user id it opens login after a short delay. Otherwise it fetches the
 * user and opens home when the reply arrives. In both cases it then closes itself.
 */
package com.daltetia.smartcall.frg;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MUser;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.service.GTServices;
import com.daltetia.smartcall.service.MGTIntentService;

public class FrgLoading extends BaseFrg {

    public ImageView miv_loading;
    private boolean isWork = true;
    public ImageView imageView3;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_loading);
        // Push setup runs before the user-id check, so it happens on every launch, signed in or
        // not.
        PushManager.getInstance().initialize(this.getContext(), GTServices.class);
        PushManager.getInstance().registerPushIntentService(this.getContext(), MGTIntentService.class);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        miv_loading = (ImageView) findViewById(R.id.miv_loading);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        // F.apptag picks the splash art. Tags 4 to 6 also make imageView3 visible with a logo, and
        // tags outside 1 to 13 keep the layout's own images.
        switch (F.apptag) {
            case 1:
                miv_loading.setImageResource(R.mipmap.loading);
                break;
            case 2:
                miv_loading.setImageResource(R.mipmap.loading2);
                break;
            case 3:
                miv_loading.setImageResource(R.mipmap.loading3);
                break;
            case 4:
                imageView3.setVisibility(View.VISIBLE);
                imageView3.setImageResource(R.mipmap.qsh_ic_babaihu);
                miv_loading.setImageResource(R.mipmap.qsh_bg_guanggaotu);
                break;
            case 5:
                imageView3.setVisibility(View.VISIBLE);
                imageView3.setImageResource(R.mipmap.qsh_ic_kuaihulogo);
                miv_loading.setImageResource(R.mipmap.qsh_bg_guanggaotu);
                break;
            case 6:
                imageView3.setVisibility(View.VISIBLE);
                imageView3.setImageResource(R.mipmap.qsh_ic_zhiyunyihuloading);
                miv_loading.setImageResource(R.mipmap.qsh_bg_zhiyunyihubj);
                break;
            case 7:
                miv_loading.setImageResource(R.mipmap.app1080);
                break;
            case 8:
                miv_loading.setImageResource(R.mipmap.xinqihu1080);
                break;
            case 9:
                miv_loading.setImageResource(R.mipmap.loadingyunque);
                break;
            case 10:
                miv_loading.setImageResource(R.mipmap.jiuhuo1080);
                break;
            case 11:
                miv_loading.setImageResource(R.mipmap.loading21080);
                break;
            case 12:
                miv_loading.setImageResource(R.mipmap.loading31080);
                break;
            case 13:
                miv_loading.setImageResource(R.mipmap.loading12);
                break;
        }
    }

    public void loaddata() {
        // An empty F.UserId sends the user to login: after a 2000 ms pause the login screen opens
        // in a NoTitleAct and this screen finishes.
        if (TextUtils.isEmpty(F.UserId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Helper.startActivity(getContext(), FrgLogin.class, NoTitleAct.class);
                    finish();
                }
            }, 2000);
        } else {
            // With a user id, the profile is fetched, and the reply goes to info.
            ApisFactory.getApiMGetUser().load(getContext(), this, "info");
        }
    }

    public void info(MUser data, Son son) {
        // isManager is stored in F for later screens before home opens in an IndexAct and this
        // splash finishes.
        F.isManager = data.isManager;
        Helper.startActivity(getContext(), FrgHome.class, IndexAct.class);
        finish();
    }
}
