package app.repository

/**
 * The credit terms offered for the cart's payment.
 */
interface CreditTermsProvider
