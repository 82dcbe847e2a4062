/*
 * Static helpers for screens: placing a phone call, formatting a duration, asking for a line of
 * text in a dialog and downloading files into the public Download folder. downloadAPK and
 * updateSelf both go through download, which fetches on a new thread and posts its Runnable to the
 * main thread only after the file is complete, so each callback runs on the UI thread and never
 * after a failed download.
 */
package com.daltetia.frameexpansion.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.EditText;

import com.mdx.framework.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public final class FramUtils {

    /** Receives the text typed into {@link #infoDialog}. */
    public interface infoBack {
        void getInfo(String info);
    }

    /**
     * No instances; every member is static.
     */
    private FramUtils() {
    }

    /** Calls the number straight away when CALL_PHONE is granted, else opens the dialer with it. */
    public static void call(Context context, String phone) {
        // ACTION_CALL needs this permission and throws a SecurityException without it, while
        // ACTION_DIAL needs none.
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        // Required when context is not an Activity, for example an Application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Milliseconds as "mm:ss"; minutes go past 59 (6000000 gives "100:00"). */
    public static String generateTime(long time) {
        // Integer division drops partial seconds: 61999 gives 61 seconds, printed "01:01".
        long seconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A dialog with an edit box holding text; OK hands what was typed to back. */
    public static void infoDialog(Context context, String title, String text, final infoBack back) {
        final EditText editText = new EditText(context);
        editText.setText(text);
        // The cursor goes to the end of the prefilled text.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the box when OK is pressed; the negative button's null listener
                        // only closes the dialog.
                        back.getInfo(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Downloads url into the public Download folder as fileName, then tells the screen waiting
     * for it: tag "2" FrgJilv 10003 (share), "4" FrgJilv 10003 and 10004 (share, convert the pcm),
     * "5" FrgJilv 10005, "3" FrgDongtaiku 10003.
     */
    public static void downloadAPK(String url, String fileName, Context context, final String tag) {
        download(url, fileName, new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after a successful download; any other tag, or null,
                // sends nothing.
                if ("2".equals(tag)) {
                    Frame.HANDLES.sentAll("FrgJilv", 10003, "");
                } else if ("4".equals(tag)) {
                    Frame.HANDLES.sentAll("FrgJilv", 10003, "");
                    Frame.HANDLES.sentAll("FrgJilv", 10004, "");
                } else if ("5".equals(tag)) {
                    Frame.HANDLES.sentAll("FrgJilv", 10005, "");
                } else if ("3".equals(tag)) {
                    Frame.HANDLES.sentAll("FrgDongtaiku", 10003, "");
                }
            }
        });
    }

    /** Downloads the new apk into the Download folder and asks the system to install it. */
    public static void updateSelf(String url, final Context context) {
        // Same folder and name that download writes to, so the install intent points at the
        // finished file.
        final File apk = new File(downloadDir(), "update.apk");
        download(url, apk.getName(), new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                // From Android N a file uri passed to another app throws FileUriExposedException,
                // so a content uri from FileProvider is used; its authority, the package name plus
                // ".fileProvider", must match a provider the app declares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Lets the installer read the content uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
                } else {
                    uri = Uri.fromFile(apk);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        });
    }

    private static File downloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Fetches url on a background thread into a temporary file, renames it to fileName in the
     * Download folder (replacing an older copy) and runs done on the main thread.
     */
    private static void download(final String url, final String fileName, final Runnable done) {
        new Thread() {
            @Override
            public void run() {
                File dir = downloadDir();
                // Bytes go to a .part file first so an earlier copy under fileName stays until the
                // new one is complete.
                File part = new File(dir, fileName + ".part");
                File out = new File(dir, fileName);
                try {
                    dir.mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting waits up to 15 s and each read up to 30 s, so a stalled server
                    // ends in an exception instead of a hung thread.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Throws for HTTP error statuses, which lands in the catch below.
                    InputStream in = conn.getInputStream();
                    OutputStream os = new FileOutputStream(part);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        os.write(buf, 0, n);
                    }
                    os.close();
                    in.close();
                    conn.disconnect();
                    // Any earlier copy is removed so the rename can take its place.
                    out.delete();
                    if (!part.renameTo(out)) {
                        throw new IOException("cannot write " + out);
                    }
                } catch (Exception e) {
                    Log.e("FramUtils", "download failed: " + url, e);
                    part.delete();
                    return;
                }
                // Posting to the main looper lets done start activities and touch the UI.
                new Handler(Looper.getMainLooper()).post(done);
            }
        }.start();
    }
}
