/*
 * Maps RuneSkill rows, with level stored as an integer column. insertAll replaces rows by id in
 * one transaction. getRuneSkillsFromLevel returns LiveData filtered to a single level, which Room
 * requeries whenever the RuneSkill table changes.
 */
package app.ui.common.data.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.renmemex.wildrift_hero_build.models.RuneSkill;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RuneSkillDaoImpl implements RuneSkillDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RuneSkill> __insertionAdapterOfRuneSkill;

  public RuneSkillDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRuneSkill = new EntityInsertionAdapter<RuneSkill>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RuneSkill` (`id`,`name`,`description`,`level`,`imageId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RuneSkill value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getDescription());
        // Storing level as an integer lets the WHERE level = ? filter compare numbers.
        stmt.bindLong(4, value.getLevel());
        stmt.bindString(5, value.getImageId());
      }
    };
  }

  @Override
  public void insertAll(final List<RuneSkill> runeSkills) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch is written in one transaction, so a failure partway leaves none of it.
      __insertionAdapterOfRuneSkill.insert(runeSkills);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RuneSkill>> getRuneSkillsFromLevel(final int level) {
    // The level is bound once, when the LiveData is created; another level needs another call.
    // Level 2 returns only rows stored with level 2, and a level with no rows returns an empty
    // list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RuneSkill WHERE level = ?", 1);
    _statement.bindLong(1, level);
    // Any write to RuneSkill, including insertAll, reruns the query for active observers, so
    // pickers see reloaded rows without asking again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RuneSkill"}, false, new Callable<List<RuneSkill>>() {
      @Override
      public List<RuneSkill> call() {
        // Runs on Room's background executor, not on the observer's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          // Sized from the row count; no matches give an empty list, never null.
          final List<RuneSkill> _result = new ArrayList<RuneSkill>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The arguments follow the constructor order: id, name, description, level, imageId.
            _result.add(new RuneSkill(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfLevel),
                _cursor.getString(_cursorIndexOfImageId)));
          }
          return _result;
        } finally {
          // The statement stays open because each refresh reuses it; only the cursor is closed.
          _cursor.close();
        }
      }
    });
  }
}
