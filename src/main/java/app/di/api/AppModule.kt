package app.di.api

import android.os.Bundle
import app.productdetail.PdpArguments
import app.productdetail3.ProductDetailArgumentsParser

/**
 * Provides per-screen dependencies of the product page from the arguments the screen was opened with.
 */
class AppModule(private val arguments: Bundle) {

    fun providePdpArguments(parser: ProductDetailArgumentsParser): PdpArguments = parser.parse(arguments)
}
