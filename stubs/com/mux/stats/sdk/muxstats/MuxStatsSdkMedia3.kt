// Stands in for Mux Data's media3 monitor (com.mux.stats.sdk.muxstats), an analytics service that is not served here:
// it holds what the player was registered with and reports nothing.
package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.View
import androidx.media3.common.Player
import com.mux.stats.sdk.core.model.CustomerData

class MuxStatsSdkMedia3<P : Player>(
    val player: P,
    val envKey: String,
    val customerData: CustomerData,
) {
    var isReleased: Boolean = false
        private set

    fun release() {
        isReleased = true
    }
}

fun <P : Player> P.monitorWithMuxData(
    context: Context,
    envKey: String,
    customerData: CustomerData,
    playerView: View? = null,
): MuxStatsSdkMedia3<P> = MuxStatsSdkMedia3(this, envKey, customerData)
