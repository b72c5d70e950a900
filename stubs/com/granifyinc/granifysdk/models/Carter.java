// Stands in for the Granify SDK's Carter model (com.granifyinc.granifysdk.models.Carter), not served; the app only hands it to its page.
package com.granifyinc.granifysdk.models;

public final class Carter {
}
