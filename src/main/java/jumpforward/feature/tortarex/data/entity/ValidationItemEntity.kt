/*
 * Holds one validation rule's five values and implements Parcelable by hand. writeToParcel and the
 * Creator must write and read the fields in the same order.
 */
package jumpforward.feature.tortarex.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ValidationItemEntity(
    var VT: Int = 0,
    var VM: String?=null,
    var Min: Int = 0,
    var Max: Int = 0,
    var IV: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here must match the reads in createFromParcel. The Boolean IV is written as an
     * Int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(VT)
        out.writeString(VM)
        out.writeInt(Min)
        out.writeInt(Max)
        out.writeInt(if (IV) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationItemEntity> = Creator()
    }

    class Creator : Parcelable.Creator<ValidationItemEntity> {
        /**
         * Reads the fields by position, in the order they were written. Any nonzero Int becomes IV
         * true.
         */
        override fun createFromParcel(parcel: Parcel) = ValidationItemEntity(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ValidationItemEntity?> = arrayOfNulls(size)
    }
}
