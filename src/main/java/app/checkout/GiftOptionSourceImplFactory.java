/*
 * Dagger Factory for GiftOptionSourceImpl that wraps the GiftOptionsBuilder provider in a Lazy.
 */
package app.checkout;

import app.checkout4.GiftOptionsBuilder;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GiftOptionSourceImplFactory implements Factory<GiftOptionSourceImpl> {
    private final Provider<GiftOptionsBuilder> giftProvider;

    private GiftOptionSourceImplFactory(Provider<GiftOptionsBuilder> giftProvider) {
        this.giftProvider = giftProvider;
    }

    public static GiftOptionSourceImplFactory create(Provider<GiftOptionsBuilder> giftProvider) {

        return new GiftOptionSourceImplFactory(giftProvider);

    }

    public static GiftOptionSourceImpl newInstance(Lazy<GiftOptionsBuilder> giftProvider) {
        return new GiftOptionSourceImpl(giftProvider);
    }

    @Override
    public GiftOptionSourceImpl get() {
        // DoubleCheck.lazy memoizes: the first get() on the Lazy resolves the provider and later
        // calls return that same builder. Both methods of one GiftOptionSourceImpl therefore share
        // a single GiftOptionsBuilder.
        return new GiftOptionSourceImpl(dagger.internal.DoubleCheck.lazy((dagger.internal.Provider<GiftOptionsBuilder>) giftProvider));
    }
}
