/*
 * Defines the Room database over MenuEntry, Student and School and hands out one shared instance
 * per process. getInstance uses double-checked locking: it first reads the @Volatile field without
 * a lock, and only if that is null does it check again inside synchronized and build, so
 * concurrent first calls create only one database. With fallbackToDestructiveMigration, raising
 * the version without a migration drops and recreates the tables, losing stored rows.
 */
package gr.norveto.totalschooldevelopment.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.pojos.School
import gr.norveto.totalschooldevelopment.pojos.Student

@Database(
    entities = [MenuEntry::class, Student::class, School::class],
    version = 1
)
/**
 * The full name is needed because the imported androidx.room.TypeConverters annotation shadows
 * this package's class of the same name.
 */
@TypeConverters(gr.norveto.totalschooldevelopment.persistence.TypeConverters::class)

abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): AppDao

    companion object {

        private const val databaseName = "Database"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance
                    ?: buildDatabase(context)
                        .also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java, databaseName
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
