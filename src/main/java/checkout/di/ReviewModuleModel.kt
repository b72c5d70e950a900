/*
 * Holds the data a product review module needs (review statistics, the product number, a short
 * description and three visibility flags) and makes it Parcelable under the fixed item identifier
 * passed to ProductDetailItem. writeToParcel and ReviewModuleModelCreator must handle the fields
 * in the same order, because a Parcel is read back in sequence. The CREATOR field exposes that
 * creator to Android.
 */
package checkout.di

import android.os.Parcel
import android.os.Parcelable
import com.evtetra.common.dcp.model.review.ReviewStatistics
import product.ProductDetailItem

class ReviewModuleModel(
    private val reviewStatistics: ReviewStatistics,
    private val productNumber: String,
    private val hideWriteReviewButton: Boolean,
    private val hideReadReviewsButton: Boolean,
    private val shortDescription: String,
    private val reviewsVisible: Boolean
) : ProductDetailItem("PRODUCT_REVIEW_MODULE_IDENTIFIER") {
    /**
     * The order here is the wire format: statistics, product number, write flag, read flag, short
     * description, visible flag. Each boolean is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(reviewStatistics, flags)
        dest.writeString(productNumber)
        dest.writeInt(if (hideWriteReviewButton) 1 else 0)
        dest.writeInt(if (hideReadReviewsButton) 1 else 0)
        dest.writeString(shortDescription)
        dest.writeInt(if (reviewsVisible) 1 else 0)
    }


    class ReviewModuleModelCreator : Parcelable.Creator<ReviewModuleModel> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Any nonzero int counts
         * as true, and a null statistics or string value fails its !! check with an exception.
         */
        override fun createFromParcel(parcel: Parcel): ReviewModuleModel {
            val reviewStatistics =
                parcel.readParcelable<ReviewStatistics>(ReviewModuleModel::class.java.classLoader)!!
            val productNumber = parcel.readString()!!
            val hideWriteReviewButton = parcel.readInt() != 0
            val hideReadReviewsButton = parcel.readInt() != 0
            val shortDescription = parcel.readString()!!
            val reviewsVisible = parcel.readInt() != 0
            return ReviewModuleModel(
                reviewStatistics,
                productNumber,
                hideWriteReviewButton,
                hideReadReviewsButton,
                shortDescription,
                reviewsVisible
            )
        }

        override fun newArray(size: Int): Array<ReviewModuleModel?> {
            return arrayOfNulls(size)
        }
    }

    fun isReadReviewsButtonHidden(): Boolean = hideReadReviewsButton

    fun isWriteReviewButtonHidden(): Boolean = hideWriteReviewButton

    fun getProductNumber(): String = productNumber

    fun getReviewStatistics(): ReviewStatistics = reviewStatistics

    fun isReviewsVisible(): Boolean = reviewsVisible

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewModuleModel> = ReviewModuleModelCreator()
    }
}
