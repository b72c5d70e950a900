/*
 * Product detail item for the community Q&A section, identified by a fixed module string and
 * carrying the product number and page id. It is parcelable: writeToParcel writes the two strings,
 * and CREATOR reads them back in the same order.
 */
package vi0

import android.os.Parcel
import android.os.Parcelable
import product.ProductDetailItem

class ProductQuestionsModule(val productNumber: String, val pageId: String) :
    ProductDetailItem("PRODUCT_COMMUNITY_QUESTIONS_AND_ANSWERS_MODULE_IDENTIFIER") {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel. Swapping it would swap
        // productNumber and pageId.
        dest.writeString(productNumber)
        dest.writeString(pageId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductQuestionsModule> {
            override fun createFromParcel(parcel: Parcel): ProductQuestionsModule =
                ProductQuestionsModule(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<ProductQuestionsModule?> =
                arrayOfNulls(size)
        }
    }
}
