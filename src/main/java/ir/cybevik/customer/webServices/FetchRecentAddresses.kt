/*
 * Fetches the customer's recent addresses from the LAST_ADDRESS endpoint and saves them in the
 * local database. fetch sends a GET whose path segment is the current time, formatted by
 * DateHelper.strPersianFive and converted to English digits. The callback then posts its work to
 * MyApplication.handler, parses the JSON and, on success, updates the stored last-service date
 * before inserting each returned address row.
 */
package ir.cybevik.customer.webServices

import android.util.Log
import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.RecentAddressTable
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.DateHelper
import ir.cybevik.customer.utils.StringHelper
import org.json.JSONObject

class FetchRecentAddresses {
    private val getRecentAddressCallback: RequestHelper.Callback =
        object : RequestHelper.Callback() {
            override fun onResponse(reCall: Runnable?, vararg args: Any?) {
                // Parsing and all database writes run inside this posted block, so they happen on
                // the handler's thread rather than the request callback's thread.
                MyApplication.handler.post {
                    try {
                        val response = JSONObject(args[0].toString())

                        val success = response.getBoolean("success")
                        response.getString("message")

                        if (success) {
                            val lastServiceDate =
                                MyApplication.prefManager.customerLastServiceDate
                            // The date-table update is skipped when the preference holds no date,
                            // but the addresses are still inserted.
                            if (lastServiceDate != null) {
                                Log.i("TAG", "onResponse:updateLastServiceDate = $lastServiceDate")
                                MyApplication.dataBase.changeDateDao().updateLastServiceDate(lastServiceDate)
                            }
                            val jsonArray = response.getJSONArray("data");
                            // An empty array inserts nothing; a field missing from one entry
                            // throws, stopping the loop while earlier rows stay inserted.
                            for (x in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(x)
                                MyApplication.dataBase.recentAddressDao()
                                        .insertRecentAddress(
                                            RecentAddressTable(
                                                jsonObject.getInt("id"),
                                                jsonObject.getString("address"),
                                                jsonObject.getDouble("lat"),
                                                jsonObject.getDouble("long"),
                                                jsonObject.getString("saveDate")
                                            )
                                        )
                            }
                        }
                    } catch (e: Exception) {
                        // Any parse or database error ends up here and is only printed.
                        e.printStackTrace()
                    }
                }
            }
        }
    public fun fetch() {
        RequestHelper.builder(EndPoint.LAST_ADDRESS)
                .addPath(StringHelper.toEnglishDigits(DateHelper.strPersianFive(System.currentTimeMillis())))
                .listener(getRecentAddressCallback)
                .get()
    }
}
