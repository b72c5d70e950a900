/*
 * Parcelable list item with the fixed id "history-clear" and no data of its own; it writes one int
 * and reads it back.
 */
package history

import android.os.Parcel
import android.os.Parcelable
import product.ProductDetailItem

internal class HistoryClearItem : ProductDetailItem("history-clear") {

    companion object CREATOR : Parcelable.Creator<HistoryClearItem> {

        override fun createFromParcel(parcel: Parcel): HistoryClearItem {
            // Reads the value only to consume it; every instance is identical.
            parcel.readInt()
            return HistoryClearItem()
        }

        override fun newArray(size: Int): Array<HistoryClearItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
