/*
 * Reads and writes the row that records which bundled data version is loaded.
 */
package app.ui.common.data.dao

import com.renmemex.wildrift_hero_build.models.DatabaseInfo

interface DatabaseInfoDao {
    fun getDatabaseInfo(): DatabaseInfo?
    fun insert(info: DatabaseInfo)
}
