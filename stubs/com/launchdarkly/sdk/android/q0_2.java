// Stands in for a LaunchDarkly client listener interface (renamed com.launchdarkly.sdk.android.q0_2), not served;
// the app's FeatureClientListener extends it and adds all it uses.
package com.launchdarkly.sdk.android;

public interface q0_2 {
}
