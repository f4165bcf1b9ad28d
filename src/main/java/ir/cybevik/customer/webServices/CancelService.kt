/*
 * Cancels a service: cancelRequest() stores the listener and sends a DELETE with the service id
 * and a fixed reasonCancelId, and cancelCallBack handles the reply on MyApplication.handler. A
 * confirmed cancel lowers the stored active-service count by one before the listener gets true and
 * the server message. A refusal reports false and also shows the message in a dialog.
 */
package ir.cybevik.customer.webServices

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.RequestHelper
import org.json.JSONObject

class CancelService {
    var mServiceId = 0
    lateinit var cancelServiceCallBack: CancelServiceCallBack
    fun cancelRequest(serviceId: Int, cancelServiceCallBack: CancelServiceCallBack) {
        mServiceId = serviceId
        this.cancelServiceCallBack = cancelServiceCallBack
        RequestHelper
            .builder(EndPoint.CANCEL_SERVICE)
            .addParam("serviceId", serviceId)
            .addParam("reasonCancelId", 9)
            .listener(cancelCallBack)
            .delete()
    }

    private val cancelCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")
                    if (success) {
                        // The count changes only when the server reports success, so refusals and
                        // failures leave it as it was.
                        MyApplication.prefManager.activeServicesCountNumber = MyApplication.prefManager.activeServicesCountNumber - 1
                        cancelServiceCallBack.onSuccess(true, jsonObject.getString("message"))
                    } else {
                        cancelServiceCallBack.onSuccess(false, jsonObject.getString("message"))
                        GeneralDialog()
                            .message(jsonObject.getString("message"))
                            .secondButton("باشه") {
                            }
                            .show()
                    }
                } catch (e: Exception) {
                    // A malformed reply is only printed, and the listener is not called at all in
                    // that case.
                    e.printStackTrace()
                }
            }
        }

        override fun onFailure(reCall: Runnable, e: Exception) {
            MyApplication.handler.post {
                // Transport failures report false with an empty message and show no dialog.
                cancelServiceCallBack.onSuccess(false, "")
            }
        }
    }

    interface CancelServiceCallBack {
        fun onSuccess(success: Boolean, message: String)
    }
}
