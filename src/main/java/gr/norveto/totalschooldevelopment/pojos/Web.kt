/*
 * Groups four strings, download, edit, show and target, as one immutable value.
 */
package gr.norveto.totalschooldevelopment.pojos

data class Web(
    val download: String,
    val edit: String,
    val show: String,
    val target: String
)
