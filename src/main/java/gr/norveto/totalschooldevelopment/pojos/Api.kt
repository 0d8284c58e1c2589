/*
 * Holds one download string as an immutable value, with equality and copy supplied by the data
 * class.
 */
package gr.norveto.totalschooldevelopment.pojos

data class Api(
    val download: String
)
