/*
 * Builds a new-service registration from locally stored data, posts it, and reports the server's
 * verdict through a listener. request reads the origin address and the service row keyed -10 from
 * the database and adds the destinations and receiver fields from its arguments. It then posts
 * everything to INSERT_SERVICE. On success the callback writes the returned serviceId back into
 * that row, starts FetchFavoriteAddresses().fetch() and passes the id on; otherwise the listener
 * gets false and 0. All listener calls go through MyApplication.handler.
 */
package ir.cybevik.customer.webServices

import ir.cybevik.customer.app.DataHolder
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.okHttp.RequestHelper
import org.json.JSONArray
import org.json.JSONObject

class RegisterRequest {
    /**
     * Assigned on each request call and read by requestServiceCallBack when the reply arrives.
     */
    lateinit var listener: RequestRegistered
    fun request(
        destinationArray: JSONArray,
        receiverName: String = "",
        receiverMobile: String = "",
        listener: RequestRegistered
    ) {
        this.listener = listener

        // The origin's text, id and favId come from getAddress(-10,0), while latitude and
        // longitude come from separate DAO queries with the same arguments.
        val address = JSONObject()
        address.put(
            "address",
            MyApplication.dataBase.addressDao().getAddress(-10,0).address
        )
        address.put(
            "lat",
            MyApplication.dataBase.addressDao().getAddressLatitude(-10,0)
        )
        address.put(
            "long",
            MyApplication.dataBase.addressDao().getAddressLongitude(-10,0)
        )
        address.put(
            "id",
            MyApplication.dataBase.addressDao().getAddress(-10,0).addressId
        )
        address.put(
            "favId",
            MyApplication.dataBase.addressDao().getAddress(-10,0).favId
        )

        // Each service field comes from its own getService(-10) call, so every value reflects that
        // row as stored when request runs. customerComment is trimmed, and receiverName and
        // receiverMobile default to empty strings.
        RequestHelper.builder(EndPoint.INSERT_SERVICE)

            .addParam("origin", address)
            .addParam("destinations", destinationArray)
            .addParam("mobile", MyApplication.prefManager.mobile)

            .addParam("price",MyApplication.dataBase.serviceDao().getService(-10).price)

            .addParam("stopTime",MyApplication.dataBase.serviceDao().getService(-10).stopTime)

            .addParam("discount",MyApplication.dataBase.serviceDao().getService(-10).discount)
            .addParam("discountCode",MyApplication.dataBase.serviceDao().getService(-10).discountCode)
            .addParam("totalDiscount",MyApplication.dataBase.serviceDao().getService(-10).totalDiscount)

            .addParam("driverHelp",MyApplication.dataBase.serviceDao().getService(-10).driverHelp)

            .addParam("weight",MyApplication.dataBase.serviceDao().getService(-10).weight)

            .addParam("costId",MyApplication.dataBase.serviceDao().getService(-10).costId)

            .addParam("returnBack",MyApplication.dataBase.serviceDao().getService(-10).returnBack)

            .addParam("serviceTypeId",MyApplication.dataBase.serviceDao().getService(-10).serviceType)
            .addParam("paymentSide",MyApplication.dataBase.serviceDao().getService(-10).paymentSide)

            .addParam("reserveDate",MyApplication.dataBase.serviceDao().getService(-10).reserveDate)
            .addParam("cargoTypeId",MyApplication.dataBase.serviceDao().getService(-10).cargoTypeId)
            .addParam("carTypeId",MyApplication.dataBase.serviceDao().getService(-10).carTypeId)
            .addParam("carClassId",MyApplication.dataBase.serviceDao().getService(-10).carClass)
            .addParam("comment",MyApplication.dataBase.serviceDao().getService(-10).serviceDescription)
            .addParam("customerComment",MyApplication.prefManager.customerComment.toString().trim())
            .addParam("otherCustomerId",MyApplication.dataBase.serviceDao().getService(-10).otherCustomerId)
            .addParam("paymentType",MyApplication.dataBase.serviceDao().getService(-10).paymentType)

            .addParam("estimateDuration", DataHolder.instance().estimateDuration)
            .addParam("estimateDistance", DataHolder.instance().estimateDistance)

            .addParam("receiverName",receiverName)
            .addParam("receiverMobile",receiverMobile)

            .listener(requestServiceCallBack).post()
    }

    private val requestServiceCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable?, vararg args: Any?) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")
                    val message = jsonObject.getString("message")
                    if (success) {
                        // The serviceId is stored in the -10 row before the listener is told, so
                        // the row already carries the id when isRegistered(true, …) runs.
                        MyApplication.dataBase.serviceDao()
                            .updateServiceId(-10, jsonObject.getJSONObject("data").getInt("serviceId"))
                        FetchFavoriteAddresses().fetch()
                        listener.isRegistered(true,jsonObject.getJSONObject("data").getInt("serviceId"))
                    } else {
                        // A rejected request shows the server's message in a dialog whose second
                        // button does nothing, then reports false with id 0.
                        GeneralDialog().message(message).secondButton("باشه"){}.show()
                        listener.isRegistered(false,0)
                    }
                } catch (e: Exception) {
                    // A success reply that lacks message, data or serviceId also ends here, so the
                    // listener gets false and 0.
                    e.printStackTrace()
                    listener.isRegistered(false,0)
                }
            }
        }

        override fun onFailure(reCall: Runnable?, e: Exception?) {
            // For network failures the base handling runs first, then false and 0 are posted to
            // the main handler.
            super.onFailure(reCall, e)
            MyApplication.handler.post { listener.isRegistered(false,0) }
        }
    }

    /**
     * isRegistered receives true with the server's serviceId, or false with 0.
     */
    interface RequestRegistered{
        fun isRegistered(isRegistered: Boolean,serviceId:Int)
    }
}
