/*
 * Fetches the wallet charge with a GET to CHARGE and hands it to a listener on the main handler.
 * update stores the listener before sending, because the shared callback reads it on reply. On
 * success the listener gets data.charge and the whole data object as text; any other outcome gives
 * (0, "") and leaves prefManager.charge unchanged.
 */
package ir.cybevik.customer.webServices

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.okHttp.RequestHelper
import org.json.JSONObject

class UpdateCharge {
    lateinit var listener: ChargeListener
    fun update(listener: ChargeListener){
        this.listener = listener

        RequestHelper.builder(EndPoint.CHARGE)
            .listener(getChargeCallBack).get()
    }

    private val getChargeCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable?, vararg args: Any?) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")
                    // A missing message key throws here, so the reply counts as a failure even
                    // when success is true.
                    jsonObject.getString("message")

                    if (success) {
                        val data = jsonObject.getJSONObject("data")
                        val walletCharge = data.getInt("charge")
                        // The listener runs before prefManager.charge is written, so reading that
                        // preference inside the listener still returns the previous value.
                        listener.getCharge(walletCharge, data.toString())
                        MyApplication.prefManager.charge = walletCharge
                    } else {
                        listener.getCharge(0,"")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.getCharge(0,"")
                }
            }
        }

        override fun onFailure(reCall: Runnable?, e: Exception?) {
            MyApplication.handler.post { listener.getCharge(0,"") }
        }
    }

    interface ChargeListener{
        fun getCharge(charge:Int,response:String)
    }
}
