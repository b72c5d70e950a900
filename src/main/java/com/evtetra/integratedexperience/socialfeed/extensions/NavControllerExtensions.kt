/*
 * Builds route strings for the social feed's destinations and passes each to one private helper
 * that navigates and logs failures instead of throwing.
 */
package com.evtetra.integratedexperience.socialfeed.extensions

import android.util.Log

import androidx.navigation.NavController

fun NavController.navigateToAssistant() {
    navigateToRoute("Assistant", RouteType.Assistant)
}

fun NavController.navigateToDeepLink(route: String) {
    navigateToRoute("$route?fromDeepLink=true", RouteType.DeepLink)
}

fun NavController.navigateToLiveStream(streamId: String) {
    navigateToRoute("ViewStream/$streamId", RouteType.LiveStream)
}

/**
 * Any exception from navigate, such as an unknown route, is caught and logged with the route
 * type's name as the tag, so callers get no signal that navigation failed.
 */
private fun NavController.navigateToRoute(route: String, routeType: RouteType) {
    try {
        navigate(route)
    } catch (e: Exception) {
        Log.e(routeType.name, "cannot navigate $e")
    }
}

fun NavController.navigateToSearch() {
    navigateToRoute("AssistantSearch", RouteType.Search)
}

fun NavController.navigateToUserProfile(id: String) {
    navigateToRoute("UserProfile/$id", RouteType.UserProfile)
}

fun NavController.navigateToViewPost(postId: String, fromComment: Boolean?) {
    // A null fromComment drops the query parameter; postId "42" with false gives
    // "ViewPost/42?fromComment=false".
    val route = if (fromComment != null) {
        "ViewPost/$postId?fromComment=$fromComment"
    } else {
        "ViewPost/$postId"
    }
    navigateToRoute(route, RouteType.Post)
}
