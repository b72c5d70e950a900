// Stands in for Adobe Target (com.adobe.marketing.mobile.Target), not served.
// With no Target server here, content requests are answered with each request's default content (as the
// SDK does when no offer comes back), and prefetches fail with an error; the third-party id is kept.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.TargetParameters;
import com.adobe.marketing.mobile.target.TargetPrefetch;
import com.adobe.marketing.mobile.target.TargetRequest;

import java.util.List;

public final class Target {
    /** The extension class registered with MobileCore. */
    public static final Class<?> a = Target.class;

    private static String thirdPartyId;

    private Target() {
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        for (TargetRequest request : requests) {
            if (request.d() != null) {
                request.d().call(request.c());
            }
        }
    }

    public static void prefetchContent(List<TargetPrefetch> prefetches, TargetParameters parameters, AdobeCallbackWithError<String> callback) {
        if (callback != null) {
            callback.fail(new AdobeError(1, "Target server not reachable"));
        }
    }

    public static synchronized void setThirdPartyId(String id) {
        thirdPartyId = id;
    }

    public static synchronized String thirdPartyId() {
        return thirdPartyId;
    }
}
