package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** The app's notification channels and builders. */
public final class NotificationHelper {
    public static final String MAIN_CHANNEL_ID = "main_notifs";
    public static final String RECEIVER_CHANNEL_ID = "dummy_notifs";

    private static NotificationChannel mainChannel;
    private static NotificationChannel receiverChannel;

    private NotificationHelper() {
    }

    public static NotificationCompat.Builder newNotificationBuilder(Context context) {
        return new NotificationCompat.Builder(context, MAIN_CHANNEL_ID);
    }

    /** Builds the two channels once (API 26 on); the create methods hand them out. */
    public static void prepareChannel() {
        if (mainChannel == null) {
            mainChannel = new NotificationChannel(MAIN_CHANNEL_ID, "Updates", NotificationManager.IMPORTANCE_DEFAULT);
            receiverChannel = new NotificationChannel(RECEIVER_CHANNEL_ID, "Game alerts", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    public static NotificationChannel createMainChannel() {
        return mainChannel;
    }

    public static NotificationChannel createReceiverChannel() {
        return receiverChannel;
    }
}
