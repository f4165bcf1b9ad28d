/*
 * Saves addresses in tblFavoriteAddresses. Each row has text fields (address, title, tag,
 * saveDate), coordinates and two address ids. Rows are added through an OR REPLACE insertion
 * adapter and rewritten in place by tag through updateHomeAndWork. They are removed either all at
 * once or by PK_id, through shared statements that are acquired, bound, executed in a transaction
 * and released. getFavoriteList maps every row back into an entity, and getId looks up one PK_id
 * by tag.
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
 * Room-backed implementation of FavoriteAddressDao for the tblFavoriteAddresses table. The
 * entity's id property is stored in the PK_id column; recordId is the generated key.
 */
public final class FavoriteAddressDao_Impl implements FavoriteAddressDao {
    /**
     * All statements below share this database. Each write begins and ends its own transaction on
     * it, which nests inside any transaction the caller already holds on the same thread.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FavoriteAddressTable> __insertionAdapterOfFavoriteAddressTable;

    private final SharedSQLiteStatement __preparedStmtOfClearFavoriteTable;

    private final SharedSQLiteStatement __preparedStmtOfRemoveRecordById;

    private final SharedSQLiteStatement __preparedStmtOfUpdateHomeAndWork;

    public FavoriteAddressDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // A row whose recordId already exists is overwritten as a whole, including its tag and
        // PK_id, and recordId 0 gets a fresh id.
        this.__insertionAdapterOfFavoriteAddressTable = new EntityInsertionAdapter<FavoriteAddressTable>(__db) {
            @Override
            protected String createQuery() {
                // recordId is AUTOINCREMENT: nullif turns the 0 that callers pass into NULL, so
                // SQLite hands out the next id.
                return "INSERT OR REPLACE INTO `tblFavoriteAddresses` (`recordId`,`PK_id`,`address`,`title`,`latitude`,`longitude`,`tag`,`saveDate`,`sourceAddressId`,`destinationAddressId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, FavoriteAddressTable value) {
                // Positions 1 to 10 follow the column list of the INSERT above. getId fills PK_id
                // at position 2; recordId fills position 1.
                stmt.bindLong(1, value.getRecordId());
                stmt.bindLong(2, value.getId());
                // Each String column is checked for null first, because bindString does not accept
                // null. The numeric fields are primitives and are bound directly.
                if (value.getAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAddress());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindDouble(5, value.getLatitude());
                stmt.bindDouble(6, value.getLongitude());
                if (value.getTag() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTag());
                }
                if (value.getSaveDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSaveDate());
                }
                stmt.bindLong(9, value.getSourceAddressId());
                stmt.bindLong(10, value.getDestinationAddressId());
            }
        };
        // Deletes every saved address, whatever its tag.
        this.__preparedStmtOfClearFavoriteTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblFavoriteAddresses";
                return _query;
            }
        };
        // PK_id is matched with LIKE against a bound integer that contains no wildcard, so it acts
        // as a text match on the number. For example, 42 removes every row whose PK_id is 42, not
        // just one of them.
        this.__preparedStmtOfRemoveRecordById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tblFavoriteAddresses WHERE PK_id LIKE ?";
                return _query;
            }
        };
        // Rows are chosen by tag, not by id, so every row with that tag is rewritten. PK_id itself
        // is replaced by the new favoriteId.
        this.__preparedStmtOfUpdateHomeAndWork = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The SET order (address, date, id, lat, lng, source, destination) differs from
                // the parameter order; the tag is the last placeholder.
                final String _query = "UPDATE tblFavoriteAddresses set address = ?, saveDate = ?, PK_id = ?, latitude = ?, longitude = ?, sourceAddressId = ?, destinationAddressId = ? where tag = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertFavoriteAddress(final FavoriteAddressTable... favorites) {
        // All the favorites passed in share one transaction, so if any insert fails, none of them
        // is written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavoriteAddressTable.insert(favorites);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearFavoriteTable() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavoriteTable.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearFavoriteTable.release(_stmt);
        }
    }

    @Override
    public void removeRecordById(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRecordById.acquire();
        int _argIndex = 1;
        // The id is bound as a number at the single LIKE placeholder.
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
    public void updateHomeAndWork(final int favoriteId, final String mTag, final String address,
            final String date, final double lat, final double lng, final int sourceAddressId,
            final int destinationAddressId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHomeAndWork.acquire();
        // The binds must follow the placeholder positions, not the parameter list. Binding lat at
        // position 3, for instance, would store the latitude as PK_id with no error raised.
        int _argIndex = 1;
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        _argIndex = 2;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        _argIndex = 3;
        // favoriteId becomes the row's new PK_id, so a later removeRecordById must use this value,
        // not the old one.
        _stmt.bindLong(_argIndex, favoriteId);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 5;
        _stmt.bindDouble(_argIndex, lng);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, sourceAddressId);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, destinationAddressId);
        _argIndex = 8;
        // A null tag is bound as NULL. Since tag = NULL is never true in SQL, the update then
        // changes no row.
        if (mTag == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mTag);
        }
        try {
            __db.beginTransaction();
            try {
                // The changed-row count is dropped. When no row has the tag, nothing is inserted
                // and nothing reports the miss.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateHomeAndWork.release(_stmt);
        }
    }

    @Override
    public List<FavoriteAddressTable> getFavoriteList() {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns, which may
        // not follow recordId or saveDate.
        final String _sql = "SELECT * FROM tblFavoriteAddresses";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once per query, not per row. A missing column
            // throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfSaveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
            final int _cursorIndexOfSourceAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceAddressId");
            final int _cursorIndexOfDestinationAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressId");
            // An ArrayList, since callers cast the result to ArrayList and add to it.
            final List<FavoriteAddressTable> _result = new ArrayList<FavoriteAddressTable>(_cursor.getCount());
            // moveToNext starts before the first row, so an empty table returns an empty list,
            // never null.
            while(_cursor.moveToNext()) {
                final FavoriteAddressTable _item;
                final int _tmpRecordId;
                _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                final int _tmpId;
                // PK_id is read into the entity's id, separately from recordId.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                final String _tmpSaveDate;
                if (_cursor.isNull(_cursorIndexOfSaveDate)) {
                    _tmpSaveDate = null;
                } else {
                    _tmpSaveDate = _cursor.getString(_cursorIndexOfSaveDate);
                }
                final int _tmpSourceAddressId;
                _tmpSourceAddressId = _cursor.getInt(_cursorIndexOfSourceAddressId);
                final int _tmpDestinationAddressId;
                _tmpDestinationAddressId = _cursor.getInt(_cursorIndexOfDestinationAddressId);
                // The arguments follow the INSERT column order: recordId, PK_id, address, title,
                // latitude, longitude, tag, saveDate, then the two address ids.
                _item = new FavoriteAddressTable(_tmpRecordId,_tmpId,_tmpAddress,_tmpTitle,_tmpLatitude,_tmpLongitude,_tmpTag,_tmpSaveDate,_tmpSourceAddressId,_tmpDestinationAddressId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getId(final String mTag) {
        final String _sql = "SELECT PK_id FROM tblFavoriteAddresses where tag = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null tag binds NULL, which no row matches, so the result is 0.
        if (mTag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mTag);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Only the first matching row is read; no match gives 0.
            if (_cursor.moveToFirst()) {
                // A stored PK_id of 0 looks the same as a tag that has no row.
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

    /**
     * No type converters are needed, since every column is an int, a double or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
