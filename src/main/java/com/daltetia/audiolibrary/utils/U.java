package com.daltetia.audiolibrary.utils;

import android.os.Environment;

import java.io.File;

public final class U {
    /** Where recordings are made and edited. */
    public static String DATA_DIRECTORY = Environment.getExternalStorageDirectory() + "/SmartCall/audio/";
    /** The public Download folder, where FramUtils.downloadAPK saves. */
    public static String DATA_DIRECTORY2 =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

    private U() {
    }

    public static void createDirectory() {
        new File(DATA_DIRECTORY).mkdirs();
        new File(DATA_DIRECTORY2).mkdirs();
    }
}
