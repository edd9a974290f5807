/*
 * Wraps the Room singleton that is already open and exposes its seven DAOs, each fetched once when
 * the wrapper is built.
 */
package app.ui.common.data

import android.app.Application
import com.renmemex.wildrift_hero_build.database.AppDatabase as RoomAppDatabase

/**
 * The DAOs of the Room database that AppInitializer opened at start-up.
 */
class AppDatabase(application: Application) {
    /**
     * Throws if built before AppInitializer.initialize has set the instance.
     */
    private val database = RoomAppDatabase.instance!!
    val heroDao = database.heroDao()
    val itemDao = database.itemDao()
    val runeSkillDao = database.runeSkillDao()
    val talentDao = database.talentDao()
    val heroGuideDao = database.heroGuideDao()
    val imageDataDao = database.imageDataDao()
    val databaseInfoDao = database.databaseInfoDao()
}
