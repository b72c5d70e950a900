package com.evtetra.cms.datalayer.content.dto.homepage;

import java.util.List;

/**
 * A module of a CMS page: its type (BREADCRUMBS, PRODUCT_LISTING_HEADER, PAGE_HEADER, ...) and its
 * components.
 */
public class Module {

    private String type;
    private List<Component> components;

    public String getType() {
        return type;
    }

    public List<Component> getComponents() {
        return components;
    }
}
