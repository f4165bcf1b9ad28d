package ir.cybevik.customer.utils

import android.content.Intent
import android.net.Uri
import ir.cybevik.customer.app.MyApplication

class CallHelper {

    /**
     * Opens the dialer with the number filled in; the user still presses call.
     */
    fun make(phone: String) {
        // ACTION_DIAL, unlike ACTION_CALL, needs no CALL_PHONE permission.
        val intent = Intent(Intent.ACTION_DIAL)
        // NEW_TASK is needed because the application context, not an activity, starts the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("tel:$phone")
        MyApplication.context.startActivity(intent)
    }
}
