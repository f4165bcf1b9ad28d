/*
 * Replaces the local favorite-address table with the server's list. fetch() sends a GET, and
 * getFavoriteCallback does the work on MyApplication.handler; there is no listener, so callers see
 * the result only through the database. On success the table is cleared, Home and Work placeholder
 * rows are inserted, and the stored last-favorite date is copied to the change-date table. Each
 * server entry then either fills one of those two rows or is inserted as a new row.
 */
package ir.cybevik.customer.webServices

import ir.cybevik.customer.app.EndPoint
import ir.cybevik.customer.app.MyApplication
import ir.cybevik.customer.dataBase.FavoriteAddressTable
import ir.cybevik.customer.okHttp.RequestHelper
import ir.cybevik.customer.utils.DateHelper
import org.json.JSONObject

class FetchFavoriteAddresses {

    private val getFavoriteCallback = object : RequestHelper.Callback() {
        override fun onResponse(reCall: Runnable, vararg args: Any) {
            MyApplication.handler.post {
                try {
                    val jsonObject = JSONObject(args[0].toString())
                    val success = jsonObject.getBoolean("success")
                    val message = jsonObject.getString("message")
                    // A reply with success false leaves the table unchanged.
                    if (success) {
                        MyApplication.dataBase.favoriteAddressDao().clearFavoriteTable()
                        // Home and Work rows are seeded again, as at login, for the updates below.
                        MyApplication.dataBase.favoriteAddressDao().insertFavoriteAddress(
                            FavoriteAddressTable(0, 0, "", "خانه", 0.0, 0.0, "Home", DateHelper.getCurrentIsoDate("yyyy-MM-dd HH:mm:ss"), 0, 0),
                            FavoriteAddressTable(0, 0, "", "محل کار", 0.0, 0.0, "Work", DateHelper.getCurrentIsoDate("yyyy-MM-dd HH:mm:ss"), 0, 0)
                        )
                        // The date comes from preferences, not from this reply, and is written
                        // only when one is stored.
                        val lastDate: String? = MyApplication.prefManager.customerLastFavoriteAddressDate
                        if (lastDate != null) {
                            MyApplication.dataBase.changeDateDao().updateLastFavoriteDate(lastDate)
                        }
                        val data = jsonObject.getJSONArray("data")
                        for (counter in 0 until data.length()) {
                            val obj = data.getJSONObject(counter)
                            val tag = obj.getString("tag")
                            // Tags are matched exactly, so a tag of "home" is inserted as an
                            // ordinary row; a Home or Work entry missing from the reply leaves its
                            // placeholder with an empty address and 0.0 coordinates.
                            if (tag == "Home" || tag == "Work") {
                                // Home and Work keep their seeded titles, and their save date
                                // becomes the current time rather than the server's saveDate.
                                MyApplication.dataBase.favoriteAddressDao().updateHomeAndWork(
                                    obj.getInt("id"),
                                    obj.getString("tag"),
                                    obj.getString("address"),
                                    DateHelper.getCurrentIsoDate("yyyy-MM-dd HH:mm:ss"),
                                    obj.getDouble("lat"),
                                    obj.getDouble("long"),
                                    obj.getInt("sourceAddressId"),
                                    obj.getInt("destinationAddressId")
                                )
                            } else {
                                MyApplication.dataBase.favoriteAddressDao().insertFavoriteAddress(
                                    FavoriteAddressTable(
                                        0,
                                        obj.getInt("id"),
                                        obj.getString("address"),
                                        obj.getString("title"),
                                        obj.getDouble("lat"),
                                        obj.getDouble("long"),
                                        obj.getString("tag"),
                                        obj.getString("saveDate"),
                                        obj.getInt("sourceAddressId"),
                                        obj.getInt("destinationAddressId")
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception partway through leaves the table cleared and holding only the
                    // rows written before it.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Can be called again, and each successful reply rebuilds the table from scratch.
     */
    fun fetch() {
        RequestHelper
            .builder(EndPoint.GET_FAVORITE)
            .listener(getFavoriteCallback)
            .get()
    }
}
