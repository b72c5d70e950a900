package app.util2;

/**
 * Resolves the shopping category that the product page reports to analytics, by the rules of
 * {@link ShoppingCategories}.
 */
public class ErrorReporter {

    public String resolveShoppingCategory(String categoryCodeSearchUrl, String categoryCodeFromServer, String searchCheck) {
        return ShoppingCategories.resolveCategoryWithCheck(categoryCodeSearchUrl, categoryCodeFromServer, searchCheck);
    }
}
