/*
 * Maps Hero rows to and from SQL. The two attribute code lists are stored as JSON text through
 * JsonConverter and parsed back when read; the other fields are plain string columns. insertAll
 * writes a whole batch in one transaction. getHeroes reads every row synchronously on the calling
 * thread.
 */
package app.ui.common.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.renmemex.wildrift_hero_build.models.Hero;
import java.util.ArrayList;
import java.util.List;

public final class HeroDaoImpl implements HeroDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Hero> __insertionAdapterOfHero;

  /**
   * The same converter writes and reads, so both directions use one JSON form.
   */
  private final JsonConverter __jsonConverter = new JsonConverter();

  public HeroDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHero = new EntityInsertionAdapter<Hero>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `Hero` (`id`,`name`,`iconId`,`portraitBackground`,`landscapeBackground`,`primaryAttributes`,`secondaryAttributes`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hero value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getIconId());
        stmt.bindString(4, value.getPortraitBackground());
        stmt.bindString(5, value.getLandscapeBackground());
        // A list of two codes is stored as a single JSON array string, such as ["x","y"].
        stmt.bindString(6, __jsonConverter.toJson(value.getPrimaryAttributes()));
        stmt.bindString(7, __jsonConverter.toJson(value.getSecondaryAttributes()));
      }
    };
  }

  @Override
  public void insertAll(final List<Hero> heroes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure partway leaves none of this
      // batch written.
      __insertionAdapterOfHero.insert(heroes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Hero> getHeroes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Hero", 0);
    __db.assertNotSuspendingTransaction();
    // Blocks on the caller's thread; this works on the main thread only because the builder allows
    // main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once and reused for every row; a missing column
      // throws instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portraitBackground");
      final int _cursorIndexOfLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "landscapeBackground");
      final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryAttributes");
      final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryAttributes");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<Hero> _result = new ArrayList<Hero>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Hero(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfIconId), _cursor.getString(_cursorIndexOfPortrait),
            _cursor.getString(_cursorIndexOfLandscape),
            __jsonConverter.toStrings(_cursor.getString(_cursorIndexOfPrimary)),
            __jsonConverter.toStrings(_cursor.getString(_cursorIndexOfSecondary))));
      }
      // Each hero's attribute lists were parsed back from JSON by toStrings as the row was read.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
