/*
 * Wraps ApiManager calls for product social proofs and product events, and maps promo block styles
 * to feature toggles. The proofs reads come back as Singles for the caller to subscribe to. The
 * shared and added-to-comparison events are subscribed here and only logged. fetchSocialProofsFlat
 * chains two requests in order: the viewed event first, then the proofs fetch.
 */
package app.calrator

import allo.ua.data.api.ApiManager
import allo.ua.data.models.social_proofs.CalraTorEventResponse
import allo.ua.data.models.social_proofs.SocialProofsResponse
import app.error.ErrorCallback
import app.featuretoggles.FeatureToggles
import app.logging.Logger
import app.remoteconfig2.PromoBlock
import io.reactivex.rxjava3.core.Single

object SocialProofsHelper {

    fun getSocialProofs(
        productId: Int,
        responseCallback: ErrorCallback?
    ): Single<SocialProofsResponse> = ApiManager.getInstance().getSocialProofs(productId, responseCallback)

    fun fetchSocialProofsFlat(
        productId: Int,
        responseCallback: ErrorCallback
    ): Single<SocialProofsResponse> {
        // The event response is thrown away, and the proofs request starts only after the event
        // succeeds. If the event fails, the Single ends with that error and no proofs fetch is
        // made.
        return ApiManager.getInstance().sendProductViewedEvent(productId, responseCallback)
            .flatMap { ApiManager.getInstance().getSocialProofs(productId, responseCallback) }
    }

    /**
     * Styles 6 to 11 each set their own option toggle plus the promo-shown flag; for example,
     * style 8 sets option 8 and promo shown. Any other style changes nothing.
     */
    fun applyBlock(block: PromoBlock) {
        block.takeIf { it.style == 6 }?.let {
            FeatureToggles.setOption6(true)
            FeatureToggles.setPromoShown(true)
        }
        block.takeIf { it.style == 7 }?.let {
            FeatureToggles.setOption7(true)
            FeatureToggles.setPromoShown(true)
        }
        block.takeIf { it.style == 8 }?.let {
            FeatureToggles.setOption8(true)
            FeatureToggles.setPromoShown(true)
        }
        block.takeIf { it.style == 9 }?.let {
            FeatureToggles.setOption9(true)
            FeatureToggles.setPromoShown(true)
        }
        block.takeIf { it.style == 10 }?.let {
            FeatureToggles.setOption10(true)
            FeatureToggles.setPromoShown(true)
        }
        block.takeIf { it.style == 11 }?.let {
            FeatureToggles.setOption11(true)
            FeatureToggles.setPromoShown(true)
        }
    }

    fun sendProductAdded(productId: Int, responseCallback: ErrorCallback?) {
        // Subscribes at once and drops the returned Disposable, so the caller cannot cancel the
        // request. Both success and error are consumed here by logging.
        ApiManager.getInstance().sendAddedToComparisonEvent(productId, responseCallback).subscribe(
            { response: CalraTorEventResponse ->
                Logger.e(
                    "SocialProofs sendProductAddedToComparisonEventSocialProofs response: $response"
                )
            },
            { error: Throwable ->
                Logger.verbose("SocialProofs sendProductAddedToComparisonEventSocialProofs error: $error")
            })
    }

    fun sendProductShared(productId: Int, responseCallback: ErrorCallback?) {
        // Uses the same fire-and-forget pattern as sendProductAdded, here for the shared event.
        ApiManager.getInstance().sendProductSharedEvent(productId, responseCallback).subscribe(
            { response ->
                Logger.e(
                    "SocialProofs sendProductSharedEventSocialProofs response: $response"
                )
            },
            { error ->
                Logger.verbose("SocialProofs sendProductSharedEventSocialProofs error: $error")
            }
        )
    }
}
