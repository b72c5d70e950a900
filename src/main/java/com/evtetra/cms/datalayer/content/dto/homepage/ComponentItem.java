package com.evtetra.cms.datalayer.content.dto.homepage;

/**
 * An item of a CMS component; a breadcrumb item carries the text of its link.
 */
public class ComponentItem {

    public String linkText;
}
