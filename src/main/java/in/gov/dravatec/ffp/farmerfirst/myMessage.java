/*
 * Receives Firebase messages. Each message that carries a notification part becomes a system
 * notification whose tap opens the login screen.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class myMessage extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data-only messages have no notification part and produce nothing here.
        if (remoteMessage.getNotification() != null) {
            shownotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }
    }

    public void shownotification(String title, String message) {
        Intent intent = new Intent(this , login.class );
        // Request code 1 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes its
        // extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // Posts on the "MyNotification" channel that login registers on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"MyNotification")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.launch)
                .setAutoCancel(true)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // The fixed id 999 makes each new notification replace the one still shown instead of
        // stacking.
        notificationManagerCompat.notify(999,builder.build());

    }
}
