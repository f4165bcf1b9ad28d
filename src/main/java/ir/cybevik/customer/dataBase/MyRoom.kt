/*
 * Declares the Room database over five entity tables and hands out one shared instance per process
 * through getDatabase. The schema is at version 2, and the builder uses destructive fallback, so a
 * version change with no migration supplied drops and recreates the tables and loses their data.
 * allowMainThreadQueries lets the DAOs' blocking methods run on whatever thread calls them.
 */
package ir.cybevik.customer.dataBase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [RecentAddressTable::class, FavoriteAddressTable::class, ChangeDateTable::class, AddressTable::class, ServiceTable::class],
    version = 2
)
abstract class MyRoom : RoomDatabase() {

    abstract fun recentAddressDao(): RecentAddressDao
    abstract fun favoriteAddressDao(): FavoriteAddressDao
    abstract fun changeDateDao(): ChangeDateDao
    abstract fun addressDao(): AddressDao
    abstract fun serviceDao(): ServiceDao

    companion object {
        @Volatile
        private var INSTANCE: MyRoom? = null
        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * synchronized block, checking it again, builds one instance.
         */
        fun getDatabase(context: Context): MyRoom {
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // applicationContext stops the shared instance from holding on to an Activity or
                // another short-lived context.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MyRoom::class.java,
                    "CustomerTeamXDataBase"
                ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
                INSTANCE = instance
                instance
            }
        }
    }
}
