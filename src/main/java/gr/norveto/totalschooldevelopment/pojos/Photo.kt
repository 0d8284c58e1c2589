/*
 * Carries one photo as a MediaElement and packs it into a Parcel so it can pass between Android
 * components. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package gr.norveto.totalschooldevelopment.pojos

import android.os.Parcel
import android.os.Parcelable

data class Photo(
    val id: Int,
    val title: String?,
    val thumb: String?,
    val src: String
) : Parcelable, MediaElement {
    /**
     * Reads the int, title, thumb, then src; a null src throws at the !! because src is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(thumb)
        parcel.writeString(src)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val elementId: Int
        get() = this.id
    override val elementTitle: String?
        get() = this.title
    override val thumbnail: String?
        get() = this.thumb
    override val source: String?
        get() = this.src

    /**
     * Android looks up this companion by the CREATOR name to rebuild photos and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }

}
