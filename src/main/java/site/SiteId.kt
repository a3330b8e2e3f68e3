/*
 * A site id held as text; value parses it, throwing on non-numbers.
 */
package site

data class SiteId(val stringValue: String) {
    val value: Long get() = stringValue.toLong()
}
