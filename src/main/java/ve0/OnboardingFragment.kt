/*
 * Fragment for the onboarding screen that assembles its own dependency-injection subcomponent.
 * createComponent fetches the component builder from the provider and feeds it modules built from
 * this fragment and its arguments. injectComponent then injects the fragment's fields. isInjected
 * reports the hasBeenInjected flag.
 */
package ve0

import com.evtetra.common.di.SubcomponentBuilderProvider
import gl0.FragmentArgumentsModule
import ne0.BaseInjectedFragment
import qe0.OnboardingNavigationModule
import qe0.OnboardingViewModule
import re0.OnboardingArguments
import ye0.OnboardingFragmentComponent
import ye0.OnboardingModule

class OnboardingFragment : BaseInjectedFragment<OnboardingFragmentComponent>() {
    private var hasBeenInjected: Boolean = false

    override fun isInjected(): Boolean {
        return hasBeenInjected
    }

    override fun createComponent(subcomponentBuilderProvider: SubcomponentBuilderProvider): OnboardingFragmentComponent {
        // The provider returns a general builder that is cast to this component's Builder. A
        // different type registered for this class would throw ClassCastException.
        return (subcomponentBuilderProvider.getSubcomponentBuilder(
            OnboardingFragmentComponent.Builder::class.java
        ) as OnboardingFragmentComponent.Builder)
            .onboardingModule(OnboardingModule())
            .onboardingNavigationModule(OnboardingNavigationModule(this))
            .fragmentArgumentsModule(FragmentArgumentsModule(OnboardingArguments.KEY, arguments, this, this))
            .onboardingViewModule(OnboardingViewModule(this))
            .build()
    }

    override fun injectComponent(component: OnboardingFragmentComponent) {
        component.inject(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): OnboardingFragment {
            // No arguments bundle is attached here, so arguments is null when the component is
            // created.
            val onboardingFragment = OnboardingFragment()

            return onboardingFragment
        }
    }
}
