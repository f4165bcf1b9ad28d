/*
 * Holds one service's details as mutable text fields, with no parsing or checks.
 */
package ir.cybevik.customer.model

/**
 * Plain class, so equals compares identity; driver, plate and model fields default to empty
 * strings, the rest must be passed.
 */
class CurrentServiceModel(
    var serviceSituation: String,
    var time: String,
    var carClass: String,
    var isForAnotherPerson: String = "",
    var originAddress: String,
    var destinationAddress: String,
    var driverName: String = "",
    var driverMobile: String = "",
    var twoPartPlate: String = "",
    var wordPartPlate: String = "",
    var threePartPlate: String = "",
    var iranPartPlate: String = "",
    var carModel: String = "",
    var price: String
)
