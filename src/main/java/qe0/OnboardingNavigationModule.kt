package qe0

import androidx.fragment.app.Fragment

/**
 * The onboarding screen's navigation, done from its fragment.
 */
class OnboardingNavigationModule(private val fragment: Fragment)
