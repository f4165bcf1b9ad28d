/*
 * Room access for recentAddress_table: insert that replaces on the id key, read all rows, clear,
 * and delete by id. Both getters run the same unfiltered query and return every row, in no
 * specified order.
 */
package ir.cybevik.customer.dataBase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentAddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecentAddress(vararg recentAddresses: RecentAddressTable)


    @Query("SELECT * FROM recentAddress_table")
    fun getRecentAddressList():  List<RecentAddressTable>

    @Query("SELECT * FROM recentAddress_table")
    fun getRecentAsList():  List<RecentAddressTable>


    @Query("DELETE FROM recentAddress_table")
    fun clearRecentTable()

    @Query("DELETE FROM recentAddress_table WHERE id LIKE :id" )
    fun removeRecordById(id:Int)


}
