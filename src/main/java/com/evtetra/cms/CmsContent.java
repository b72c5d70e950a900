package com.evtetra.cms;

/**
 * The presenter of a CMS-built page, as the screens' DI provides it.
 */
public interface CmsContent {
}
