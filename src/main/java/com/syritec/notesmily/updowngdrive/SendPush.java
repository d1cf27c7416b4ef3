/*
 * Posts the result notification of a Drive run. sendPushmessage creates the channel on Android 8.0
 * and later with the user's saved ringtone. It then has one of the two builders store a
 * notification in the notification field and posts that field under the caller's id.
 */
package com.syritec.notesmily.updowngdrive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syritec.notesmily.ListActivity;
import com.syritec.notesmily.R;
import com.syritec.notesmily.utilskotlin.Prefs;

/**
 * Creates notification channels and posts the finished or failed notification. notification
 * holds the notification built most recently.
 */
public class SendPush {

    private Context mContext;
    Notification notification = null;
    private Prefs prefs;
    public static final String ACTION_ONGOING = "com.fahrtenbuch.carlogbook.ACTION_ONGOING";
    /**
     * Both builders always target this channel id. Callers pass the same value as CHANNEL_ID, so
     * the channel that gets created and the one that is posted to match.
     */
    public static final String ACTION_FINISHED_CHANNEL_ID = "com.fahrtenbuch.carlogbook.ACTION_BACKUP";
    private static final String ONGOING_CHANNEL_ID = "OngoingBackupForegroundServiceChannel";
    private static final String ONGOING_CHANNEL_NAME = "Ongoing CarlogbookBackup";
    public static final int ONGOING_NOTIFICATION_ID = 2501;
    /**
     * Posting again under the same id replaces the earlier result notification instead of stacking
     * a new one.
     */
    public static final int FINISHED_NOTIFICATION_ID = 2502;
    public static final String FINISHED_CHANNEL_NAME = "Carlogbook notifications";
    private static final String FINISHED_CHANNEL_ID = "FinishedBackupForegroundServiceChannel";

    public SendPush(Context context) {
        this.mContext = context;
        prefs = new Prefs(mContext);
    }

    public void buildOnSuccessNotification(String title, String text, Uri alarmSound) {
        PendingIntent pendingIntent;

        Intent intent = new Intent(mContext, ListActivity.class);
        // Both builders use request code 0 with the same ListActivity intent. They therefore share
        // one PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // The sound set here only applies before Android 8.0. From then on the channel's sound is
        // used.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, ACTION_FINISHED_CHANNEL_ID)
                .setSmallIcon(R.drawable.done)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(title)
                .setSound(alarmSound)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.notificationlarge));

        notification = mBuilder.build();
    }

    public void buildFailedNotification(String title, String text, Uri alarmSound) {
        PendingIntent pendingIntent;

        Intent intent = new Intent(mContext, ListActivity.class);
        pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);



        // Compared with the success builder, this one uses the error icon and high priority.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, ACTION_FINISHED_CHANNEL_ID)
                .setSmallIcon(R.drawable.error)
                .setContentIntent(pendingIntent)

                .setAutoCancel(true)

                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(mContext.getResources().getString(R.string.backuperror)) // the notification drawer shows this
                .setSound(alarmSound)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.notificationlarge));

        notification = mBuilder.build();
        Log.e("Carlogbook", " backup notification failed called ");
    }

    public void  sendPushmessage(String CHANNEL_ID, String CHANNEL_NAME, boolean success, int notification_id, String title, String message) {


        // The ringtone stored in Prefs is used both for the channel sound and for each builder's
        // sound.
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri uri = Uri.parse(prefs.getSavedRingtone());
        try {
            Log.e("Reminder", " Ringtone uri is " + uri.toString() );
        } catch (Exception e) {
            e.printStackTrace();
        }


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // If the channel already exists, re-creating it does not change its importance or
            // sound. A ringtone chosen later therefore does not reach a channel that was already
            // created.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // If building throws, notification keeps the previously built one, or null if none was
        // built yet, and that is what gets posted.
        try {
            if(success) {
                buildOnSuccessNotification(title, message, uri);
            } else {
                buildFailedNotification(title, message, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This posts in finally, so a notify happens even after a build error. It uses the
            // caller's notification_id, which both services pass as FINISHED_NOTIFICATION_ID.
            mNotificationManager.notify(notification_id, notification);
            Log.e("Carlogbook", " buildfailednoti2 called ");
        }

    }


}
