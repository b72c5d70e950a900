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

/** A sample product sold below its QVC price. */
val previewDiscountedProduct: Product = Product(
    id = "A452311",
    shortDescription = "Cordless Stick Vacuum",
    productNumber = "A452311",
    baseImageURL = null,
    pricing = ProductPricing(currentMinimumSellingPrice = 199.98, qvcMinimumPrice = 249.98),
    reviews = ProductReviews(averageRating = 4.0, count = 85),
    energyLabels = emptyList(),
)

/** A sample product priced per unit as well. */
val previewProductWithUnitPrice: Product = Product(
    id = "K48231",
    shortDescription = "Olive Oil Trio",
    productNumber = "K48231",
    baseImageURL = null,
    pricing = ProductPricing(currentMinimumSellingPrice = 29.98, qvcMinimumPrice = 29.98, baseMinimumPrice = 19.99, basePriceText = "1 l"),
    reviews = ProductReviews(averageRating = 4.8, count = 40),
    energyLabels = emptyList(),
)

/** Sample products that carry an energy label. */
val previewProductsWithEnergyLabel: List<Product> = listOf(
    Product(
        id = "V36512",
        shortDescription = "Compact Fridge Freezer",
        productNumber = "V36512",
        baseImageURL = null,
        pricing = ProductPricing(currentMinimumSellingPrice = 399.0, qvcMinimumPrice = 449.0),
        reviews = ProductReviews(averageRating = 4.2, count = 19),
        energyLabels = listOf(ProductEnergyLabel("A++", "https://example.test/energy/V36512.png")),
    ),
)
