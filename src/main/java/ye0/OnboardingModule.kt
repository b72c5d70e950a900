package ye0

/**
 * The onboarding screen's own bindings.
 */
class OnboardingModule
