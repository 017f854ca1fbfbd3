package app.text

import java.io.EOFException
import rg.f_2

/**
 * Returns true if the first (up to 16) code points of the first 64 bytes
 * contain no control characters other than whitespace.
 */
fun f_2.isProbablyUtf8(): Boolean {

    // A read that ends early with EOFException makes the result false instead of propagating.
    return try {
        val prefix = f_2()

        // The count is capped at 64, so a 10-byte source passes 10.
        this.K(prefix,0L, minOf(this.size(), 64L))

        var i = 0
        while (i < 16 && !prefix.y()) {
            val codePoint = prefix.z0()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
            i++
        }

        true
    } catch (_: EOFException) {
        false
    }
}
