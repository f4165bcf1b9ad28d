/*
 * Asks the server to reprice an existing service after its return-trip flag or stop time changes,
 * and sends the discount code read from the stored service row. The reply is delivered on
 * MyApplication.handler as a single price. That price is the data's finalPrice on success, or -1
 * for a refusal, an unreadable reply or a transport failure.
 */
package ir.cybevik.customer.webServices

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.RequestHelper
import org.json.JSONObject

class ChangePricing {
    lateinit var callBack: CallBack
    /**
     * returnBack is sent as the Int given, with no conversion to a Boolean.
     */
    fun callApi(serviceId: Int, returnBack: Int, stopTime: Int, callBack: CallBack) {
        this.callBack = callBack
        RequestHelper
            .builder(EndPoint.CHANGE_PRICE)
            .addParam("serviceId", serviceId)
            .addParam("returnBack", returnBack)
            .addParam("stopTime", stopTime)
            .addParam("discountCode",MyApplication.dataBase.serviceDao().getService(serviceId).discountCode)
            .listener(changePriceCallBack)
            .post()
    }

    private val changePriceCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")
                    val message = jsonObject.getString("message")
                    if (success) {
                        val data = jsonObject.getJSONObject("data")
                        val finalPrice = data.getInt("finalPrice")
                        callBack.onResponse(finalPrice)
                    } else {
                        // On refusal the dialog is shown first, and the listener then gets -1.
                        GeneralDialog().message(message)
                            .secondButton("باشه") {}
                            .show()
                        callBack.onResponse(-1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callBack.onResponse(-1)
                }
            }
        }

        override fun onFailure(reCall: Runnable, e: Exception) {
            super.onFailure(reCall, e)
            MyApplication.handler.post {
                callBack.onResponse(-1)
            }
        }
    }

    /**
     * Callers tell a failure apart from a price by the value -1.
     */
    interface CallBack {
        fun onResponse(editedPrice: Int)
    }

}
