// Stands in for Adobe Target (com.adobe.marketing.mobile.Target) under the renamed name c0_2, not served.
// With no Target server here, content requests are answered with each request's default content (as the
// SDK does when no offer comes back), and prefetches fail with an error; the third-party id is kept.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.target.o_2;
import com.adobe.marketing.mobile.target.p_2;
import com.adobe.marketing.mobile.target.v_2;

import java.util.List;

public final class c0_2 {
    /** The extension class registered with MobileCore. */
    public static final Class<?> a = c0_2.class;

    private static String thirdPartyId;

    private c0_2() {
    }

    /** retrieveLocationContent */
    public static void e(List<v_2> requests, o_2 parameters) {
        for (v_2 request : requests) {
            if (request.d() != null) {
                request.d().a(request.c());
            }
        }
    }

    /** prefetchContent */
    public static void c(List<p_2> prefetches, o_2 parameters, b_2<String> callback) {
        if (callback != null) {
            callback.b(new c_2(1, "Target server not reachable"));
        }
    }

    /** setThirdPartyId */
    public static synchronized void g(String id) {
        thirdPartyId = id;
    }

    public static synchronized String thirdPartyId() {
        return thirdPartyId;
    }
}
