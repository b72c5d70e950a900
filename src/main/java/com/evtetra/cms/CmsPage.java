package com.evtetra.cms;

/**
 * A CMS-built page that shows a product.
 */
public interface CmsPage {
}
