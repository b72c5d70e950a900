package com.evtetra.cms.datalayer.content.dto.homepage;

import java.util.List;

/**
 * A component of a CMS module, with its type and its items.
 */
public class Component {

    private String type;
    public List<ComponentItem> componentItems;

    public String getType() {
        return type;
    }
}
