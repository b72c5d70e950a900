package com.evtetra.integratedexperience.core.models.products

/** Sample products for Compose previews. */
val previewProducts: List<Product> = listOf(
    Product(
        id = "P710240",
        shortDescription = "Stripe Pima Set",
        productNumber = "P710240",
        baseImageURL = null,
        pricing = ProductPricing(currentMinimumSellingPrice = 49.98, qvcMinimumPrice = 49.98),
        reviews = ProductReviews(averageRating = 4.5, count = 12),
        energyLabels = emptyList(),
    ),
)
