// Stands in for the retail-media module's sponsored product (Criteo retail media, an ad service that
// is not rebuilt): it carries nothing, as no sponsored content is served.
package iu

import java.io.Serializable

class RetailMediaNetworkProduct : Serializable
