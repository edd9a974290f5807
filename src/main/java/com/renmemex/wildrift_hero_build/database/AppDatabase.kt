package com.renmemex.wildrift_hero_build.database

import app.ui.common.data.dao.DatabaseInfoDao
import app.ui.common.data.dao.HeroDao
import app.ui.common.data.dao.HeroGuideDao
import app.ui.common.data.dao.ImageDataDao
import app.ui.common.data.dao.ItemDao
import app.ui.common.data.dao.RuneSkillDao
import app.ui.common.data.dao.TalentDao

import androidx.room.RoomDatabase

/**
 * AppDatabase_Impl implements this in the form Room generates. Each getter hands out one of the
 * seven DAOs.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun databaseInfoDao(): DatabaseInfoDao
    abstract fun heroDao(): HeroDao
    abstract fun heroGuideDao(): HeroGuideDao
    abstract fun imageDataDao(): ImageDataDao
    abstract fun itemDao(): ItemDao
    abstract fun runeSkillDao(): RuneSkillDao
    abstract fun talentDao(): TalentDao

    companion object {
        /**
         * Starts null and is never assigned here, so callers must handle null until something sets
         * it.
         */
        var instance: AppDatabase? = null
    }
}
