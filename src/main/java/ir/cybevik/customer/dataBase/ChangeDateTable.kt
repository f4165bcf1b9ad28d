/*
 * Room entity for changeDate_table, holding a favorite date and a last-service date as plain
 * strings beside a generated recordId.
 */
package ir.cybevik.customer.dataBase

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "changeDate_table"
)
data class ChangeDateTable(
    @PrimaryKey(autoGenerate = true)
    var recordId: Int,
    @ColumnInfo(name = "favoriteDate")
    val favoriteDate: String,
    @ColumnInfo(name = "lastServiceDate")
    val lastServiceDate: String
)
