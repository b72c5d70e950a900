package search;

/**
 * The search state provider that SearchStateProviderFactory builds; it is built with no arguments.
 */
public class SearchStateProvider {
}
