/*
 * Turns content data objects into Binding values for the factories in this package, where every
 * wrap method returns its argument unchanged and only widens its type, and emptyBinding returns
 * Binding.EMPTY. The methods are package-private, so only code in app.content.binding can call
 * them. Nothing is copied or checked: a null argument comes back as null, and the calling
 * factory's checkNotNullFromProvides turns that into a NullPointerException.
 */
package app.content.binding;

import bindingdata.BannerListData;
import bindingdata.CarouselData;
import bindingdata.GridData;
import bindingdata.HeaderData;
import bindingdata.ImageData;
import bindingdata.LinkData;
import bindingdata.ListData;
import bindingdata.MenuData;
import bindingdata.NoteData;
import bindingdata.PromoAltData;
import bindingdata.PromoData;
import bindingdata.SearchData;
import bindingdata.SliderData;
import bindingdata.SpacerData;
import bindingdata.TabData;
import bindingdata.TextData;
import bindingdata.TileData;
import bindingdata.TileListData;
import bindingdata.TitleData;
import bindingdata.VideoData;
import bindingmodel.Binding;
import catalog.PageData;
import catalog.RegionData;
import catalog.SectionData;
import collections.ContentCollections.CollectionData;
import moduledata.ProductData;

/**
 * Has no fields, so one instance can be handed to any number of factories without shared state.
 */
public class BindingRegistry {

    Binding wrapHeaderBinding(HeaderData data) {
        // The return compiles only because HeaderData is a Binding subtype; the caller gets back
        // the very reference it passed.
        return data;
    }

    Binding wrapSliderBinding(SliderData data) {
        return data;
    }

    Binding wrapTabBinding(TabData data) {
        return data;
    }

    Binding wrapLinkBinding(LinkData data) {
        return data;
    }

    /**
     * Takes no input; the result is whatever Binding.EMPTY holds at the time of the call.
     */
    Binding emptyBinding() {
        return Binding.EMPTY;
    }

    Binding wrapMenuBinding(MenuData data) {
        return data;
    }

    Binding wrapSearchBinding(SearchData data) {
        return data;
    }

    Binding wrapProductBinding(ProductData data) {
        return data;
    }

    Binding wrapCollectionBinding(CollectionData data) {
        return data;
    }

    Binding wrapPageBinding(PageData data) {
        return data;
    }

    Binding wrapTextBinding(TextData data) {
        return data;
    }

    /**
     * wrapCollectionBinding, wrapGroupBinding and wrapSearchAltBinding all take CollectionData and
     * behave identically, so which one a factory calls does not change the result.
     */
    Binding wrapGroupBinding(CollectionData data) {
        return data;
    }

    Binding wrapImageBinding(ImageData data) {
        return data;
    }

    Binding wrapVideoBinding(VideoData data) {
        return data;
    }

    Binding wrapTileBinding(TileData data) {
        return data;
    }

    Binding wrapCarouselBinding(CarouselData data) {
        return data;
    }

    Binding wrapGridBinding(GridData data) {
        return data;
    }

    Binding wrapListBinding(ListData data) {
        return data;
    }

    Binding wrapBannerListBinding(BannerListData data) {
        return data;
    }

    Binding wrapPromoBinding(PromoData data) {
        return data;
    }

    Binding wrapSpacerBinding(SpacerData data) {
        return data;
    }

    /**
     * Same input type and same pass-through result as wrapHeaderBinding.
     */
    Binding wrapHeaderSecondaryBinding(HeaderData data) {
        return data;
    }

    /**
     * Like wrapSpacerBinding and wrapDividerAltBinding, this returns the SpacerData it is given.
     */
    Binding wrapDividerBinding(SpacerData data) {
        return data;
    }

    Binding wrapDividerAltBinding(SpacerData data) {
        return data;
    }

    Binding wrapRegionBinding(RegionData data) {
        return data;
    }

    Binding wrapSectionBinding(SectionData data) {
        return data;
    }

    Binding wrapTileListBinding(TileListData data) {
        return data;
    }

    Binding wrapPageAltBinding(PageData data) {
        return data;
    }

    Binding wrapRegionAltBinding(RegionData data) {
        return data;
    }

    Binding wrapPromoAltBinding(PromoAltData data) {
        return data;
    }

    Binding wrapTitleBinding(TitleData data) {
        return data;
    }

    Binding wrapSearchAltBinding(CollectionData data) {
        return data;
    }

    Binding wrapNoteBinding(NoteData data) {
        return data;
    }
}
