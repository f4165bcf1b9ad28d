/*
 * Implements a Room database over five tables: tblServices, tblAddress, tblFavoriteAddresses,
 * tblRecentAddresses and tblChangeDate. createOpenHelper hands Room an open-helper callback at
 * schema version 3 that can create, drop, validate and open that schema. The open step records the
 * live connection and starts the invalidation tracker, which createInvalidationTracker points at
 * the same five table names. Each DAO accessor lazily builds one implementation bound to this
 * database and caches it in a volatile field. clearAllTables deletes every row in one transaction,
 * then checkpoints and vacuums the file.
 */
package ir.cybevik.customer.dataBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class MyRoom_Impl extends MyRoom {
  /**
   * Each DAO field is volatile because the accessors read it outside the lock; volatile makes a
   * thread that sees a non-null value also see a fully built DAO.
   */
  private volatile ServiceDao _serviceDao;

  private volatile AddressDao _addressDao;

  private volatile FavoriteAddressDao _favoriteAddressDao;

  private volatile RecentAddressDao _recentAddressDao;

  private volatile ChangeDateDao _changeDateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 3 is the schema version Room compares against the file. The two strings passed at
    // the end are the identity hash and a legacy hash; on open Room compares the hash stored in
    // room_master_table with them and refuses to open if neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // PK_id is a plain INTEGER primary key without AUTOINCREMENT, so callers supply the id,
        // and two rows with the same PK_id collide. Every one of the 44 columns is NOT NULL, so a
        // null TEXT field fails the insert. This list must match the expected columns built in
        // onValidateSchema column for column, or validation fails after a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblServices` (`PK_id` INTEGER NOT NULL, `price` INTEGER NOT NULL, `finalPrice` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `discountCode` TEXT NOT NULL, `totalDiscount` INTEGER NOT NULL, `serviceType` INTEGER NOT NULL, `returnBack` INTEGER NOT NULL, `stopTime` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `costId` INTEGER NOT NULL, `paymentSide` INTEGER NOT NULL, `reserveDate` TEXT NOT NULL, `cargoTypeId` INTEGER NOT NULL, `carTypeId` INTEGER NOT NULL, `carTypeStr` TEXT NOT NULL, `paymentType` INTEGER NOT NULL, `driverHelp` INTEGER NOT NULL, `serviceStatus` TEXT NOT NULL, `serviceStatusCode` INTEGER NOT NULL, `saveDate` TEXT NOT NULL, `finishDate` TEXT NOT NULL, `acceptDate` TEXT NOT NULL, `cancelDate` TEXT NOT NULL, `editDate` TEXT NOT NULL, `isCreditCustomer` INTEGER NOT NULL, `isHiring` INTEGER NOT NULL, `driverName` TEXT NOT NULL, `carPlatePart1` TEXT NOT NULL, `carPlateAlfabet` TEXT NOT NULL, `carPlatePart3` TEXT NOT NULL, `carPlateState` TEXT NOT NULL, `carColor` TEXT NOT NULL, `carModel` TEXT NOT NULL, `carClass` INTEGER NOT NULL, `driverMobile` TEXT NOT NULL, `driverId` INTEGER NOT NULL, `otherCustomerName` TEXT NOT NULL, `otherCustomerMobile` TEXT NOT NULL, `otherCustomerId` INTEGER NOT NULL, `serviceDescription` TEXT NOT NULL, `receiverName` TEXT NOT NULL, `receiverMobile` TEXT NOT NULL, `driverGenderNumber` INTEGER NOT NULL, PRIMARY KEY(`PK_id`))");
        // recordId is assigned by SQLite through AUTOINCREMENT. serviceId, addressIndex and favId
        // are plain integers with no foreign key or index, so nothing in the database removes
        // these rows when a tblServices row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblAddress` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `addressId` INTEGER NOT NULL, `addressIndex` INTEGER NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favId` INTEGER NOT NULL)");
        // recordId is the key here, while PK_id is an ordinary NOT NULL column, so the table
        // accepts duplicate PK_id values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblFavoriteAddresses` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PK_id` INTEGER NOT NULL, `address` TEXT NOT NULL, `title` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tag` TEXT NOT NULL, `saveDate` TEXT NOT NULL, `sourceAddressId` INTEGER NOT NULL, `destinationAddressId` INTEGER NOT NULL)");
        // Unlike the favorites table, PK_id is the primary key, so a second row with an existing
        // PK_id conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblRecentAddresses` (`PK_id` INTEGER NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `saveDate` TEXT NOT NULL, PRIMARY KEY(`PK_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblChangeDate` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favoriteDate` TEXT NOT NULL, `lastServiceDate` TEXT NOT NULL)");
        // room_master_table is Room's own bookkeeping table and is not dropped by dropAllTables,
        // cleared by clearAllTables or watched by the tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id however often creation runs; the
        // hash written here must be the same string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '237dc86c33926fbb88e63ae3f7b29dea')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tblServices`");
        _db.execSQL("DROP TABLE IF EXISTS `tblAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `tblFavoriteAddresses`");
        _db.execSQL("DROP TABLE IF EXISTS `tblRecentAddresses`");
        _db.execSQL("DROP TABLE IF EXISTS `tblChangeDate`");
        // mCallbacks stays null when no callbacks were added to the database builder, so each loop
        // over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker is prepared on this connection before any callback
        // runs, so callbacks that query or write through this database find it fully initialized.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations run; none of the five tables
        // here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 44 equals the number of columns put into the map below.
        final HashMap<String, TableInfo.Column> _columnsTblServices = new HashMap<String, TableInfo.Column>(44);
        // Column arguments are name, declared type, notNull, primary-key position, default value
        // and origin. Position 1 marks PK_id as the first and only key column; every other column
        // passes 0, meaning it is not part of the key.
        _columnsTblServices.put("PK_id", new TableInfo.Column("PK_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("finalPrice", new TableInfo.Column("finalPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("discountCode", new TableInfo.Column("discountCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("totalDiscount", new TableInfo.Column("totalDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("serviceType", new TableInfo.Column("serviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("returnBack", new TableInfo.Column("returnBack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("stopTime", new TableInfo.Column("stopTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("costId", new TableInfo.Column("costId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("paymentSide", new TableInfo.Column("paymentSide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("reserveDate", new TableInfo.Column("reserveDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("cargoTypeId", new TableInfo.Column("cargoTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carTypeId", new TableInfo.Column("carTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carTypeStr", new TableInfo.Column("carTypeStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("driverHelp", new TableInfo.Column("driverHelp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("serviceStatus", new TableInfo.Column("serviceStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("serviceStatusCode", new TableInfo.Column("serviceStatusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("saveDate", new TableInfo.Column("saveDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("finishDate", new TableInfo.Column("finishDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("acceptDate", new TableInfo.Column("acceptDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("cancelDate", new TableInfo.Column("cancelDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("editDate", new TableInfo.Column("editDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("isCreditCustomer", new TableInfo.Column("isCreditCustomer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("isHiring", new TableInfo.Column("isHiring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("driverName", new TableInfo.Column("driverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carPlatePart1", new TableInfo.Column("carPlatePart1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carPlateAlfabet", new TableInfo.Column("carPlateAlfabet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carPlatePart3", new TableInfo.Column("carPlatePart3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carPlateState", new TableInfo.Column("carPlateState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carColor", new TableInfo.Column("carColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carModel", new TableInfo.Column("carModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("carClass", new TableInfo.Column("carClass", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("driverMobile", new TableInfo.Column("driverMobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("driverId", new TableInfo.Column("driverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("otherCustomerName", new TableInfo.Column("otherCustomerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("otherCustomerMobile", new TableInfo.Column("otherCustomerMobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("otherCustomerId", new TableInfo.Column("otherCustomerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("serviceDescription", new TableInfo.Column("serviceDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("receiverName", new TableInfo.Column("receiverName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("receiverMobile", new TableInfo.Column("receiverMobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServices.put("driverGenderNumber", new TableInfo.Column("driverGenderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the file must have no foreign keys and no indices on this table;
        // an index added to the file by hand would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblServices = new TableInfo("tblServices", _columnsTblServices, _foreignKeysTblServices, _indicesTblServices);
        // Reads the table's actual columns, foreign keys and indices from the open file.
        final TableInfo _existingTblServices = TableInfo.read(_db, "tblServices");
        // Comparison covers column names, type affinity, nullability and key position. For
        // example, if an old migration left finalPrice nullable, notNull differs, the descriptions
        // are unequal and this table fails.
        if (! _infoTblServices.equals(_existingTblServices)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions, so a failed migration can be diagnosed from the exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "tblServices(ir.cybevik.customer.dataBase.ServiceTable).\n"
                  + " Expected:\n" + _infoTblServices + "\n"
                  + " Found:\n" + _existingTblServices);
        }
        // Same check for tblAddress with its eight columns; recordId holds key position 1 and the
        // rest 0.
        final HashMap<String, TableInfo.Column> _columnsTblAddress = new HashMap<String, TableInfo.Column>(8);
        _columnsTblAddress.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAddress.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAddress.put("addressId", new TableInfo.Column("addressId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAddress.put("addressIndex", new TableInfo.Column("addressIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Latitude and longitude are checked as REAL in every address table, so a file that stored
        // them as TEXT would fail here.
        _columnsTblAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAddress.put("favId", new TableInfo.Column("favId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAddress = new TableInfo("tblAddress", _columnsTblAddress, _foreignKeysTblAddress, _indicesTblAddress);
        final TableInfo _existingTblAddress = TableInfo.read(_db, "tblAddress");
        if (! _infoTblAddress.equals(_existingTblAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "tblAddress(ir.cybevik.customer.dataBase.AddressTable).\n"
                  + " Expected:\n" + _infoTblAddress + "\n"
                  + " Found:\n" + _existingTblAddress);
        }
        // In tblFavoriteAddresses recordId holds key position 1 while PK_id passes 0, matching its
        // CREATE statement where PK_id is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTblFavoriteAddresses = new HashMap<String, TableInfo.Column>(10);
        _columnsTblFavoriteAddresses.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("PK_id", new TableInfo.Column("PK_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("saveDate", new TableInfo.Column("saveDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("sourceAddressId", new TableInfo.Column("sourceAddressId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblFavoriteAddresses.put("destinationAddressId", new TableInfo.Column("destinationAddressId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFavoriteAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFavoriteAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblFavoriteAddresses = new TableInfo("tblFavoriteAddresses", _columnsTblFavoriteAddresses, _foreignKeysTblFavoriteAddresses, _indicesTblFavoriteAddresses);
        final TableInfo _existingTblFavoriteAddresses = TableInfo.read(_db, "tblFavoriteAddresses");
        if (! _infoTblFavoriteAddresses.equals(_existingTblFavoriteAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "tblFavoriteAddresses(ir.cybevik.customer.dataBase.FavoriteAddressTable).\n"
                  + " Expected:\n" + _infoTblFavoriteAddresses + "\n"
                  + " Found:\n" + _existingTblFavoriteAddresses);
        }
        // In tblRecentAddresses PK_id itself is the key at position 1, the reverse of the
        // favorites table.
        final HashMap<String, TableInfo.Column> _columnsTblRecentAddresses = new HashMap<String, TableInfo.Column>(5);
        _columnsTblRecentAddresses.put("PK_id", new TableInfo.Column("PK_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRecentAddresses.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRecentAddresses.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRecentAddresses.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblRecentAddresses.put("saveDate", new TableInfo.Column("saveDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblRecentAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblRecentAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblRecentAddresses = new TableInfo("tblRecentAddresses", _columnsTblRecentAddresses, _foreignKeysTblRecentAddresses, _indicesTblRecentAddresses);
        final TableInfo _existingTblRecentAddresses = TableInfo.read(_db, "tblRecentAddresses");
        if (! _infoTblRecentAddresses.equals(_existingTblRecentAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "tblRecentAddresses(ir.cybevik.customer.dataBase.RecentAddressTable).\n"
                  + " Expected:\n" + _infoTblRecentAddresses + "\n"
                  + " Found:\n" + _existingTblRecentAddresses);
        }
        // tblChangeDate is checked last with three columns; recordId is the key.
        final HashMap<String, TableInfo.Column> _columnsTblChangeDate = new HashMap<String, TableInfo.Column>(3);
        _columnsTblChangeDate.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChangeDate.put("favoriteDate", new TableInfo.Column("favoriteDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblChangeDate.put("lastServiceDate", new TableInfo.Column("lastServiceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblChangeDate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblChangeDate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblChangeDate = new TableInfo("tblChangeDate", _columnsTblChangeDate, _foreignKeysTblChangeDate, _indicesTblChangeDate);
        final TableInfo _existingTblChangeDate = TableInfo.read(_db, "tblChangeDate");
        if (! _infoTblChangeDate.equals(_existingTblChangeDate)) {
          return new RoomOpenHelper.ValidationResult(false, "tblChangeDate(ir.cybevik.customer.dataBase.ChangeDateTable).\n"
                  + " Expected:\n" + _infoTblChangeDate + "\n"
                  + " Found:\n" + _existingTblChangeDate);
        }
        // Reached only when all five tables match, so Room may continue opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "237dc86c33926fbb88e63ae3f7b29dea", "e68f8f05f8a044c8c3ad28d3e9b72c84");
    // The file name comes from the builder configuration; with a null name the SQLite helper opens
    // an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder configuration, so the helper that actually opens SQLite
    // is chosen there, not in this method.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views whose changes
    // would need to be mapped onto base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers subscribe by these names; a write to any of the five tables marks it changed and
    // notifies observers of that table. A table missing from this list would never trigger
    // refreshes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tblServices","tblAddress","tblFavoriteAddresses","tblRecentAddresses","tblChangeDate");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database rather than on _db directly, so Room's own
      // bookkeeping around transactions, including the invalidation tracker, stays in step.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tblServices`");
      _db.execSQL("DELETE FROM `tblAddress`");
      _db.execSQL("DELETE FROM `tblFavoriteAddresses`");
      _db.execSQL("DELETE FROM `tblRecentAddresses`");
      _db.execSQL("DELETE FROM `tblChangeDate`");
      // Reached only if all five deletes succeed; if any throws, endTransaction rolls every delete
      // back and the tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the write-ahead log into the main file so VACUUM can reclaim
      // the freed pages; the returned cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when the caller is still inside an outer
      // transaction the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServiceDao.class, ServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressDao.class, AddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteAddressDao.class, FavoriteAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentAddressDao.class, RecentAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChangeDateDao.class, ChangeDateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ServiceDao serviceDao() {
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }

  @Override
  public AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public FavoriteAddressDao favoriteAddressDao() {
    if (_favoriteAddressDao != null) {
      return _favoriteAddressDao;
    } else {
      synchronized(this) {
        if(_favoriteAddressDao == null) {
          _favoriteAddressDao = new FavoriteAddressDao_Impl(this);
        }
        return _favoriteAddressDao;
      }
    }
  }

  @Override
  public RecentAddressDao recentAddressDao() {
    if (_recentAddressDao != null) {
      return _recentAddressDao;
    } else {
      synchronized(this) {
        if(_recentAddressDao == null) {
          _recentAddressDao = new RecentAddressDao_Impl(this);
        }
        return _recentAddressDao;
      }
    }
  }

  @Override
  public ChangeDateDao changeDateDao() {
    if (_changeDateDao != null) {
      return _changeDateDao;
    } else {
      synchronized(this) {
        if(_changeDateDao == null) {
          _changeDateDao = new ChangeDateDao_Impl(this);
        }
        return _changeDateDao;
      }
    }
  }
}
