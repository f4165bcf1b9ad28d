/*
 * Keeps one process-wide instance, returned by instance(), whose mutable fields carry trip
 * estimates, per-car-type prices, route polyline, discount and stop details.
 */
package ir.cybevik.customer.app

import ir.cybevik.customer.model.CarTypeModel
import org.json.JSONArray

class DataHolder {
    var estimateDistance = 0
    var estimateDuration = 0
    var prices = ArrayList<CarTypeModel>()
    var polyline = JSONArray()
    var discountCode : String = ""
    var returnBack = false
    var stopTime : Int = 0
    companion object{
        private val ourInstance = DataHolder()
        fun instance() = ourInstance
    }
}
