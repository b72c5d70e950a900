package com.evtetra.nextGen.common

/** The next-gen screens route their UiActions through the social feed's action handler. */
typealias ActionHandler = com.evtetra.integratedexperience.socialfeed.ActionHandler
