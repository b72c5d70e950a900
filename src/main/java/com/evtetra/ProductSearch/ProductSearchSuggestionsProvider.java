package com.evtetra.ProductSearch;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search terms that ProductSearchManager saves and offers them as suggestions in
 * the search box.
 */
public class ProductSearchSuggestionsProvider extends SearchRecentSuggestionsProvider
{
	public static final String AUTHORITY = "com.evtetra.ProductSearch.ProductSearchSuggestionsProvider";
	public static final int MODE = DATABASE_MODE_QUERIES;

	public ProductSearchSuggestionsProvider()
	{
		setupSuggestions(AUTHORITY, MODE);
	}
}
