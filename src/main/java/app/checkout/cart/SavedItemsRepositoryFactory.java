/*
 * Builds SavedItemsRepository instances from five providers. create only stores them, and each get
 * call reads every provider once and passes the values to newInstance in the order the repository
 * constructor expects.
 */
package app.checkout.cart;

import com.evtetra.common.model.dto.cart.GroupSet;
import com.evtetra.common.model.dto.cart.SavedItemsDTO;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.models.bo.checkout.GroupSetBO;
import com.evtetra.models.bo.checkout.SavedItemsBO;
import com.evtetra.restapi.CartApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedItemsRepositoryFactory implements Factory<SavedItemsRepository> {
    private final Provider<CartApi> cartApiProvider;
    /**
     * Supplies the converter that turns API saved-item DTOs into business objects during merging.
     */
    private final Provider<Converter<SavedItemsDTO, SavedItemsBO>> dtoConverterProvider;
    /**
     * Supplies the checkout storage from which the repository reads the cart id.
     */
    private final Provider<Storage<CheckoutBO>> cartStorageProvider;
    /**
     * Supplies the saved-items cache; whether repositories built here share one cache depends on
     * this provider.
     */
    private final Provider<Storage<SavedItemsBO>> savedItemsStorageProvider;
    /**
     * Supplies the converter applied to the item groups sent with each add request.
     */
    private final Provider<Converter<GroupSetBO, GroupSet>> groupSetConverterProvider;

    private SavedItemsRepositoryFactory(Provider<CartApi> cartApiProvider, Provider<Converter<SavedItemsDTO, SavedItemsBO>> dtoConverterProvider, Provider<Storage<CheckoutBO>> cartStorageProvider, Provider<Storage<SavedItemsBO>> savedItemsStorageProvider, Provider<Converter<GroupSetBO, GroupSet>> groupSetConverterProvider) {
        this.cartApiProvider = cartApiProvider;
        this.dtoConverterProvider = dtoConverterProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.savedItemsStorageProvider = savedItemsStorageProvider;
        this.groupSetConverterProvider = groupSetConverterProvider;
    }

    public static SavedItemsRepositoryFactory create(Provider<CartApi> cartApiProvider, Provider<Converter<SavedItemsDTO, SavedItemsBO>> dtoConverterProvider, Provider<Storage<CheckoutBO>> cartStorageProvider, Provider<Storage<SavedItemsBO>> savedItemsStorageProvider, Provider<Converter<GroupSetBO, GroupSet>> groupSetConverterProvider) {
        return new SavedItemsRepositoryFactory(cartApiProvider, dtoConverterProvider, cartStorageProvider, savedItemsStorageProvider, groupSetConverterProvider);
    }

    /**
     * Builds a repository directly from ready dependencies, without going through providers.
     */
    public static SavedItemsRepository newInstance(CartApi cartApi, Converter<SavedItemsDTO, SavedItemsBO> dtoConverter, Storage<CheckoutBO> cartStorage, Storage<SavedItemsBO> savedItemsStorage, Converter<GroupSetBO, GroupSet> groupSetConverters) {
        return new SavedItemsRepository(cartApi, dtoConverter, cartStorage, savedItemsStorage, groupSetConverters);
    }

    @Override
    public SavedItemsRepository get() {
        // Providers are called in field declaration order, each exactly once per call, so every
        // call yields a new repository.
        return newInstance(cartApiProvider.get(), dtoConverterProvider.get(), cartStorageProvider.get(), savedItemsStorageProvider.get(), groupSetConverterProvider.get());
    }
}
