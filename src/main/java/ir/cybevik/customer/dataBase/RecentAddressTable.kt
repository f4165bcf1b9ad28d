/*
 * Room entity for recentAddress_table, with a generated id and the save date stored as a string.
 */
package ir.cybevik.customer.dataBase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "recentAddress_table"
)
data class RecentAddressTable(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val saveDate:String
)
