package qe0

import androidx.fragment.app.Fragment

/**
 * The onboarding screen's view, owned by its fragment.
 */
class OnboardingViewModule(private val fragment: Fragment)
