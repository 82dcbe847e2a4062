/*
 * Shows a splash image and then sends the user to login or home. create starts the push manager
 * and then requests a focus list; getAd receives it. getAd shows the image and starts a
 * four-second timer, while the skip button does the same routing at once. Both check F.UserId: an
 * empty id opens login, otherwise a user request goes to info, which stores the manager flag and
 * opens home. The shared isWork flag stops the timer from routing again after a skip.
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
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFocusList;
import com.daltetia.common.proto.MUser;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.service.GTServices;
import com.daltetia.smartcall.service.MGTIntentService;

public class FrgAd extends BaseFrg {

	public ImageView iv_tiaoguo;
	public MImageView miv_pic;
	/**
	 * Cleared only by the skip button, so the delayed runnable knows routing has already started.
	 */
	private boolean isWork = true;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_ad);
		PushManager.getInstance().initialize(this.getContext(),
		GTServices.class);
		PushManager.getInstance().registerPushIntentService(getContext(),
		MGTIntentService.class);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {

		miv_pic = (MImageView) findViewById(R.id.miv_pic);

		iv_tiaoguo = (ImageView) findViewById(R.id.iv_tiaoguo);

		miv_pic.setDrawable(null);

	}

	public void loaddata() {

		// The string names the callback method getAd below, which receives the loaded MFocusList.
		ApisFactory
				.getApiMFocusList()
				.load(this.getContext(), this, "getAd",
						"7ed8cab54ae342019839ee590d1205d1", 0.0);
	}

	public void getAd(MFocusList mlist, Son son) {
		// Each URL replaces the one before, so only the last entry stays shown. An empty list
		// leaves the image set to null in findVMethod.
		for (int i = 0; i < mlist.list.size(); i++) {
			miv_pic.setUrl(mlist.list.get(i));
		}

		// Fires 4000 ms later, on the thread that created this Handler, and routes only if skip
		// was not pressed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				if (isWork) {
					if (TextUtils.isEmpty(F.UserId)) {
						Helper.startActivity(getContext(), FrgLogin.class,
								NoTitleAct.class);
						finish();
					} else {
						ApisFactory.getApiMGetUser().load(getContext(),
								FrgAd.this, "info");
					}

				}

			}
		}, 4000);

		iv_tiaoguo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				isWork = false;

				if (TextUtils.isEmpty(F.UserId)) {
					Helper.startActivity(getContext(), FrgLogin.class,
							NoTitleAct.class);
					finish();
				} else {
					ApisFactory.getApiMGetUser().load(getContext(),
							FrgAd.this, "info");
				}
			}
		});

	}

	/**
	 * Stores the manager flag in the shared F state before home opens, so it is set first.
	 */
	public void info(MUser user, Son son) {
		F.isManager = user.isManager;
		Helper.startActivity(getContext(), FrgHome.class, IndexAct.class);
		finish();
	}
}
