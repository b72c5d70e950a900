// Stands in for the LaunchDarkly client (LDClient, renamed com.launchdarkly.sdk.android.t0_2), not served; the app only passes it to its listener.
package com.launchdarkly.sdk.android;

public final class t0_2 {
}
