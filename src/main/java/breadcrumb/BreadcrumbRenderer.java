/*
 * Draws a header for a search result and navigation state into a content view.
 */
package breadcrumb;

import com.evtetra.cms.ContentView;
import com.evtetra.common.model.bo.productlist.NavigationState;

import search.SearchResult;

public interface BreadcrumbRenderer {
    void render(SearchResult result, NavigationState state, ContentView view);
}
