package app.plans

/**
 * A protection plan offered with a product: its name, term and price.
 */
data class ProtectionPlan(
    val id: String,
    val name: String,
    val termYears: Int,
    val price: String,
) {
    companion object {
        fun samplePlans(): List<ProtectionPlan> = listOf(
            ProtectionPlan("2YR", "2-Year Protection Plan", 2, "$19.99"),
            ProtectionPlan("3YR", "3-Year Protection Plan", 3, "$29.99"),
        )
    }
}
