/*
 * Keeps two date strings, favoriteDate and lastServiceDate, in tblChangeDate. insertDate creates
 * rows through an OR REPLACE insertion adapter. The two update methods acquire a shared statement,
 * bind the new text, run it in a transaction and release it. The two getters read one column back
 * through a pooled query. Because the updates only change existing rows, a row has to be inserted
 * before either update has any effect.
 */
package ir.cybevik.customer.dataBase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of ChangeDateDao for the tblChangeDate table. The two updates have no
 * WHERE clause and set every row; the two reads return the first row's value, or null when the
 * table is empty.
 */
public final class ChangeDateDao_Impl implements ChangeDateDao {
    private final RoomDatabase __db;

    /**
     * recordId 0 becomes a fresh id, so each such insert adds another row. A nonzero recordId that
     * already exists replaces that row instead.
     */
    private final EntityInsertionAdapter<ChangeDateTable> __insertionAdapterOfChangeDateTable;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLastFavoriteDate;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLastServiceDate;

    public ChangeDateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChangeDateTable = new EntityInsertionAdapter<ChangeDateTable>(__db) {
            @Override
            protected String createQuery() {
                // recordId is AUTOINCREMENT: nullif turns a 0 into NULL, so SQLite hands out the
                // next id.
                return "INSERT OR REPLACE INTO `tblChangeDate` (`recordId`,`favoriteDate`,`lastServiceDate`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChangeDateTable value) {
                // Both dates are stored exactly as the strings given. Nothing here parses them or
                // checks their format.
                stmt.bindLong(1, value.getRecordId());
                // A null date is bound as SQL NULL, since bindString does not accept null.
                if (value.getFavoriteDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFavoriteDate());
                }
                if (value.getLastServiceDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastServiceDate());
                }
            }
        };
        // There is no WHERE clause. With two rows in the table, both receive the same
        // favoriteDate.
        this.__preparedStmtOfUpdateLastFavoriteDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tblChangeDate set favoriteDate = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateLastServiceDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tblChangeDate set lastServiceDate = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertDate(final ChangeDateTable... date) {
        __db.assertNotSuspendingTransaction();
        // All the rows passed in are written in one transaction, and they are undone together if
        // any insert throws.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChangeDateTable.insert(date);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateLastFavoriteDate(final String data) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastFavoriteDate.acquire();
        int _argIndex = 1;
        if (data == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, data);
        }
        try {
            __db.beginTransaction();
            try {
                // On an empty table this changes zero rows and stores nothing, so insertDate must
                // have created a row first.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateLastFavoriteDate.release(_stmt);
        }
    }

    @Override
    public void updateLastServiceDate(final String data) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastServiceDate.acquire();
        int _argIndex = 1;
        if (data == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, data);
        }
        try {
            __db.beginTransaction();
            try {
                // Same rule as updateLastFavoriteDate: only existing rows change, and every one of
                // them does.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateLastServiceDate.release(_stmt);
        }
    }

    @Override
    public String getLastFavoriteDate() {
        // There is no ORDER BY. With several rows, the value returned comes from whichever row
        // SQLite yields first, which is not necessarily the newest.
        final String _sql = "SELECT favoriteDate FROM tblChangeDate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // A NULL column and an empty table both give null.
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
    public String getLastServiceDate() {
        final String _sql = "SELECT lastServiceDate FROM tblChangeDate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

    /**
     * No type converters are needed, since both dates are plain strings and recordId is an
     * integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
