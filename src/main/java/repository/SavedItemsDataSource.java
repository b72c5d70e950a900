package repository;

import com.evtetra.models.bo.checkout.GroupSetBO;
import com.evtetra.models.bo.checkout.SavedItemsBO;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * The current cart's saved items: loaded page by page, added and deleted remotely, with the loaded
 * pages kept in a cache.
 */
public interface SavedItemsDataSource {

    SavedItemsBO getCachedSavedItems();

    Single<SavedItemsBO> loadSavedItems(int page, int maxPerPage);

    Completable deleteSavedItem(String productId);

    void clearCache();

    Completable addSavedItem(String productId, int quantity, GroupSetBO itemGroups);
}
