/*
 * Injection contract for OnboardingFragment; its Builder collects the onboarding, navigation,
 * fragment-arguments and view modules and extends SubcomponentBuilder for this component.
 */
package ye0

import com.evtetra.common.di.SubcomponentBuilder
import gl0.FragmentArgumentsModule
import qe0.OnboardingNavigationModule
import qe0.OnboardingViewModule
import ve0.OnboardingFragment

/**
 * The onboarding screen's component, built per fragment from its four modules.
 */
interface OnboardingFragmentComponent {

    fun inject(fragment: OnboardingFragment)

    /**
     * Each setter returns the builder, so the four modules can be chained in one expression before
     * building.
     */
    interface Builder : SubcomponentBuilder<OnboardingFragmentComponent> {
        fun onboardingModule(module: OnboardingModule): Builder
        fun onboardingNavigationModule(module: OnboardingNavigationModule): Builder
        fun fragmentArgumentsModule(module: FragmentArgumentsModule): Builder
        fun onboardingViewModule(module: OnboardingViewModule): Builder
    }
}
