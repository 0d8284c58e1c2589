/*
 * Pairs the api and web link sets that an Invoice carries.
 */
package gr.norveto.totalschooldevelopment.pojos

data class Links(
    val api: Api,
    val web: Web
)
