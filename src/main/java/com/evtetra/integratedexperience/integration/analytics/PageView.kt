/*
 * An analytics event recording that the user viewed a page.
 */
package com.evtetra.integratedexperience.integration.analytics

data class PageView(val page: Page) : AnalyticsEvent
