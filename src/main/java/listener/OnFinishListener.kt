/*
 * A single callback that reports whether the chosen answer was to exit.
 */
package listener

interface OnFinishListener {
    fun onFinishEvent(exit: Boolean)
}
