/*
 * Replaces all stored schools with a new set.
 */
package gr.norveto.totalschooldevelopment.networking

import gr.norveto.totalschooldevelopment.persistence.AppDatabase
import gr.norveto.totalschooldevelopment.pojos.School
import org.koin.core.component.KoinComponent

class SchoolRepository(private val database: AppDatabase) : KoinComponent {

    /**
     * The delete runs before the insert, so no rows from an earlier set remain; an empty list
     * leaves the table empty.
     */
    fun updateSchools(schools: MutableList<School>) {
        database.dao().deleteAllSchools()
        database.dao().insertSchools(schools)
    }

}
