/*
 * Joins a label and any value, with a null value appearing as the text null; @JvmStatic makes it
 * callable as a static method from Java.
 */
package app.support.text.format

object Strings {
    @JvmStatic
    fun concat(text: String, value: Any?) = text + value
}
