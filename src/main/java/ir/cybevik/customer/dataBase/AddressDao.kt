/*
 * Room data access for the addresses table, where each stop of a service is found by the pair
 * service_id and address_index, plus a few deletes on the Services table. Writes usually go
 * through upsertAddress, which counts matching rows and then inserts a new row or rewrites the
 * existing one, all inside one transaction. Reads return one column or one row for a given pair,
 * with index 0 read as the origin and higher indexes as destinations. clearTables and
 * removeService each chain two deletes, Services first and then addresses.
 */
package ir.cybevik.customer.dataBase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AddressDao {

    /**
     * Returns how many rows hold this pair; upsertAddress reads 0 as absent and any other count as
     * present.
     */
    @Query("select count(*) from addresses where service_id = :serviceId and address_index = :addressIndex ")
    fun checkExistDestination(serviceId: Int, addressIndex: Int): Int

    /**
     * REPLACE resolves conflicts only on the recordId primary key, and rows built with recordId 0
     * get a fresh generated id, so this call alone does not merge rows by service and index.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddress(vararg addresses: AddressTable)

    /**
     * Every row matching the service and index pair gets its other columns rewritten, while
     * recordId stays the same.
     */
    @Query("UPDATE addresses SET address_id = :addressId, address_index = :addressIndex ,address = :address , len1 = :latitude, len2 = :longitude, fav_id = :favId  WHERE service_id =:serviceId and address_index = :addressIndex ")
    fun updateAddress(
        serviceId: Int,
        addressId: Int,
        addressIndex: Int,
        address: String,
        latitude: Double,
        longitude: Double,
        favId: Int
    )

    /**
     * Only the row with address_index 0 is touched, which getOriginAddressByServiceId also reads
     * as the origin.
     */
    @Query("UPDATE addresses SET len1 = :latitude, len2 = :longitude WHERE service_id =:serviceId and address_index = 0 ")
    fun updateOriginLocation(
        latitude: Double,
        longitude: Double,
        serviceId: Int,
    )

    @Query("DELETE FROM addresses")
    fun clearAddressTable()

    /**
     * Runs as two separate statements, emptying Services first and then addresses.
     */
    fun clearTables() {
        clearServiceTable()
        clearAddressTable()
    }

    @Query("select address from addresses where service_id = :serviceId and address_index = 0 ")
    fun getOriginAddressByServiceId(serviceId: Int): String

    @Query("select address from addresses where service_id = :serviceId and address_index = :addressIndex ")
    fun getDestinationsAddressByServiceId(serviceId: Int, addressIndex: Int): String

    @Query("select * from addresses where service_id = :serviceId and address_index = :index ")
    fun getAddress(serviceId: Int, index: Int): AddressTable

    @Query("DELETE FROM addresses WHERE service_id = :serviceId and address_index = :addressIndex ")
    fun deleteAddress(serviceId: Int, addressIndex: Int)

    /**
     * Removes the origin and every destination of one service in a single statement.
     */
    @Query("DELETE FROM addresses WHERE service_id = :serviceId ")
    fun deleteAddressByServiceId(serviceId: Int)

    /**
     * Counts rows with address_index above 0, so the origin row at index 0 is never counted.
     * Example: indexes 0, 1, 2 give 2.
     */
    @Query("SELECT Count(*) FROM addresses where service_id = :serviceId and address_index > 0")
    fun getDestinationCount(serviceId: Int): Int

    @Query("DELETE FROM Services WHERE service_id = :serviceId ")
    fun deleteServiceById(serviceId: Int)

    @Query("DELETE FROM Services")
    fun clearServiceTable()

    /**
     * The service row is deleted first, then all of its stops, as two statements.
     */
    fun removeService(serviceId: Int) {
        deleteServiceById(serviceId)
        deleteAddressByServiceId(serviceId)
    }


    /**
     * The len1 column holds latitude, as AddressTable maps it; len2 in the next query holds
     * longitude.
     */
    @Query("select len1 from addresses where service_id = :serviceId and address_index = :addressIndex ")
    fun getAddressLatitude(serviceId: Int, addressIndex: Int): Double

    @Query("select len2 from addresses where service_id = :serviceId and address_index = :addressIndex ")
    fun getAddressLongitude(serviceId: Int, addressIndex: Int): Double

    @Transaction
    fun upsertAddress(address: AddressTable) {
        // The count and the write run in the same transaction, so both see the same rows. Example:
        // serviceId 5 with addressIndex 1 and no row gives count 0 and an insert; a second call
        // with the same pair updates that row instead of adding another.
        if (checkExistDestination(address.serviceId, address.addressIndex) == 0)
            insertAddress(address)
        else
            updateAddress(
                address.serviceId,
                address.addressId,
                address.addressIndex,
                address.address,
                address.latitude,
                address.longitude,
                address.favId
            )
    }


}
