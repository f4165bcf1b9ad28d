/*
 * Parses a push payload as JSON and, for pushType 1, 2 or 3, shows a notification titled with its
 * message while tagging a service-status intent with a code. Type 2 also sets loadHistory, stops
 * AvaService and starts a charge update. Type 3 reads a status field and uses code 11 when it is
 * 1, or code 12 otherwise; code 12 also stops AvaService. The intent goes out by local broadcast
 * after the when, so any other pushType still broadcasts it with no status extra. A missing key
 * makes getInt or getString throw before any broadcast.
 */
package ir.cybevik.customer.push_notification

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ir.cybevik.customer.app.AppKeys
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.push.AvaService
import ir.cybevik.customer.utils.NotificationBuilder
import ir.cybevik.customer.utils.ServiceHelper
import ir.cybevik.customer.webServices.UpdateCharge
import java.util.Calendar
import org.json.JSONObject

class ManagePush {

    private val TAG = "ManagePush"
    private var _context: Context? = null
    /**
     * One builder serves every call on this instance, so any setting left on it carries over to
     * later notifications.
     */
    val builder = NotificationBuilder()

    fun manage(context: Context, pushMessage: String) {
        _context = context
        Log.i(TAG, "onPushReceived: message received node : $pushMessage")
        // Stored globally first because every branch below hands MyApplication.context, not the
        // parameter, to the builder and ServiceHelper.
        MyApplication.context = context
        val jsonObject = JSONObject(pushMessage)
        val pushType = jsonObject.getInt("pushType")
        val message = jsonObject.getString("message")
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val serviceStatus = Intent(AppKeys.SERVICE_STATUS_INTENT)

        when (pushType) {
            1 -> {
                serviceStatus.putExtra(AppKeys.SERVICE_STATUS_TYPE, 1)
                builder.setTitle(message)
                // Long.toInt keeps only the low 32 bits of the epoch millis, so the id can be
                // negative; ids taken at different milliseconds give separate notifications.
                builder.setNotificationId(Calendar.getInstance().timeInMillis.toInt())
                builder.setOngoing(false)
                builder.buildNotification(MyApplication.context)
            }
            2 -> {
                MyApplication.prefManager.loadHistory = true
                ServiceHelper.stop(MyApplication.context, AvaService::class.java)
                serviceStatus.putExtra(AppKeys.SERVICE_STATUS_TYPE, 2)
                builder.setTitle(message)
                builder.setNotificationId(Calendar.getInstance().timeInMillis.toInt())
                builder.setOngoing(false)
                builder.buildNotification(MyApplication.context)
                // The listener's body is empty, so the charge and response it gets are dropped
                // here.
                UpdateCharge().update(object : UpdateCharge.ChargeListener {
                    override fun getCharge(charge: Int, response: String) {
                    }
                })
            }
            3 -> {
                // status is read only for pushType 3; if it is absent, getInt throws and nothing
                // is broadcast.
                val status = jsonObject.getInt("status")
                if (status == 1) {
                    serviceStatus.putExtra(AppKeys.SERVICE_STATUS_TYPE, 11)
                    builder.setTitle(message)
                    builder.setNotificationId(Calendar.getInstance().timeInMillis.toInt())
                    builder.setOngoing(false)
                    // Auto-cancel is off for this notification alone; the shared builder gets it
                    // back for the later ones.
                    builder.setAutoCancel(false)
                    builder.buildNotification(MyApplication.context)
                    builder.setAutoCancel(true)
                } else {
                    serviceStatus.putExtra(AppKeys.SERVICE_STATUS_TYPE, 12)
                    ServiceHelper.stop(MyApplication.context, AvaService::class.java)
                    builder.setTitle(message)
                    builder.setNotificationId(Calendar.getInstance().timeInMillis.toInt())
                    builder.setOngoing(false)
                    builder.buildNotification(MyApplication.context)
                }
            }

        }
        // Runs after whichever branch matched.
        broadcastManager.sendBroadcast(serviceStatus)
    }

}
