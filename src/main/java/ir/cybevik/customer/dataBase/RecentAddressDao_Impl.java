/*
 * Stores and reads recent addresses through one RoomDatabase. The constructor builds the insert
 * adapter and two delete statements once. Each write method runs its statement inside its own
 * transaction and marks it successful only after the statement returns, so a thrown error rolls
 * the write back. Delete statements are acquired before use and released in a finally block, so
 * later calls reuse them. Both read methods run the same full-table query and map every cursor
 * row, in cursor order, into a new RecentAddressTable. Every DAO method first checks that no
 * suspending transaction is in progress.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of RecentAddressDao for the tblRecentAddresses table. The entity's id
 * property is the PK_id key, which the caller supplies (the server's id), so inserting an id that
 * is already stored replaces that row.
 */
public final class RecentAddressDao_Impl implements RecentAddressDao {
    /**
     * Database that every statement and query here runs against and whose transactions they open.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole entities; because the query is INSERT OR REPLACE, inserting id 7 twice leaves
     * one row holding the second call's values.
     */
    private final EntityInsertionAdapter<RecentAddressTable> __insertionAdapterOfRecentAddressTable;

    /**
     * One compiled statement that deletes every row; acquire and release bracket each use so
     * repeated calls share it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearRecentTable;

    /**
     * Single-row delete whose one placeholder takes the id bound in removeRecordById.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveRecordById;

    public RecentAddressDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentAddressTable = new EntityInsertionAdapter<RecentAddressTable>(__db) {
            @Override
            protected String createQuery() {
                // The column order here fixes placeholder indexes 1 to 5, which bind fills below.
                return "INSERT OR REPLACE INTO `tblRecentAddresses` (`PK_id`,`address`,`latitude`,`longitude`,`saveDate`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, RecentAddressTable value) {
                // Placeholder 1 is PK_id, written as a long and read back with getInt.
                stmt.bindLong(1, value.getId());
                // A null address or saveDate is bound as SQL NULL explicitly; latitude and
                // longitude are primitive doubles and are always bound.
                if (value.getAddress() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAddress());
                }
                stmt.bindDouble(3, value.getLatitude());
                stmt.bindDouble(4, value.getLongitude());
                if (value.getSaveDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSaveDate());
                }
            }
        };
        this.__preparedStmtOfClearRecentTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblRecentAddresses";
                return _query;
            }
        };
        this.__preparedStmtOfRemoveRecordById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The numeric id is bound into the LIKE pattern, so with no wildcard the pattern
                // matches only rows whose PK_id text equals it: 12 matches 12 but not 112.
                final String _query = "DELETE FROM tblRecentAddresses WHERE PK_id LIKE ?";
                return _query;
            }
        };
    }

    @Override
    public void insertRecentAddress(final RecentAddressTable... recentAddresses) {
        // Throws before any work if a suspending transaction is in progress.
        __db.assertNotSuspendingTransaction();
        // All entities of the vararg go in one transaction: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecentAddressTable.insert(recentAddresses);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearRecentTable() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even when beginning the transaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecentTable.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearRecentTable.release(_stmt);
        }
    }

    @Override
    public void removeRecordById(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRecordById.acquire();
        // The id is bound before executeUpdateDelete runs; an id with no matching row deletes
        // nothing and raises no error.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfRemoveRecordById.release(_stmt);
        }
    }

    @Override
    public List<RecentAddressTable> getRecentAddressList() {
        final String _sql = "SELECT * FROM tblRecentAddresses";
        // The query takes no arguments, so it is acquired with zero bind slots; it is released
        // together with the cursor in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs without a cancellation signal and without copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, so the row loop does not depend on the
            // column order of SELECT *; a missing column makes the lookup throw.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfSaveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
            // The list is presized to the row count; zero rows yield an empty list, not null.
            final List<RecentAddressTable> _result = new ArrayList<RecentAddressTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecentAddressTable _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAddress;
                // Nullable text columns are checked first, so a NULL address or saveDate becomes
                // null in the entity.
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpSaveDate;
                if (_cursor.isNull(_cursorIndexOfSaveDate)) {
                    _tmpSaveDate = null;
                } else {
                    _tmpSaveDate = _cursor.getString(_cursorIndexOfSaveDate);
                }
                _item = new RecentAddressTable(_tmpId,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpSaveDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both happen even when row
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RecentAddressTable> getRecentAsList() {
        // Same query and same row mapping as getRecentAddressList.
        final String _sql = "SELECT * FROM tblRecentAddresses";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfSaveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
            // An ArrayList, since MainFragment casts the result to ArrayList.
            final List<RecentAddressTable> _result = new ArrayList<RecentAddressTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RecentAddressTable _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpSaveDate;
                if (_cursor.isNull(_cursorIndexOfSaveDate)) {
                    _tmpSaveDate = null;
                } else {
                    _tmpSaveDate = _cursor.getString(_cursorIndexOfSaveDate);
                }
                _item = new RecentAddressTable(_tmpId,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpSaveDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Room asks for this; the entity maps only ints, doubles and strings, so no type converters
     * are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
