/*
 * Receives events from the push SDK's intent service and turns pass-through messages into system
 * notifications. onReceiveMessageData decodes the payload bytes as text, parses them into a Push,
 * and passes its Android message text to sendNotifycation. That method makes sure the notification
 * channel exists on Android 8 and later, picks the title and icon from F.apptag, and posts a
 * notification that opens the app. The client id is only logged, and the other callbacks are
 * empty.
 */
package com.daltetia.smartcall.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.daltetia.smartcall.F;
import com.daltetia.smartcall.R;
import com.daltetia.smartcall.views.Push;

public class MGTIntentService extends GTIntentService {

    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only written to the log and is not stored here.
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // The bytes are decoded with the platform's default charset.
            String data = new String(payload);

            Log.d("GetuiSdkDemo", "Got Payload:" + data);

            System.out.println(">>>>>>>>>>>>>>>>>>>>>>"+data);

            //在这里根据payload数据来进行业务处理
            try {
                // Any exception from parsing or from posting the notification is logged, and a bad
                // payload shows nothing. A null result from getData also shows nothing.
                Push push = new Push();
                push = push.getData(data);
                if(push!=null){
                    sendNotifycation(context,push.getMsg_android(),push);
                }
            }catch (Exception e){
                Log.e(TAG, "onReceiveMessageData", e);
            }
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }


    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // 各种事件处理回执

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(Context context, NotificationManager notificationManager) {
        // Creating a channel whose id already exists does not add a second channel, so this can
        // run for every notification. The id must match the one passed to setChannelId in
        // sendNotifycation.
        NotificationChannel mChannel = new NotificationChannel("my_app_01", "我的通知", NotificationManager.IMPORTANCE_HIGH);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(mChannel);
    }

    private static final String TAG ="GTIntentService";

    private void sendNotifycation(Context context,String info,Push push){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels and setChannelId exist only from API 26, which is why both steps
        // sit behind a version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, notificationManager);
        }
        Notification.Builder mBuilder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("my_app_01");
        }
        //设置消息主题
        switch (F.apptag){
            case 1:
                mBuilder.setContentTitle("示例应用一");mBuilder.setSmallIcon(R.mipmap.icon512);
                break;
            case 2:
                mBuilder.setContentTitle("示例应用二");mBuilder.setSmallIcon(R.mipmap.icon4);
                break;
            case 3:
                mBuilder.setContentTitle("示例应用三");mBuilder.setSmallIcon(R.mipmap.icon3);
                break;
            case 4:
                mBuilder.setContentTitle("示例应用四");mBuilder.setSmallIcon(R.mipmap.newicon2);
                break;
            case 5:
                mBuilder.setContentTitle("示例应用五");mBuilder.setSmallIcon(R.mipmap.newicon512);
                break;
            case 6:
                mBuilder.setContentTitle("示例应用六");mBuilder.setSmallIcon(R.mipmap.icon5);
                break;
            case 7:
                mBuilder.setContentTitle("示例应用七");mBuilder.setSmallIcon(R.mipmap.icon6);
                break;
            case 8:
                mBuilder.setContentTitle("示例应用八");mBuilder.setSmallIcon(R.mipmap.icon8);
                break;
            case 9:
                mBuilder.setContentTitle("示例应用九");mBuilder.setSmallIcon(R.mipmap.icon7);
                break;
            case 10:
                mBuilder.setContentTitle("示例应用十");mBuilder.setSmallIcon(R.mipmap.icon9);
                break;
            case 11:
                mBuilder.setContentTitle("示例应用十一");mBuilder.setSmallIcon(R.mipmap.icon10);
                break;
            case 12:
                mBuilder.setContentTitle("示例应用十二");mBuilder.setSmallIcon(R.mipmap.icon11);
                break;
            case 13:
                mBuilder.setContentTitle("示例应用十三");mBuilder.setSmallIcon(R.mipmap.icon12);
                break;
        }
        mBuilder.setContentText(info);
        //设置震动提醒
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        // Tapping the notification opens the app at its launcher screen.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent only once.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(mPendingIntent);
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;// 设置通知点击后自动消失
        // Because the id is fixed at 0, each new push replaces the notification already shown
        // instead of adding another.
        notificationManager.notify(0, notification);
    }

}
