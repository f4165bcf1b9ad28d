package ir.cybevik.customer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * One finished or cancelled trip of the history list; it travels to the details screen as a
 * navigation argument, so it is Parcelable. destinationAddressList is the JSON array text of the
 * destinations as the server sent it.
 */
data class HistoryModel(
    val saveDate: String,
    val finishDate: String,
    val cancelDate: String,
    val statusDesc: String,
    val status: Int,
    val sourceAddress: String,
    val sourceLatLng: LatLng,
    val returnBack: Int,
    val stopTime: Int,
    val destinationAddressList: String,
    val price: Int,
    val carKind: String,
    val carTypeName: String,
    val carColor: String,
    val driverName: String,
    val discount: Int,
    val rate: Int
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; the origin travels as its two
     * coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        LatLng(parcel.readDouble(), parcel.readDouble()),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * The write order here must match the read order of the Parcel constructor. A new field goes
     * at the same position in both, or every later field is read misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(saveDate)
        parcel.writeString(finishDate)
        parcel.writeString(cancelDate)
        parcel.writeString(statusDesc)
        parcel.writeInt(status)
        parcel.writeString(sourceAddress)
        // Latitude is written before longitude because LatLng takes them in that order when read
        // back.
        parcel.writeDouble(sourceLatLng.latitude)
        parcel.writeDouble(sourceLatLng.longitude)
        parcel.writeInt(returnBack)
        parcel.writeInt(stopTime)
        parcel.writeString(destinationAddressList)
        parcel.writeInt(price)
        parcel.writeString(carKind)
        parcel.writeString(carTypeName)
        parcel.writeString(carColor)
        parcel.writeString(driverName)
        parcel.writeInt(discount)
        parcel.writeInt(rate)
    }

    /**
     * No field holds a file descriptor, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this through the CREATOR name when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HistoryModel> {
        /**
         * Delegates to the Parcel constructor, which reads in the order writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): HistoryModel {
            return HistoryModel(parcel)
        }

        /**
         * The array starts as all nulls, and Android fills it.
         */
        override fun newArray(size: Int): Array<HistoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
