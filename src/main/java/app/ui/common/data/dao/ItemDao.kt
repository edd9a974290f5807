/*
 * Writes items in batches; this interface declares no read.
 */
package app.ui.common.data.dao

import com.renmemex.wildrift_hero_build.models.Item

interface ItemDao {
    fun insertAll(items: List<Item>)
}
