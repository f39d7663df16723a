package app.extensions

// Log tags are cut to at most 23 characters.
fun Any.logTag(): String {
    val simpleName = javaClass.simpleName
    // A class name of 30 characters keeps its first 23.
    return if (simpleName.length <= 23) {
        simpleName
    } else {
        simpleName.substring(0, 23)
    }
}

fun Boolean.toInt() = if (this) 1 else 0
