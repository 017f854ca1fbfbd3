package app.text

import java.io.EOFException
import okio.Buffer

/**
 * Returns true if the first (up to 16) code points of the first 64 bytes
 * contain no control characters other than whitespace.
 */
fun Buffer.isProbablyUtf8(): Boolean {

    // A read that ends early with EOFException makes the result false instead of propagating.
    return try {
        val prefix = Buffer()

        // The count is capped at 64, so a 10-byte source passes 10.
        this.copyTo(prefix,0L, minOf(this.size(), 64L))

        var i = 0
        while (i < 16 && !prefix.exhausted()) {
            val codePoint = prefix.readUtf8CodePoint()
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
