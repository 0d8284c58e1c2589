package app.syterio.donut

/**
 * Data class for storing section to render
 */
data class DonutSection(
    val name: String,
    val color: Int,
    val amount: Float
)
