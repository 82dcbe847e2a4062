/*
 * Reminder settings screen that turns a checkbox and eight radio buttons into a notifyType code
 * from "0" to "8". It broadcasts each change to FrgAddbianqian as message 10001. Nothing is saved
 * here; the code lives only in this fragment's field and in the messages it sends. Unchecking
 * hides the time choices and sends "0". Checking only shows them, and a code goes out once a radio
 * is picked.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.smartcall.R;

/**
 * 提醒设置
 */
public class FrgTixinsetting extends BaseFrg{
	public CheckBox cb_1;
	public LinearLayout ll_times;
	public RadioGroup rg_1;
	public RadioButton rb_1,rb_2,rb_3,rb_4,rb_5,rb_6,rb_7,rb_8;
	/**
	 * Starts at "0", the same value that is sent when the checkbox is cleared.
	 */
	private String notifyType="0";
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_tixinsetting);
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		cb_1=(CheckBox)findViewById(R.id.cb_1);
		ll_times=(LinearLayout)findViewById(R.id.ll_times);
		rg_1=(RadioGroup)findViewById(R.id.rg_1);
		rb_1=(RadioButton)findViewById(R.id.rb_1);
		rb_2=(RadioButton)findViewById(R.id.rb_2);
		rb_3=(RadioButton)findViewById(R.id.rb_3);
		rb_4=(RadioButton)findViewById(R.id.rb_4);
		rb_5=(RadioButton)findViewById(R.id.rb_5);
		rb_6=(RadioButton)findViewById(R.id.rb_6);
		rb_7=(RadioButton)findViewById(R.id.rb_7);
		rb_8=(RadioButton)findViewById(R.id.rb_8);
		
		cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking sends nothing; the radio listener set in loaddata sends the chosen
				// code.
				if(isChecked){
					ll_times.setVisibility(View.VISIBLE);
				}else{
					ll_times.setVisibility(View.GONE);
					notifyType="0";
					Frame.HANDLES.sentAll("FrgAddbianqian", 10001, notifyType);
				}
			}
		});
	}
	
	public void loaddata(){
		// Attached in loaddata, after findVMethod has bound rg_1, so create must call initView
		// before loaddata.
		rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Example: picking rb_3 sets "3" and then broadcasts "3". An id outside rb_1 to
				// rb_8 leaves notifyType as it was, and that value is still broadcast below.
				switch (checkedId) {
				case R.id.rb_1:
					notifyType="1";
					break;
				case R.id.rb_2:
					notifyType="2";
					break;
				case R.id.rb_3:
					notifyType="3";
					break;
				case R.id.rb_4:
					notifyType="4";
					break;
				case R.id.rb_5:
					notifyType="5";
					break;
				case R.id.rb_6:
					notifyType="6";
					break;
				case R.id.rb_7:
					notifyType="7";
					break;
				case R.id.rb_8:
					notifyType="8";
					break;
				}
				Frame.HANDLES.sentAll("FrgAddbianqian", 10001, notifyType);
			}
		});
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		topBar.setTitle("提醒设置");
	}
}
