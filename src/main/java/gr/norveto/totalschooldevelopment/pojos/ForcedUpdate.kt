/*
 * Holds a single integer named force, read as a plain data value.
 */
package gr.norveto.totalschooldevelopment.pojos

data class ForcedUpdate(
    val force: Int
)
