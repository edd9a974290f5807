/*
 * Implements DatabaseInfoDao over Room. insert writes through a prepared adapter inside its own
 * transaction and replaces any row with the same id. getDatabaseInfo reads the first row, or null
 * when the table is empty.
 */
package app.ui.common.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.renmemex.wildrift_hero_build.models.DatabaseInfo;

public final class DatabaseInfoDaoImpl implements DatabaseInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseInfo> __insertionAdapterOfDatabaseInfo;

  public DatabaseInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseInfo = new EntityInsertionAdapter<DatabaseInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, writing the same id again overwrites the stored version instead of
        // failing on the key.
        return "INSERT OR REPLACE INTO `DatabaseInfo` (`id`,`versionCode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionCode());
      }
    };
  }

  @Override
  public void insert(final DatabaseInfo info) {
    __db.assertNotSuspendingTransaction();
    // Inside AppInitializer's runInTransaction this joins the outer transaction, so the write
    // commits only when that one does.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws; if setTransactionSuccessful was not reached, the write
      // is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public DatabaseInfo getDatabaseInfo() {
    // An empty table gives no first row, so the method returns null, which AppInitializer treats
    // as version -1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseInfo LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      if (_cursor.moveToFirst()) {
        return new DatabaseInfo(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfVersionCode));
      }
      return null;
    } finally {
      // The cursor is closed and the query object returned to Room's pool even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
