package com.daltetia.smartcall.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service class handed to PushManager.initialize; it binds nothing.
 */
public class GTServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
