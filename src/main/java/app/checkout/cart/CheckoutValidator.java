package app.checkout.cart;

import com.evtetra.common.model.dto.profanity.WordsToCheckDto;

import io.reactivex.rxjava3.core.Single;

/**
 * Checks the words a customer entered; the answer fails when one is not allowed.
 */
public interface CheckoutValidator {

    Single<WordsToCheckDto> checkWords(WordsToCheckDto words);
}
