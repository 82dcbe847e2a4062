// Stand-in for the Getui push SDK's PushManager (not served by any registry): starts the app's push services and keeps a client id made once per device.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push Service. */
    public void initialize(Context context, Class<?> userServiceName) {
        context.startService(new Intent(context, userServiceName));
    }

    /** Starts the app's GTIntentService with this device's client id, which reaches its onReceiveClientId. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        context.startService(new Intent(context, userIntentService).putExtra("clientid", getClientid(context)));
    }

    /** A 32-hex-digit id, made on first use and kept in SharedPreferences "getui". */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }
}
