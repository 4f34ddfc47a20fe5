/*
 * Extension helpers chain appends on any Appendable, returning the receiver typed as itself.
 */
package app.text

fun <T: Appendable> T.append(vararg value: CharSequence): T = apply {
    for (element in value) {
        append(element)
    }
}

/**
 * A given transform takes precedence. Characters are appended directly, and other values use
 * toString.
 */
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

@Suppress("UNCHECKED_CAST")
fun <T: Appendable> T.appendRange(value: CharSequence, startIndex: Int, endIndex: Int): T =
    append(value, startIndex, endIndex) as T
