/*
 * Robolectric test that passes a data message to MainMessagingService and checks the notification
 * it posts: its text, and that tapping it opens MainActivity with the post id.
 */
package com.zalvivo.engage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMessagingServiceTest
{
    @Test
    public void pushShowsNewPostOpeningMainActivity()
    {
        var service = Robolectric.setupService(MainMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("engage").addData("PostID", "7").addData("message", "Hello").build());
        // Looked up by id 7, so the service must post it under the PostID value from the data.
        var n = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Hello", shadowOf(n).getContentText());
        var intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The extra must be the int 7, not the string "7"; the default 0 would show it missing.
        assertEquals(7, intent.getIntExtra("PostID", 0));
    }
}
