/*
 * Turns a CMS module into a breadcrumb label by taking the link text of the last item in a
 * breadcrumb component. BREADCRUMBS modules use their first component. Product listing header and
 * page header modules search their components for the first PRODUCT_LISTING_BREADCRUMB one.
 */
package breadcrumb;

import com.evtetra.cms.datalayer.content.dto.homepage.Component;
import com.evtetra.cms.datalayer.content.dto.homepage.ComponentItem;
import com.evtetra.cms.datalayer.content.dto.homepage.Module;
import com.evtetra.common.utils.converters.Converter;

import java.util.List;

public class ModuleLabelConverter implements Converter<Module, String> {

    ModuleLabelConverter() {
    }

    /**
     * Returns the last item's link text, or "" for other module types, for a module with no
     * components, or when no PRODUCT_LISTING_BREADCRUMB component exists.
     */
    @Override
    public String convert(Module module) {
        List<Component> componentList = module.getComponents();
        // This returns before any type check, and getComponents must not return null, since
        // isEmpty is called on it directly.
        if (componentList.isEmpty()) {
            return "";
        }
        Component firstComponent = componentList.get(0);
        if ("BREADCRUMBS".equals(module.getType())) {
            final List<ComponentItem> items = firstComponent.componentItems;
            // The component needs at least one item: with an empty list, items.size() - 1 is -1
            // and get throws IndexOutOfBoundsException.
            final ComponentItem lastItem = items.get(items.size() - 1);
            return lastItem.linkText;
        }
        if ("PRODUCT_LISTING_HEADER".equals(module.getType()) || "PAGE_HEADER".equals(module.getType())) {
            // Only the first matching component is used; later breadcrumb components are never
            // reached.
            for (Component component : componentList) {
                if ("PRODUCT_LISTING_BREADCRUMB".equals(component.getType())) {
                    final List<ComponentItem> items = component.componentItems;
                    final ComponentItem lastItem = items.get(items.size() - 1);
                    return lastItem.linkText;
                }
            }
        }
        return "";
    }

}
