/*
 * Writes Item rows, one transaction per batch. Attributes are stored as JSON text, and passives as
 * JSON text or NULL. db and passivesConverter are public so other code can run its own queries and
 * decode passives the same way this class encodes them.
 */
package app.ui.common.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.renmemex.wildrift_hero_build.models.Item;
import java.util.List;

/**
 * Only writes: ItemDataViewModel reads the table itself through db and passivesConverter.
 */
public final class ItemDaoImpl implements ItemDao {
  public final RoomDatabase db;

  public final PassivesConverter passivesConverter = new PassivesConverter();

  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  private final JsonConverter __jsonConverter = new JsonConverter();

  public ItemDaoImpl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Item` (`id`,`name`,`description`,`category`,`imageId`,`cost`,`attributes`,`passives`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getCategory());
        stmt.bindString(5, value.getImageId());
        // Cost is bound as a long, so SQLite stores it as an integer.
        stmt.bindLong(6, value.getCost());
        stmt.bindString(7, __jsonConverter.toJson(value.getAttributes()));
        // JsonConverter turns null passives into null, so an item without passives stores SQL
        // NULL, and PassivesConverter reads that back as an empty list.
        final String _passives = __jsonConverter.toJson(value.getPassives());
        if (_passives == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _passives);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Item> items) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
