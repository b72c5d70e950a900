/*
 * Hands every configured mbox name to the interactor for prefetching, and skips the call when the
 * set is empty.
 */
package app.abtest

import com.evtetra.common.di.ApplicationScope

@ApplicationScope
class WelteRenMboxLoader(
    private val welteRenInteractor: WelteRenExperienceInteractor,
    private val mboxes: Set<String>,
) {

    fun loadMboxes() {
        if (mboxes.isEmpty()) return
        welteRenInteractor.prefetchExperiences(*mboxes.toTypedArray())
    }
}
