/*
 * Binds concrete content mappers and converters to the shared types that page code uses: most
 * methods take one mapper and return it as a ComponentMapper, and the rest do the same for the
 * module mapper and the label and page converters. No method builds, wraps or changes its
 * argument, so each binding is only a change of type; factories such as ContentHeaderFactory call
 * these methods and add a null check. Some methods carry @ApplicationScope and others do not.
 */
package app.content.binding;

import cards.CardMapper;
import com.evtetra.cms.datalayer.content.dto.PageContentData;
import com.evtetra.cms.datalayer.content.dto.homepage.Component;
import com.evtetra.cms.datalayer.content.dto.homepage.Module;
import com.evtetra.common.di.ApplicationScope;
import com.evtetra.common.utils.converters.Converter;
import componentmappers.AdMapper;
import componentmappers.BadgeMapper;
import componentmappers.BannerMapper;
import componentmappers.BrowserMapper;
import componentmappers.CollectionMapper;
import componentmappers.CompactMapper;
import componentmappers.DealMapper;
import componentmappers.FeatureMapper;
import componentmappers.FilterMapper;
import componentmappers.FooterItemMapper;
import componentmappers.FooterMapper;
import componentmappers.GalleryMapper;
import componentmappers.GridMapper;
import componentmappers.HeaderMapper;
import componentmappers.HeroBannerMapper;
import componentmappers.NavigationMapper;
import componentmappers.RibbonMapper;
import componentmappers.SidebarMapper;
import componentmappers.SpotlightMapper;
import componentmappers.TeaserMapper;
import componentmappers.WidgetMapper;
import labels.ComponentLabelConverter;
import breadcrumb.ModuleLabelConverter;
import modules.DefaultModuleMapper;
import pageconverters.PageContentConverter;
import pagemodel.ComponentMapper;
import pagemodel.ModuleMapper;
import pagemodel.RequestModel;
import search.SearchMapper;
import slots.SlotItemMapper;
import slots.SlotMapper;
import sorting.SortMapper;

public class ContentModule {

    ComponentMapper provideHeader(HeaderMapper header) {
        return header;
    }

    @ApplicationScope
    ComponentMapper provideFooter(FooterMapper footer) {
        return footer;
    }

    @ApplicationScope
    ComponentMapper provideSidebar(SidebarMapper sidebar) {
        return sidebar;
    }

    @ApplicationScope
    ComponentMapper provideBanner(BannerMapper banner) {
        return banner;
    }

    ComponentMapper provideHeroBanner(HeroBannerMapper heroBanner) {
        return heroBanner;
    }

    @ApplicationScope
    ComponentMapper provideTeaser(TeaserMapper teaser) {
        return teaser;
    }

    ComponentMapper provideNavigation(NavigationMapper navigation) {
        return navigation;
    }

	ComponentMapper provideSlot(SlotMapper slot) {
		return slot;
	}

    /**
     * DefaultModuleMapper becomes the mapper for Module values, the only ModuleMapper binding in
     * this class.
     */
    @ApplicationScope
    ModuleMapper<Module> provideModuleSource(DefaultModuleMapper source) {
        return source;
    }

	ComponentMapper provideSlotItem(SlotItemMapper slotItem) {
		return slotItem;
	}

	/**
	 * Binds ComponentLabelConverter as the converter from Component to String;
	 * provideModuleConverter below does the same for Module with ModuleLabelConverter.
	 */
	Converter<Component, String> provideComponentConverter(ComponentLabelConverter converter) {
		return converter;
	}

	Converter<Module, String> provideModuleConverter(ModuleLabelConverter converter) {
		return converter;
	}

    @ApplicationScope
    ComponentMapper provideGallery(GalleryMapper gallery) {
        return gallery;
    }

    ComponentMapper provideBrowser(BrowserMapper browser) {
        return browser;
    }

	ComponentMapper provideCollection(CollectionMapper collection) {
		return collection;
	}

	ComponentMapper provideGrid(GridMapper grid) {
		return grid;
	}

    ComponentMapper provideSpotlight(SpotlightMapper spotlight) {
        return spotlight;
    }

	ComponentMapper provideRibbon(RibbonMapper ribbon) {
		return ribbon;
	}

    ComponentMapper provideCompact(CompactMapper compact) {
        return compact;
    }

    /**
     * WidgetMapper is also the parameter of provideWidgetAlt, so both methods return the same
     * object when given the same mapper.
     */
    ComponentMapper provideWidget(WidgetMapper widget) {
        return widget;
    }

    @ApplicationScope
    ComponentMapper provideDeal(DealMapper deal) {
        return deal;
    }

    @ApplicationScope
    ComponentMapper provideFeature(FeatureMapper feature) {
        return feature;
    }

    ComponentMapper provideAd(AdMapper ad) {
        return ad;
    }

	/**
	 * Same parameter type and body as provideWidget; the two differ only in name.
	 */
	ComponentMapper provideWidgetAlt(WidgetMapper widget) {
		return widget;
	}

    /**
     * Typed as Converter<PageContentData, RequestModel>; PageContentConverterFactory calls this
     * and rejects a null result.
     */
    @ApplicationScope
    Converter<PageContentData, RequestModel> provideContentConverter(PageContentConverter data) {
        return data;
    }

    /**
     * ContentSectionFactory reaches the FeatureMapper through this method.
     */
    @ApplicationScope
    ComponentMapper provideFeatureList(FeatureMapper feature) {
        return feature;
    }

    /**
     * ContentTabFactory calls this with a FeatureMapper.
     */
    @ApplicationScope
    ComponentMapper provideFeatureGrid(FeatureMapper feature) {
        return feature;
    }

	ComponentMapper provideSearch(SearchMapper search) {
		return search;
	}

	ComponentMapper provideFilter(FilterMapper filter) {
		return filter;
	}

	ComponentMapper provideSort(SortMapper sort) {
		return sort;
	}

	ComponentMapper provideBadge(BadgeMapper badge) {
		return badge;
	}

    /**
     * ContentFooterFactory calls this; FooterItemMapper is a separate type from the FooterMapper
     * bound by provideFooter.
     */
    @ApplicationScope
    ComponentMapper provideFooterItem(FooterItemMapper footerItem) {
        return footerItem;
    }

	ComponentMapper provideCard(CardMapper card) {
		return card;
	}
}
