/*
 * Room entity for addressFavorite_table that is also Parcelable, so a favorite can be passed
 * between Android components. writeToParcel and the Parcel constructor must handle the same ten
 * values in the same order, from recordId to destinationAddressId; if one changes without the
 * other, every later field is misread. The two short constructors set recordId to 0 so Room
 * generates it, and fill the fields they do not take with empty strings or 0.
 */
package ir.cybevik.customer.dataBase

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "addressFavorite_table"
)
data class FavoriteAddressTable(
    @PrimaryKey(autoGenerate = true)
    var recordId : Int,
    var id: Int,
    val address: String,
    val title : String,
    val latitude: Double,
    val longitude: Double,
    val tag : String,
    val saveDate:String,
    val sourceAddressId : Int,
    val destinationAddressId : Int
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; readString().toString() turns a
     * null string into the text "null" instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * recentServiceId fills id; title, tag and saveDate are empty and both address ids are 0.
     */
    constructor(recentServiceId: Int, address: String, latitude: Double, longitude: Double) : this(0, recentServiceId, address, "", latitude, longitude, "", "", 0, 0)
    /**
     * favName becomes title, favType becomes tag and createDate becomes saveDate, while
     * destinationAddressId is 0.
     */
    constructor(recentServiceId: Int, sourceAddressId: Int, address: String, favName: String, latitude: Double, longitude: Double, favType: String, createDate: String) : this(0, recentServiceId, address, favName, latitude, longitude, favType, createDate, sourceAddressId, 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(recordId)
        parcel.writeInt(id)
        parcel.writeString(address)
        parcel.writeString(title)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(tag)
        parcel.writeString(saveDate)
        parcel.writeInt(sourceAddressId)
        parcel.writeInt(destinationAddressId)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this CREATOR companion to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FavoriteAddressTable> {
        override fun createFromParcel(parcel: Parcel): FavoriteAddressTable {
            return FavoriteAddressTable(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteAddressTable?> {
            return arrayOfNulls(size)
        }
    }


}
