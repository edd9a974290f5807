/*
 * Maps HeroGuide rows. On insert, SQLite numbers any guide whose id is 0. getHeroGuides returns
 * LiveData that Room requeries whenever the HeroGuide table changes. The id is set after
 * construction because the HeroGuide constructor takes only a title and content.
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
import com.renmemex.wildrift_hero_build.models.HeroGuide;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HeroGuideDaoImpl implements HeroGuideDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeroGuide> __insertionAdapterOfHeroGuide;

  public HeroGuideDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeroGuide = new EntityInsertionAdapter<HeroGuide>(__db) {
      // id 0 binds as NULL, so SQLite assigns the id (autoGenerate).
      @Override
      public String createQuery() {
        // Any id other than 0 is kept as given and, with OR REPLACE, overwrites the guide already
        // stored under it.
        return "INSERT OR REPLACE INTO `HeroGuide` (`id`,`title`,`htmlContent`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeroGuide value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getHtmlContent());
      }
    };
  }

  @Override
  public void insertAll(final List<HeroGuide> heroGuides) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch is written in one transaction, so a failure partway leaves none of it.
      __insertionAdapterOfHeroGuide.insert(heroGuides);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<HeroGuide>> getHeroGuides() {
    // The query is built once and rerun on every refresh, so it is not released here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HeroGuide", 0);
    // Only writes to HeroGuide invalidate this LiveData, and false runs the query outside a
    // transaction; the callable runs on Room's background executor while the LiveData has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HeroGuide"}, false, new Callable<List<HeroGuide>>() {
      @Override
      public List<HeroGuide> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlContent");
          final List<HeroGuide> _result = new ArrayList<HeroGuide>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HeroGuide _item = new HeroGuide(_cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfHtmlContent));
            // Reads back the id SQLite assigned, for example 1 for the first guide inserted with
            // id 0.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
