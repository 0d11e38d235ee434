/*
 * Defines the app's Room database as an abstract RoomDatabase with one accessor per DAO, and a
 * companion that builds one shared instance on first request. Callers reach every DAO through
 * getDatabase, which returns the same object after the first build.
 */
package allo.ua.data.room.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.repository2.BasketDao
import app.repository2.CatalogDao
import app.repository2.ComparisonDao
import app.repository2.BoughtOnCreditDao
import app.repository2.FavoriteDao
import app.repository2.FeedbackTypesCache
import app.repository2.NotificationDao
import app.repository2.PortalBannersDao
import app.repository2.PortalDao
import app.repository2.PreorderDao
import app.repository2.ProductSetDao
import app.repository2.ReviewLikeDao
import app.repository2.SearchHistoryDao
import app.repository2.ViewedProductDao

abstract class AlloDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun basketDao(): BasketDao
    abstract fun portalDao(): PortalDao
    abstract fun portalBannersDao(): PortalBannersDao
    abstract fun viewedProductDao(): ViewedProductDao
    abstract fun productSetDao(): ProductSetDao
    abstract fun notificationDao(): NotificationDao
    abstract fun boughtOnCreditDao(): BoughtOnCreditDao
    abstract fun catalogDao(): CatalogDao
    abstract fun comparisonDao(): ComparisonDao
    abstract fun feedbackTypesCache(): FeedbackTypesCache
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun reviewLikeDao(): ReviewLikeDao
    abstract fun preorderDao(): PreorderDao
    companion object {
        /**
         * Volatile makes the finished instance visible to threads that read it on the fast path
         * outside the lock.
         */
        @Volatile
        private var instance: AlloDatabase? = null

        fun getDatabase(context: Context): AlloDatabase {
            // The first null check avoids taking the lock once the database exists.
            return instance ?: synchronized(this) {
                // another thread may have built the database while this one waited for the lock
                instance ?: run {
                    val db = Room.databaseBuilder(
                        context.applicationContext,
                        AlloDatabase::class.java,
                        "allo_database"
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                    // Stored only after build() returns, so other threads never see a partly built
                    // database.
                    instance = db
                    db
                }
            }
        }
    }

}
