// Stands in for Adobe Target's TargetPrefetch (not served).
package com.adobe.marketing.mobile.target;

public final class TargetPrefetch {
    private final String mboxName;
    private final TargetParameters parameters;

    public TargetPrefetch(String mboxName, TargetParameters parameters) {
        this.mboxName = mboxName;
        this.parameters = parameters;
    }

    public String a() {
        return mboxName;
    }

    public TargetParameters b() {
        return parameters;
    }
}
