/*
 * Data class of driver details, so equality compares all nine fields, driverId included.
 */
package ir.cybevik.customer.model

data class DriverModel(
    var name: String,
    var plaque1: String,
    var plaque2: String,
    var plaque3: String,
    var plaque4: String,
    var carColor: String,
    var carModel: String,
    var phone : String,
    var driverId : Int
)
