/*
 * Exposes a Retrofit-generated PromotionalEmailOptInApi, created once at construction with no
 * decorators.
 */
package app.api.factory

import com.evtetra.restapi.PromotionalEmailOptInApi
import retrofit2.Retrofit

class PromotionalEmailOptInApiProvider(retrofit: Retrofit) {

    val api: PromotionalEmailOptInApi = retrofit.create(PromotionalEmailOptInApi::class.java)
}
