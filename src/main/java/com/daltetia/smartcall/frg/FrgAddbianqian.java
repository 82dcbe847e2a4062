/*
 * Creates or edits a note tied to a customer phone, with a time, a reminder type, a color and a
 * remark. An mtype of 0 starts a new note from the customer passed as "md". Any other value loads
 * the note "mid", and getd fills the form from it. The fields phone, gid, notifyType and color
 * come from the intent, from getd, from disposeMsg messages and from the radio group, and they are
 * read when the confirm button is pressed. Confirm checks the input, asks for calendar permissions
 * and sends the edit request. result then adds a calendar event, closes the screen and notifies
 * two other handlers.
 */
package com.daltetia.smartcall.frg;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.permissions.PermissionRequest;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.common.proto.MCompanyEmployee;
import com.daltetia.common.proto.MNote;
import com.daltetia.common.proto.MRet;
import com.daltetia.frameexpansion.utils.RiLi;
import com.daltetia.frameexpansion.widget.CustomDatePicker;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FrgAddbianqian extends BaseFrg {

	public TextView tv_time;
	public TextView tv_tixin;
	public TextView tv_kehu;
	public RadioButton rb_1;
	public RadioButton rb_2;
	public RadioButton rb_3;
	public RadioButton rb_4;
	public RadioGroup rg_1;
	public EditText et_remark;
	public LinearLayout ll_tixing;
	public Button bt_sure;
	/**
	 * A reminder code from "0" to "8", which getd and disposeMsg turn into the tv_tixin label. The
	 * default is "0".
	 */
	private String notifyType = "0";
	/**
	 * Hex RGB with no "#". The default matches the rb_1 case of the radio listener.
	 */
	private String color = "DD1F25";
	private CustomDatePicker customDatePicker;
	private String now;
	private MCompanyCustom customer;
	private String phone;
	private int mtype;
	private String gid;
	private List<MCompanyEmployee> mlist = new ArrayList<MCompanyEmployee>();
	private String[] m;
	private String remark;
	/**
	 * Stays empty for a new note. In edit mode it holds mid and is sent as the first edit
	 * argument.
	 */
	private String mmid = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_addbianqian);
		initView();
		loaddata();

	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {

		// 0 means a new note. Any other value means edit mode, which reads the "mid" extra.
		mtype = this.getActivity().getIntent().getIntExtra("mtype", 0);

		customer = (MCompanyCustom) this.getActivity().getIntent()
				.getSerializableExtra("md");
		tv_time = (TextView) findViewById(R.id.tv_time);

		tv_tixin = (TextView) findViewById(R.id.tv_tixin);

		tv_kehu = (TextView) findViewById(R.id.tv_kehu);

		rb_1 = (RadioButton) findViewById(R.id.rb_1);

		rb_2 = (RadioButton) findViewById(R.id.rb_2);

		rb_3 = (RadioButton) findViewById(R.id.rb_3);

		rb_4 = (RadioButton) findViewById(R.id.rb_4);

		rg_1 = (RadioGroup) findViewById(R.id.rg_1);

		et_remark = (EditText) findViewById(R.id.et_remark);

		ll_tixing = (LinearLayout) findViewById(R.id.ll_tixing);

		bt_sure = (Button) findViewById(R.id.bt_sure);

		tv_time.setOnClickListener(Helper.delayClickLitener(this));
		ll_tixing.setOnClickListener(Helper.delayClickLitener(this));
		tv_kehu.setOnClickListener(Helper.delayClickLitener(this));
		bt_sure.setOnClickListener(Helper.delayClickLitener(this));
		if (mtype == 0) {
			// With no "md" extra, phone stays null and confirm refuses until disposeMsg 10002
			// supplies a customer.
			if (customer != null) {
				phone = customer.phone;
				if (TextUtils.isEmpty(customer.name)) {
					tv_kehu.setText(phone);
				} else {
					tv_kehu.setText(customer.name);
				}
				gid = customer.gid;
			}
		} else {
			String mid = this.getActivity().getIntent()
					.getStringExtra("mid");
			mmid = mid;
	
			ApisFactory.getApiMNoteDetail().load(this.getContext(), this,
					"getd", mid);
		}

		// Minute precision plus ":00" keeps tv_time in the "yyyy-MM-dd HH:mm:ss" form that result
		// parses. For example, 09:30 becomes 09:30:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		now = sdf.format(new Date());
		tv_time.setText(now + ":00");
		// The handler also adds ":00", so a picked time keeps the format that result parses.
		customDatePicker = new CustomDatePicker(this.getContext(),
				new CustomDatePicker.ResultHandler() {
					@Override
					public void handle(String time) {
						tv_time.setText(time + ":00");
					}
				}, "2010-01-01 00:00", "2030-01-01 00:00");
		customDatePicker.showSpecificTime(true); 
		customDatePicker.setIsLoop(false); 

		rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Sets the color that is sent. Any other id leaves color as it was.
				switch (checkedId) {
				case R.id.rb_1:
					color = "DD1F25";
					break;
				case R.id.rb_2:
					color = "F9A33C";
					break;
				case R.id.rb_3:
					color = "33A948";
					break;
				case R.id.rb_4:
					color = "CBCDCD";
					break;

				default:
					break;
				}
			}
		});

	}

	public void loaddata() {

	}

	public void getd(MNote note, Son son) {
		// Shows the server time as it comes. result parses it with seconds, so it must already be
		// in that form.
		tv_time.setText(note.time);
		if (TextUtils.isEmpty(note.empName)) {
			tv_kehu.setText(note.phone);
		} else {
			tv_kehu.setText(note.empName);
		}
		et_remark.setText(note.remark);
		tv_time.setText(note.time);
		notifyType= note.notifyType;
		
		phone = note.phone;
		// Unknown codes leave the previous label while notifyType still takes the new value.
		switch (notifyType) {
		case "0":
			tv_tixin.setText("不提醒");
			break;
		case "1":
			tv_tixin.setText("5分钟前");
			break;
		case "2":
			tv_tixin.setText("10分钟前");
			break;
		case "3":
			tv_tixin.setText("15分钟前");
			break;
		case "4":
			tv_tixin.setText("30分钟前");
			break;
		case "5":
			tv_tixin.setText("1小时前");
			break;
		case "6":
			tv_tixin.setText("1天前");
			break;
		case "7":
			tv_tixin.setText("2天前");
			break;
		case "8":
			tv_tixin.setText("1周前");
			break;

		default:
			break;
		}
	// The server value carries "#", which is removed for sending. The switch below still matches
	// the original value with "#", and unknown or missing colors leave the radio selection unchanged.
	this.color=note.color==null?color:note.color.replace("#", "");
		switch (note.color==null?"":note.color) {
		case "#DD1F25":
			rb_1.setChecked(true);
			break;
		case "#F9A33C":
			rb_2.setChecked(true);
			break;
		case "#33A948":
			rb_3.setChecked(true);
			break;
		case "#CBCDCD":
			rb_4.setChecked(true);
			break;

		default:
			break;
		}
		// Replaces any gid that came from the intent, so edits keep the note's own group.
		gid = note.gid;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tixing:
			Helper.startActivity(getContext(), FrgTixinsetting.class,
					TitleAct.class);
			break;
		case R.id.tv_kehu:
			F.issearch = 1;
			Helper.startActivity(getContext(), FrgSearchNew.class, NoTitleAct.class);
			break;
		case R.id.bt_sure:
			// The customer is checked before the remark. Each failure shows a toast and returns
			// before any permission request.
			if (TextUtils.isEmpty(phone)) {
				Helper.toast("请选择客户", getContext());
				return;
			}
			if (TextUtils.isEmpty(et_remark.getText().toString())) {
				Helper.toast("请添加备注", getContext());
				return;
			}
			// The edit call runs only inside onGrant. result writes to the calendar, so the
			// request goes out only after both calendar permissions are granted.
			Helper.requestPermissions(new String[] {
					Manifest.permission.WRITE_CALENDAR,
					Manifest.permission.READ_CALENDAR },
					new PermissionRequest() {

						@Override
						public void onGrant(String[] permissions,
								int[] requestCodes) {
							// The argument order is mmid, phone, time text, notifyType, remark,
							// color, gid. An empty mmid goes with a new note.
							ApisFactory
									.getApiMEditNote()
									.load(getContext(), FrgAddbianqian.this,
											"result", mmid, phone,
											tv_time.getText().toString(),
											notifyType,
											et_remark.getText().toString(),
											color, gid);
						}
					});

			break;
		case R.id.tv_time:
			// Always opens at the screen's creation time, not at the time shown in tv_time.
			customDatePicker.show(now);
			break;
		default:
			break;
		}
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 10001:// 提醒
			notifyType = (String) obj;
			switch (notifyType) {
			case "0":
				tv_tixin.setText("不提醒");
				break;
			case "1":
				tv_tixin.setText("5分钟前");
				break;
			case "2":
				tv_tixin.setText("10分钟前");
				break;
			case "3":
				tv_tixin.setText("15分钟前");
				break;
			case "4":
				tv_tixin.setText("30分钟前");
				break;
			case "5":
				tv_tixin.setText("1小时前");
				break;
			case "6":
				tv_tixin.setText("1天前");
				break;
			case "7":
				tv_tixin.setText("2天前");
				break;
			case "8":
				tv_tixin.setText("1周前");
				break;

			default:
				break;
			}
			break;
		case 10002:// 客户
			// This local variable hides the customer field, so only phone, gid and the label
			// change.
			MCompanyCustom customer = (MCompanyCustom) obj;
			phone = customer.phone;
			if (TextUtils.isEmpty(customer.name)) {
				tv_kehu.setText(customer.phone);
			} else {
				tv_kehu.setText(customer.name);
			}
			gid = customer.gid;
			break;

		default:
			break;
		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context mContext) {
		// super creates topBar, so the title can only be set after it.
		super.setActionBar(actionBar, mContext);
		topBar.setTitle("添加便签");
	}

	/**
	 * With a null ret nothing happens and the screen stays open.
	 */
	public void result(MRet ret, Son son) {
		if (ret != null) {
			SimpleDateFormat parser = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date date = null;
			try {
				// The text is read back as a full time with seconds to get epoch milliseconds for
				// the calendar event.
				date = parser.parse(tv_time.getText().toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long millis = date.getTime();
			RiLi.addCalendarEvent(getContext(), phone, et_remark.getText()
					.toString(), millis);
			finish();
			// Sends code 10010 with an empty payload to the handlers registered under these two
			// names.
			Frame.HANDLES.sentAll("FrgHomethree", 10010, "");
			Frame.HANDLES.sentAll("FrgBianqiantixin", 10010, "");
		}
	}
}
