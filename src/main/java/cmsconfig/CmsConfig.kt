package cmsconfig

import com.evtetra.cms.CmsContent

/**
 * The CMS page set up for the shop-by-category screen; its module provides it as the page's
 * [CmsContent].
 */
interface CmsConfig : CmsContent
