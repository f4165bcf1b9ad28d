/*
 * Fetches one service's details with a GET whose path ends in the service id, then reports the
 * result to the caller's callback. callServiceDetails stores the callback before sending, because
 * the shared listener reads it when the reply arrives. Every outcome is posted to
 * MyApplication.handler, and anything other than success true becomes onSuccess(false, null),
 * including parse errors and network failures.
 */
package ir.cybevik.customer.webServices

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.okHttp.RequestHelper
import org.json.JSONObject

class GetServiceDetails {

    /**
     * Set by each callServiceDetails call and read later by serviceDetailsRequest.
     */
    private lateinit var serviceDetailsCallBack: GetServiceDetails.ServiceDetailsCallBack

    fun callServiceDetails(serviceId: Int,serviceDetailsCallBack: GetServiceDetails.ServiceDetailsCallBack) {
        this.serviceDetailsCallBack = serviceDetailsCallBack
        RequestHelper.builder(EndPoint.SERVICE_DETAILS)
            .addPath(serviceId.toString())
            .listener(serviceDetailsRequest)
            .get()
    }

    private val serviceDetailsRequest = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable?, vararg args: Any?) {
            MyApplication.handler.post {
                try {
                    // args[0] is taken as the response body, so malformed JSON or a missing
                    // success or data key lands in the catch below.
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")

                    if (success) {
                        val data = jsonObject.getJSONObject("data")
                        serviceDetailsCallBack.onSuccess(true,data)
                    } else {
                        serviceDetailsCallBack.onSuccess(false,null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    serviceDetailsCallBack.onSuccess(false,null)
                }
            }
        }

        override fun onFailure(reCall: Runnable?, e: Exception?) {
            MyApplication.handler.post { serviceDetailsCallBack.onSuccess(false,null) }
        }
    }

    interface ServiceDetailsCallBack{
        fun onSuccess(success:Boolean,data:JSONObject?)
    }
}
