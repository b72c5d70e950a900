// Stands in for the LaunchDarkly client (com.launchdarkly.sdk.android.LDClient), not served; the app only passes it to its listener.
package com.launchdarkly.sdk.android;

public final class LDClient {
}
