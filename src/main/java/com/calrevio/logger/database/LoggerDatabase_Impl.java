/*
 * Implements a database with a single log table. It lazily creates one LogRepositoryImpl and
 * builds an SQLite open helper whose delegate creates, drops and validates log_table at schema
 * version 1. It also wipes the table on request, tracks changes to it and reports no
 * auto-migrations. Creating the database writes the table plus an identity-hash row; opening it
 * stores the handle and starts the invalidation tracker; validation compares the table on disk
 * with the expected columns. Each callback in mCallbacks is invoked on create, open and drop.
 */
package com.calrevio.logger.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.log.LogRepository;
import log.LogRepositoryImpl;

import migration.SchemaMigration;

import roomutil.DbUtil;
import roomutil.TableSchema;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LoggerDatabase_Impl extends LoggerDatabase {
  /**
   * volatile makes a thread that reads a non-null value outside the lock also see the fully built
   * repository.
   */
  private volatile LogRepository cachedDao;

  @Override
  public LogRepository logDao() {
    // Lock-free fast path; the second null check inside the lock covers two threads that both saw
    // null, so the second one returns the instance the first created.
    if (cachedDao != null) {
      return cachedDao;
    } else {
      synchronized(this) {
        if(cachedDao == null) {
          cachedDao = new LogRepositoryImpl(this);
        }
        return cachedDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread before any database work starts.
    super.assertNotMainThread();
    final SqlDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `log_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the DELETE throws, so the transaction is always ended, and rolled back when
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped while the caller still
      // holds an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps mean there are no shadow tables or views, so observers are notified only for
    // writes to log_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_table");
  }

  @Override
  protected SqlOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to the Delegate is the schema version it creates and validates.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SqlDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `curl` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `url` TEXT NOT NULL, `requestBody` TEXT NOT NULL, `responseBody` TEXT NOT NULL, `code` INTEGER NOT NULL, `duration` REAL NOT NULL, `type` TEXT NOT NULL, `jsonError` INTEGER NOT NULL, `serverError` TEXT NOT NULL)");
        // The hash written here is the same literal passed to RoomOpenHelper below, so a schema
        // change means updating both together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '788a7cf03848ad63f75366797d3030d8')");
      }

      @Override
      public void dropAllTables(SqlDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `log_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(SqlDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(SqlDatabase _db) {
        // mDatabase is set before the tracker is initialized and before the callbacks run, so both
        // see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SqlDatabase _db) {
        DbUtil.prepareForMigration(_db);
      }

      @Override
      public void onPostMigrate(SqlDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SqlDatabase _db) {
        // The expected schema is 11 columns, each NOT NULL (third argument true), with id the only
        // primary-key column (fourth argument 1). There are no foreign keys or indices, matching
        // the CREATE statement, so a change to one must be mirrored in the other.
        final HashMap<String, TableSchema.Column> _columnsLogTable = new HashMap<String, TableSchema.Column>(11);
        _columnsLogTable.put("id", new TableSchema.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLogTable.put("curl", new TableSchema.Column("curl", "TEXT", true, 0, null, 1));
        _columnsLogTable.put("baseUrl", new TableSchema.Column("baseUrl", "TEXT", true, 0, null, 1));
        _columnsLogTable.put("url", new TableSchema.Column("url", "TEXT", true, 0, null, 1));
        _columnsLogTable.put("requestBody", new TableSchema.Column("requestBody", "TEXT", true, 0, null, 1));
        _columnsLogTable.put("responseBody", new TableSchema.Column("responseBody", "TEXT", true, 0, null, 1));
        _columnsLogTable.put("code", new TableSchema.Column("code", "INTEGER", true, 0, null, 1));
        _columnsLogTable.put("duration", new TableSchema.Column("duration", "REAL", true, 0, null, 1));
        _columnsLogTable.put("type", new TableSchema.Column("type", "TEXT", true, 0, null, 1));
        _columnsLogTable.put("jsonError", new TableSchema.Column("jsonError", "INTEGER", true, 0, null, 1));
        _columnsLogTable.put("serverError", new TableSchema.Column("serverError", "TEXT", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysLogTable = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesLogTable = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoLogTable = new TableSchema("log_table", _columnsLogTable, _foreignKeysLogTable, _indicesLogTable);
        final TableSchema _existingLogTable = TableSchema.read(_db, "log_table");
        // On a mismatch, validation fails and the message shows the expected and the found table
        // side by side.
        if (! _infoLogTable.equals(_existingLogTable)) {
          return new RoomOpenHelper.ValidationResult(false, "log_table(com.calrevio.logger.database.LogModel).\n"
                  + " Expected:\n" + _infoLogTable + "\n"
                  + " Found:\n" + _existingLogTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "788a7cf03848ad63f75366797d3030d8", "32943cd1958119e110c4d63e78d5805b");
    final SqlOpenHelper.Configuration _sqLiteConfig = SqlOpenHelper.Configuration.builder(config.a).name(config.b).callback(_openCallback).build();
    final SqlOpenHelper _helper = config.c.create(_sqLiteConfig);
    return _helper;
  }

  @Override
  public List<SchemaMigration> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    return new ArrayList<SchemaMigration>();
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<Object>>();
  }

  /**
   * Reports the converter classes that LogRepositoryImpl says the LogRepository needs.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogRepository.class, LogRepositoryImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
