/*
 * Room access for the Services table, one row per service_id, with update queries that each
 * rewrite only a few columns of the matching row. upsertService picks insert or update by counting
 * rows inside a transaction, and its update writes only the driver, car, plate and price fields,
 * so discount, payment and note columns keep the values set by their own queries. updateServiceId
 * moves a service to a new id in both Services and addresses in one transaction, so its stops stay
 * linked to it.
 */
package ir.cybevik.customer.dataBase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ServiceDao {

    /**
     * upsertService reads 0 as absent and any other count as present.
     */
    @Query("select count(*) from Services where service_id = :serviceId ")
    fun checkExistService(serviceId: Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertService(vararg services: ServiceTable)

    /**
     * Used by upsertService for existing rows; price and finalPrice are also written by
     * updatePrice and updateFinalPrice, so whichever call runs last sets them.
     */
    @Query("UPDATE Services SET driverName = :driverName, carModel = :carModel ,carColor = :carColor , carPlateState = :carPlateState, carPlateAlfabet = :carPlateAlfabet, carPlatePart1 = :carPlatePart1, carPlatePart3 = :carPlatePart3, price = :price, finalPrice = :finalPrice, driverMobile = :driverMobile, driverId = :driverId  WHERE service_id =:serviceId ")
    fun updateService(
        serviceId: Int,
        driverName: String,
        carModel: String,
        carColor: String,
        carPlateState: String,
        carPlateAlfabet: String,
        carPlatePart1: String,
        carPlatePart3: String,
        price: Int,
        finalPrice: Int,
        driverMobile: String,
        driverId: Int
    )

    @Query("UPDATE Services SET discount = :discount   WHERE service_id =:serviceId ")
    fun updateDiscount(serviceId: Int, discount: Int)

    @Query("UPDATE Services SET credit_customer = :creditCustomer   WHERE service_id =:serviceId ")
    fun updateCreditCustomer(serviceId: Int, creditCustomer: Int)

    /**
     * updatePrice and updateFinalPrice write the same car type, car class, service type and
     * total_discount columns and differ only in which price column they set.
     */
    @Query("UPDATE Services SET price = :price , carTypeId = :carTypeId, carClassId = :carClassID, serviceTypeId = :serviceTypeId, total_discount = :totalDiscount   WHERE service_id =:serviceId ")
    fun updatePrice(
        serviceId: Int,
        price: Int,
        carTypeId: Int,
        carClassID: Int,
        serviceTypeId: Int,
        totalDiscount: Int
    )

    @Query("UPDATE Services SET finalPrice = :finalPrice, carTypeId = :carTypeId, carClassId = :carClassID, serviceTypeId = :serviceTypeId, total_discount = :totalDiscount   WHERE service_id =:serviceId ")
    fun updateFinalPrice(
        serviceId: Int,
        finalPrice: Int,
        carTypeId: Int,
        carClassID: Int,
        serviceTypeId: Int,
        totalDiscount: Int
    )

    @Query("UPDATE Services SET return_payment_side = :returnBack   WHERE service_id =:serviceId ")
    fun updateReturnBack(serviceId: Int, returnBack: Int)

    @Query("UPDATE Services SET stop_time = :stopTime   WHERE service_id =:serviceId ")
    fun updateStopTime(serviceId: Int, stopTime: Int)

    @Query("UPDATE Services SET payment = :paymentSide   WHERE service_id =:serviceId ")
    fun updatePaymentSide(serviceId: Int, paymentSide: Int)

    @Query("UPDATE Services SET note = :note   WHERE service_id =:serviceId ")
    fun updateNote(serviceId: Int, note: String)

    @Query("UPDATE Services SET code_discount = :discountCode   WHERE service_id =:serviceId ")
    fun updateDiscountCode(serviceId: Int, discountCode: String)

    /**
     * Room stores the Boolean in an integer column as 0 or 1.
     */
    @Query("UPDATE Services SET is_hire = :isHire   WHERE service_id =:serviceId ")
    fun updateIsHire(serviceId: Int, isHire: Boolean)

    @Query("select * from Services where service_id = :serviceId ")
    fun getService(serviceId: Int): ServiceTable

    @Transaction
    fun upsertService(service: ServiceTable) {
        // Example: serviceId 10 with no row gives count 0 and insertService stores the whole row;
        // a later call with new driver data updates only the listed columns of that same row.
        if (checkExistService(service.serviceId) == 0)
            insertService(service)
        else
            updateService(
                service.serviceId,
                service.driverName, service.carModel, service.carColor,
                service.carPlateState, service.carPlateAlfabet,
                service.carPlatePart1, service.carPlatePart3, service.price,
                service.finalPrice, service.driverMobile, service.driverId
            )
    }

    @Transaction
    fun updateServiceId(oldServiceId: Int, newServiceId: Int) {
        // Both statements share one transaction, so the service row and its stops move to the new
        // id together or not at all. Example: old id 7 and new id 42 change the Services row and
        // every stop of service 7 to 42.
        updateIdInServices(oldServiceId, newServiceId)
        updateServiceIdInAddresses(oldServiceId, newServiceId)
    }

    @Query("UPDATE Services SET service_id = :newServiceId WHERE service_id =:oldServiceId")
    fun updateIdInServices(oldServiceId: Int, newServiceId: Int)

    /**
     * Every stop of the service changes, the origin included, and address_index is left as it was.
     */
    @Query("UPDATE addresses SET service_id = :newServiceId WHERE service_id =:oldServiceId")
    fun updateServiceIdInAddresses(
        oldServiceId: Int,
        newServiceId: Int
    )

}
