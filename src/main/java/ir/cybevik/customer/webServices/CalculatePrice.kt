/*
 * Prices a service stored in the local database: calculate() reads its origin, destinations and
 * options from the DAOs, posts them to the price endpoint, and calculatePriceCallBack handles the
 * reply on MyApplication.handler. The fields serviceId, showLoader and calculateCallBack carry one
 * call's state into that reply, so each call overwrites them before the request goes out. A
 * success fills DataHolder with per-car-type prices, the route polyline and the estimates, then
 * reports onSuccess followed by onDiscountSuccess. A refusal, an unparseable body or a transport
 * failure reports false to both.
 */
package ir.cybevik.customer.webServices

import ir.cybevik.customer.R
import ir.cybevik.customer.app.DataHolder
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dialog.GeneralDialog
import ir.cybevik.customer.dialog.LoadingDialog
import ir.cybevik.customer.model.CarTypeModel
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.KeyBoardHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CalculatePrice {
    /**
     * Set on every calculate() call and read only by the response handler, never by calculate()
     * itself.
     */
    lateinit var calculateCallBack: CalculateCallBack
    var serviceId = 0
    /**
     * Remembered so the response handler dismisses the loader only when calculate() opened one.
     */
    var showLoader = false
    /**
     * The three trailing parameters default to the stored service row and are read only when the
     * caller omits them; returnBack becomes true only for a stored 1, so 0 or 2 both give false.
     */
    fun calculate(
        mServiceId: Int, showLoader: Boolean,
        calculateCallBack: CalculateCallBack,
        stopTime: Int = MyApplication.dataBase.serviceDao().getService(mServiceId).stopTime,
        discountCode: String = MyApplication.dataBase.serviceDao().getService(mServiceId).discountCode,
        returnBack: Boolean = MyApplication.dataBase.serviceDao().getService(mServiceId).returnBack == 1,
    ) {
        // These assignments must come before post(), since the reply handler reads the fields
        // rather than the arguments.
        this.calculateCallBack = calculateCallBack
        serviceId = mServiceId
        this.showLoader = showLoader
        if (showLoader)
            LoadingDialog.makeLoader(MyApplication.currentActivity.resources.getString(R.string.refreshing_price))
        val destination = JSONArray()
        val origin = JSONObject()
        // Address index 0 is the origin; destinations use indices from 1 upward.
        origin.put("lat", MyApplication.dataBase.addressDao().getAddressLatitude(serviceId, 0))
        origin.put("long", MyApplication.dataBase.addressDao().getAddressLongitude(serviceId, 0))
        origin.put("address", MyApplication.dataBase.addressDao().getOriginAddressByServiceId(serviceId))
        try {
            // Runs from 1 to the destination count inclusive, so a count of 2 sends indices 1 and
            // 2, and a count of 0 sends an empty destinations array.
            for (i in 1..MyApplication.dataBase.addressDao().getDestinationCount(serviceId)) {
                val destinationPoint = JSONObject()
                destinationPoint.put("lat", MyApplication.dataBase.addressDao().getAddressLatitude(serviceId, i))
                destinationPoint.put("long", MyApplication.dataBase.addressDao().getAddressLongitude(serviceId, i))
                destinationPoint.put(
                    "address",
                    MyApplication.dataBase.addressDao().getDestinationsAddressByServiceId(serviceId, i)
                )
                destination.put(destinationPoint)
            }
        } catch (jsonException: JSONException) {
            // The error is only printed, and the request still goes out with whatever destinations
            // were added before it.
            jsonException.printStackTrace()
        }
        KeyBoardHelper.hideKeyboard()
        // Each service field is fetched by its own getService(serviceId) call; radius comes from
        // preferences rather than the service row.
        RequestHelper
            .builder(EndPoint.CALCULATE_PRICE)
            .addParam("origin", origin)
            .addParam("destinations", destination)
            .addParam("discountCode", discountCode)
            .addParam("carClassId", MyApplication.dataBase.serviceDao().getService(serviceId).carClass)
            .addParam("carTypeId", MyApplication.dataBase.serviceDao().getService(serviceId).carTypeId)
            .addParam("driverHelp", MyApplication.dataBase.serviceDao().getService(serviceId).driverHelp)
            .addParam("weight", MyApplication.dataBase.serviceDao().getService(serviceId).weight)
            .addParam("costId", MyApplication.dataBase.serviceDao().getService(serviceId).costId)
            .addParam("radius", MyApplication.prefManager.searchDistance)
            .addParam("stopTime", stopTime)
            .addParam("isCharter", MyApplication.dataBase.serviceDao().getService(serviceId).isHiring)
            .addParam("returnBack", returnBack)
            .listener(calculatePriceCallBack)
            .post()
    }

    private val calculatePriceCallBack = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            // The body runs inside the posted Runnable, so dialogs and listener calls happen on
            // MyApplication.handler's thread.
            MyApplication.handler.post {
                if (showLoader)
                    LoadingDialog.dismiss()
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    // getBoolean and getString throw when a key is missing, which sends control to
                    // the catch below and reports failure.
                    val success = jsonObject.getBoolean("success")
                    val message = jsonObject.getString("message")
                    if (success) {
                        val data = jsonObject.getJSONObject("data")
                        val list = data.getJSONArray("list")
                        val service = data.getJSONObject("service")
                        val carTypes = ArrayList<CarTypeModel>()
                        var discount = 0
                        for (counter in 0 until list.length()) {
                            val price = list.getJSONObject(counter)
                            // Only the first list entry is written back through updatePrice, and
                            // the same entry is the one flagged by the last CarTypeModel argument.
                            if (counter == 0) {
                                MyApplication.dataBase.serviceDao().updatePrice(
                                    -10,
                                    price.getInt("price"), price.getInt("carTypeId"), price.getInt("carClassId"),
                                    price.getInt("serviceTypeId"), price.getInt("totalDiscount")
                                )
                            }
                            // The discount reported later is the totalDiscount of the entry whose
                            // class, type and service type all match the stored service; with
                            // several matches the last one wins, and with none it stays 0.
                            if (MyApplication.dataBase.serviceDao().getService(serviceId).carClass == price.getInt("carClassId")
                                && MyApplication.dataBase.serviceDao().getService(serviceId).carTypeId == price.getInt("carTypeId")
                                && MyApplication.dataBase.serviceDao().getService(serviceId).serviceType == price.getInt(
                                    "serviceTypeId"
                                )
                            ) {
                                discount = price.getInt("totalDiscount")
                            }
                            val item = CarTypeModel(
                                price.getInt("carTypeId"),
                                price.getInt("serviceTypeId"),
                                price.getInt("count"),
                                price.getString("url"),
                                price.getString("carTypeName"),
                                price.getString("serviceTypeName"),
                                price.getInt("finalPrice"),
                                price.getInt("totalDiscount"),
                                price.getInt("carClassId"),
                                counter == 0
                            )
                            carTypes.add(item)
                        }
                        // carTypes is built in full before the shared list is replaced, so an
                        // exception inside the loop leaves the previous prices in DataHolder.
                        DataHolder.instance().prices.clear()
                        DataHolder.instance().prices.addAll(carTypes)
                        DataHolder.instance().polyline =
                            data.getJSONObject("navigation").getJSONArray("polyline")
                        DataHolder.instance().estimateDuration = service.getInt("estimateDuration")
                        DataHolder.instance().estimateDistance = service.getInt("estimateDistance")
                        // onSuccess(true) fires before the discount object is read, so listeners
                        // receive the prices before the discount result.
                        calculateCallBack.onSuccess(true)
                        val discountObject = data.getJSONObject("discount")
                        // Only a successful discount passes the matched amount; otherwise the
                        // amount is 0, sent along with the server message.
                        if (discountObject.getBoolean("success")) {
                            calculateCallBack.onDiscountSuccess(
                                true,
                                discountObject.getString("message"),
                                discount
                            )
                        } else {
                            calculateCallBack.onDiscountSuccess(false, discountObject.getString("message"), 0)
                        }
                    } else {
                        calculateCallBack.onSuccess(false)
                        // Uses the interface's default discount of 0.
                        calculateCallBack.onDiscountSuccess(false,"")
                        GeneralDialog()
                            .message(message)
                            .secondButton("باشه") {
                            }
                            .show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A missing key or a malformed body ends here, reporting false to both
                    // listener methods.
                    calculateCallBack.onSuccess(false)
                    calculateCallBack.onDiscountSuccess(false,"")
                }
            }
        }

        override fun onFailure(reCall: Runnable, e: Exception) {
            // super.onFailure runs before the failure report is posted.
            super.onFailure(reCall, e)
            MyApplication.handler.post {
                if (showLoader)
                    LoadingDialog.dismiss()
                // Exceptions thrown by the listener itself are printed, not propagated.
                try {
                    calculateCallBack.onSuccess(false)
                    calculateCallBack.onDiscountSuccess(false,"")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Implemented by callers of calculate(); each path in the handler calls onSuccess before
     * onDiscountSuccess.
     */
    interface CalculateCallBack {
        fun onSuccess(success: Boolean)
        fun onDiscountSuccess(success: Boolean, message: String, discount: Int = 0)
    }

}
