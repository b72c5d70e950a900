/*
 * Immutable pair of the chosen target package and deep-link type, both null by default.
 */
package com.evtetra.integratedexperience.socialfeed

import com.evtetra.integratedexperience.integration.DeepLinkType

public data class ShareState(
  public val target: String? = null,
  public val type: DeepLinkType? = null,
)
