// Stands in for one of the Adobe Mobile SDK extensions (renamed d_2, not served) that the app registers
// with MobileCore at start; registering it is all the app does with it.
package com.adobe.marketing.mobile;

public final class d_2 {
    /** The extension class registered with MobileCore. */
    public static final Class<?> a = d_2.class;

    private d_2() {
    }
}
