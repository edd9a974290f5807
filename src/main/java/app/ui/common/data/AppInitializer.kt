/*
 * Builds the Room database and publishes it as the shared instance the DAO wrapper reads. It then
 * compares the bundled data's version code with the stored one. When the bundle is newer, it
 * clears every table and refills them in one transaction. Main-thread queries are allowed because
 * this whole load runs on the start-up thread.
 */
package app.ui.common.data

import android.app.Application
import androidx.room.Room
import com.google.gson.Gson
import com.renmemex.wildrift_hero_build.database.AppDatabase
import com.renmemex.wildrift_hero_build.models.DatabaseInfo
import com.renmemex.wildrift_hero_build.models.Hero
import com.renmemex.wildrift_hero_build.models.HeroGuide
import com.renmemex.wildrift_hero_build.models.ImageData
import com.renmemex.wildrift_hero_build.models.Item
import com.renmemex.wildrift_hero_build.models.RuneSkill
import com.renmemex.wildrift_hero_build.models.Talent

/**
 * Opens the database and, when the bundled data file is newer than what is stored, replaces every
 * table with it. Runs synchronously from Application.onCreate, so the data is there for the first
 * screen.
 */
class AppInitializer(private val app: Application) {
    fun initialize() {
        val database = Room.databaseBuilder(app, AppDatabase::class.java, "hero_build.db")
            .allowMainThreadQueries()
            .build()
        // Published before the version check, so the instance is set even when the early return
        // skips the reload.
        AppDatabase.instance = database
        // Every BundledData field has a default, so a key missing from the JSON reads as an empty
        // list or as version 0.
        val data = app.assets.open("data.json").reader().use { Gson().fromJson(it, BundledData::class.java) }
        // No stored DatabaseInfo counts as -1, older than any file.
        if ((database.databaseInfoDao().getDatabaseInfo()?.versionCode ?: -1) >= data.versionCode) return
        // Emptying every table first means rows absent from the new file do not survive the
        // reload.
        database.clearAllTables()
        // DatabaseInfo goes in with the rows, so an interrupted load is redone next time.
        database.runInTransaction {
            database.heroDao().insertAll(data.heroes)
            database.itemDao().insertAll(data.items)
            database.runeSkillDao().insertAll(data.runeSkills)
            database.talentDao().insertAll(data.talents)
            database.heroGuideDao().insertAll(data.heroGuides)
            database.imageDataDao().insertAll(data.images)
            database.databaseInfoDao().insert(DatabaseInfo(versionCode = data.versionCode))
        }
    }

    /** The shape of assets/data.json. */
    private class BundledData(
        val versionCode: Int = 0,
        val heroes: List<Hero> = listOf(),
        val items: List<Item> = listOf(),
        val runeSkills: List<RuneSkill> = listOf(),
        val talents: List<Talent> = listOf(),
        val heroGuides: List<HeroGuide> = listOf(),
        val images: List<ImageData> = listOf()
    )
}
