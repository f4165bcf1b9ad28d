/*
 * Reads and writes the two date strings in changeDate_table. The update queries have no WHERE
 * clause, so they rewrite every row, and they change nothing until insertDate has stored a row.
 */
package ir.cybevik.customer.dataBase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChangeDateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDate(vararg date: ChangeDateTable)

    @Query("UPDATE changeDate_table set favoriteDate = :data")
    fun updateLastFavoriteDate(data: String)

    @Query("UPDATE changeDate_table set lastServiceDate = :data")
    fun updateLastServiceDate(data: String)

    @Query("SELECT favoriteDate FROM changeDate_table")
    fun getLastFavoriteDate(): String

    @Query("SELECT lastServiceDate FROM changeDate_table")
    fun getLastServiceDate(): String

}
