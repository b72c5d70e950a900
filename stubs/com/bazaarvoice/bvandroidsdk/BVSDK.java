// Stands in for the Bazaarvoice SDK instance (com.bazaarvoice.bvandroidsdk.BVSDK), not served; the app only hands it to its config.
package com.bazaarvoice.bvandroidsdk;

public final class BVSDK {
}
