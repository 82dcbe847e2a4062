package com.daltetia.smartcall;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import com.daltetia.smartcall.frg.FrgLogin;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.utility.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's state and helpers: the logged-in user (kept across starts), the build's variant and small
 * date, time and file conversions.
 */
public class F {
    /** The build's variant: this build is flavor qsh. */
    public static int apptag = 1;
    public static String UserId = "";
    public static String verify = "";
    public static String companyId = "";
    /** "company" or "staff", from the login's roleCode. */
    public static String areaCode = "";
    public static int isManager = 0;
    /** 0 browses customers in the search screen, 1 picks one for a note. */
    public static int issearch = 0;
    /** The title of the plan whose lines are being recorded. */
    public static String tempname = "";
    /** Step of jisuan, in milliseconds. */
    public static final int STEP = 100;
    private static SharedPreferences store;

    /** Loads the saved user at start. */
    public static void init(Context context) {
        store = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        set(store.getString("id", ""), store.getString("verify", ""), store.getString("companyId", ""),
                store.getString("areaCode", ""));
    }

    /** Keeps the user and its session; all "" logs out. */
    public static void Login(String id, String verify, String companyId, String roleCode) {
        set(id, verify, companyId, roleCode);
        if (store != null) {
            store.edit().putString("id", UserId).putString("verify", F.verify).putString("companyId", F.companyId)
                    .putString("areaCode", areaCode).commit();
        }
    }

    private static void set(String id, String verify, String companyId, String roleCode) {
        UserId = id == null ? "" : id;
        F.verify = verify == null ? "" : verify;
        F.companyId = companyId == null ? "" : companyId;
        areaCode = roleCode == null ? "" : roleCode;
        ApiManager.setSession(UserId, F.verify);
    }

    public static void toLogin(Context context) {
        Helper.startActivity(context, FrgLogin.class, NoTitleAct.class);
    }

    /** Closes every screen registered under that id. */
    public static void closeFragement(String id) {
        Frame.HANDLES.closeAll(id);
    }

    public static View.OnClickListener delayClickLitener(View.OnClickListener listener) {
        return Helper.delayClickLitener(listener);
    }

    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Today in the given pattern. */
    public static String dateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The yyyy-MM-dd date moved by whole days. */
    public static String dayCalculate(String date, int days) throws ParseException {
        return shift(date, Calendar.DAY_OF_MONTH, days);
    }

    /** The yyyy-MM-dd date moved by whole months. */
    public static String monthCalculate(String date, int months) throws ParseException {
        return shift(date, Calendar.MONTH, months);
    }

    private static String shift(String date, int field, int amount) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(date));
        c.add(field, amount);
        return format.format(c.getTime());
    }

    /** A millisecond text stepped down (0) or up (1) by STEP; it stays at 0 or above. */
    public static String jisuan(String ms, int op) {
        int value = Integer.parseInt(ms.trim()) + (op == 1 ? STEP : -STEP);
        return String.valueOf(Math.max(0, value));
    }

    /** Seconds to minutes, to one decimal. */
    public static String stomin(String seconds) {
        return new DecimalFormat("0.#").format(Float.parseFloat(seconds) / 60);
    }

    public static byte[] File2byte(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            for (int off = 0, n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; off += n) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
