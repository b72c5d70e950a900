/*
 * Produces a random lowercase hex string from SecureRandom bytes, two characters per byte.
 */
package app.util.random

import java.security.SecureRandom

object RandomHex {
    @JvmStatic
    fun randomHex(byteAmount: Int): String {
        val array = ByteArray(byteAmount)
        val random = SecureRandom()
        random.nextBytes(array)
        val builder = StringBuilder()
        for (i in 0 until byteAmount) {
            // dealing with weird hex byte symbols
            val hex = Integer.toHexString(array[i].toInt() and 0xFF)
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). Bytes below 16,
            // for example 10 → "a", get a leading zero, so the result is always 2 × byteAmount
            // characters.
            if (hex.length == 1) {
                builder.append('0')
            }
            builder.append(hex)
        }
        return builder.toString()
    }
}
