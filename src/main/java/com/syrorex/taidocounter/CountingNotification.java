/*
 * Builds the app's ongoing notifications and posts or clears them through the system
 * NotificationManager. getNotification and getFloatingNotification differ only in their
 * description text and priority, and each opens MainActivity when tapped. sendNotification posts
 * the first one under countingNumber, while the floating variant is only returned for the caller
 * to post. cancelAll removes every notification this app has shown.
 */
package com.syrorex.taidocounter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.syrorex.taidocounter.activity.MainActivity;

public class CountingNotification {

    /**
     * Both ids hold the same value, so posting either notification under one of them replaces
     * whatever was shown under the other.
     */
    public static final int countingNumber = 1239;
    public static final int floatingNumber = 1239;

    public static void sendNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(countingNumber, getNotification(context));
    }

    public static Notification getNotification(Context context) {
        // Notificationの生成
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        //  Notificationの設定
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.icon_notification);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.notification_text_description));
        // An ongoing notification cannot be swiped away by the user; it stays until it is
        // cancelled in code.
        builder.setOngoing(true);
        builder.setColor(context.getResources().getColor(R.color.toast_bg));
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCategory(Notification.CATEGORY_SERVICE);

        //  NotificationをタップしたらMainActivityに戻る設定にする
        Intent notifyIntent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means both builders share one PendingIntent for
        // this intent, which is refreshed in place rather than duplicated.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                context, 0 , notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(notifyPendingIntent);

        //  Notification(Intentの設定が反映される)の生成
        return builder.build();
    }

    public static Notification getFloatingNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.icon_notification);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.floating_description));
        builder.setOngoing(true);
        builder.setColor(context.getResources().getColor(R.color.toast_bg));
        // Minimum priority keeps this variant low in the shade, unlike the high-priority counting
        // one.
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory(Notification.CATEGORY_SERVICE);

        //  NotificationをタップしたらMainActivityに戻る設定にする
        Intent notifyIntent = new Intent(context, MainActivity.class);
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                context, 0 , notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(notifyPendingIntent);

        return builder.build();
    }

    public static void cancelAll(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }
}
