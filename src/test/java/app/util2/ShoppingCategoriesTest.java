/*
 * Calls ShoppingCategories' static methods directly and checks the codes they return for stored,
 * linked and searched inputs.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the shopping category of a page is worked out: stored once, from a link's "sc", or from a search. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCategoriesTest {

    @Test
    public void aSavedCategoryIsReadOnceThenTheDefaultComesBack() {
        // The saved value is consumed by the first resolveCategory call with an empty argument.
        // The second identical call returns "NSCP" again.
        ShoppingCategories.saveShoppingCategory("HPBN");

        assertEquals("HPBN", ShoppingCategories.resolveCategory(""));
        assertEquals("NSCP", ShoppingCategories.resolveCategory(""));
    }

    @Test
    public void theCategoryIsTakenFromTheLinkOrTheKindOfSearch() {
        // "web-ABC" yields the part after the dash, while a three-part value like "a-b-c" yields
        // "NSCP".
        assertEquals("ABC", ShoppingCategories.extractCategory("web-ABC"));
        assertEquals("NSCP", ShoppingCategories.extractCategory("a-b-c"));
        assertEquals("ISRC", ShoppingCategories.getSearchCategory("A123"));
        // A first argument containing "srch" gives "SRCH". An empty one with an unrecognised
        // fallback gives "NSCP".
        assertEquals("SRCH", ShoppingCategories.resolveCategoryWithFallback("mysrch1", "K"));
        assertEquals("NSCP", ShoppingCategories.resolveCategoryWithFallback("", "UNKNOWN"));
    }
}
