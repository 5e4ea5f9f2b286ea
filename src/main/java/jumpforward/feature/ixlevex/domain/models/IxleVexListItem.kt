/*
 * Lets a list row travel in a Parcel: writeToParcel writes the four fields in a fixed order, and
 * CREATOR rebuilds the row through the Parcel constructor, which reads them back in that same
 * order.
 */
package jumpforward.feature.ixlevex.domain.models

import android.os.Parcel
import android.os.Parcelable

data class IxleVexListItem(val IxleVexId: Long, val boardName: String?, val lastModified: String?, val athleteCount: Int) :
    Parcelable {
    /**
     * The read order must mirror writeToParcel exactly (long, string, string, int), or every field
     * after a mismatch is read wrongly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(IxleVexId)
        parcel.writeString(boardName)
        parcel.writeString(lastModified)
        parcel.writeInt(athleteCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this companion to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<IxleVexListItem> {
        override fun createFromParcel(parcel: Parcel): IxleVexListItem {
            return IxleVexListItem(parcel)
        }

        override fun newArray(size: Int): Array<IxleVexListItem?> {
            return arrayOfNulls(size)
        }
    }
}
