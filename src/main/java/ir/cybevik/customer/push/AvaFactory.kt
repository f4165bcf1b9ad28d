package ir.cybevik.customer.push

import android.content.Context
import android.content.Intent

/**
 * Collects the push settings (user, project, token, server address) and starts AvaService with
 * them; the service polls the push server and hands each message to ManagePush.
 */
class AvaFactory private constructor(private val context: Context) {
    private val intent = Intent(context, AvaService::class.java)

    companion object {
        // A new builder on every call, not a shared instance.
        fun getInstance(context: Context) = AvaFactory(context)
    }

    fun setUserID(userId: String) = apply { intent.putExtra(AvaService.USER_ID, userId) }

    fun setProjectID(projectId: Int) = apply { intent.putExtra(AvaService.PROJECT_ID, projectId) }

    fun setToken(token: String?) = apply { intent.putExtra(AvaService.TOKEN, token) }

    fun setAddress(address: String) = apply { intent.putExtra(AvaService.ADDRESS, address) }

    fun start() {
        // Each start reaches AvaService.onStartCommand, which rebuilds the poll request from these
        // extras.
        context.startService(intent)
    }
}
