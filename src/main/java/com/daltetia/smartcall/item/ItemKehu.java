/*
 * Presents one customer record as a list row with tags, contact text and action areas. getView
 * inflates item_kehu, the constructor looks up every view once, and set binds a position's card.
 * set chooses visibility from card.listType, the static F.isManager flag and the item's string
 * fields. The listeners set there copy text to the clipboard, open the dialer, show DialogFenlei,
 * or open FrgJilv, FrgAddbianqian, FrgLianxiren or FrgKehuDetail. The ll_1 tap also rewrites
 * item.isRead, so that state persists in the model across rebinds.
 */
package com.daltetia.smartcall.item;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.permissions.PermissionRequest;
import com.daltetia.common.proto.MCompanyCustom;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.card.CardItemKehu;
import com.daltetia.smartcall.dialog.DialogFenlei;
import com.daltetia.smartcall.frg.FrgAddbianqian;
import com.daltetia.smartcall.frg.FrgJilv;
import com.daltetia.smartcall.frg.FrgKehuDetail;
import com.daltetia.smartcall.frg.FrgLianxiren;

/**
 * Holder for one MCompanyCustom row. card.listType and the item's string flags decide which parts are
 * visible.
 */
public class ItemKehu extends BaseItem{
	/**
	 * The context is stored before initView so that the listeners set later in set can start
	 * activities, dialogs and clipboard access with it.
	 */
	public ItemKehu(View v, Context cx) {
		super(v);
		this.context = cx;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemKehu getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View convertView;
		if (parent == null) {
			convertView = flater.inflate(R.layout.item_kehu, null);
		} else {
			convertView = flater.inflate(R.layout.item_kehu, parent, false);
		}
		ItemKehu holder = new ItemKehu(convertView, context);
		return holder;
	}

    /**
     * All are assigned by findVMethod during construction, so set can use them directly.
     */
    public TextView tv_phone,tv_time,tv_leiji,tv_key,tv_remark,tv_1,tv_2,tv_3,tv_line,tv_levelType,tv_cateType,tv_hangUp,tv_isread,tv_cjr;
    public TextView tv_fuzeren,tv_planName,tv_top,tv_istest;
    public LinearLayout ll_b,ll_2,ll_3,ll_cjr,ll_fzr;
    public RelativeLayout ll_1;
    public ImageView iv_call,iv_read,iv_redpoint;

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
                this.tv_phone=(TextView)findViewById(R.id.tv_phone);
                this.tv_time=(TextView)findViewById(R.id.tv_time);
                this.tv_leiji=(TextView)findViewById(R.id.tv_leiji);
                this.tv_key=(TextView)findViewById(R.id.tv_key);
                this.tv_remark=(TextView)findViewById(R.id.tv_remark);
                this.iv_call=(ImageView)findViewById(R.id.iv_call);
                this.iv_read=(ImageView)findViewById(R.id.iv_read);
                this.iv_redpoint=(ImageView)findViewById(R.id.iv_redpoint);
                this.tv_1=(TextView)findViewById(R.id.tv_1);
                this.tv_2=(TextView)findViewById(R.id.tv_2);
                this.tv_3=(TextView)findViewById(R.id.tv_3);
                this.tv_line=(TextView)findViewById(R.id.tv_line);
                this.ll_b=(LinearLayout)findViewById(R.id.ll_b);

                this.ll_1=(RelativeLayout)findViewById(R.id.ll_1);
                this.ll_2=(LinearLayout)findViewById(R.id.ll_2);
                this.ll_3=(LinearLayout)findViewById(R.id.ll_3);

                this.ll_cjr=(LinearLayout)findViewById(R.id.ll_cjr);
                this.tv_levelType=(TextView)findViewById(R.id.tv_levelType);
                this.tv_cateType=(TextView)findViewById(R.id.tv_cateType);
                this.tv_planName=(TextView)findViewById(R.id.tv_planName);
                this.tv_fuzeren=(TextView)findViewById(R.id.tv_fuzeren);
                this.ll_fzr=(LinearLayout)findViewById(R.id.ll_fzr);
                this.tv_top=(TextView)findViewById(R.id.tv_top);
                this.tv_hangUp=(TextView)findViewById(R.id.tv_hangUp);
                this.tv_isread=(TextView)findViewById(R.id.tv_isread);
                this.tv_istest=(TextView)findViewById(R.id.tv_istest);
        this.tv_cjr=(TextView)findViewById(R.id.tv_cjr);
    }

    /**
     * Every visibility decision below sets both outcomes; a recycled holder would otherwise keep
     * the previous row's state. Listeners are replaced on each call and capture this call's item
     * and card.
     */
    public void set(final int posion, final CardItemKehu card) {
        this.card = card;
        final MCompanyCustom item =(MCompanyCustom) card.item;

        // tv_hangUp is shown only when hangUp is "1" and card.listType is not "0". An empty or null
        // hangUp hides it.
        if(!TextUtils.isEmpty(item.hangUp)){
            if(card.listType.equals("0")){
                tv_hangUp.setVisibility(View.GONE);
            }else{
                if(item.hangUp.equals("1")){
                    tv_hangUp.setText("转接");
                    tv_hangUp.setVisibility(View.VISIBLE);
                }else {
                    tv_hangUp.setVisibility(View.GONE);
                }
            }
        }else{
            tv_hangUp.setVisibility(View.GONE);
        }

        // tv_leiji gets its label before the empty check. With times "" the label is set but the
        // view is hidden; with times "3" it shows the prefixed "3".
        tv_time.setText(item.callTime);
        tv_leiji.setText("累计时长："+item.times);
        if(TextUtils.isEmpty(item.times)){
            tv_leiji.setVisibility(View.GONE);
        }else {
            tv_leiji.setVisibility(View.VISIBLE);
        }

        tv_planName.setText("方案："+item.planName);

        // When listType is "0", the category shows and the test tag is always hidden. Otherwise the
        // category is hidden and the test tag appears only when source is "2".
        if(card.listType.equals("0")){
            tv_cateType.setVisibility(View.VISIBLE);
            tv_istest.setVisibility(View.GONE);
        }else{
            tv_cateType.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(item.source)){
                if(item.source.equals("2")){
                    tv_istest.setVisibility(View.VISIBLE);
                    tv_istest.setText("测试");
                }else{
                    tv_istest.setVisibility(View.GONE);
                }
            }else {
                tv_istest.setVisibility(View.GONE);
            }
        }

        // A missing createName hides ll_cjr as a whole, not just tv_cjr.
        if(!TextUtils.isEmpty(item.createName)){
            ll_cjr.setVisibility(View.VISIBLE);
            tv_cjr.setText(item.createName);
        }else {
            ll_cjr.setVisibility(View.GONE);
        }

        // isRead "0" selects iv_read and shows the red dot. Any other value, empty or null clears
        // both.
        if(!TextUtils.isEmpty(item.isRead)){
            if(item.isRead.equals("0")){//未读   红点
                iv_read.setSelected(true);
                iv_redpoint.setVisibility(View.VISIBLE);
            }else{//已读
                iv_read.setSelected(false);
                iv_redpoint.setVisibility(View.GONE);
            }
        }else{
            iv_read.setSelected(false);
            iv_redpoint.setVisibility(View.GONE);
        }

        // tyep "1" hides ll_1, and with it the tap that opens FrgJilv, and shows tv_top instead.
        if(item.tyep.equals("1")){
            ll_1.setVisibility(View.GONE);
            tv_top.setVisibility(View.VISIBLE);
        }else{
            ll_1.setVisibility(View.VISIBLE);
            tv_top.setVisibility(View.GONE);
        }

        // F.isManager is static and shared by every row. 0 hides ll_fzr; otherwise an empty
        // empName shows the prompt "请选择" in its place.
        if(F.isManager==0){
            ll_fzr.setVisibility(View.GONE);
        }else{
            ll_fzr.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(item.empName)){
                tv_fuzeren.setText("请选择");
            }else {
                tv_fuzeren.setText(item.empName);
            }
        }


        // Set even when ll_fzr is hidden; it opens FrgLianxiren for this item's gid.
        tv_fuzeren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgLianxiren.class,
                        TitleAct.class,"gid",item.gid);
            }
        });

        // levelType is shown verbatim when present.
        if(TextUtils.isEmpty(item.levelType)){
            tv_levelType.setVisibility(View.GONE);
        }else{
            tv_levelType.setVisibility(View.VISIBLE);
            tv_levelType.setText(item.levelType);
        }

        // Any other cateType shows no category, so no text stays from an earlier binding.
        switch (item.cateType){
            // The text is assigned even when the listType check above has hidden tv_cateType. Each
            // code maps to one label, for example "9" to "成交".
            case "9":
                tv_cateType.setText("成交");
                break;
            case "2":
                tv_cateType.setText("意向");
                break;
            case "3":
                tv_cateType.setText("跟进");
                break;
            case "4":
                tv_cateType.setText("闲散");
                break;
            case "1":
                tv_cateType.setText("潜在");
                break;
            case "0":
                tv_cateType.setText("无效");
                break;
            case "-1":
                tv_cateType.setText("无意向");
                break;
            default:
                tv_cateType.setText("");
                break;
        }

        // With a name, tv_phone shows the name and tv_key shows the number. Without one, tv_phone
        // shows the number and tv_key is hidden. The long presses below copy whatever each view
        // currently shows.
        if(TextUtils.isEmpty(item.name)){
            tv_phone.setText(item.phone);
            tv_key.setVisibility(View.GONE);
        }else {
            tv_key.setVisibility(View.VISIBLE);
            tv_phone.setText(item.name);
            tv_key.setText(item.phone);
        }

        // Copies tv_phone's current text, highlights it, and posts a reset to transparent 500 ms
        // later. Returning true consumes the press, so no click follows it.
        tv_phone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("1111","setOnLongClickListener");
                tv_phone.setBackgroundColor(Color.parseColor("#7396ef"));
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_phone.getText());
                Helper.toast("内容已复制",context);

                tv_phone.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_phone.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                },500);
                return true;
            }
        });

        // Same copy-and-flash handling for tv_key, which holds the phone number only when a name
        // exists.
        tv_key.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tv_key.setBackgroundColor(Color.parseColor("#7396ef"));
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_key.getText());
                Helper.toast("内容已复制",context);

                tv_key.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_key.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                },500);
                return true;
            }
        });

        // listType "9" hides ll_2, which removes the category dialog for that list.
        if(card.listType.equals("9")){
            ll_2.setVisibility(View.GONE);
        }else{
            ll_2.setVisibility(View.VISIBLE);
        }

        // The remark gets its prefix only when present; an empty remark hides the view.
        if(TextUtils.isEmpty(item.remark)){
            tv_remark.setVisibility(View.GONE);
        }else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("备注："+item.remark);
        }

        // ACTION_DIAL opens the dialer with item.phone filled in; this code does not place the
        // call. The tel: URI is built from the raw phone string.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionRequest() {
                    @Override
                    public void onGrant(String[] permissions, int[] results) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + item.phone);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                });

            }
        });

        // Only reachable when tyep is not "1", since ll_1 is hidden otherwise.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionRequest() {
                    @Override
                    public void onGrant(String[] permissions, int[] results) {
                        // The read state changes only after the grant and only for isRead "0". The
                        // views are cleared and item.isRead becomes "1" on the model, so the next
                        // set on this row keeps it read. FrgJilv then opens for the gid whatever
                        // isRead held.
                        if(!TextUtils.isEmpty(item.isRead)){
                            if(item.isRead.equals("0")){//未读   红点
                                iv_read.setSelected(false);
                                iv_redpoint.setVisibility(View.GONE);
                                item.isRead="1";
                            }
                        }

                        Helper.startActivity(context, FrgJilv.class,
                                TitleAct.class,"gid",item.gid);
                    }
                });

            }
        });

        // Only reachable when listType is not "9". Both branches pass the gid and "0" and differ
        // only in the last argument.
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When listType is "0", the dialog starts from the item's own cateType. Otherwise it
                // uses card.listType.
                if(card.listType.equals("0")){
                    DialogFenlei dialogFenlei = new DialogFenlei(context,item.gid,"0",item.cateType);
                    dialogFenlei.show();
                }else{
                    DialogFenlei dialogFenlei = new DialogFenlei(context,item.gid,"0",card.listType);
                    dialogFenlei.show();
                }
            }
        });

        // Passes the whole item under "md", where the other screens get only the gid.
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.startActivity(context, FrgAddbianqian.class,
                        TitleAct.class,"md",item);
            }
        });

        // Clicks on the row outside child views with their own listeners open FrgKehuDetail for
        // the gid.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.startActivity(context, FrgKehuDetail.class,
                        TitleAct.class,"gid",item.gid);
            }
        });

    }
}
