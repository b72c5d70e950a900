// Stands in for Adobe Target's TargetRequest (not served).
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.AdobeCallbackWithError;

public final class TargetRequest {
    private final String mboxName;
    private final TargetParameters parameters;
    private final String defaultContent;
    private final AdobeCallbackWithError<String> contentCallback;

    public TargetRequest(String mboxName, TargetParameters parameters, String defaultContent, AdobeCallbackWithError<String> contentCallback) {
        this.mboxName = mboxName;
        this.parameters = parameters;
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String a() {
        return mboxName;
    }

    public TargetParameters b() {
        return parameters;
    }

    public String c() {
        return defaultContent;
    }

    public AdobeCallbackWithError<String> d() {
        return contentCallback;
    }
}
