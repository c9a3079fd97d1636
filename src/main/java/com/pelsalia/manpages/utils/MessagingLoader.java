/*
 * process reads fixed keys from a message map and fills a WallData, which it sets on the loader's
 * single Wall. It then adds that Wall to Walls and broadcasts WALL_UPDATE. Last, it posts a system
 * notification only when the notification preference is on, which defaults to true. The Wall field
 * is created once per loader, so each call sets new data on that same object before it is added.
 */
package com.pelsalia.manpages.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.pelsalia.manpages.R;
import com.pelsalia.manpages.activity.IntroActivity;
import com.pelsalia.manpages.fragments.WallFragment;
import com.pelsalia.messaging.Notification;
import com.pelsalia.messaging.Wall;
import com.pelsalia.messaging.WallData;
import com.pelsalia.messaging.Walls;

import java.util.Map;

/**
 * Turns a push message payload into WallData on a Wall, which joins the board and, when
 * notifications are on, is shown as a notification.
 */
public class MessagingLoader {
    private static final String TAG = "MessagingLoader";
    Wall wall = new Wall();
    private Context context;

    public MessagingLoader(Context context){
        this.context = context;
    }

    private void init(Context context){
        this.context = context;
    }

    static void updateWallFragment(Context context, Wall wall){
        new Walls().getWalls().add(wall);
        // An open board redraws through WallFragment's receiver
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WallFragment.WALL_UPDATE));
    }

    public  void process(Map<String,String> remoteMessage){
        Log.d(TAG,"Inside process");
        WallData wallData = new WallData();
        // icons, actions and trackId must be present and numeric. A missing value reaches parseInt
        // or Long.valueOf as null and throws NumberFormatException. For example, icons "3" becomes
        // 3.
        wallData.setIcons(Integer.parseInt(remoteMessage.get("icons")));
        wallData.setActions(Integer.parseInt(remoteMessage.get("actions")));
        wallData.setColor(remoteMessage.get("color"));
        wallData.setTrackId(Long.valueOf(remoteMessage.get("trackId")));
        wallData.setCoreData(remoteMessage.get("coreData"));

        // The notification entry is a string that getObject turns into a Notification. Its title
        // and body later fill the system notification.
        Notification notification = (Notification) new Notification().getObject(remoteMessage.get("notification"));

        wallData.setNotification(notification);
        wall.setData(wallData);
        updateWallFragment(context, wall);
        // The wall joins the board before this check, so the setting controls only the system
        // notification.
        if (Util.retrieveBooleanInSharedPref(context, StaticValues.notificationEnabledKey, true)) {
            sendNotification(wall);
        }
    }

    private void sendNotification(Wall wall) {
        Log.d(TAG,"sendNotification");
        Intent intent = new Intent(context, IntroActivity.class);
        // CLEAR_TOP brings an existing IntroActivity to the front by clearing the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be used only once, and request code 0 is shared
        // by every call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(wall.getData().getNotification().getTitle())
                .setContentText(wall.getData().getNotification().getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 0 means each new message replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0/* ID of notification */, notificationBuilder.build());
    }


}
