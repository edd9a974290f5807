package com.renmemex.wildrift_hero_build.database

import app.ui.common.data.dao.PrimaryDao
import app.ui.common.data.dao.SecondaryDao
import app.ui.common.data.dao.TertiaryDao
import app.ui.common.data.dao.QuaternaryDao
import app.ui.common.data.dao.QuinaryDao
import app.ui.common.data.dao.SenaryDao
import app.ui.common.data.dao.SeptenaryDao

import androidx.room.RoomDatabase

/**
 * Room generates the implementation. Each getter hands out one of the seven DAOs.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun getPrimaryDao(): PrimaryDao
    abstract fun getSecondaryDao(): SecondaryDao
    abstract fun getTertiaryDao(): TertiaryDao
    abstract fun getQuaternaryDao(): QuaternaryDao
    abstract fun getQuinaryDao(): QuinaryDao
    abstract fun getSenaryDao(): SenaryDao
    abstract fun getSeptenaryDao(): SeptenaryDao

    companion object {
        /**
         * Starts null and is never assigned here, so callers must handle null until something sets
         * it.
         */
        var instance: AppDatabase? = null
    }
}
