/*
 * Checks that VideoLoadControl keeps loading with 10 seconds buffered and stops once 60 seconds
 * are buffered, at playback position 0 and speed 1, converting milliseconds with Util.msToUs.
 */
package com.evtetra.integratedexperience.video.view.videoPlayer

import androidx.media3.common.util.Util
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoLoadControlTest {

    @Test
    fun loadingStopsOnceAMinuteIsBuffered() {
        val loadControl = VideoLoadControl()

        assertTrue(loadControl.shouldContinueLoading(0L, Util.msToUs(10_000L), 1f))
        assertFalse(loadControl.shouldContinueLoading(0L, Util.msToUs(60_000L), 1f))
    }
}
