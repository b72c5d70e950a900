// Stands in for Adobe Target's TargetRequest under the renamed name target.v_2 (not served).
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.b_2;

public final class v_2 {
    private final String mboxName;
    private final o_2 parameters;
    private final String defaultContent;
    private final b_2<String> contentCallback;

    public v_2(String mboxName, o_2 parameters, String defaultContent, b_2<String> contentCallback) {
        this.mboxName = mboxName;
        this.parameters = parameters;
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String a() {
        return mboxName;
    }

    public o_2 b() {
        return parameters;
    }

    public String c() {
        return defaultContent;
    }

    public b_2<String> d() {
        return contentCallback;
    }
}
