/*
 * Provide comma-space joining and a lazy fallback for strings that are null or empty.
 */
package app.util

fun joinWithComma(vararg strings: CharSequence): String {
    return strings
        .toList()
        .joinToString(", ")
}

fun String?.orDefault(defaultValue: () -> String): String {
    return if (this.isNullOrEmpty()) defaultValue.invoke() else this
}
