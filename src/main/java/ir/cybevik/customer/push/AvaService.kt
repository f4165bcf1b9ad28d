/*
 * Polls one request in a loop on MyApplication.handler. onStartCommand cancels any queued poll,
 * rebuilds the request from the intent's extras and sends it at once. Each answer or failure comes
 * back through pollCallBack, which queues the next poll on the same handler. onDestroy clears
 * request, so an answer still in flight ends the loop.
 */
package ir.cybevik.customer.push

import android.app.Service
import android.content.Intent
import android.os.IBinder
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.push_notification.ManagePush
import org.json.JSONArray

/**
 * The push client: while it runs it asks the push server for this user's queued messages every
 * POLL_INTERVAL ms (GET <address>/push/poll) and hands each one to ManagePush on the main thread.
 */
class AvaService : Service() {
    companion object {
        const val USER_ID = "userId"
        const val PROJECT_ID = "projectId"
        const val TOKEN = "token"
        const val ADDRESS = "address"
        const val POLL_INTERVAL = 3000L
    }

    private val managePush = ManagePush()
    private var request: RequestHelper? = null
    private val poll = Runnable { request?.get() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A poll already queued from an earlier start is dropped here, so restarting never runs
        // two loops at once.
        MyApplication.handler.removeCallbacks(poll)
        request = RequestHelper.builder(intent!!.getStringExtra(ADDRESS) + "/push/poll")
            .addParam(PROJECT_ID, intent.getIntExtra(PROJECT_ID, 0))
            .addParam(USER_ID, intent.getStringExtra(USER_ID))
            .addParam(TOKEN, intent.getStringExtra(TOKEN))
            .listener(pollCallBack)
        poll.run()
        // If the system kills the service, it restarts it with the same intent, so polling resumes
        // with the same settings.
        return START_REDELIVER_INTENT
    }

    private val pollCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                // After onDestroy, request is null, so a late answer is ignored and no next poll
                // is queued.
                if (request == null) return@post
                val messages = JSONArray(args[0].toString())
                for (i in 0 until messages.length()) {
                    managePush.manage(this@AvaService, messages.getJSONObject(i).toString())
                }
                // The next poll is queued only after this answer is handled, so two polls never
                // overlap.
                MyApplication.handler.postDelayed(poll, POLL_INTERVAL)
            }
        }

        override fun onFailure(reCall: Runnable, e: Exception) {
            MyApplication.handler.post {
                if (request != null) MyApplication.handler.postDelayed(poll, POLL_INTERVAL)
            }
        }
    }

    override fun onDestroy() {
        MyApplication.handler.removeCallbacks(poll)
        request = null
        super.onDestroy()
    }
}
