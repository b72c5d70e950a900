// Stands in for Adobe Mobile Core's AdobeError under the renamed name c_2 (not served).
package com.adobe.marketing.mobile;

public final class c_2 {
    private final int code;
    private final String name;

    public c_2(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error name. */
    public String b() {
        return name;
    }
}
