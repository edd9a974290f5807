/*
 * Maps Talent rows of four text columns. insertAll replaces rows by id in one transaction.
 * getTalents returns LiveData of every talent, which Room requeries whenever the Talent table
 * changes.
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
import com.renmemex.wildrift_hero_build.models.Talent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TalentDaoImpl implements TalentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Talent> __insertionAdapterOfTalent;

  public TalentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTalent = new EntityInsertionAdapter<Talent>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a talent whose id already exists overwrites the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `Talent` (`id`,`name`,`description`,`imageId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Talent value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getImageId());
      }
    };
  }

  @Override
  public void insertAll(final List<Talent> talents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch is written in one transaction, so a failure partway leaves none of it.
      __insertionAdapterOfTalent.insert(talents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Talent>> getTalents() {
    // The query is built once and reused on every refresh, so it is not released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Talent", 0);
    // Only writes to the Talent table invalidate this LiveData; the callable runs on Room's
    // background executor while observers are active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Talent"}, false, new Callable<List<Talent>>() {
      @Override
      public List<Talent> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found by name once; a missing column throws instead of reading the
          // wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<Talent> _result = new ArrayList<Talent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new Talent(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfImageId)));
          }
          return _result;
        } finally {
          // Only the cursor is closed, because later refreshes reuse the statement.
          _cursor.close();
        }
      }
    });
  }
}
