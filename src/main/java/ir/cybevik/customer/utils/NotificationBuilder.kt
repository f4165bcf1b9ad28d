package ir.cybevik.customer.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import ir.cybevik.customer.R
import ir.cybevik.customer.activity.LauncherActivity
import ir.cybevik.customer.app.AppKeys

/**
 * Fluent builder for a notification on channel "TeamXCustomer", with the title and the message
 * given.
 */
class NotificationBuilder {

    private var title: String = "" // Title of notification
    private var message: String = "" // Body of notification
    /**
     * Any nonzero id posts the notification under that id, replacing an earlier one with the same
     * id.
     */
    private var notificationId: Int = 0 // Notification id. if 0 the notification is only built, not posted
    private var ongoing: Boolean = true // Notification will be ongoing. can't be cancelled by swiping
    private var autoCancel: Boolean = true // Auto cancel notification after clicking on it.

    /**
     * Always returns a freshly built Notification, whether or not it was also posted, so callers
     * can use it elsewhere.
     */
    fun buildNotification(context: Context): Notification {

        // Make pending intent for opening activity on clicking notification
        val launcherIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, LauncherActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id has to match a channel that already exists on Android 8 and later, or the
        // notification is not shown.
        val notificationBuilder = NotificationCompat.Builder(context, AppKeys.NOTIFICATION_CHANNEL_ID)

        // Inbox style with the title as big content title and the message as its line
        val inBoxStyle = NotificationCompat.InboxStyle()
            .setBigContentTitle(title)
            .addLine(message)

        // Set building notification properties
        notificationBuilder
            .setStyle(inBoxStyle)
            .setContentText(message)
            .setContentIntent(launcherIntent)
            .setSmallIcon(R.drawable.ic_taxi_car)
            .setOngoing(ongoing)
            .setAutoCancel(autoCancel)

        // Push the constructed notification into device notification board
        if (notificationId != 0) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The posted notification and the returned one are two separate build() results with
            // the same settings.
            notificationManager.notify(notificationId, notificationBuilder.build())
        }

        return notificationBuilder.build()
    }

    fun setAutoCancel(autoCancel: Boolean): NotificationBuilder {
        this.autoCancel = autoCancel
        return this
    }

    fun setMessage(message: String): NotificationBuilder {
        this.message = message
        return this
    }

    fun setNotificationId(notificationId: Int): NotificationBuilder {
        this.notificationId = notificationId
        return this
    }

    fun setOngoing(ongoing: Boolean): NotificationBuilder {
        this.ongoing = ongoing
        return this
    }

    fun setTitle(title: String): NotificationBuilder {
        this.title = title
        return this
    }
}
