// Stands in for media3's androidx.media3.common.util.Util under the renamed package f4; hands on to it.
package f4

object Util {
    @JvmStatic
    fun msToUs(timeMs: Long): Long = androidx.media3.common.util.Util.msToUs(timeMs)
}
