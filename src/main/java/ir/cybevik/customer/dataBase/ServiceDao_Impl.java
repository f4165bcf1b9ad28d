/*
 * Reads and writes rows of the tblServices table, plus the serviceId column of tblAddress, through
 * Room on top of SQLite. The constructor builds one insertion adapter and one shared prepared
 * statement for each single-purpose UPDATE. Each update method acquires its statement, binds the
 * arguments in placeholder order, runs the statement inside a transaction and releases the
 * statement in a finally block. The two read methods take a pooled RoomSQLiteQuery, run it through
 * DBUtil.query, and close the cursor and release the query even when reading fails. upsertService
 * and updateServiceId run the ServiceDao.DefaultImpls bodies inside one transaction, so every
 * database call those bodies make commits together or rolls back together.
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
 * Implements ServiceDao against the RoomDatabase passed to the constructor. Every statement it
 * owns is bound to that one database instance, so one DAO object must not be reused with another
 * database.
 */
public final class ServiceDao_Impl implements ServiceDao {
    /**
     * Database used for every query, statement and transaction below. Shared statements compile
     * their SQL against it, and beginTransaction and endTransaction calls on it bracket each
     * write.
     */
    private final RoomDatabase __db;

    /**
     * Inserts whole ServiceTable rows. Its SQL uses INSERT OR IGNORE, so a row that breaks a
     * constraint (for example a PK_id that is already stored) is skipped without an exception, and
     * the stored row keeps its old values.
     */
    private final EntityInsertionAdapter<ServiceTable> __insertionAdapterOfServiceTable;

    /**
     * Each SharedSQLiteStatement below holds one fixed UPDATE text and compiles it once, then
     * reuses it. A caller must pair every acquire() with release(), or later calls fall back to
     * compiling a fresh statement each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateService;

    /**
     * Rewrites a row's PK_id in tblServices. It binds the new id to the first placeholder and the
     * old id to the second.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateIdInServices;

    /**
     * Moves tblAddress rows from one serviceId to another. It is the tblAddress counterpart of the
     * statement above, with the same new-then-old binding order.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateServiceIdInAddresses;

    private final SharedSQLiteStatement __preparedStmtOfUpdateReturnBack;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIsHire;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePrice;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFinalPrice;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDiscountCode;

    private final SharedSQLiteStatement __preparedStmtOfUpdateDiscount;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentSide;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStopTime;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNote;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCreditCustomer;

    /**
     * Builds the insertion adapter and the thirteen UPDATE statements once. Only their SQL text is
     * fixed here, and compiling happens on first acquire, so building this object opens no cursor
     * and runs no SQL.
     */
    public ServiceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfServiceTable = new EntityInsertionAdapter<ServiceTable>(__db) {
            @Override
            protected String createQuery() {
                // Lists 44 columns and 44 placeholders. The bind indexes in bind() must follow
                // this column order exactly, because a shift of one would write each value into
                // its neighbouring column without any error.
                return "INSERT OR IGNORE INTO `tblServices` (`PK_id`,`price`,`finalPrice`,`discount`,`discountCode`,`totalDiscount`,`serviceType`,`returnBack`,`stopTime`,`weight`,`costId`,`paymentSide`,`reserveDate`,`cargoTypeId`,`carTypeId`,`carTypeStr`,`paymentType`,`driverHelp`,`serviceStatus`,`serviceStatusCode`,`saveDate`,`finishDate`,`acceptDate`,`cancelDate`,`editDate`,`isCreditCustomer`,`isHiring`,`driverName`,`carPlatePart1`,`carPlateAlfabet`,`carPlatePart3`,`carPlateState`,`carColor`,`carModel`,`carClass`,`driverMobile`,`driverId`,`otherCustomerName`,`otherCustomerMobile`,`otherCustomerId`,`serviceDescription`,`receiverName`,`receiverMobile`,`driverGenderNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ServiceTable value) {
                // Bind positions start at 1 and follow the column list, so index 1 is PK_id taken
                // from getServiceId(). Numeric fields go through bindLong, which widens int values
                // without changing them.
                stmt.bindLong(1, value.getServiceId());
                stmt.bindLong(2, value.getPrice());
                stmt.bindLong(3, value.getFinalPrice());
                stmt.bindLong(4, value.getDiscount());
                // Nullable strings are checked first, because SQLite bindings reject a null Java
                // string passed to bindString. A null discountCode therefore becomes SQL NULL at
                // position 5. Every string column below follows the same pattern.
                if (value.getDiscountCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDiscountCode());
                }
                stmt.bindLong(6, value.getTotalDiscount());
                stmt.bindLong(7, value.getServiceType());
                stmt.bindLong(8, value.getReturnBack());
                stmt.bindLong(9, value.getStopTime());
                stmt.bindLong(10, value.getWeight());
                stmt.bindLong(11, value.getCostId());
                stmt.bindLong(12, value.getPaymentSide());
                // reserveDate is stored as text, not as a numeric time, and null maps to NULL at
                // position 13.
                if (value.getReserveDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getReserveDate());
                }
                stmt.bindLong(14, value.getCargoTypeId());
                stmt.bindLong(15, value.getCarTypeId());
                if (value.getCarTypeStr() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCarTypeStr());
                }
                stmt.bindLong(17, value.getPaymentType());
                stmt.bindLong(18, value.getDriverHelp());
                if (value.getServiceStatus() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getServiceStatus());
                }
                stmt.bindLong(20, value.getServiceStatusCode());
                if (value.getSaveDate() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSaveDate());
                }
                if (value.getFinishDate() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getFinishDate());
                }
                if (value.getAcceptDate() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getAcceptDate());
                }
                if (value.getCancelDate() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getCancelDate());
                }
                if (value.getEditDate() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getEditDate());
                }
                // isCreditCustomer() and isHiring() return numbers here and are bound as integers
                // at 26 and 27. updateIsHire instead turns a boolean into 1 or 0 before writing
                // the same isHiring column.
                stmt.bindLong(26, value.isCreditCustomer());
                stmt.bindLong(27, value.isHiring());
                if (value.getDriverName() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getDriverName());
                }
                if (value.getCarPlatePart1() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getCarPlatePart1());
                }
                if (value.getCarPlateAlfabet() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getCarPlateAlfabet());
                }
                if (value.getCarPlatePart3() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getCarPlatePart3());
                }
                if (value.getCarPlateState() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getCarPlateState());
                }
                if (value.getCarColor() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getCarColor());
                }
                if (value.getCarModel() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getCarModel());
                }
                // carClass is the only integer among the car columns. The plate parts, colour and
                // model around it are strings.
                stmt.bindLong(35, value.getCarClass());
                if (value.getDriverMobile() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getDriverMobile());
                }
                stmt.bindLong(37, value.getDriverId());
                if (value.getOtherCustomerName() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getOtherCustomerName());
                }
                if (value.getOtherCustomerMobile() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getOtherCustomerMobile());
                }
                stmt.bindLong(40, value.getOtherCustomerId());
                if (value.getServiceDescription() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getServiceDescription());
                }
                if (value.getReceiverName() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getReceiverName());
                }
                if (value.getReceiverMobile() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getReceiverMobile());
                }
                // Position 44 is the last placeholder in createQuery, so the statement is fully
                // bound. If a column is added, both the SQL and this method need a new index at
                // the matching place.
                stmt.bindLong(44, value.getDriverGenderNumber());
            }
        };
        this.__preparedStmtOfUpdateService = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Updates eleven driver, car and price columns of one service. PK_id is the
                // twelfth placeholder, so updateService binds serviceId last even though it is the
                // method's first parameter.
                final String _query = "update tblServices set driverName=?, carModel=?, carColor=?, carPlateState=?,carPlateAlfabet=?,carPlatePart1=?,carPlatePart3=?, price=?, finalPrice=?, driverMobile=?, driverId=? where PK_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIdInServices = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes the key of a row. If no row has the old id, nothing changes and no error
                // is raised.
                final String _query = "update tblServices set PK_id=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateServiceIdInAddresses = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches every tblAddress row whose serviceId equals the old id, which may be
                // zero, one or many rows.
                final String _query = "update tblAddress set serviceId=? where serviceId =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateReturnBack = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // returnBack is stored as an integer that the caller supplies, and it is written
                // as given.
                final String _query = "update tblServices set returnBack=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIsHire = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update tblServices set isHiring=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePrice = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes price together with carClass, carTypeId, serviceType and totalDiscount in
                // one statement, so these four columns cannot drift from the price they go with.
                final String _query = "update tblServices set price=?, carClass=?, carTypeId=?, serviceType=?, totalDiscount=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFinalPrice = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same columns as the price update, except finalPrice in place of price. Both
                // updates overwrite totalDiscount and the car and service type columns.
                final String _query = "update tblServices set finalPrice=?, carClass=?, carTypeId=?, serviceType=?, totalDiscount=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDiscountCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes a nullable text column, and binding NULL clears the stored code.
                final String _query = "update tblServices set discountCode=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDiscount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the discount column only. The totalDiscount column is written by the price
                // updates instead.
                final String _query = "update tblServices set discount=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePaymentSide = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update tblServices set paymentSide=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStopTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update tblServices set stopTime=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNote = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The note parameter of updateNote lands in serviceDescription. No column named
                // note exists in the table.
                final String _query = "update tblServices set serviceDescription=? where PK_id =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCreditCustomer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes isCreditCustomer as the integer the caller passes, with no conversion
                // from a boolean.
                final String _query = "update tblServices set isCreditCustomer=? where PK_id =?";
                return _query;
            }
        };
    }

    /**
     * Inserts any number of services in a single transaction, so either all non-conflicting rows
     * are written or, if an exception escapes, none are. An empty array runs an empty transaction
     * and writes nothing.
     */
    @Override
    public void insertService(final ServiceTable... services) {
        // Room throws here if the call is made inside a suspending (coroutine) transaction, where
        // a blocking write would be unsafe.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfServiceTable.insert(services);
            // Marks success only after every insert returned. If insert throws, this line is
            // skipped and endTransaction rolls the whole batch back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Wraps the interface's default upsert logic in one transaction, so the DAO calls it makes
     * (for example the insert and update methods here, each opening its own nested transaction)
     * commit as a unit.
     */
    @Override
    public void upsertService(final ServiceTable service) {
        __db.beginTransaction();
        try {
            // Runs the ServiceDao default body with this object as the DAO, so any DAO call it
            // makes goes to the methods in this class inside the transaction opened above.
            ServiceDao.DefaultImpls.upsertService(this, service);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same pattern as upsertService, for the interface's default id-change logic. Its arguments
     * pass through in old-then-new order.
     */
    @Override
    public void updateServiceId(final int oldServiceId, final int newServiceId) {
        __db.beginTransaction();
        try {
            ServiceDao.DefaultImpls.updateServiceId(this, oldServiceId, newServiceId);
            __db.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful, because the default body threw, rolls back
            // every change made since beginTransaction, including changes from nested calls.
            __db.endTransaction();
        }
    }

    /**
     * Overwrites the driver, car and price fields of the service whose PK_id equals serviceId. A
     * service with no row is left absent, because UPDATE inserts nothing.
     */
    @Override
    public void updateService(final int serviceId, final String driverName, final String carModel,
            final String carColor, final String carPlateState, final String carPlateAlfabet,
            final String carPlatePart1, final String carPlatePart3, final int price,
            final int finalPrice, final String driverMobile, final int driverId) {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement when it is free, or a new one when
        // another call holds it. Either way the statement must reach release() below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateService.acquire();
        // The index is set to fixed numbers matching the placeholder order in the SQL. Parameter
        // order in the method signature differs, so the numbers, not the parameters, decide which
        // column gets which value.
        int _argIndex = 1;
        // Every string argument may be null and is then stored as SQL NULL, which clears that
        // column rather than keeping its old value.
        if (driverName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, driverName);
        }
        _argIndex = 2;
        if (carModel == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, carModel);
        }
        _argIndex = 3;
        if (carColor == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, carColor);
        }
        _argIndex = 4;
        if (carPlateState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, carPlateState);
        }
        _argIndex = 5;
        if (carPlateAlfabet == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, carPlateAlfabet);
        }
        _argIndex = 6;
        if (carPlatePart1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, carPlatePart1);
        }
        _argIndex = 7;
        if (carPlatePart3 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, carPlatePart3);
        }
        _argIndex = 8;
        // Positions 8 and 9 take the two prices as integers. For example, price 120000 and
        // finalPrice 100000 are stored as given, and nothing here relates one to the other.
        _stmt.bindLong(_argIndex, price);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, finalPrice);
        _argIndex = 10;
        if (driverMobile == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, driverMobile);
        }
        _argIndex = 11;
        _stmt.bindLong(_argIndex, driverId);
        _argIndex = 12;
        // serviceId fills the WHERE placeholder, the twelfth and last one.
        _stmt.bindLong(_argIndex, serviceId);
        // The outer try makes sure the statement goes back to its holder even when
        // beginTransaction or the update itself throws.
        try {
            __db.beginTransaction();
            try {
                // The count of changed rows that executeUpdateDelete returns is discarded, so a
                // caller cannot tell whether any row matched serviceId.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Releasing frees the shared statement for the next call. The bindings stay attached
            // but are overwritten by the next caller before it executes.
            __preparedStmtOfUpdateService.release(_stmt);
        }
    }

    /**
     * Gives a service a new key. For example, oldServiceId 5 and newServiceId 12 turn row 5 into
     * row 12. Rows in tblAddress still point at 5 until updateServiceIdInAddresses runs with the
     * same pair.
     */
    @Override
    public void updateIdInServices(final int oldServiceId, final int newServiceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIdInServices.acquire();
        int _argIndex = 1;
        // New id first and old id second, the reverse of the parameter order, to match SET PK_id=?
        // WHERE PK_id=?.
        _stmt.bindLong(_argIndex, newServiceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldServiceId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateIdInServices.release(_stmt);
        }
    }

    /**
     * Re-points address rows. With old 5 and new 12, every tblAddress row whose serviceId is 5
     * gets serviceId 12, and rows with other ids stay as they are.
     */
    @Override
    public void updateServiceIdInAddresses(final int oldServiceId, final int newServiceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServiceIdInAddresses.acquire();
        int _argIndex = 1;
        // Binds in the same new-then-old order as updateIdInServices, so both methods can take an
        // identical argument pair.
        _stmt.bindLong(_argIndex, newServiceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldServiceId);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateServiceIdInAddresses.release(_stmt);
        }
    }

    /**
     * Replaces returnBack for one service with the given integer, and nothing is read or checked
     * first.
     */
    @Override
    public void updateReturnBack(final int serviceId, final int returnBack) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReturnBack.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, returnBack);
        _argIndex = 2;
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
            __preparedStmtOfUpdateReturnBack.release(_stmt);
        }
    }

    /**
     * Stores the hiring flag of one service.
     */
    @Override
    public void updateIsHire(final int serviceId, final boolean isHire) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsHire.acquire();
        int _argIndex = 1;
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0. Those are the values
        // getService later reads back as an int for isHiring.
        _tmp = isHire ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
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
            __preparedStmtOfUpdateIsHire.release(_stmt);
        }
    }

    /**
     * Rewrites the price and the four columns tied to it for one service. The parameters list
     * carTypeId before carClassID, but the SQL sets carClass first.
     */
    @Override
    public void updatePrice(final int serviceId, final int price, final int carTypeId,
            final int carClassID, final int serviceTypeId, final int totalDiscount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrice.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, price);
        _argIndex = 2;
        // carClassID goes to placeholder 2 (carClass) and carTypeId to placeholder 3. Swapping
        // these two lines would store each value in the other column.
        _stmt.bindLong(_argIndex, carClassID);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, carTypeId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, serviceTypeId);
        _argIndex = 5;
        // totalDiscount is overwritten by this call as well, so a caller that only changes the
        // price must still pass the current total discount.
        _stmt.bindLong(_argIndex, totalDiscount);
        _argIndex = 6;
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
            __preparedStmtOfUpdatePrice.release(_stmt);
        }
    }

    /**
     * Same as updatePrice but writes finalPrice. The price column stays untouched, while carClass,
     * carTypeId, serviceType and totalDiscount are overwritten.
     */
    @Override
    public void updateFinalPrice(final int serviceId, final int finalPrice, final int carTypeId,
            final int carClassID, final int serviceTypeId, final int totalDiscount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinalPrice.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, finalPrice);
        _argIndex = 2;
        // Same swap as in updatePrice: carClassID is bound to placeholder 2 and carTypeId to
        // placeholder 3.
        _stmt.bindLong(_argIndex, carClassID);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, carTypeId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, serviceTypeId);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, totalDiscount);
        _argIndex = 6;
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
            __preparedStmtOfUpdateFinalPrice.release(_stmt);
        }
    }

    /**
     * Sets or clears the discount code of one service. Passing null stores NULL, and getService
     * then returns a null discountCode.
     */
    @Override
    public void updateDiscountCode(final int serviceId, final String discountCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDiscountCode.acquire();
        int _argIndex = 1;
        if (discountCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, discountCode);
        }
        _argIndex = 2;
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
            __preparedStmtOfUpdateDiscountCode.release(_stmt);
        }
    }

    /**
     * Writes only the discount column. finalPrice and totalDiscount are not recomputed here.
     */
    @Override
    public void updateDiscount(final int serviceId, final int discount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDiscount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, discount);
        _argIndex = 2;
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
            __preparedStmtOfUpdateDiscount.release(_stmt);
        }
    }

    /**
     * Stores paymentSide as the integer given, and the code applies no range check.
     */
    @Override
    public void updatePaymentSide(final int serviceId, final int paymentSide) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentSide.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentSide);
        _argIndex = 2;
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
            __preparedStmtOfUpdatePaymentSide.release(_stmt);
        }
    }

    /**
     * Stores stopTime as an integer, unconverted, so the caller's unit is kept as is.
     */
    @Override
    public void updateStopTime(final int serviceId, final int stopTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStopTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stopTime);
        _argIndex = 2;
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
            __preparedStmtOfUpdateStopTime.release(_stmt);
        }
    }

    /**
     * Saves the note text into serviceDescription. A null note clears the description.
     */
    @Override
    public void updateNote(final int serviceId, final String note) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNote.acquire();
        int _argIndex = 1;
        if (note == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, note);
        }
        _argIndex = 2;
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
            __preparedStmtOfUpdateNote.release(_stmt);
        }
    }

    /**
     * Sets isCreditCustomer to the integer passed. Values other than 0 and 1 are stored unchanged.
     */
    @Override
    public void updateCreditCustomer(final int serviceId, final int creditCustomer) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCreditCustomer.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, creditCustomer);
        _argIndex = 2;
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
            __preparedStmtOfUpdateCreditCustomer.release(_stmt);
        }
    }

    /**
     * Returns 1 when a tblServices row with this PK_id exists and 0 otherwise, without loading the
     * row.
     */
    @Override
    public int checkExistService(final int serviceId) {
        final String _sql = "select exists(select PK_id from tblServices where PK_id=?)";
        // Takes a pooled query object sized for one argument. It must be released after use so the
        // pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serviceId);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the database with no cancellation signal and no copied
        // cursor, so the cursor must be closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // EXISTS always yields exactly one row, holding 0 or 1. The fallback to 0 only applies
            // if the cursor is unexpectedly empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query frees the result set before the query
            // object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the full service row for PK_id and returns it as a ServiceTable. It returns null when
     * no row matches.
     */
    @Override
    public ServiceTable getService(final int PK_id) {
        final String _sql = "select * from tblServices where PK_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, PK_id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws at once instead of reading the wrong column.
            final int _cursorIndexOfPKId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_id");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountCode");
            final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDiscount");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfReturnBack = CursorUtil.getColumnIndexOrThrow(_cursor, "returnBack");
            final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfCostId = CursorUtil.getColumnIndexOrThrow(_cursor, "costId");
            final int _cursorIndexOfPaymentSide = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSide");
            final int _cursorIndexOfReserveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reserveDate");
            final int _cursorIndexOfCargoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "cargoTypeId");
            final int _cursorIndexOfCarTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "carTypeId");
            final int _cursorIndexOfCarTypeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "carTypeStr");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfDriverHelp = CursorUtil.getColumnIndexOrThrow(_cursor, "driverHelp");
            final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceStatus");
            final int _cursorIndexOfServiceStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceStatusCode");
            final int _cursorIndexOfSaveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
            final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
            final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptDate");
            final int _cursorIndexOfCancelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelDate");
            final int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
            final int _cursorIndexOfIsCreditCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreditCustomer");
            final int _cursorIndexOfIsHiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isHiring");
            final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
            final int _cursorIndexOfCarPlatePart1 = CursorUtil.getColumnIndexOrThrow(_cursor, "carPlatePart1");
            final int _cursorIndexOfCarPlateAlfabet = CursorUtil.getColumnIndexOrThrow(_cursor, "carPlateAlfabet");
            final int _cursorIndexOfCarPlatePart3 = CursorUtil.getColumnIndexOrThrow(_cursor, "carPlatePart3");
            final int _cursorIndexOfCarPlateState = CursorUtil.getColumnIndexOrThrow(_cursor, "carPlateState");
            final int _cursorIndexOfCarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "carColor");
            final int _cursorIndexOfCarModel = CursorUtil.getColumnIndexOrThrow(_cursor, "carModel");
            final int _cursorIndexOfCarClass = CursorUtil.getColumnIndexOrThrow(_cursor, "carClass");
            final int _cursorIndexOfDriverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "driverMobile");
            final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
            final int _cursorIndexOfOtherCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCustomerName");
            final int _cursorIndexOfOtherCustomerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCustomerMobile");
            final int _cursorIndexOfOtherCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "otherCustomerId");
            final int _cursorIndexOfServiceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDescription");
            final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
            final int _cursorIndexOfReceiverMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverMobile");
            final int _cursorIndexOfDriverGenderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "driverGenderNumber");
            final ServiceTable _result;
            // Only the first row is turned into an object, and any further rows the query returns
            // are ignored.
            if(_cursor.moveToFirst()) {
                final int _tmpPK_id;
                // Integer columns are read without a null check. String columns get one and map
                // NULL to a Java null.
                _tmpPK_id = _cursor.getInt(_cursorIndexOfPKId);
                final int _tmpPrice;
                _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                final int _tmpFinalPrice;
                _tmpFinalPrice = _cursor.getInt(_cursorIndexOfFinalPrice);
                final int _tmpDiscount;
                _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
                final String _tmpDiscountCode;
                // Keeps NULL as null instead of an empty string, so a cleared discount code reads
                // back the same way it was written by updateDiscountCode.
                if (_cursor.isNull(_cursorIndexOfDiscountCode)) {
                    _tmpDiscountCode = null;
                } else {
                    _tmpDiscountCode = _cursor.getString(_cursorIndexOfDiscountCode);
                }
                final int _tmpTotalDiscount;
                _tmpTotalDiscount = _cursor.getInt(_cursorIndexOfTotalDiscount);
                final int _tmpServiceType;
                _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
                final int _tmpReturnBack;
                _tmpReturnBack = _cursor.getInt(_cursorIndexOfReturnBack);
                final int _tmpStopTime;
                _tmpStopTime = _cursor.getInt(_cursorIndexOfStopTime);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpCostId;
                _tmpCostId = _cursor.getInt(_cursorIndexOfCostId);
                final int _tmpPaymentSide;
                _tmpPaymentSide = _cursor.getInt(_cursorIndexOfPaymentSide);
                final String _tmpReserveDate;
                if (_cursor.isNull(_cursorIndexOfReserveDate)) {
                    _tmpReserveDate = null;
                } else {
                    _tmpReserveDate = _cursor.getString(_cursorIndexOfReserveDate);
                }
                final int _tmpCargoTypeId;
                _tmpCargoTypeId = _cursor.getInt(_cursorIndexOfCargoTypeId);
                final int _tmpCarTypeId;
                _tmpCarTypeId = _cursor.getInt(_cursorIndexOfCarTypeId);
                final String _tmpCarTypeStr;
                if (_cursor.isNull(_cursorIndexOfCarTypeStr)) {
                    _tmpCarTypeStr = null;
                } else {
                    _tmpCarTypeStr = _cursor.getString(_cursorIndexOfCarTypeStr);
                }
                final int _tmpPaymentType;
                _tmpPaymentType = _cursor.getInt(_cursorIndexOfPaymentType);
                final int _tmpDriverHelp;
                _tmpDriverHelp = _cursor.getInt(_cursorIndexOfDriverHelp);
                final String _tmpServiceStatus;
                if (_cursor.isNull(_cursorIndexOfServiceStatus)) {
                    _tmpServiceStatus = null;
                } else {
                    _tmpServiceStatus = _cursor.getString(_cursorIndexOfServiceStatus);
                }
                final int _tmpServiceStatusCode;
                _tmpServiceStatusCode = _cursor.getInt(_cursorIndexOfServiceStatusCode);
                final String _tmpSaveDate;
                if (_cursor.isNull(_cursorIndexOfSaveDate)) {
                    _tmpSaveDate = null;
                } else {
                    _tmpSaveDate = _cursor.getString(_cursorIndexOfSaveDate);
                }
                final String _tmpFinishDate;
                if (_cursor.isNull(_cursorIndexOfFinishDate)) {
                    _tmpFinishDate = null;
                } else {
                    _tmpFinishDate = _cursor.getString(_cursorIndexOfFinishDate);
                }
                final String _tmpAcceptDate;
                if (_cursor.isNull(_cursorIndexOfAcceptDate)) {
                    _tmpAcceptDate = null;
                } else {
                    _tmpAcceptDate = _cursor.getString(_cursorIndexOfAcceptDate);
                }
                final String _tmpCancelDate;
                if (_cursor.isNull(_cursorIndexOfCancelDate)) {
                    _tmpCancelDate = null;
                } else {
                    _tmpCancelDate = _cursor.getString(_cursorIndexOfCancelDate);
                }
                final String _tmpEditDate;
                if (_cursor.isNull(_cursorIndexOfEditDate)) {
                    _tmpEditDate = null;
                } else {
                    _tmpEditDate = _cursor.getString(_cursorIndexOfEditDate);
                }
                final int _tmpIsCreditCustomer;
                // isCreditCustomer and isHiring come back as raw integers, and the 0/1 meaning is
                // left to ServiceTable and its callers.
                _tmpIsCreditCustomer = _cursor.getInt(_cursorIndexOfIsCreditCustomer);
                final int _tmpIsHiring;
                _tmpIsHiring = _cursor.getInt(_cursorIndexOfIsHiring);
                final String _tmpDriverName;
                if (_cursor.isNull(_cursorIndexOfDriverName)) {
                    _tmpDriverName = null;
                } else {
                    _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
                }
                final String _tmpCarPlatePart1;
                if (_cursor.isNull(_cursorIndexOfCarPlatePart1)) {
                    _tmpCarPlatePart1 = null;
                } else {
                    _tmpCarPlatePart1 = _cursor.getString(_cursorIndexOfCarPlatePart1);
                }
                final String _tmpCarPlateAlfabet;
                if (_cursor.isNull(_cursorIndexOfCarPlateAlfabet)) {
                    _tmpCarPlateAlfabet = null;
                } else {
                    _tmpCarPlateAlfabet = _cursor.getString(_cursorIndexOfCarPlateAlfabet);
                }
                final String _tmpCarPlatePart3;
                if (_cursor.isNull(_cursorIndexOfCarPlatePart3)) {
                    _tmpCarPlatePart3 = null;
                } else {
                    _tmpCarPlatePart3 = _cursor.getString(_cursorIndexOfCarPlatePart3);
                }
                final String _tmpCarPlateState;
                if (_cursor.isNull(_cursorIndexOfCarPlateState)) {
                    _tmpCarPlateState = null;
                } else {
                    _tmpCarPlateState = _cursor.getString(_cursorIndexOfCarPlateState);
                }
                final String _tmpCarColor;
                if (_cursor.isNull(_cursorIndexOfCarColor)) {
                    _tmpCarColor = null;
                } else {
                    _tmpCarColor = _cursor.getString(_cursorIndexOfCarColor);
                }
                final String _tmpCarModel;
                if (_cursor.isNull(_cursorIndexOfCarModel)) {
                    _tmpCarModel = null;
                } else {
                    _tmpCarModel = _cursor.getString(_cursorIndexOfCarModel);
                }
                final int _tmpCarClass;
                _tmpCarClass = _cursor.getInt(_cursorIndexOfCarClass);
                final String _tmpDriverMobile;
                if (_cursor.isNull(_cursorIndexOfDriverMobile)) {
                    _tmpDriverMobile = null;
                } else {
                    _tmpDriverMobile = _cursor.getString(_cursorIndexOfDriverMobile);
                }
                final int _tmpDriverId;
                _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
                final String _tmpOtherCustomerName;
                if (_cursor.isNull(_cursorIndexOfOtherCustomerName)) {
                    _tmpOtherCustomerName = null;
                } else {
                    _tmpOtherCustomerName = _cursor.getString(_cursorIndexOfOtherCustomerName);
                }
                final String _tmpOtherCustomerMobile;
                if (_cursor.isNull(_cursorIndexOfOtherCustomerMobile)) {
                    _tmpOtherCustomerMobile = null;
                } else {
                    _tmpOtherCustomerMobile = _cursor.getString(_cursorIndexOfOtherCustomerMobile);
                }
                final int _tmpOtherCustomerId;
                _tmpOtherCustomerId = _cursor.getInt(_cursorIndexOfOtherCustomerId);
                final String _tmpServiceDescription;
                if (_cursor.isNull(_cursorIndexOfServiceDescription)) {
                    _tmpServiceDescription = null;
                } else {
                    _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
                }
                final String _tmpReceiverName;
                if (_cursor.isNull(_cursorIndexOfReceiverName)) {
                    _tmpReceiverName = null;
                } else {
                    _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
                }
                final String _tmpReceiverMobile;
                if (_cursor.isNull(_cursorIndexOfReceiverMobile)) {
                    _tmpReceiverMobile = null;
                } else {
                    _tmpReceiverMobile = _cursor.getString(_cursorIndexOfReceiverMobile);
                }
                final int _tmpDriverGenderNumber;
                _tmpDriverGenderNumber = _cursor.getInt(_cursorIndexOfDriverGenderNumber);
                // The 44 values are passed in table column order. That order must match the
                // ServiceTable constructor's parameter order, since a mismatch between parameters
                // of the same type compiles and silently swaps fields.
                _result = new ServiceTable(_tmpPK_id,_tmpPrice,_tmpFinalPrice,_tmpDiscount,_tmpDiscountCode,_tmpTotalDiscount,_tmpServiceType,_tmpReturnBack,_tmpStopTime,_tmpWeight,_tmpCostId,_tmpPaymentSide,_tmpReserveDate,_tmpCargoTypeId,_tmpCarTypeId,_tmpCarTypeStr,_tmpPaymentType,_tmpDriverHelp,_tmpServiceStatus,_tmpServiceStatusCode,_tmpSaveDate,_tmpFinishDate,_tmpAcceptDate,_tmpCancelDate,_tmpEditDate,_tmpIsCreditCustomer,_tmpIsHiring,_tmpDriverName,_tmpCarPlatePart1,_tmpCarPlateAlfabet,_tmpCarPlatePart3,_tmpCarPlateState,_tmpCarColor,_tmpCarModel,_tmpCarClass,_tmpDriverMobile,_tmpDriverId,_tmpOtherCustomerName,_tmpOtherCustomerMobile,_tmpOtherCustomerId,_tmpServiceDescription,_tmpReceiverName,_tmpReceiverMobile,_tmpDriverGenderNumber);
            } else {
                // No matching row gives null, so callers of getService must check for null before
                // using the result.
                _result = null;
            }
            return _result;
        } finally {
            // Runs after the return value is built and even when a column lookup throws, so
            // neither the cursor nor the pooled query leaks.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The entity's columns are all integers and strings, so this DAO needs no type converters and
     * reports an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
