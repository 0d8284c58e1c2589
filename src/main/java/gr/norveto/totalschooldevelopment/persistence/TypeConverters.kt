/*
 * Lets Room store FragmentTypes as their enum constant name and DataPojo<School> as JSON text,
 * converting each both ways.
 */
package gr.norveto.totalschooldevelopment.persistence

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gr.norveto.totalschooldevelopment.factories.FragmentTypes
import gr.norveto.totalschooldevelopment.pojos.DataPojo
import gr.norveto.totalschooldevelopment.pojos.School
import java.lang.reflect.Type

class TypeConverters {

    val gson = Gson()

    @TypeConverter
    fun fragmentTypeToString(fragmentTypes: FragmentTypes): String =
        fragmentTypes.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that no longer matches any
     * constant, for example after one is renamed.
     */
    @TypeConverter
    fun fragmentTypeFromString(name: String): FragmentTypes =
        FragmentTypes.valueOf(name)

    @TypeConverter
    fun schoolToString(dataSchool: DataPojo<School>): String =
        gson.toJson(dataSchool)

    @TypeConverter
    fun schoolFromString(value: String): DataPojo<School> {
        // The anonymous TypeToken keeps the generic type DataPojo<School>, which a class literal
        // would erase, so Gson builds School objects rather than generic maps.
        val schoolType: Type = object : TypeToken<DataPojo<School>>() {}.type
        return Gson().fromJson(value, schoolType)
    }
}
