/*
 * Fetches experiences from the Adobe Target SDK by wrapping its callback-based
 * retrieveLocationContent. Each fetch builds one subscriber that receives every mbox response,
 * then exposes it as an Rx Single or a suspending call limited to 5000 ms. When
 * adobeConfig.isEnabled is false, these fetches fail at once with a RuntimeException, while
 * prefetchExperiences skips that check.
 */
package app.abtest

import adobe.AdobeConfig
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetPrefetch
import com.adobe.marketing.mobile.target.TargetRequest
import com.evtetra.common.di.ApplicationScope
import com.evtetra.models.dto.WelteRenExperienceDto
import experiments.AdobeTargetExperience
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber

@ApplicationScope
class WelteRenExperienceInteractorImpl(
    private val adobeConfig: AdobeConfig,
    private val welteRenExperienceParser: WelteRenExperienceParser,
) : WelteRenExperienceInteractor {

    companion object {}

    override fun getExperience(marketingBoxName: String): Single<WelteRenExperienceDto> {
        return if (adobeConfig.isEnabled) {
            // The SDK call runs only when the Single is subscribed, so each subscription sends a
            // fresh request; timeout fails it with TimeoutException if no value arrives within
            // 5000 ms.
            Single.create<WelteRenExperienceDto> { emitter ->
                val experienceSubscriber =
                    SingleExperienceSubscriber(emitter, marketingBoxName, welteRenExperienceParser)
                // One request with no mbox parameters and "default" as fallback content; the
                // trailing null sends no request-wide parameters.
                Target.retrieveLocationContent(
                    listOf(
                        TargetRequest(
                            marketingBoxName,
                            null,
                            "default",
                            experienceSubscriber
                        )
                    ), null
                )
            }.timeout(5000L, TimeUnit.MILLISECONDS)
        } else {
            Single.error(RuntimeException("WelteRen is disabled"))
        }
    }

    override fun getExperiences(vararg marketingBoxNames: String): Single<List<AdobeTargetExperience>> {
        return if (adobeConfig.isEnabled) {
            // One subscriber is shared by all requests, so every response lands in the same list,
            // matched to names by arrival order.
            Single.create<List<AdobeTargetExperience>> { emitter ->
                val experienceSubscriber = ExperienceBatchSubscriber(
                    emitter,
                    marketingBoxNames.toList(),
                    welteRenExperienceParser
                )
                Target.retrieveLocationContent(
                    marketingBoxNames.map { mboxName ->
                        TargetRequest(
                            mboxName,
                            null,
                            "default",
                            experienceSubscriber
                        )
                    },
                    null
                )
            }.timeout(5000L, TimeUnit.MILLISECONDS)
        } else {
            Single.error(RuntimeException("WelteRen is disabled"))
        }
    }

    /**
     * Runs even when adobeConfig.isEnabled is false, and results reach only the log through
     * PrefetchCallback.
     */
    override fun prefetchExperiences(vararg marketingBoxNames: String) {
        val callback = PrefetchCallback()
        val targetRequestOptions = TargetParameters.Builder().build()
        val tasks = marketingBoxNames.map { mboxName ->
            TargetPrefetch(mboxName, targetRequestOptions)
        }
        Target.prefetchContent(tasks, null, callback)
    }

    override suspend fun retrieveLocationsContentSuspend(
        marketingBoxNames: Array<String>
    ): List<AdobeTargetExperience> {
        if (!adobeConfig.isEnabled) {
            throw RuntimeException("WelteRen is disabled")
        }
        // replay = 1 keeps the latest emission, so a result emitted before the collector below
        // starts is still seen.
        val flow: MutableSharedFlow<Result<List<AdobeTargetExperience>>> =
            MutableSharedFlow(replay = 1)
        val subscriber = ExperienceFlowSubscriber(
            marketingBoxNames.toList(),
            welteRenExperienceParser,
            flow
        )
        Target.retrieveLocationContent(
            marketingBoxNames.map { mboxName ->
                TargetRequest(
                    mboxName,
                    null,
                    "default",
                    subscriber
                )
            },
            null
        )
        // withTimeout throws TimeoutCancellationException after 5000 ms; failure results are
        // skipped, so if only failures arrive, the call ends through that timeout.
        return withTimeout(5000L) {
            flow.first { it.isSuccess }
        }.getOrDefault(emptyList())
    }

    /**
     * Only logs: failures with the SDK error code and name, successes with a debug line.
     */
    private class PrefetchCallback : AdobeCallbackWithError<String> {
        override fun fail(error: AdobeError) {
            Timber.e("prefetch error received -> ${error.errorCode}, ${error.errorName}")
        }

        override fun call(content: String?) {
            Timber.d("prefetch is successful: ${content == null}")
        }
    }
}
