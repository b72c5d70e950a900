/*
 * Runs a navigation search for SearchParams and reports a SearchResult, serving repeated requests
 * from an injected ResultCache. load() answers synchronously from the cache on a hit. Otherwise it
 * records the params and callback, builds a SearchRequest from them and hands it to the
 * UseCaseExecutor with a callback that snapshots both. On success the response is converted, its
 * current navigation state is filled from the first selected breadcrumb when it is empty, and the
 * result is cached under the request's params before the caller is notified. The cache is emptied
 * whenever an instance is constructed.
 */
package search;

import com.evtetra.common.di.CountrySpecific;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.bo.productlist.Navigation;
import com.evtetra.common.model.bo.productlist.SelectedBreadcrumb;
import com.evtetra.common.usecase.UseCaseCall;
import com.evtetra.common.usecase.UseCaseCallback;
import com.evtetra.common.usecase.UseCaseExecutor;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.v2.snpl.datalayer.CommonSearchApi;
import com.evtetra.v2.snpl.datalayer.dto.CssResponse;

import java.util.List;

import mappers.SearchMapper;

import model.SearchResult;

import query.SearchParams;

import requests.SearchRequest;

import results.ResultCache;
import results.ResultCallback;
import results.ResultSource;

/**
 * Navigation use case implementation: performs search request for navigation state
 */
public class NavigationSearchUseCase implements ResultSource<SearchResult, SearchParams> {
    private final ResultCache<SearchParams, SearchResult> cache;
    private final UseCaseExecutor executor;
    private final CommonSearchApi searchApi;
    private final Converter<CssResponse, SearchResult> converter;
    private final SearchMapper mapper;
    private final String country;
    /**
     * Only the latest request is kept here. Each request's callback captures its own params and
     * callback, so a response caches under, and reports to, the request it answers.
     */
    private SearchParams params;
    ResultCallback<SearchResult> resultCallback;

    NavigationSearchUseCase(
            UseCaseExecutor executor,
            CommonSearchApi searchApi,
            @CountrySpecific String country,
            ResultCache<SearchParams, SearchResult> cache,
            Converter<CssResponse, SearchResult> converter,
            SearchMapper mapper
    ) {
        this.executor = executor;
        this.searchApi = searchApi;
        this.country = country;
        this.cache = cache;
        this.converter = converter;
        this.mapper = mapper;
        // Clearing on construction means a new use case never serves results stored earlier. If
        // the provider hands out a cache that others also use, their entries are dropped too.
        cache.clear();
    }

    /**
     * Returns a copy of the result in which only the navigation differs, its current state taken
     * from the first of the given crumbs; every other field is carried over in constructor order.
     */
    private SearchResult withSelectedCrumbs(SearchResult searchResult, List<SelectedBreadcrumb> crumbs) {
        Navigation navigation = withBreadcrumb(searchResult.navigation, crumbs);
        return new SearchResult(
                searchResult.title,
                searchResult.description,
                searchResult.canonicalUrl,
                searchResult.pageNumber,
                searchResult.products,
                searchResult.totalCount,
                navigation,
                searchResult.searchFeatures,
                searchResult.sortOrder,
                searchResult.extras);
    }

    private Navigation withBreadcrumb(Navigation navigation, List<SelectedBreadcrumb> breadcrumbs) {
        // Requires a non-empty list, because get(0) throws IndexOutOfBoundsException otherwise;
        // handleResponse checks isNotEmpty first. Refinements, sort and breadcrumbs are kept, and
        // only the current state is replaced.
        SelectedBreadcrumb crumb = breadcrumbs.get(0);
        return new Navigation(
                navigation.refinements,
                navigation.sortBy,
                navigation.breadcrumbs,
                crumb.navigationState
        );
    }

    private UseCaseCallback<CssResponse> createCallback() {
        // Copying the fields into final locals is what makes the capture work: the anonymous class
        // below sees these copies, not the fields that a later load() overwrites.
        final SearchParams requestParams = params;
        final ResultCallback<SearchResult> requestCallback = resultCallback;
        return new UseCaseCallback<CssResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorMessage) {
                // The message is dropped. The caller only receives the fixed code -1, and nothing
                // is cached.
                requestCallback.onError(-1);
            }

            @Override
            public void onSuccess(CssResponse item) {
                handleResponse(item, requestParams, requestCallback);
            }
        };
    }

    /**
     * Reads this.params directly, so this must run after load() has set them; a null params would
     * fail at toQuery().
     */
    private UseCaseCall executeSearch() {
        SearchRequest useCase =
                new SearchRequest(
                        searchApi,
                        country,
                        this.params.toQuery(),
                        this.mapper.toResponseMapper()
                );
        // The UseCaseCall returned by the executor is what load() hands back to its caller.
        return executor.execute(
                useCase,
                createCallback());
    }

    @Override
    public UseCaseCall load(SearchParams searchParams, ResultCallback<SearchResult> callback) {
        // A hit calls back synchronously, before load() returns, and leaves the fields and the
        // executor untouched.
        SearchResult cached = cache.get(searchParams);
        if (ReferenceCheckerHelper.isNotNull(cached)) {
            callback.onSuccess(cached);
            return UseCaseCall.NOOP;
        }
        // Both fields must be set before executeSearch(), which reads params and whose
        // createCallback() copies both.
        this.params = searchParams;
        this.resultCallback = callback;
        return executeSearch();
    }

    private void handleResponse(CssResponse response, SearchParams requestParams,
            ResultCallback<SearchResult> callback) {
        SearchResult result = converter.convert(response);
        // Example: a response whose current raw navigation state is null or empty but which lists
        // selected crumbs [A, B] gets A's navigationState as its current state. With no selected
        // crumbs, the result is kept as converted.
        if (ReferenceCheckerHelper.isNullOrEmpty(result.navigation.currentState.rawNavigationState)
                && ReferenceCheckerHelper.isNotEmpty(result.navigation.breadcrumbs.selectedCrumbs)) {
            result = withSelectedCrumbs(result, result.navigation.breadcrumbs.selectedCrumbs);
        }
        // Params come from the request this response answers.
        cache.put(requestParams, result);
        // The result is cached before the callback runs, so a load() issued from within onSuccess
        // with the same params is served from the cache.
        callback.onSuccess(result);
    }

}
