/*
 * Maps each stop of a service to a row whose coordinates sit in columns len1 and len2 and whose
 * recordId Room generates. Both secondary constructors pass recordId 0, so insertAddress lets Room
 * assign the key.
 */
package ir.cybevik.customer.dataBase

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "addresses"
)
/**
 * One row per stop of a service, keyed for lookups by service_id and address_index, where index 0
 * is the origin.
 */
data class AddressTable(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int,
    @ColumnInfo(name = "service_id")
    val serviceId: Int,
    @ColumnInfo(name = "address_id")
    val addressId: Int,
    @ColumnInfo(name = "address_index")
    val addressIndex: Int,
    @ColumnInfo(name = "address")
    val address: String,
    @ColumnInfo(name = "len1")
    val latitude: Double,
    @ColumnInfo(name = "len2")
    val longitude: Double,
    @ColumnInfo(name = "fav_id")
    val favId: Int,
) {
    /**
     * addressType fills addressIndex, which AddressDao treats as the origin at 0 and as a
     * destination above 0.
     */
    constructor(serviceId: Int, addressId: Int, addressType: Int, address: String, latitude: Double, longitude: Double, favId: Int) : this(0, serviceId, addressId, addressType, address, latitude, longitude, favId)
    /**
     * type fills addressIndex and favId is set to 0.
     */
    constructor(orderNumber: Int, serviceId: Int, addressId: Int, type: Int, address: String, lat: Double, long: Double) : this(0, serviceId, addressId, type, address, lat, long, 0)
}
