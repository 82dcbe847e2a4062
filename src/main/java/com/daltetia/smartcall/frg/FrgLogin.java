/*
 * Login screen that checks both fields, hashes the password with MD5 and sends the account, the
 * hash, the platform string, the push client id and a role code to the login API. The role radio
 * buttons set that role code. They also decide which saved-account list the dropdown under the
 * account field shows; each list is kept as comma-separated "phone-hash" entries in
 * SharedPreferences. login handles the response: it stores the session through F.Login, asks for
 * user info and records the account in the company or staff list, and info then opens the home
 * screen. Picking a saved entry puts its hash in the password box, so onClick sends it without
 * hashing it again.
 */
package com.daltetia.smartcall.frg;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MUser;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;

public class FrgLogin extends BaseFrg {
    private LinearLayout ll_content;
    public EditText et_phone;
    private PopupWindow pop;
    private LinearLayout ll_aaaa;
    public EditText et_paw;
    public ImageView iv_clean;
    public CheckBox cb_1;
    public Button bt_login;
    public RadioButton rb_1;
    public RadioButton rb_2;
    public RadioGroup rg_1;
    /**
     * "1" for rb_1 and "0" for rb_2. It is sent with the login and, while it is "1", makes the
     * dropdown read the company_account list; otherwise the dropdown reads staff_account.
     */
    private String roleCode = "1";
    public ImageView iv_logo;
    private boolean isfouces = false;
    // The MD5 the login sends; a saved account keeps it, not the password, and picking one sends it as it is.
    private String paw = "";

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_login);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_paw = (EditText) findViewById(R.id.et_paw);
        iv_clean = (ImageView) findViewById(R.id.iv_clean);
        cb_1 = (CheckBox) findViewById(R.id.cb_1);
        bt_login = (Button) findViewById(R.id.bt_login);
        rb_1 = (RadioButton) findViewById(R.id.rb_1);
        rb_2 = (RadioButton) findViewById(R.id.rb_2);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        ll_aaaa = (LinearLayout) findViewById(R.id.ll_aaaa);
        // Clicks reach this fragment's onClick, which is where the login request is built.
        bt_login.setOnClickListener(F.delayClickLitener(this));
        et_paw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Builds the dropdown here so that pop and ll_content exist before the focus listener
        // below first reads them.
        addpop();
        iv_clean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_paw.setText("");
            }
        });
        // Checked shows the password box as plain text and unchecked masks it; after a saved entry
        // is picked, the text shown is the stored hash.
        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    et_paw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else {
                    et_paw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Changes only the role code and the hint; the dropdown picks up the new role the next
        // time the account field gains focus and addpop rebuilds it.
        rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        roleCode = "1";
                        et_phone.setHint("商户号");
                        break;
                    case R.id.rb_2:
                        roleCode = "0";
                        et_phone.setHint("账号");

                        break;
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("++++", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each time the field gains focus the popup is rebuilt so it lists the accounts for the
        // current role, and it is shown under ll_aaaa only if at least one entry was added. Losing
        // focus, including through clearFocus after an entry is picked, dismisses it.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addpop();
                    if (ll_content.getChildCount() > 0) {
                        pop.showAsDropDown(ll_aaaa);
                    }
                } else {
                    if (pop.isShowing()) {
                        pop.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Creates a new popup and list on each call, replacing pop and ll_content. The popup does not
     * take focus (last constructor argument false), so typing in the account field goes on while
     * it is open.
     */
    public void addpop() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.inflate_account, null);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ll_content.removeAllViews();
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        // When an outside touch dismisses the popup, the account field loses focus, so the next
        // tap on the field gains focus again and shows the list again.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                et_phone.clearFocus();
            }
        });
        //添加子View
        String old_text = "";
        if (roleCode.equals("1")) {
            old_text = getContext().getSharedPreferences("company_account", Context.MODE_PRIVATE).getString("ap", "");
        } else {
            old_text = getContext().getSharedPreferences("staff_account", Context.MODE_PRIVATE).getString("ap2", "");
        }
        if (!TextUtils.isEmpty(old_text)) {
            // Each stored entry is "phone-hash". The trailing comma written by saveCaccount or
            // saveSaccount adds no extra element, because split drops trailing empty strings.
            String[] ns = old_text.split(",");
            for (int i = 0; i < ns.length; i++) {
                TextView tv = new TextView(getContext());
                tv.setPadding(5, 8, 8, 8);
                tv.setTextSize(15);
                tv.setTextColor(getResources().getColor(R.color.E2));
                // The phone is the text before the first dash and the hash is everything after it;
                // for example "138-abc" gives phone "138" and hash "abc".
                final String phone = ns[i].split("-")[0];
                final String password = ns[i].substring(phone.length() + 1);
                tv.setText(phone);
                ll_content.addView(tv);
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_phone.setText("");
                        et_paw.setText("");
                        et_phone.setText(phone);
                        // paw and the password box get the same stored hash, so onClick finds them
                        // equal and sends the hash unchanged instead of hashing it again.
                        paw = password;
                        et_paw.setText(password);
                        // Dropping focus fires the focus listener above, which dismisses the
                        // popup.
                        et_phone.clearFocus();
                    }
                });
            }
        }

    }

    /**
     * Picks the logo for the build's F.apptag; any value outside 1 to 13 leaves the layout's image
     * in place.
     */
    public void loaddata() {
        switch (F.apptag) {
            case 1:
                iv_logo.setImageResource(R.mipmap.qsh2_ic_logo);
                break;
            case 2:
                iv_logo.setImageResource(R.mipmap.qsh_ic_zhiyinhulogo);
                break;
            case 3:
                iv_logo.setImageResource(R.mipmap.qsh_ic_xianguanlogo);
                break;
            case 4:
                iv_logo.setImageResource(R.mipmap.qsh_ic_babaihu);
                break;
            case 5:
                iv_logo.setImageResource(R.mipmap.qsh_ic_kuaihulogo);
                break;
            case 6:
                iv_logo.setImageResource(R.mipmap.qsh_ic_zhiyunyihulogo);
                break;
            case 7:
                iv_logo.setImageResource(R.mipmap.qsh_ic_bohuilogo);
                break;
            case 8:
                iv_logo.setImageResource(R.mipmap.qsh_ic_xinqihulogo);
                break;
            case 9:
                iv_logo.setImageResource(R.mipmap.qsh_ic_yunxunkejilogo);
                break;
            case 10:
                iv_logo.setImageResource(R.mipmap.qsh_ic_jiuhuizhinenglogo);
                break;
            case 11:
                iv_logo.setImageResource(R.mipmap.qsh_ic_zhinengdianhulogo);
                break;
            case 12:
                iv_logo.setImageResource(R.mipmap.qsh_ic_zhonglikejilogo);
                break;
            case 13:
                iv_logo.setImageResource(R.mipmap.qsh_ic_hubaloading);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.bt_login == v.getId()) {
            if (TextUtils.isEmpty(et_phone.getText().toString()))
                Helper.toast("请输入账号", getContext());
            else if (TextUtils.isEmpty(et_paw.getText().toString()))
                Helper.toast("请输入密码", getContext());
            else {
                try {
                    // If the box still holds the picked hash, paw is sent as it is; any other text
                    // is a typed password and is replaced by its MD5. If md5 throws, the stack
                    // trace is printed and paw keeps its previous value, which may be the empty
                    // string.
                    if (!et_paw.getText().toString().equals(paw))
                        paw = Md5.md5(et_paw.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The "login" argument matches the method login(MAccount, Son) below, which takes
                // the response. The empty first argument and "android" are sent as they stand, and
                // roleCode comes from the radio group.
                ApisFactory.getApiMLogin()
                        .load(getContext(), this, "login",
                                "", et_phone.getText().toString(),
                                paw,
                                "android",
                                PushManager.getInstance().getClientid(getContext()), roleCode);
            }
        }
    }

    public void login(MAccount account, Son son) {
        Log.d("account", String.valueOf(account));
        // A null account or a nonzero error in son stops here, with nothing stored and no screen
        // opened.
        if (account != null && son.getError() == 0) {
            F.Login(account.id, account.verify, account.companyId, account.roleCode);
            // The "info" argument matches info(MUser, Son), which opens the home screen once user
            // data arrives; the account save below runs in this same call after the request is
            // issued.
            ApisFactory.getApiMGetUser().load(getContext(), this, "info");
            // The list written follows the role the server returns: "company" goes to
            // company_account and anything else to staff_account, whatever radio button is
            // checked.
            if (account.roleCode.equals("company")) {
                saveCaccount();
            } else {
                saveSaccount();
            }
        }
    }

    /**
     * Stores the manager flag from the user data, then opens FrgHome in IndexAct and closes this
     * screen.
     */
    public void info(MUser info, Son son) {
        F.isManager = info.isManager;
        Helper.startActivity(getContext(), FrgHome.class, IndexAct.class);
        finish();
    }

    /**
     * Appends "phone-hash," to the company list and keeps at most five entries. For example, with
     * five entries stored, the first one is cut up to its comma and the new one is appended, which
     * leaves five. If the entry is already present nothing is written, so it keeps its position.
     */
    public void saveCaccount() {
        String phone = et_phone.getText().toString();
        String password = paw;
        SharedPreferences sp = getContext().getSharedPreferences("company_account", Context.MODE_PRIVATE);
        String old_text = sp.getString("ap", "");
        String newt = old_text;
        if (!TextUtils.isEmpty(old_text)) {
            String[] ns = old_text.split(",");
            if (ns.length >= 5) {
                newt = old_text.substring(old_text.indexOf(",") + 1);
            }
        }
        StringBuilder builder = new StringBuilder(newt);
        builder.append(phone + "-" + password + ",");
        if (!old_text.contains(phone + "-" + password + ",")) {
            SharedPreferences.Editor myeditor = sp.edit();
            myeditor.putString("ap", builder.toString());
            myeditor.commit();
        }

    }

    /**
     * Works like saveCaccount on the staff_account list under key "ap2", which the dropdown reads
     * while roleCode is "0".
     */
    public void saveSaccount() {
        String phone = et_phone.getText().toString();
        String password = paw;
        SharedPreferences sp = getContext().getSharedPreferences("staff_account", Context.MODE_PRIVATE);
        String old_text = sp.getString("ap2", "");
        String newt = old_text;
        if (!TextUtils.isEmpty(old_text)) {
            String[] ns = old_text.split(",");
            if (ns.length >= 5) {
                newt = old_text.substring(old_text.indexOf(",") + 1);
            }
        }
        StringBuilder builder = new StringBuilder(newt);
        builder.append(phone + "-" + password + ",");
        if (!old_text.contains(phone + "-" + password + ",")) {
            SharedPreferences.Editor myeditor = sp.edit();
            myeditor.putString("ap2", builder.toString());
            myeditor.commit();
        }
    }
}
