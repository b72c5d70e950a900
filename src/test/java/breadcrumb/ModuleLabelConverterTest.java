/*
 * Parses Module JSON with Gson and converts it with the converter from
 * ModuleLabelConverterProvider's singleton. The expected label is the last linkText of the
 * module's breadcrumb items, and empty when there are none.
 */
package breadcrumb;

import static org.junit.Assert.assertEquals;

import com.evtetra.cms.datalayer.content.dto.homepage.Module;
import com.google.gson.Gson;

import org.junit.Test;

public class ModuleLabelConverterTest {

    private static String label(String json) {
        return ModuleLabelConverterProvider.getInstance().get().convert(new Gson().fromJson(json, Module.class));
    }

    @Test
    public void theBreadcrumbLabelIsTheLastLinkOfTheBreadcrumbComponent() {
        // A BREADCRUMBS module's component lists "Jewelry" then "Rings", and the last one,
        // "Rings", is the label.
        assertEquals("Rings", label("{type:BREADCRUMBS,components:[{componentItems:"
                + "[{linkText:Jewelry},{linkText:Rings}]}]}"));
        // In a header module the PRODUCT_LISTING_BREADCRUMB component is picked over the TITLE one
        // that precedes it.
        assertEquals("Boots", label("{type:PRODUCT_LISTING_HEADER,components:[{type:TITLE},"
                + "{type:PRODUCT_LISTING_BREADCRUMB,componentItems:[{linkText:Shoes},{linkText:Boots}]}]}"));
        assertEquals("", label("{type:PAGE_HEADER,components:[{type:TITLE}]}"));
        // A breadcrumb component with no componentItems must give an empty label, not a null label
        // or an exception.
        assertEquals("", label("{type:BANNER,components:[{type:PRODUCT_LISTING_BREADCRUMB}]}"));
    }

    @Test
    public void aModuleWithNoComponentsHasNoLabel() {
        // An empty components array gives "" for both a plain and a breadcrumb module type.
        assertEquals("", label("{type:BANNER,components:[]}"));
        assertEquals("", label("{type:BREADCRUMBS,components:[]}"));
    }
}
