/*
 * Carries a product, its optional delivery info and three flags as a Parcelable item for the
 * product-detail module list, keyed by the fixed identifier passed to ProductDetailItem.
 * writeToParcel writes the fields in a fixed order and Creator reads them back in that same order,
 * so adding or moving a field means changing both together. Booleans travel as the ints 1 or 0.
 */
package app.pelmeza

import android.os.Parcel
import android.os.Parcelable
import app.modules.ProductDetailItem
import app.product.DeliveryInfo
import app.product.ProductModel

class PelmeZaAndAddToCartModuleData(
    val productModel: ProductModel,
    val relatedItemsModel: DeliveryInfo?,
    private val isIoa: Boolean = false,
    val isShowPelmeZa: Boolean = false,
    val preCheckOptionsSelection: Boolean = false
) : ProductDetailItem("PRODUCT_SPEED_BUY_AND_ADD_TO_CART_MODULE_IDENTIFIER") {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(productModel, flags)
        dest.writeParcelable(relatedItemsModel, flags)
        // isIoa is private, so apart from the constructor this write is its only use in the class,
        // and the parcel round trip keeps it.
        dest.writeInt(if (isIoa) 1 else 0)
        dest.writeInt(if (isShowPelmeZa) 1 else 0)
        dest.writeInt(if (preCheckOptionsSelection) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelmeZaAndAddToCartModuleData> = Creator()
    }

    class Creator : Parcelable.Creator<PelmeZaAndAddToCartModuleData> {

        override fun createFromParcel(parcel: Parcel): PelmeZaAndAddToCartModuleData {
            // Arguments follow the write order: product, delivery info, isIoa, isShowPelmeZa,
            // preCheckOptionsSelection. Any nonzero int reads as true.
            return PelmeZaAndAddToCartModuleData(
                parcel.readParcelable<ProductModel>(PelmeZaAndAddToCartModuleData::class.java.classLoader) as ProductModel,
                parcel.readParcelable<DeliveryInfo>(PelmeZaAndAddToCartModuleData::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PelmeZaAndAddToCartModuleData?> {
            return arrayOfNulls(size)
        }
    }
}
