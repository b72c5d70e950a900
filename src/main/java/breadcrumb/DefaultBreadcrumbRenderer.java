/*
 * Chooses a header title and an optional subtitle for a search result and shows them on the view.
 * It first takes a base label from the navigation crumbs, then overrides it through a chain of
 * cases. A non-blank header title wins first. Next come combinations of the selected crumbs
 * filtered by the two configured keys, then the deepest navigation crumb, then a fallback. The
 * Validator does the filtering, matching and label lookups. The three package-private predicates
 * cover the cases where neither a deepest navigation crumb nor a base label was found.
 */
package breadcrumb;

import com.evtetra.cms.ContentView;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.model.bo.productlist.NavigationBreadcrumb;
import com.evtetra.common.model.bo.productlist.NavigationState;
import com.evtetra.common.model.bo.productlist.SelectedBreadcrumb;
import com.evtetra.common.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

import search.SearchResult;
import validation.Validator;

public class DefaultBreadcrumbRenderer implements BreadcrumbRenderer {


    private final Validator validator;
    private final String rootLabel;
    /**
     * Key given to filterByKey to pick otherCrumbs, whose first label leads combined titles.
     */
    private final String firstCrumbKey;
    /**
     * Key given to filterByKey to pick selectedCrumbs, whose first label follows in combined
     * titles.
     */
    private final String secondCrumbKey;
    private final String unselectedLabel;
    /**
     * Takes two arguments in order: the first-key crumb label, then the second-key crumb label.
     */
    private final String combinedLabelFormat;
    /**
     * Takes one argument, the validator's crumb label, and builds the subtitle.
     */
    private final String prefixedLabelFormat;
    private final String fallbackLabel;

    DefaultBreadcrumbRenderer(Validator validator,
                              String rootLabel,
                              String firstCrumbKey,
                              String secondCrumbKey,
                              String unselectedLabel,
                              String combinedLabelFormat,
                              String prefixedLabelFormat,
                              String fallbackLabel) {
        this.validator = validator;
        this.rootLabel = rootLabel;
        this.firstCrumbKey = firstCrumbKey;
        this.secondCrumbKey = secondCrumbKey;
        this.unselectedLabel = unselectedLabel;
        this.combinedLabelFormat = combinedLabelFormat;
        this.prefixedLabelFormat = prefixedLabelFormat;
        this.fallbackLabel = fallbackLabel;
    }

    @Override
    public void render(SearchResult result, NavigationState navigationState, ContentView view) {
        // Stops without drawing when the result has an error, or when its content is empty and a
        // header object exists with a blank title. A null result gets past this check, finds
        // nothing in any branch, and ends up showing fallbackLabel.
        if ((result != null && validator.isEmptyContent(result.content) && ReferenceCheckerHelper.isNotNull(result.header) && !ReferenceCheckerHelper.hasText(result.header.getTitle())) || (result != null && validator.hasError(result))) {
            return;
        }

        String label;
        String subLabel = null;

        // Base label: the validator's navigation label when the crumbs match the navigation state,
        // otherwise the first navigation crumb's label, otherwise null. Once content is present,
        // breadcrumbs is dereferenced without a check, so it must be non-null.
        if (ReferenceCheckerHelper.isNotNull(result) && ReferenceCheckerHelper.isNotNull(result.content) && ReferenceCheckerHelper.isNotNull(navigationState) && validator.matchesNavigation(result.content.breadcrumbs.navigationCrumbs, navigationState)) {
            label = validator.getNavigationLabel(result.content.breadcrumbs, navigationState);
        } else if (ReferenceCheckerHelper.isNotNull(result) && ReferenceCheckerHelper.isNotNull(result.content) && ReferenceCheckerHelper.hasItems(result.content.breadcrumbs.navigationCrumbs)) {
            label = result.content.breadcrumbs.navigationCrumbs.get(0).label;
        } else {
            label = null;
        }

        // These three lookups stay null when result or content is null, which lets the later
        // branches skip through their isNotNull checks.
        NavigationBreadcrumb maxBreadcrumb = ReferenceCheckerHelper.isNotNull(result) && ReferenceCheckerHelper.isNotNull(result.content) ? validator.getMaxCrumb(result.content.breadcrumbs.navigationCrumbs) : null;
        List<SelectedBreadcrumb> selectedCrumbs = ReferenceCheckerHelper.isNotNull(result) && ReferenceCheckerHelper.isNotNull(result.content) ? validator.filterByKey(result.content.breadcrumbs.selectedCrumbs, secondCrumbKey) : null;
        List<SelectedBreadcrumb> otherCrumbs = ReferenceCheckerHelper.isNotNull(result) && ReferenceCheckerHelper.isNotNull(result.content) ? validator.filterByKey(result.content.breadcrumbs.selectedCrumbs, firstCrumbKey) : null;
        // Passed as the last argument to the validator's hasBothCrumbs, hasFirstCrumb and
        // hasSecondCrumb checks.
        List emptyCrumbs = Collections.EMPTY_LIST;
        // A non-blank header title overrides every crumb-based label and leaves subLabel null.
        if (ReferenceCheckerHelper.isNotNull(result) && ReferenceCheckerHelper.isNotNull(result.header) && ReferenceCheckerHelper.hasText(result.header.getTitle())) {
            label = result.header.getTitle();
        } else if (ReferenceCheckerHelper.isNotNull(otherCrumbs) && hasOnlySingleCrumb(maxBreadcrumb, label, otherCrumbs, selectedCrumbs)) {
            label = otherCrumbs.get(0).label;
            subLabel = unselectedLabel;
        } else if (ReferenceCheckerHelper.isNotNull(otherCrumbs) && !otherCrumbs.isEmpty() && isBothSingleCrumb(maxBreadcrumb, label, otherCrumbs, selectedCrumbs)) {
            label = String.format(combinedLabelFormat, otherCrumbs.get(0).label, selectedCrumbs.get(0).label);
            subLabel = unselectedLabel;
        } else if (ReferenceCheckerHelper.isNotNull(selectedCrumbs) && !selectedCrumbs.isEmpty() && hasOnlySingleCrumbInList(maxBreadcrumb, label, selectedCrumbs, otherCrumbs)) {
            label = selectedCrumbs.get(0).label;
            subLabel = unselectedLabel;
        } else if (ReferenceCheckerHelper.isNotNull(selectedCrumbs) && validator.hasBothCrumbs(maxBreadcrumb, label, selectedCrumbs, otherCrumbs, emptyCrumbs)) {
            String newLabel = String.format(combinedLabelFormat, otherCrumbs.get(0).label, selectedCrumbs.get(0).label);
            subLabel = String.format(prefixedLabelFormat, validator.getCrumbLabel(maxBreadcrumb, label));
            label = newLabel;
        } else if (ReferenceCheckerHelper.isNotNull(maxBreadcrumb) && validator.hasFirstCrumb(maxBreadcrumb, label, otherCrumbs, selectedCrumbs, emptyCrumbs)) {
            String newLabel = otherCrumbs.get(0).label;
            subLabel = String.format(prefixedLabelFormat, validator.getCrumbLabel(maxBreadcrumb, label));
            label = newLabel;
        } else if (ReferenceCheckerHelper.isNotNull(selectedCrumbs) && !selectedCrumbs.isEmpty() && validator.hasSecondCrumb(maxBreadcrumb, label, selectedCrumbs, otherCrumbs, emptyCrumbs)) {
            String newLabel = selectedCrumbs.get(0).label;
            subLabel = String.format(prefixedLabelFormat, validator.getCrumbLabel(maxBreadcrumb, label));
            label = newLabel;
        } else if (ReferenceCheckerHelper.isNotNull(maxBreadcrumb)) {
            label = validator.getCrumbLabel(maxBreadcrumb, label);
        } else if (!ReferenceCheckerHelper.isNotNull(label)) {
            label = fallbackLabel;
        }

        // Nothing is shown when view is null, or when label is still null after all the branches.
        if (ReferenceCheckerHelper.isNotNull(view) && ReferenceCheckerHelper.isNotNull(label)) {
            view.showHeader(getClass(), label, subLabel);
        }
    }

    /**
     * True only with no deepest crumb, no base label, and exactly one crumb in each filtered list.
     */
    boolean isBothSingleCrumb(NavigationBreadcrumb maxBreadcrumb, String label, List<SelectedBreadcrumb> otherCrumbs, List<SelectedBreadcrumb> selectedCrumbs) {
        return (ReferenceCheckerHelper.isNull(maxBreadcrumb) && ReferenceCheckerHelper.isNull(label) && ReferenceCheckerHelper.isNotNull(otherCrumbs) && CollectionUtils.hasSize(otherCrumbs, 1) && ReferenceCheckerHelper.isNotNull(selectedCrumbs) && CollectionUtils.hasSize(selectedCrumbs, 1));
    }

    /**
     * True with no deepest crumb or base label, exactly one first-key crumb, and a second-key list
     * whose size is anything but one.
     */
    boolean hasOnlySingleCrumb(NavigationBreadcrumb maxBreadcrumb, String label, List<SelectedBreadcrumb> otherCrumbs, List<SelectedBreadcrumb> selectedCrumbs) {
        return (ReferenceCheckerHelper.isNull(maxBreadcrumb) && ReferenceCheckerHelper.isNull(label) && CollectionUtils.hasSize(otherCrumbs, 1) && !CollectionUtils.hasSize(selectedCrumbs, 1));
    }

    /**
     * The mirror of hasOnlySingleCrumb with the lists swapped: exactly one second-key crumb and a
     * first-key list whose size is anything but one.
     */
    boolean hasOnlySingleCrumbInList(NavigationBreadcrumb maxBreadcrumb, String label, List<SelectedBreadcrumb> selectedCrumbs, List<SelectedBreadcrumb> otherCrumbs) {
        return (ReferenceCheckerHelper.isNull(maxBreadcrumb) && ReferenceCheckerHelper.isNull(label) && CollectionUtils.hasSize(selectedCrumbs, 1) && !CollectionUtils.hasSize(otherCrumbs, 1));
    }
}
