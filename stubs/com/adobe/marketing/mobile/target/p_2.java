// Stands in for Adobe Target's TargetPrefetch under the renamed name target.p_2 (not served).
package com.adobe.marketing.mobile.target;

public final class p_2 {
    private final String mboxName;
    private final o_2 parameters;

    public p_2(String mboxName, o_2 parameters) {
        this.mboxName = mboxName;
        this.parameters = parameters;
    }

    public String a() {
        return mboxName;
    }

    public o_2 b() {
        return parameters;
    }
}
