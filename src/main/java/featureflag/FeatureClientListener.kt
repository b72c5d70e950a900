/*
 * Extends q0_2 with a callback that is handed the LaunchDarkly LDClient.
 */
package featureflag

import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.q0_2

interface FeatureClientListener : q0_2 {
    fun onClientReady(client: LDClient)
}
