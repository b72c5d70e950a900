/*
 * Declares how a product number's CMS content page is loaded asynchronously.
 */
package app.productdetail

import app.cms.RequestModel
import io.reactivex.rxjava3.core.Single

interface CmsContentLoader {

    /**
     * get content page
     */
    fun loadContent(productNumber: String): Single<RequestModel>
}
