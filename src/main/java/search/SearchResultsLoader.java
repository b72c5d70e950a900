/*
 * Loads one page of search results for a SearchLoadParams, answering from an injected ResultCache
 * when possible and otherwise running a use case built by SearchUseCaseFactory on the
 * UseCaseExecutor. A response is converted to a SearchResult, reported as a SEARCH analytics event
 * and given the requested navigation state when it lacks one. It is then cached and, for the first
 * page, also cached under a second refinement key before the caller is told. Failures either fall
 * back to an empty response, when the error tracker asks for empty results, or report error codes
 * to both the callback and the ErrorHandler.
 */
package search;

import com.evtetra.analytics.AnalyticsTracker;
import com.evtetra.cms.ErrorHandler;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.bo.productlist.Navigation;
import com.evtetra.common.model.bo.productlist.NavigationState;
import com.evtetra.common.model.bo.productlist.SearchFeatures;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.usecase.UseCase;
import com.evtetra.common.usecase.UseCaseCall;
import com.evtetra.common.usecase.UseCaseCallback;
import com.evtetra.common.usecase.UseCaseExecutor;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.models.bo.checkout.CheckoutBO;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;
import com.evtetra.v2.snpl.datalayer.dto.EmptyCommonSearchResultProvider;

import errors.SearchErrorTracker;

import events.AnalyticsEvent2;
import events.CheckoutState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.RawPayload;
import model.SearchResult;

import requests.SearchUseCaseFactory;

import results.ResultCache;
import results.ResultCallback;
import results.ResultSource;

import tracking.AnalyticsEventType;
import tracking.AnalyticsItem;
import tracking.AnalyticsSearch;
import tracking.AnalyticsUser;
import timber.log.Timber;

/**
 * Loads search results for the given navigation state, caches them and tracks searches.
 */
public class SearchResultsLoader implements ResultSource<SearchResult, SearchLoadParams> {
    private final ResultCache<SearchLoadParams, SearchResult> cache;
    private final ErrorHandler errorHandler;
    private final SearchErrorTracker tracker;
    private final AnalyticsTracker analytics;
    private final Storage<CheckoutBO> checkoutStorage;
    private final Storage<CheckoutState> userStorage;
    /**
     * These three are assigned only in the constructor within this class, although unlike the
     * fields above they are not final.
     */
    private UseCaseExecutor executor;
    private SearchUseCaseFactory searchUseCaseFactory;
    private Converter<CssResponse, SearchResult> converter;

    SearchResultsLoader(
            SearchUseCaseFactory loader,
            UseCaseExecutor executor,
            Converter<CssResponse, SearchResult> converter,
            ResultCache<SearchLoadParams, SearchResult> cache,
            ErrorHandler errorHandler,
            SearchErrorTracker tracker,
            AnalyticsTracker analytics,
            Storage<CheckoutBO> checkoutStorage,
            Storage<CheckoutState> userStorage
    ) {
        this.searchUseCaseFactory = loader;
        this.executor = executor;
        this.converter = converter;
        this.cache = cache;
        this.errorHandler = errorHandler;
        this.tracker = tracker;
        this.analytics = analytics;
        this.checkoutStorage = checkoutStorage;
        this.userStorage = userStorage;
    }

    /**
     * Copies every feature except the search term, which is taken from the request's "search-term"
     * parameter.
     */
    private SearchFeatures withSearchTerm(SearchFeatures features, SearchLoadParams params) {
        return new SearchFeatures(
                params.navigationState.params.get("search-term"),
                features.getCategory(),
                features.getColor(),
                features.getFilter(),
                features.getSize(),
                features.getBrand()
        );
    }

    /**
     * Example: a converted result with no current state, requested with path p and params
     * {search-term=shoes}, comes back with a current state built from p and those params. Its
     * search term becomes "shoes" if the converted term was null or empty. Refinements, sort and
     * breadcrumbs keep their converted values.
     */
    private SearchResult withNavigationState(SearchResult result, SearchLoadParams params) {
        NavigationState currentState = new NavigationState(
                params.navigationState.path,
                params.navigationState.params,
                params.navigationState.refinements,
                params.navigationState.rawNavigationState);
        SearchFeatures searchFeatures = result.searchFeatures;
        // This tests only that the key is present, so a key mapped to null still triggers the copy
        // and leaves the term null.
        if (params.navigationState.params.containsKey("search-term")
                && (searchFeatures.getSearchTerm() == null || searchFeatures.getSearchTerm().isEmpty())) {
            searchFeatures = withSearchTerm(searchFeatures, params);
        }
        Navigation navigation = new Navigation(
                result.navigation.refinements,
                result.navigation.sortBy,
                result.navigation.breadcrumbs,
                currentState
        );
        return new SearchResult(
                result.title,
                result.description,
                result.canonicalUrl,
                result.pageNumber,
                result.products,
                result.totalCount,
                navigation,
                searchFeatures,
                result.sortOrder,
                result.extras);
    }

    /**
     * The callback is told first, with code 2, then the ErrorHandler, with code 3; neither
     * receives the underlying message.
     */
    private void reportError(ResultCallback<SearchResult> callback) {
        callback.onError(2);
        errorHandler.onError(3);
    }

    /**
     * Only page 0 is stored under the second key. That key is built from the literal "refinement",
     * the result's current navigation state and the request's page, page size and sort order, so a
     * later load with exactly that key is served from the cache.
     */
    private void dispatchRefinement(SearchLoadParams params, SearchResult result) {
        if (params.page == 0) {
            SearchLoadParams refinementParams = new SearchLoadParams(
                    "refinement",
                    result.navigation.currentState,
                    params.page,
                    params.pageSize,
                    params.sortOrder);
            // Runs whatever the offset check in processResponse decided, so a first page is stored
            // under this key even when it was not cached under the request params.
            cache.put(refinementParams, result);
        }
    }

    private void trackSearch(final Map<String, String> params, final List<RawPayload> items) {
        // One AnalyticsItem per payload, in the order of the result's products, carrying only the
        // item id.
        final List<AnalyticsItem> icecatItems = new ArrayList<>();
        for (final RawPayload item : items) {
            icecatItems.add(new AnalyticsItem(item.getItemId()));
        }

        // Session and checkout ids come from the checkout-state storage, which is read twice, and
        // the user hash comes from the checkout storage. The search term, baseRo and ro are looked
        // up in the navigation parameters and are null when absent, per Map.get.
        analytics.track(new AnalyticsEvent2(
                userStorage.get().getSessionId(),
                userStorage.get().getCheckoutId(),
                new AnalyticsUser(checkoutStorage.get().uniqueUserHash),
                AnalyticsEventType.SEARCH, icecatItems,
                new AnalyticsSearch(params.get("search-term"), params.get("baseRo"), params.get("ro"))));
    }

    private void processResponse(
            SearchLoadParams params,
            CssResponse response,
            ResultCallback<SearchResult> callback
    ) {
        Timber.d("processResponse: got response = " + params);
        SearchResult result = converter.convert(response);
        // Tracking happens before the navigation state is filled in and before caching, and is
        // skipped when the result has no product list.
        if (ReferenceCheckerHelper.isNotNull(params.navigationState)
                && ReferenceCheckerHelper.isNotNull(result.products)) {
            trackSearch(params.navigationState.params, result.products);
        }
        if (result.navigation.currentState == null) {
            result = withNavigationState(result, params);
        }
        // A response with offset -1 is not cached, so the next load with the same params sends a
        // new request.
        if (response.offset != -1) {
            cache.put(params, result);
        }
        // The refinement key uses the result's current state, which the step above has set when
        // the converted result had none.
        dispatchRefinement(params, result);
        callback.onSuccess(result);
    }

    @Override
    public UseCaseCall load(
            final SearchLoadParams params,
            final ResultCallback<SearchResult> callback
    ) {
        Timber.d("load: params = " + params);
        // A hit calls back synchronously and starts no request, tracking or refinement caching.
        SearchResult cached = cache.get(params);
        if (cached != null) {
            callback.onSuccess(cached);
            return UseCaseCall.NOOP;
        }
        // Without a navigation state no use case is built, and the error is reported
        // synchronously.
        if (params.navigationState == null) {
            reportError(callback);
            return UseCaseCall.NOOP;
        }
        Timber.d("load: requesting...");
        // The offset is page times page size: page 2 with 20 per page starts at item 40, and page
        // 0 starts at item 0.
        UseCase useCase =
                searchUseCaseFactory.create(params.query, params.navigationState, params.sortOrder,
                        params.pageSize, params.page * params.pageSize, params.useCache);
        return this.executor.execute(
                useCase,
                new UseCaseCallback<CssResponse>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(CssResponse response) {
                        processResponse(params, response, callback);
                    }

                    @Override
                    public void onError(final String errorMessage) {
                        // The empty response takes the normal success path, so it is tracked,
                        // cached depending on its offset and delivered through onSuccess. The
                        // error message itself is ignored in both branches.
                        if (tracker.shouldShowEmptyResults()) {
                            processResponse(params, EmptyCommonSearchResultProvider.INSTANCE.provide(), callback);
                        } else {
                            reportError(callback);
                        }
                    }
                });
    }

}
