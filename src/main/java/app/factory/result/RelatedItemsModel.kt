/*
 * Holds a related-items carousel module: the recommended payloads, the recommendation zone id, a
 * header and the product they relate to, and writes them to a Parcel. The init block marks the
 * item with a fixed module type and uses the zone id as its module id. writeToParcel writes a
 * count, then each payload, then four strings, and CREATOR reads them back in exactly that order,
 * so the two must change together.
 */
package app.factory.result

import android.os.Parcel
import android.os.Parcelable
import product.ConvertedPayload
import product.ProductDetailItem

class RelatedItemsModel(
    val relatedItemsZone: List<ConvertedPayload>,
    val recommendationZoneId: String,
    val headerTitle: String,
    val productNumber: String,
    val productDescription: String
) : ProductDetailItem() {

    init {
        this.moduleType = "PRODUCT_RELATED_ITEMS_MODULE_IDENTIFIER"
        this.moduleId = recommendationZoneId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(relatedItemsZone.size)
        relatedItemsZone.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(recommendationZoneId)
        dest.writeString(headerTitle)
        dest.writeString(productNumber)
        dest.writeString(productDescription)
    }

    companion object CREATOR : Parcelable.Creator<RelatedItemsModel> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RelatedItemsModel {
            // The count written first tells how many payloads follow before the strings.
            val size = parcel.readInt()
            val relatedItems: MutableList<ConvertedPayload?> = mutableListOf()

            repeat(size) {
                val item = parcel.readParcelable<ConvertedPayload>(RelatedItemsModel::class.java.classLoader)
                relatedItems.add(item)
            }

            // The four string properties are non-null, so parcels written by writeToParcel never
            // carry null here and the !! holds.
            val zoneId = parcel.readString()!!
            val header = parcel.readString()!!
            val productNumber = parcel.readString()!!
            val productDescription = parcel.readString()!!

            return RelatedItemsModel(relatedItems as List<ConvertedPayload>, zoneId, header, productNumber, productDescription)
        }

        override fun newArray(size: Int): Array<RelatedItemsModel?> {
            return arrayOfNulls(size)
        }
    }

}
