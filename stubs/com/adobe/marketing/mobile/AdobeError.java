// Stands in for Adobe Mobile Core's AdobeError (not served).
package com.adobe.marketing.mobile;

public final class AdobeError {
    private final int code;
    private final String name;

    public AdobeError(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The error code. */
    public int getErrorCode() {
        return code;
    }

    /** The error name. */
    public String getErrorName() {
        return name;
    }
}
