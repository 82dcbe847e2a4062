/*
 * Push settings screen. It loads the push switch and up to two time windows from the server, lets
 * the user add windows through a time dialog or remove them by message, and saves everything when
 * the top-bar back button is pressed. Each window is an AddTuisong view in ll_info, and the saved
 * begin and end values are read from those children in order. The switch is kept as the string
 * appPush. The result handler closes the screen after the save request returns.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MPush;
import com.daltetia.common.proto.MRet;
import com.daltetia.frameexpansion.topbar.TopBar;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.dialog.DialogTimeSelect;
import com.daltetia.smartcall.views.AddTuisong;

/**
 * 推送设置
 */
public class FrgTuisong extends BaseFrg{
	public CheckBox cb_1;
	public LinearLayout ll_times;
	public ImageView tv_add;
	public LinearLayout ll_info;
	/**
	 * Stays "0" until the server reply or the checkbox changes it.
	 */
	private String appPush="0";
	/**
	 * Child 0 of ll_info fills the 1 pair and child 1 fills the 2 pair; these are read only when
	 * the back button is pressed.
	 */
	private String pushBegin1,pushEnd1,pushBegin2,pushEnd2;
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_tuisong);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		cb_1=(CheckBox)findViewById(R.id.cb_1);
		ll_times=(LinearLayout)findViewById(R.id.ll_times);
		tv_add=(ImageView)findViewById(R.id.tv_add);
		ll_info=(LinearLayout)findViewById(R.id.ll_info);
		cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					ll_times.setVisibility(View.VISIBLE);
					appPush="1";
				}else{
					ll_times.setVisibility(View.GONE);
					appPush="0";
				}
			}
		});
		tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogTimeSelect dialogTimeSelect=new DialogTimeSelect(getContext(), new DialogTimeSelect.TimeSelectResult() {
					@Override
					public void result(String beginTime, String endTime) {
						// The two-window limit is checked when the dialog returns, not when it
						// opens. With two windows already shown, the chosen times are dropped and
						// only a toast appears.
						if(ll_info.getChildCount()>=2){
							Helper.toast("只能添加两条", getContext());
						}else{
							AddTuisong addTuisong=new AddTuisong(getContext());
							addTuisong.setStart(beginTime);
							addTuisong.setEnd(endTime);
							addTuisong.setTimeRange(beginTime, endTime);
							ll_info.addView(addTuisong);
						}
					}
				});
				dialogTimeSelect.show();
			}
		});
	}
	
	@Override
	public void disposeMsg(int what, final Object obj) {
		// Message 10001 carries the AddTuisong to remove. Later windows shift down, so at save
		// time a remaining second window becomes the first pair.
		if(what==10001){
			AddTuisong addTuisong=(AddTuisong)obj;
			ll_info.removeView(addTuisong);
		}
	}
	
	public void loaddata(){
		// The reply is handled by getData below.
		ApisFactory.getApiMPush().load(getContext(), this, "getData");
	}
	
	public void getData(MPush push,Son son){
		if(push!=null){
			// The raw server value is copied first. Any non-zero appPush then checks the box, and
			// zero clears it.
			appPush=String.valueOf(push.appPush);
			if(push.appPush==0){
				cb_1.setChecked(false);
			}else{
				cb_1.setChecked(true);
			}
			// A window is added only when its begin time is non-empty; the end time is not tested.
			if(!TextUtils.isEmpty(push.pushBegin1)){
				AddTuisong addTuisong=new AddTuisong(getContext());
				addTuisong.setStart(push.pushBegin1);
				addTuisong.setEnd(push.pushEnd1);
				addTuisong.setTimeRange(push.pushBegin1, push.pushEnd1);
				ll_info.addView(addTuisong);
			}
			if(!TextUtils.isEmpty(push.pushBegin2)){
				AddTuisong addTuisong=new AddTuisong(getContext());
				addTuisong.setStart(push.pushBegin2);
				addTuisong.setEnd(push.pushEnd2);
				addTuisong.setTimeRange(push.pushBegin2, push.pushEnd2);
				ll_info.addView(addTuisong);
			}
		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		// Builds its own TopBar instead of calling super.setActionBar, so the back view can save
		// before the screen closes.
		topBar=new TopBar(getContext());
		topBar.getTitleView().setTextColor(Color.WHITE);
		topBar.setTitle("推送设置");
		topBar.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ll_info.getChildCount()>0){
					// Example: with two windows, child 0 fills pushBegin1 and pushEnd1, and child
					// 1 fills pushBegin2 and pushEnd2. A child of another type is skipped but
					// still takes an index.
					for (int i = 0; i < ll_info.getChildCount(); i++) {
						if(ll_info.getChildAt(i) instanceof AddTuisong){
							AddTuisong addTuisong=(AddTuisong)ll_info.getChildAt(i);
							if(i==0){
								pushBegin1= addTuisong.getStart();
								pushEnd1=addTuisong.getEnd();
							}
							if(i==1){
								pushBegin2= addTuisong.getStart();
								pushEnd2=addTuisong.getEnd();
							}
						}
					}
				}
				// Sends the switch and both pairs. The screen closes only in result, after the
				// reply arrives.
				ApisFactory.getApiMPushEdit().load(getContext(), FrgTuisong.this, "result", appPush,pushBegin1,pushEnd1,pushBegin2,pushEnd2);
			}
		});
		actionBar.addView(topBar);
	}
	
	/**
	 * Closes the screen once the save reply arrives; ret and son are not read.
	 */
	public void result(MRet ret,Son son){
		finish();
	}
}
