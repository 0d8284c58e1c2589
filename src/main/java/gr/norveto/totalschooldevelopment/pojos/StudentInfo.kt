/*
 * Holds a student's due, paid, remaining and total amounts as strings, plus a zero-amount
 * placeholder with id -1.
 */
package gr.norveto.totalschooldevelopment.pojos

data class StudentInfo(
    val amount_due : String,
    val amount_paid : String,
    val amount_remain : String,
    val amount_total : String,
    val id : Int
){
    companion object{
        val empty = StudentInfo("0", "0", "0", "0", -1)
    }
}
