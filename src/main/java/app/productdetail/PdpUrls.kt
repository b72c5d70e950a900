package app.productdetail

import app.util2.BaseUrls

/**
 * contains URLS needed for the productdetail module
 */
object PdpUrls {

    /**
     * Built once, when the object is first used, from the current BaseUrls.baseUrl.
     */
    val productUrlTemplate = BaseUrls.baseUrl + "/us/content/apps/product/%@.json"

    val itemType = "P"

    /**
     * Relative path; %s takes the item value.
     */
    val tabsUrlTemplate = "/html/apps/tabs.html?item=%s"
}
