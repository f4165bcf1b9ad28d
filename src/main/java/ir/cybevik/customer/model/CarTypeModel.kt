/*
 * Holds one car type offer with its service type, count, price, discount and selection flag.
 */
package ir.cybevik.customer.model

data class CarTypeModel(
    val carTypeId: Int,
    val serviceTypeId: Int,
    var count: Int,
    var Url: String,
    val carTypeName: String,
    val serviceTypeName: String,
    var price: Int,
    var totalDiscount: Int,
    var carClassId: Int,
    var isSelected: Boolean,
)
