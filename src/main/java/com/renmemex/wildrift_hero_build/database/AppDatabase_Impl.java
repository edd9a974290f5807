/*
 * Supplies the concrete Room database behind AppDatabase for seven tables: DatabaseInfo,
 * ImageData, Hero, Item, RuneSkill, Talent and HeroGuide. createOpenHelper wraps a RoomOpenHelper
 * delegate in the SQLite helper made by the configuration's factory, and Room then calls that
 * delegate's hooks to create, drop, check or open the file. onOpen stores the live database in
 * mDatabase and starts the invalidation tracker, which createInvalidationTracker sets up to watch
 * the same seven tables. clearAllTables empties every table in one transaction. Each DAO accessor
 * builds its implementation once, caches it in a volatile field and passes this database to its
 * constructor.
 */
package com.renmemex.wildrift_hero_build.database;

import app.ui.common.data.dao.DatabaseInfoDao;
import app.ui.common.data.dao.DatabaseInfoDaoImpl;
import app.ui.common.data.dao.HeroDao;
import app.ui.common.data.dao.HeroDaoImpl;
import app.ui.common.data.dao.HeroGuideDao;
import app.ui.common.data.dao.HeroGuideDaoImpl;
import app.ui.common.data.dao.ImageDataDao;
import app.ui.common.data.dao.ImageDataDaoImpl;
import app.ui.common.data.dao.ItemDao;
import app.ui.common.data.dao.ItemDaoImpl;
import app.ui.common.data.dao.RuneSkillDao;
import app.ui.common.data.dao.RuneSkillDaoImpl;
import app.ui.common.data.dao.TalentDao;
import app.ui.common.data.dao.TalentDaoImpl;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Fills in the abstract hooks of AppDatabase: schema creation and checking, invalidation tracking,
 * table wiping and the seven DAO accessors.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO cache fields stay null until their accessor first runs. volatile lets the unlocked
   * fast path in each accessor see an instance that another thread has fully built.
   */
  public volatile HeroDao _heroDao;

  public volatile ItemDao _itemDao;

  public volatile RuneSkillDao _runeSkillDao;

  public volatile TalentDao _talentDao;

  public volatile ImageDataDao _imageDataDao;

  public volatile DatabaseInfoDao _databaseInfoDao;

  public volatile HeroGuideDao _heroGuideDao;

  /**
   * These seven names have to match the tables created in createAllTables() and dropped in
   * dropAllTables(). A table added there but not here is left out of this list.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are mapped and the tracker watches only
    // the seven tables passed by name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseInfo","ImageData","Hero","Item","RuneSkill","Talent","HeroGuide");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to Delegate is the schema version. The two hash strings passed after the
    // delegate are compared with the value stored in room_master_table to detect a schema that
    // differs from this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a file that already holds some of the tables without
        // throwing. INTEGER columns back Java number fields and TEXT columns back strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseInfo` (`id` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImageData` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Hero` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iconId` TEXT NOT NULL, `portraitBackground` TEXT NOT NULL, `landscapeBackground` TEXT NOT NULL, `primaryAttributes` TEXT NOT NULL, `secondaryAttributes` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `imageId` TEXT NOT NULL, `cost` INTEGER NOT NULL, `attributes` TEXT NOT NULL, `passives` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RuneSkill` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `level` INTEGER NOT NULL, `imageId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Talent` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `imageId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // HeroGuide is the only table with an INTEGER AUTOINCREMENT key, so SQLite assigns its ids
        // and does not reuse them. Every other table uses a caller-supplied TEXT or INTEGER id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HeroGuide` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `htmlContent` TEXT NOT NULL)");
        // room_master_table holds the identity hash that Room checks on later opens. It is created
        // here but never dropped by dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed key 42 means INSERT OR REPLACE always overwrites the same single row. The hash
        // written here must equal the first hash passed after the delegate, or Room treats the
        // stored schema as different.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3cafa880261c09a4d312739b7a5aa36')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps a drop from throwing when a table is already missing. The list must name
        // the same seven tables as createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `DatabaseInfo`");
        db.execSQL("DROP TABLE IF EXISTS `ImageData`");
        db.execSQL("DROP TABLE IF EXISTS `Hero`");
        db.execSQL("DROP TABLE IF EXISTS `Item`");
        db.execSQL("DROP TABLE IF EXISTS `RuneSkill`");
        db.execSQL("DROP TABLE IF EXISTS `Talent`");
        db.execSQL("DROP TABLE IF EXISTS `HeroGuide`");
        // After the drops, registered callbacks are only checked for null here. None of their
        // methods are called.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Room calls this after createAllTables on a newly created file. Here it only checks each
        // registered callback for null.
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(_callback);
          }
        }
      }

      // The database is stored on this instance and internalInitInvalidationTracker(db) runs before
      // any registered callback is handed db. When no callbacks are registered the list is null
      // and the loop is skipped.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase has to be set before the tracker is initialised and before callbacks run, so
        // that code reacting to the open sees the live handle.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the FTS sync triggers before any migration runs, so that migration steps do not
        // fire them while they alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the seven tables in the order createAllTables() creates them and returns at the
      // first mismatch, so only one table is reported even when several differ. True comes back
      // only when all seven match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The Column arguments are the name, the SQL type, whether it is NOT NULL, its position in
        // the primary key (0 when not part of it), the default value (none here) and where the
        // definition came from. The map's capacity of 2 equals the table's column count.
        final HashMap<String, TableInfo.Column> _columnsDatabaseInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsDatabaseInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDatabaseInfo.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatabaseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatabaseInfo = new TableInfo("DatabaseInfo", _columnsDatabaseInfo, _foreignKeysDatabaseInfo, _indicesDatabaseInfo);
        // TableInfo.read loads the table's real columns, foreign keys and indices from the open
        // file. equals then compares them with the expected description built just above.
        final TableInfo _existingDatabaseInfo = TableInfo.read(db, "DatabaseInfo");
        if (!_infoDatabaseInfo.equals(_existingDatabaseInfo)) {
          // The failure text names the table and its model class, then prints the expected and
          // found descriptions one after the other. For example, a DatabaseInfo table missing
          // versionCode would show two columns under Expected and one under Found.
          return new RoomOpenHelper.ValidationResult(false, "DatabaseInfo(com.renmemex.wildrift_hero_build.models.DatabaseInfo).\n"
                  + " Expected:\n" + _infoDatabaseInfo + "\n"
                  + " Found:\n" + _existingDatabaseInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsImageData = new HashMap<String, TableInfo.Column>(2);
        _columnsImageData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsImageData.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageData = new TableInfo("ImageData", _columnsImageData, _foreignKeysImageData, _indicesImageData);
        final TableInfo _existingImageData = TableInfo.read(db, "ImageData");
        if (!_infoImageData.equals(_existingImageData)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageData(com.renmemex.wildrift_hero_build.models.ImageData).\n"
                  + " Expected:\n" + _infoImageData + "\n"
                  + " Found:\n" + _existingImageData);
        }
        // Capacity 7 matches the seven Hero columns. The five text fields that follow id are all
        // NOT NULL, so each is given true.
        final HashMap<String, TableInfo.Column> _columnsHero = new HashMap<String, TableInfo.Column>(7);
        _columnsHero.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsHero.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHero.put("iconId", new TableInfo.Column("iconId", "TEXT", true, 0, null, 1));
        _columnsHero.put("portraitBackground", new TableInfo.Column("portraitBackground", "TEXT", true, 0, null, 1));
        _columnsHero.put("landscapeBackground", new TableInfo.Column("landscapeBackground", "TEXT", true, 0, null, 1));
        _columnsHero.put("primaryAttributes", new TableInfo.Column("primaryAttributes", "TEXT", true, 0, null, 1));
        _columnsHero.put("secondaryAttributes", new TableInfo.Column("secondaryAttributes", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHero = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHero = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHero = new TableInfo("Hero", _columnsHero, _foreignKeysHero, _indicesHero);
        final TableInfo _existingHero = TableInfo.read(db, "Hero");
        if (!_infoHero.equals(_existingHero)) {
          return new RoomOpenHelper.ValidationResult(false, "Hero(com.renmemex.wildrift_hero_build.models.Hero).\n"
                  + " Expected:\n" + _infoHero + "\n"
                  + " Found:\n" + _existingHero);
        }
        // Capacity 8 matches the eight Item columns. cost is the only INTEGER column in this
        // table.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(8);
        _columnsItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsItem.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsItem.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 0, null, 1));
        _columnsItem.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, 1));
        _columnsItem.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, 1));
        // Each entry must mirror its column in the CREATE statements of createAllTables(). passives
        // is the only column created without NOT NULL and the only one given false here. Only the id columns
        // carry 1, where every other column carries 0.
        _columnsItem.put("passives", new TableInfo.Column("passives", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(db, "Item");
        if (!_infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "Item(com.renmemex.wildrift_hero_build.models.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // level is the only INTEGER column in RuneSkill. Its other four columns are TEXT.
        final HashMap<String, TableInfo.Column> _columnsRuneSkill = new HashMap<String, TableInfo.Column>(5);
        _columnsRuneSkill.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRuneSkill.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRuneSkill.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsRuneSkill.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsRuneSkill.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRuneSkill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRuneSkill = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRuneSkill = new TableInfo("RuneSkill", _columnsRuneSkill, _foreignKeysRuneSkill, _indicesRuneSkill);
        final TableInfo _existingRuneSkill = TableInfo.read(db, "RuneSkill");
        if (!_infoRuneSkill.equals(_existingRuneSkill)) {
          return new RoomOpenHelper.ValidationResult(false, "RuneSkill(com.renmemex.wildrift_hero_build.models.RuneSkill).\n"
                  + " Expected:\n" + _infoRuneSkill + "\n"
                  + " Found:\n" + _existingRuneSkill);
        }
        final HashMap<String, TableInfo.Column> _columnsTalent = new HashMap<String, TableInfo.Column>(4);
        _columnsTalent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTalent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTalent.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTalent.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTalent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTalent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTalent = new TableInfo("Talent", _columnsTalent, _foreignKeysTalent, _indicesTalent);
        final TableInfo _existingTalent = TableInfo.read(db, "Talent");
        if (!_infoTalent.equals(_existingTalent)) {
          return new RoomOpenHelper.ValidationResult(false, "Talent(com.renmemex.wildrift_hero_build.models.Talent).\n"
                  + " Expected:\n" + _infoTalent + "\n"
                  + " Found:\n" + _existingTalent);
        }
        // HeroGuide's id is declared INTEGER with primary-key position 1, matching its
        // AUTOINCREMENT column in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsHeroGuide = new HashMap<String, TableInfo.Column>(3);
        _columnsHeroGuide.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHeroGuide.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHeroGuide.put("htmlContent", new TableInfo.Column("htmlContent", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeroGuide = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeroGuide = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeroGuide = new TableInfo("HeroGuide", _columnsHeroGuide, _foreignKeysHeroGuide, _indicesHeroGuide);
        final TableInfo _existingHeroGuide = TableInfo.read(db, "HeroGuide");
        if (!_infoHeroGuide.equals(_existingHeroGuide)) {
          return new RoomOpenHelper.ValidationResult(false, "HeroGuide(com.renmemex.wildrift_hero_build.models.HeroGuide).\n"
                  + " Expected:\n" + _infoHeroGuide + "\n"
                  + " Found:\n" + _existingHeroGuide);
        }
        // Reached only when all seven tables pass, so the message is null.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after a migration because the only pre-migration step drops triggers,
      // and this schema defines no FTS tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c3cafa880261c09a4d312739b7a5aa36", "15a31355e8b8a6175994ac334b72e976");
    // The delegate is built first, but nothing is opened until the helper is used. A null context
    // fails here before the factory is called.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name comes straight from the Room configuration. In SupportSQLiteOpenHelper a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configuration's factory chooses which SQLite helper implementation to build. The result
    // opens the file lazily and calls the delegate through _openCallback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may create or open the file, which runs the delegate hooks
    // above before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes commit together. If any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back.
      super.beginTransaction();
      // DELETE without WHERE removes every row but keeps the tables and room_master_table, so the
      // schema and its identity hash survive.
      _db.execSQL("DELETE FROM `DatabaseInfo`");
      _db.execSQL("DELETE FROM `ImageData`");
      _db.execSQL("DELETE FROM `Hero`");
      _db.execSQL("DELETE FROM `Item`");
      _db.execSQL("DELETE FROM `RuneSkill`");
      _db.execSQL("DELETE FROM `Talent`");
      _db.execSQL("DELETE FROM `HeroGuide`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller already had one open,
      // endTransaction only ends the nested level, so the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the volatile read returns a cached DAO without locking. Otherwise the
   * lock on this and a second null check ensure two racing threads get the same single instance.
   * All seven accessors share that same lock.
   */
  @Override
  public DatabaseInfoDao databaseInfoDao() {
    if (_databaseInfoDao != null) {
      return _databaseInfoDao;
    } else {
      synchronized(this) {
        if(_databaseInfoDao == null) {
          _databaseInfoDao = new DatabaseInfoDaoImpl(this);
        }
        return _databaseInfoDao;
      }
    }
  }

  /**
   * Same lazy, locked single-instance pattern as databaseInfoDao, here for the Hero DAO.
   */
  @Override
  public HeroDao heroDao() {
    if (_heroDao != null) {
      return _heroDao;
    } else {
      synchronized(this) {
        if(_heroDao == null) {
          _heroDao = new HeroDaoImpl(this);
        }
        return _heroDao;
      }
    }
  }

  /**
   * Same lazy, locked single-instance pattern as databaseInfoDao, here for the HeroGuide DAO.
   */
  @Override
  public HeroGuideDao heroGuideDao() {
    if (_heroGuideDao != null) {
      return _heroGuideDao;
    } else {
      synchronized(this) {
        if(_heroGuideDao == null) {
          _heroGuideDao = new HeroGuideDaoImpl(this);
        }
        return _heroGuideDao;
      }
    }
  }

  /**
   * Same lazy, locked single-instance pattern as databaseInfoDao, here for the ImageData DAO.
   */
  @Override
  public ImageDataDao imageDataDao() {
    if (_imageDataDao != null) {
      return _imageDataDao;
    } else {
      synchronized(this) {
        if(_imageDataDao == null) {
          _imageDataDao = new ImageDataDaoImpl(this);
        }
        return _imageDataDao;
      }
    }
  }

  /**
   * Same lazy, locked single-instance pattern as databaseInfoDao, here for the Item DAO.
   */
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDaoImpl(this);
        }
        return _itemDao;
      }
    }
  }

  /**
   * Same lazy, locked single-instance pattern as databaseInfoDao, here for the RuneSkill DAO.
   */
  @Override
  public RuneSkillDao runeSkillDao() {
    if (_runeSkillDao != null) {
      return _runeSkillDao;
    } else {
      synchronized(this) {
        if(_runeSkillDao == null) {
          _runeSkillDao = new RuneSkillDaoImpl(this);
        }
        return _runeSkillDao;
      }
    }
  }

  /**
   * Same lazy, locked single-instance pattern as databaseInfoDao, here for the Talent DAO.
   */
  @Override
  public TalentDao talentDao() {
    if (_talentDao != null) {
      return _talentDao;
    } else {
      synchronized(this) {
        if(_talentDao == null) {
          _talentDao = new TalentDaoImpl(this);
        }
        return _talentDao;
      }
    }
  }
}
