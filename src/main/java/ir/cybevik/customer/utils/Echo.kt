/*
 * Posts the given text as the "data" parameter to the echo endpoint. On the app handler it reads
 * the string at data.data from the response body and gives it to the listener. Any parse failure,
 * such as a missing key or a body that is not JSON, is only printed, and the listener is not
 * called.
 */
package ir.cybevik.customer.utils

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.okHttp.RequestHelper
import org.json.JSONObject

class Echo(var listener: OnRequestCompleteListener) {

    private val echoCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable?, vararg args: Any?) {
            MyApplication.handler.post {
                try {
                    // The first callback argument is taken as the response body text.
                    val json = JSONObject(args[0].toString())
                    val jsonData = json.getJSONObject("data")
                    val data = jsonData.getString("data")
                    listener.response(data)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun echo(param: String) {
        RequestHelper.builder(EndPoint.echo)
            .addParam("data", param)
            .listener(echoCallBack)
            .post()
    }

    interface OnRequestCompleteListener {
        fun response(data: String)
    }

}
