/*
 * Turns each incoming push message into a "New Post" notification whose tap opens MainActivity
 * carrying the message's PostID, and drops any message that fails along the way.
 */
package com.zalvivo.engage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MainMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        try
        {
            NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

            RemoteMessage.Notification n = message.getNotification();
            // A body from the notification payload wins, otherwise the data key "message" is used,
            // which can still be null and then shows no text.
            String notificationBody = (n != null && n.getBody() != null) ? n.getBody() : message.getData().get("message");
            int postID = Integer.parseInt(message.getData().get("PostID"));

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("PostID", postID);

            // Using postID as request code gives each post its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes the extra when the same PostID arrives again.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, postID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"nabrnetwork");
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setContentTitle("New Post");
            notificationBuilder.setContentText(notificationBody);
            notificationBuilder.setContentIntent(pendingIntent);

            // The channel id must match the builder's, and creating an existing channel again does
            // not duplicate it.
            nm.createNotificationChannel(new NotificationChannel("nabrnetwork", "New Post", NotificationManager.IMPORTANCE_DEFAULT));
            // Reusing postID as notification id makes a repeat message for one post replace the
            // earlier notification.
            nm.notify(postID, notificationBuilder.build());
        }
        catch (Exception ex)
        {
            // Messages that cannot be shown (e.g. missing or invalid PostID) are ignored.
        }
    }
}
