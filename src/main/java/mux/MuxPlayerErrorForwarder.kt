/*
 * Forwards each player error to the collector by one of two routes, depending on whether it is an
 * l_2.
 */
package mux

import b5.l_2
import com.mux.stats.sdk.muxstats.s_2
import r4.g0_2
import r4.i0_2

private class MuxPlayerErrorForwarder(private val collector: s_2) : i0_2.d_2 {
    override fun onPlayerError(error: g0_2) {
        if (error is l_2) {
            MuxErrorReporter.report(collector, error.a, error)
            return
        }
        // For every other error, the text is the a value, a colon, then the error message.
        val message = "${error.a}: ${error.message}"
        collector.w(com.mux.stats.sdk.muxstats.l_2(error.a, message))
    }
}
