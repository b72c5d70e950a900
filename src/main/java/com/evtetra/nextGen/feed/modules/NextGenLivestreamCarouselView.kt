/*
 * Renders the livestream carousel for a feed by passing every argument to the shared
 * LivestreamCarouselView, adding only isStandalone = false.
 */
package com.evtetra.nextGen.feed.modules

import androidx.compose.runtime.Composable
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.IEFeatureManager
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.nextGen.common.modules.LivestreamCarouselView

/**
 * Title and subtitle default to null, and environment defaults to a new IEEnvironmentDTO, though a
 * caller may still pass null explicitly.
 */
@Composable
public fun NextGenLivestreamCarouselView(
    title: String? = null,
    subtitle: String? = null,
    customerProfile: CustomerProfile,
    analyticsDispatcher: AnalyticsDispatcher,
    featureManager: IEFeatureManager,
    environment: IEEnvironmentDTO? = IEEnvironmentDTO(),
    onAction: (UiAction) -> Unit,
) {
    // The first six arguments are positional, so reordering this signature or
    // LivestreamCarouselView's could silently swap the same-typed title and subtitle.
    LivestreamCarouselView(
        title,
        subtitle,
        customerProfile,
        analyticsDispatcher,
        featureManager,
        environment,
        isStandalone = false,
        onAction = onAction,
    )
}
