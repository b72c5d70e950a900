// Stands in for the Bazaarvoice SDK instance (BVSDK, renamed com.bazaarvoice.bvandroidsdk.q_2), not served; the app only hands it to its config.
package com.bazaarvoice.bvandroidsdk;

public final class q_2 {
}
