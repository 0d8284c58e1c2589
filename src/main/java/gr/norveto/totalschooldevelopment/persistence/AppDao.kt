/*
 * Declares the Room queries for the menu entry, student and school tables. Reads return RxJava
 * Single, and the menu and student inserts return Completable; these run only when subscribed. The
 * two deletes and insertSchools are plain calls that run immediately. Because inserts use REPLACE,
 * a row whose primary key already exists is overwritten instead of failing.
 */
package gr.norveto.totalschooldevelopment.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.pojos.School
import gr.norveto.totalschooldevelopment.pojos.Student
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class AppDao {

    @Query("SELECT * FROM MenuEntry")
    abstract fun getAllMenuEntries(): Single<List<MenuEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMenuEntries(menuEntries: List<MenuEntry>): Completable

    @Query("DELETE FROM Student")
    abstract fun deleteAllStudents()

    @Query("SELECT * FROM Student")
    abstract fun getAllStudents(): Single<List<Student>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertStudents(students: List<Student>): Completable

    /**
     * Queries for schools target the SchoolModel table, while getAllSchools returns its rows as
     * School objects.
     */
    @Query("DELETE FROM SchoolModel")
    abstract fun deleteAllSchools()

    @Query("SELECT * FROM SchoolModel")
    abstract fun getAllSchools(): Single<List<School>>

    /**
     * Not a suspend function; it runs synchronously on the caller's thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSchools(schools: List<School>)
}
