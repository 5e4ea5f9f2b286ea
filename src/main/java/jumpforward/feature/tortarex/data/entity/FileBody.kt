/*
 * Carries a path, a folder flag and an optional name through an Android Parcel, writing and
 * reading the three values in the same fixed order.
 */
package jumpforward.feature.tortarex.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FileBody(val Path: String, val IsFolder: Boolean, val Name: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Path)
        // Parcel has no Boolean write here, so true becomes 1; reading treats any nonzero int as
        // true.
        parcel.writeInt(if (IsFolder) 1 else 0)
        parcel.writeString(Name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FileBody> {
        /**
         * Path is asserted non-null, so a parcel holding null there throws; Name may stay null.
         */
        override fun createFromParcel(parcel: Parcel): FileBody {
            return FileBody(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FileBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileBody> = Creator()
    }
}
