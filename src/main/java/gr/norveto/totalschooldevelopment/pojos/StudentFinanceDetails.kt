/*
 * Holds one student's full finance record as parsed by Gson, with SerializedName mapping
 * snake_case JSON keys onto camelCase properties. The services, obligations, invoices and
 * transactions lists are each wrapped in DataPojo and nullable, while studentInfo is declared
 * non-null.
 */
package gr.norveto.totalschooldevelopment.pojos

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class StudentFinanceDetails(
    @SerializedName ("date_of_birth")
    val dateOfBirth : String,
    @SerializedName ("date_of_birth_iso8601")
    val dateOfBirthIso8601 : String,
    val description : Any,
    @SerializedName ("display_name")
    val displayName : String,
    @SerializedName ("display_name_short")
    val displayNameShort : String,
    val id : Int,
    val name : String,
    val studentInfo: DataPojo<StudentInfo>,
    val surname : String,
    val studentServices : DataPojo<ArrayList<StudentService>>?,
    val studentObligations : DataPojo<ArrayList<StudentObligation>>?,
    val invoices : DataPojo<ArrayList<Invoice>>?,
    val transactions : DataPojo<ArrayList<Transaction>>?
)
