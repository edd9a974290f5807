/*
 * Holds one slot's arguments and an in-memory copy of every row in the item table, which is loaded
 * on a background thread as soon as the view model is built. loadItems queries the database
 * through Room's cursor helpers using the generated DAO's database. It maps each row to an Item,
 * decoding attributes with Gson and passives with the DAO's converter. The fragment filters the
 * items cache and pushes results into itemsLiveData.
 */
package app.ui.itemdata

import android.app.Application
import android.database.Cursor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.ui.common.data.AppDatabase
import app.ui.common.data.dao.ItemDaoImpl
import com.renmemex.wildrift_hero_build.models.Attributes
import com.renmemex.wildrift_hero_build.models.Item
import com.renmemex.wildrift_hero_build.models.Passive
import com.google.gson.Gson
import org.jetbrains.anko.doAsync

class ItemDataViewModel(
    application: Application,
    val category: String?,
    val position: Int,
    val enchantment: Boolean
) : AndroidViewModel(application) {

    private val repository: AppDatabase = AppDatabase(application)
    /**
     * This starts as an empty list, so observers show an empty grid until a category's list is
     * posted.
     */
    val itemsLiveData: MutableLiveData<List<Item>> = MutableLiveData(listOf())
    /**
     * This is the unfiltered cache; only loadItems writes it, and the fragment filters it.
     */
    val items: MutableList<Item> = mutableListOf()

    init {
        // loadItems does blocking database reads, so it runs off the thread that creates the view
        // model.
        doAsync {
            loadItems()
        }
    }

    fun loadItems() {
        // Reads every row of the item table and maps it to Item objects
        val itemDao = repository.itemDao as ItemDaoImpl
        // The query has no bind arguments and comes from Room's pool, so it is released in the
        // finally block.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM item ", 0)
        itemDao.db.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(itemDao.db, query, false, null)
        // The finally block closes the cursor and releases the query even when a column lookup or
        // row mapping throws.
        val loadedItems = try {
            // Each lookup throws if its column is missing from the result, before any row is read.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description")
            val categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category")
            val imageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageId")
            val costIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cost")
            val attributesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attributes")
            val passivesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "passives")
            val result = ArrayList<Item>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getString(idIndex)
                val name = cursor.getString(nameIndex)
                val description = cursor.getString(descriptionIndex)
                val itemCategory = cursor.getString(categoryIndex)
                val imageId = cursor.getString(imageIdIndex)
                val cost = cursor.getInt(costIndex)
                val attributesJson = cursor.getString(attributesIndex)
                val attributes = Gson().fromJson(attributesJson, Attributes::class.java)
                val passivesJson = cursor.getString(passivesIndex)
                val passives: List<Passive> = itemDao.passivesConverter.toPassives(passivesJson)
                result.add(Item(id, name, description, itemCategory, imageId, cost, attributes, passives))
            }
            result
        } finally {
            cursor.close()
            query.release()
        }
        // The cache is replaced only after every row has mapped, so a failure leaves the previous
        // contents in place.
        items.clear()
        items.addAll(loadedItems)
    }

    /**
     * The view model's constructor needs arguments, so this factory supplies them. It returns an
     * ItemDataViewModel whatever modelClass is requested.
     */
    class Factory(
        private val application: Application,
        private val category: String,
        private val position: Int,
        private val enchantment: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ItemDataViewModel(
                application,
                category,
                position,
                enchantment
            ) as T
        }

    }

}
