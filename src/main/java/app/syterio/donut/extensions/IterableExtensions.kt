package app.syterio.donut.extensions

/**
 * Returns 0f for an empty iterable; values are added one at a time in iteration order.
 */
internal fun <T> Iterable<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum = 0f
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Keys are compared with equals in a list, so each check is linear and the whole scan is
 * quadratic.
 */
internal fun <T, R> Iterable<T>.hasDuplicatesBy(selector: (T) -> R): Boolean {
    val set = mutableListOf<R>()
    forEach {
        val key = selector(it)
        if (set.contains(key)) {
            return true
        } else {
            set.add(key)
        }
    }
    return false
}
