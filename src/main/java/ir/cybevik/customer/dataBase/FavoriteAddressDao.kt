/*
 * Room access for saved favorite addresses. Rows are reached in two ways: by the id column, which
 * is separate from the generated recordId key, and by tag, which updateHomeAndWork and getId use
 * to pick out fixed entries.
 */
package ir.cybevik.customer.dataBase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoriteAddressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavoriteAddress(vararg favorites: FavoriteAddressTable)

    @get:Query("SELECT * FROM addressFavorite_table")
    val favoriteList : List<FavoriteAddressTable>?

    @Query("DELETE FROM addressFavorite_table")
    fun clearFavoriteTable()

    @Query("DELETE FROM addressFavorite_table WHERE id LIKE :id")
    fun removeRecordById(id: Int)

    /**
     * Every row whose tag matches is rewritten, id column included, while recordId, title and tag
     * keep their values.
     */
    @Query("UPDATE addressFavorite_table set address = :address , saveDate = :date, id = :favoriteId , latitude = :lat, longitude = :lng, sourceAddressId = :sourceAddressId, destinationAddressId = :destinationAddressId where tag =:mTag " )
    fun updateHomeAndWork(
        favoriteId: Int,
        mTag: String,
        address: String,
        date: String,
        lat : Double,
        lng : Double,
        sourceAddressId : Int,
        destinationAddressId : Int
    )

    /**
     * Returns the id of a row with this tag; if several rows share the tag, the query does not fix
     * which one is returned.
     */
    @Query("SELECT id FROM addressFavorite_table where tag =:mTag ")
    fun getId(mTag: String) : Int

}
