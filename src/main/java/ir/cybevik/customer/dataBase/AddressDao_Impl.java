/*
 * Stores the origin and destinations of each service in tblAddress, looked up by serviceId plus
 * addressIndex, and deletes rows of tblServices. The constructor builds one insertion adapter and
 * seven shared statements. Each write method acquires its statement, binds values in placeholder
 * order, executes it and releases it in a finally block. Each read borrows a pooled
 * RoomSQLiteQuery, reads at most the first row of the cursor, and falls back to null, 0 or 0.0
 * when no row matches. clearTables, removeService and upsertAddress pass this DAO to bodies
 * declared on the AddressDao interface.
 */
package ir.cybevik.customer.dataBase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of AddressDao for the tblAddress table, plus the two deletes on
 * tblServices. Address index 0 is the origin and 1..n are the destinations. Every write runs in its
 * own transaction. Every read closes its cursor and releases its query object before returning.
 */
public final class AddressDao_Impl implements AddressDao {
    /**
     * Every statement and query below runs against this database. beginTransaction calls on it
     * nest: when a caller on the same thread already holds a transaction, the writes here join it
     * and commit only when the outermost one ends.
     */
    private final RoomDatabase __db;

    /**
     * Turns each AddressTable into one INSERT OR REPLACE. A row whose recordId already exists is
     * overwritten as a whole rather than rejected, and recordId 0 gets a fresh id.
     */
    private final EntityInsertionAdapter<AddressTable> __insertionAdapterOfAddressTable;

    /**
     * Each shared statement is compiled from its createQuery text and cached between calls. A
     * caller must pair acquire with release, or the cached statement cannot be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOriginLocation;

    private final SharedSQLiteStatement __preparedStmtOfClearAddressTable;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAddress;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAddressByServiceId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteServiceById;

    private final SharedSQLiteStatement __preparedStmtOfClearServiceTable;

    /**
     * All SQL is fixed here and the methods below only bind values. Renaming or reordering a
     * column therefore means changing both these strings and the matching bind positions.
     */
    public AddressDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAddressTable = new EntityInsertionAdapter<AddressTable>(__db) {
            @Override
            protected String createQuery() {
                // recordId is AUTOINCREMENT: nullif turns the 0 that callers pass into NULL, so
                // SQLite hands out the next id.
                return "INSERT OR REPLACE INTO `tblAddress` (`recordId`,`serviceId`,`addressId`,`addressIndex`,`address`,`latitude`,`longitude`,`favId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, AddressTable value) {
                // Positions 1 to 8 follow the column list of the INSERT above, so moving a column
                // there means renumbering every bind after it.
                stmt.bindLong(1, value.getRecordId());
                stmt.bindLong(2, value.getServiceId());
                stmt.bindLong(3, value.getAddressId());
                stmt.bindLong(4, value.getAddressIndex());
                // A null address is bound as SQL NULL, because bindString does not accept null.
                if (value.getAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddress());
                }
                // Latitude, longitude and favId are primitives that cannot be null, so they need
                // no null branch.
                stmt.bindDouble(6, value.getLatitude());
                stmt.bindDouble(7, value.getLongitude());
                stmt.bindLong(8, value.getFavId());
            }
        };
        // Finds one address slot by service and index and overwrites its other columns. serviceId
        // and recordId are left unchanged.
        this.__preparedStmtOfUpdateAddress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // addressIndex appears twice, in SET and in WHERE, so it is bound twice.
                final String _query = "UPDATE tblAddress SET addressId = ?, addressIndex = ?, address = ?, latitude = ?, longitude = ?, favId = ? WHERE serviceId = ? and addressIndex = ?";
                return _query;
            }
        };
        // Touches only the origin row of the service. Its address text and ids stay as they are.
        this.__preparedStmtOfUpdateOriginLocation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tblAddress SET latitude = ?, longitude = ? WHERE serviceId = ? and addressIndex = 0";
                return _query;
            }
        };
        // Empties tblAddress for every service at once.
        this.__preparedStmtOfClearAddressTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblAddress";
                return _query;
            }
        };
        // Removes a single slot of one service. The indexes of the remaining rows are kept as they
        // are.
        this.__preparedStmtOfDeleteAddress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblAddress WHERE serviceId = ? and addressIndex = ?";
                return _query;
            }
        };
        // Removes the origin and all destinations of one service together.
        this.__preparedStmtOfDeleteAddressByServiceId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblAddress WHERE serviceId = ?";
                return _query;
            }
        };
        // Works on tblServices through its PK_id column. No tblAddress row is touched by this
        // statement.
        this.__preparedStmtOfDeleteServiceById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblServices WHERE PK_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearServiceTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblServices";
                return _query;
            }
        };
    }

    @Override
    public void insertAddress(final AddressTable... addresses) {
        // Room's check that this blocking call does not run in a coroutine context that carries a
        // suspending transaction this thread does not hold. Most of the other methods repeat it
        // before they touch the database.
        __db.assertNotSuspendingTransaction();
        // All the rows passed in go into one transaction. For example, if an origin and two
        // destinations are inserted and the third insert throws, the first two are rolled back as
        // well.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAddressTable.insert(addresses);
            // Reached only when every insert has returned. An exception skips this line, so
            // endTransaction rolls the whole batch back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearTables() {
        // The body is a default method on the AddressDao interface. Kotlin's DefaultImpls receives
        // this DAO as the interface instance, so any interface call it makes lands on the methods
        // of this class.
        AddressDao.DefaultImpls.clearTables(this);
    }

    @Override
    public void removeService(final int serviceId) {
        // Delegates in the same way to the interface's default body, passing the service id
        // unchanged.
        AddressDao.DefaultImpls.removeService(this, serviceId);
    }

    @Override
    public void upsertAddress(final AddressTable addresses) {
        __db.beginTransaction();
        try {
            // The count and the insert or update nest inside this transaction, so only the
            // outermost endTransaction commits.
            AddressDao.DefaultImpls.upsertAddress(this, addresses);
            // An exception from the delegated body skips this line, so endTransaction undoes
            // whatever that body wrote.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAddress(final int serviceId, final int addressId, final int addressIndex,
            final String address, final double latitude, final double longitude, final int favId) {
        __db.assertNotSuspendingTransaction();
        // The statement is fully rebound on every call, since all eight positions are set below,
        // so no value from an earlier call survives.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, addressId);
        _argIndex = 2;
        // SET and WHERE receive the same addressIndex. This update can therefore change every
        // other column of a slot, but it never moves a row to a different index.
        _stmt.bindLong(_argIndex, addressIndex);
        _argIndex = 3;
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 5;
        _stmt.bindDouble(_argIndex, longitude);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, favId);
        _argIndex = 7;
        // serviceId is bound only for WHERE. With service 5 and index 2, only the row (5, 2) is
        // rewritten.
        _stmt.bindLong(_argIndex, serviceId);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, addressIndex);
        try {
            __db.beginTransaction();
            try {
                // The affected-row count is discarded. A service and index with no row is a silent
                // no-op, and no row is inserted in its place.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the cached statement is freed even when the update
            // or the commit throws.
            __preparedStmtOfUpdateAddress.release(_stmt);
        }
    }

    @Override
    public void updateOriginLocation(final double latitude, final double longitude,
            final int serviceId) {
        __db.assertNotSuspendingTransaction();
        // Only three placeholders are bound, in the order latitude, longitude, then service. Index
        // 0 is written into the SQL itself.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOriginLocation.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, latitude);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, longitude);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, serviceId);
        try {
            __db.beginTransaction();
            try {
                // A service without an origin row is left as it is, and nothing reports that no
                // row changed.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateOriginLocation.release(_stmt);
        }
    }

    @Override
    public void clearAddressTable() {
        __db.assertNotSuspendingTransaction();
        // There is nothing to bind. The statement deletes every address row of every service.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAddressTable.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearAddressTable.release(_stmt);
        }
    }

    @Override
    public void deleteAddress(final int serviceId, final int addressIndex) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddress.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, serviceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, addressIndex);
        try {
            __db.beginTransaction();
            try {
                // The other indexes are not renumbered. Deleting index 1 from indexes 0, 1 and 2
                // leaves 0 and 2, so getDestinationCount then returns 1 while index 2 still
                // exists.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAddress.release(_stmt);
        }
    }

    @Override
    public void deleteAddressByServiceId(final int serviceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddressByServiceId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, serviceId);
        try {
            __db.beginTransaction();
            try {
                // Deletes the origin and all destinations together. A serviceId with no rows
                // deletes nothing and raises no error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAddressByServiceId.release(_stmt);
        }
    }

    @Override
    public void deleteServiceById(final int serviceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServiceById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, serviceId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteServiceById.release(_stmt);
        }
    }

    @Override
    public void clearServiceTable() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearServiceTable.acquire();
        try {
            __db.beginTransaction();
            try {
                // Clears tblServices entirely. tblAddress keeps its rows; clearAddressTable
                // empties that table separately.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearServiceTable.release(_stmt);
        }
    }

    @Override
    public int checkExistDestination(final int serviceId, final int addressIndex) {
        // Returns a count, not a flag: 0 when the slot is empty, 1 when it is filled, and more
        // only if several rows share the same service and index.
        final String _sql = "select count(*) from tblAddress where serviceId = ? and addressIndex = ?";
        // Borrows a pooled query object with two bind slots. The finally below releases it so it
        // goes back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, addressIndex);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread without a cancellation signal. The cursor is closed
        // in the finally whether or not reading succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getOriginAddressByServiceId(final int serviceId) {
        final String _sql = "select address from tblAddress where serviceId = ? and addressIndex = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // A row whose address column is NULL and a missing origin row both give null, so
                // callers cannot tell them apart.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                // No origin row gives null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getDestinationsAddressByServiceId(final int serviceId, final int addressIndex) {
        // Any index is accepted here, including 0, which returns the origin's address just as
        // getOriginAddressByServiceId does.
        final String _sql = "select address from tblAddress where serviceId = ? and addressIndex = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, addressIndex);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AddressTable getAddress(final int serviceId, final int index) {
        final String _sql = "select * from tblAddress where serviceId = ? and addressIndex = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, index);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the row is read. A missing
            // column throws IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfAddressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressIndex");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFavId = CursorUtil.getColumnIndexOrThrow(_cursor, "favId");
            final AddressTable _result;
            // Only the first matching row becomes an AddressTable. Any further rows with the same
            // service and index are ignored.
            if(_cursor.moveToFirst()) {
                final int _tmpRecordId;
                _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                final int _tmpServiceId;
                _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
                final int _tmpAddressId;
                _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
                final int _tmpAddressIndex;
                _tmpAddressIndex = _cursor.getInt(_cursorIndexOfAddressIndex);
                final String _tmpAddress;
                // address is the only nullable column. The int and double columns are read
                // directly.
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final int _tmpFavId;
                _tmpFavId = _cursor.getInt(_cursorIndexOfFavId);
                // The arguments follow the table's column order: recordId, serviceId, addressId,
                // addressIndex, address, latitude, longitude, favId.
                _result = new AddressTable(_tmpRecordId,_tmpServiceId,_tmpAddressId,_tmpAddressIndex,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpFavId);
            } else {
                // No matching row gives null, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getDestinationCount(final int serviceId) {
        // The origin row (index 0) is not counted: indexes 0, 1, 2 give 2.
        final String _sql = "SELECT Count(*) FROM tblAddress where serviceId = ? and addressIndex > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Destinations are counted by row, not by the highest index. Gaps left by
                // deleteAddress therefore lower the count.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public double getAddressLatitude(final int serviceId, final int addressIndex) {
        final String _sql = "select latitude from tblAddress where serviceId = ? and addressIndex = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, addressIndex);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            // A missing row gives 0.0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                // 0.0 is also a valid latitude, so a missing row and a stored 0.0 look the same to
                // the caller.
                _result = 0.0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public double getAddressLongitude(final int serviceId, final int addressIndex) {
        final String _sql = "select longitude from tblAddress where serviceId = ? and addressIndex = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, addressIndex);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                // Same fallback as getAddressLatitude: a missing row gives 0.0 for the longitude
                // as well.
                _result = 0.0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, because every column maps directly to an int, a double or a
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
