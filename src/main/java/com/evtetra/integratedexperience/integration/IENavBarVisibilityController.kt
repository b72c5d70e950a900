package com.evtetra.integratedexperience.integration

/** Shows and hides the host app's navigation bar; the host app provides it. */
interface IENavBarVisibilityController {
    fun showNavBar()

    fun hideNavBar()
}
