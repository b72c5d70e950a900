package re0

/**
 * The onboarding screen's arguments.
 */
object OnboardingArguments {
    const val KEY = "onboarding_arguments"
}
