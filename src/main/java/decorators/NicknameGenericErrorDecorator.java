/*
 * Wraps another UserNicknameApi. It forwards createNickname unchanged and passes the resulting
 * Completable through CheckoutAnalytics.mapErrors before returning it.
 */
package decorators;

import analytics.CheckoutAnalytics;
import com.evtetra.common.model.dto.users.UserNicknameDTO;
import com.evtetra.restapi.UserNicknameApi;
import io.reactivex.rxjava3.core.Completable;

/**
 * The UserNicknameApi layer that turns error answers into ApiHttpException.
 */
public class NicknameGenericErrorDecorator implements UserNicknameApi {
    private final CheckoutAnalytics checkoutAnalytics;
    private final UserNicknameApi api;

    public NicknameGenericErrorDecorator(CheckoutAnalytics checkoutAnalytics, UserNicknameApi api) {
        this.checkoutAnalytics = checkoutAnalytics;
        this.api = api;
    }

    @Override
    public Completable createNickname(String globalUserId, UserNicknameDTO nickname) {
        // The inner call is made first and only its Completable is handed on, so the arguments
        // reach the wrapped api exactly as given.
        return checkoutAnalytics.mapErrors(api.createNickname(globalUserId, nickname));
    }
}
