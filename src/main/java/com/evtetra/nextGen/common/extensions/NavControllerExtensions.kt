/*
 * Adds NavController helpers that navigate by route and log failures instead of throwing.
 */
package com.evtetra.nextGen.common.extensions

import android.util.Log
import androidx.navigation.NavController

fun NavController.navigateToDeepLink(route: String) {
    // For example, "profile/5" becomes "profile/5?fromDeepLink=true".
    val deepLinkRoute = "$route?fromDeepLink=true"
    navigateToRoute(deepLinkRoute, RouteType.DeepLink)
}

fun NavController.navigateToRoute(route: String, routeType: RouteType) {
    try {
        navigate(route = route)
    } catch (e: Exception) {
        // The route type's name serves as the log tag.
        Log.e("${routeType.name}", "cannot navigate " + e)
    }
}
