/*
 * Builds the app's Room database once for the whole process and hands it out through Hilt to
 * anything that asks for AppDatabase.
 */
package com.valtarel.dagger.app

import android.content.Context
import androidx.room.Room
import app.db.migration.IntValsSeedCallback
import com.lantalia.valtarel.core.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import db.migrations.DatabaseMigrations
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * The migrations array is spread into the vararg. With no destructive fallback set, an upgrade
     * that has no path through these migrations fails when the database opens. Room calls the
     * callback's hooks on create and open.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "valtarel-db")
            .addMigrations(*DatabaseMigrations.MIGRATIONS)
            .addCallback(IntValsSeedCallback())
            .build()
}
