/*
 * Stores images as pairs of id and text data. insertAll replaces rows by id in one transaction.
 * getImageData binds the id into a lookup that returns null when nothing matches. loadBitmap calls
 * this lookup synchronously.
 */
package app.ui.common.data.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.renmemex.wildrift_hero_build.models.ImageData;
import java.util.List;

public final class ImageDataDaoImpl implements ImageDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImageData> __insertionAdapterOfImageData;

  public ImageDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageData = new EntityInsertionAdapter<ImageData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ImageData` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageData value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getData());
      }
    };
  }

  @Override
  public void insertAll(final List<ImageData> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageData.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ImageData getImageData(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImageData WHERE id = ?", 1);
    // The id is bound as a parameter rather than spliced into the SQL, so any characters in it are
    // matched literally.
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      // Only the first matching row is read; when nothing matches, the method returns null.
      if (_cursor.moveToFirst()) {
        return new ImageData(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfData));
      }
      return null;
    } finally {
      // Closed and released on every path, including when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
