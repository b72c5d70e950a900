// Stands in for a Bazaarvoice review-highlights response (renamed com.bazaarvoice.bvandroidsdk.g3_2), not served; the app only names it in its converter's type.
package com.bazaarvoice.bvandroidsdk;

public final class g3_2 {
}
