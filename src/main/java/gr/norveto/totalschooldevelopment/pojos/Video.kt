/*
 * Models one video as a MediaElement and makes it Parcelable by hand, so it can be passed in a
 * Bundle or Intent. The MediaElement getters only expose the stored fields. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order, or reading misaligns.
 */
package gr.norveto.totalschooldevelopment.pojos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    val id: Int,
    val album_id: Int,
    @SerializedName("is_published")
    val isPublished: Boolean,
    val title: String?,
    val thumb: String?,
    val src: String?,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("created_at")
    val createdAt: String
) : Parcelable, MediaElement {
    override val thumbnail: String?
        get() = this.thumb
    override val elementId: Int
        get() = this.id
    override val source: String?
        get() = this.src
    override val elementTitle: String?
        get() = this.title

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(album_id)
            // Parcel has no boolean write here, so the flag is stored as 1 or 0, and the reader
            // treats any non-zero value as true.
            writeInt(if(isPublished) 1 else 0)
            writeString(title)
            writeString(thumb)
            writeString(src)
            writeString(mimeType)
            writeString(createdAt)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()
    }

    class Creator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return with(parcel) {
                // The reads follow the exact write order. createdAt is non-null, so the final !!
                // throws if the parcel held null in that slot.
                Video(readInt(), readInt(), readInt() != 0, readString(), readString(), readString(), readString(), readString()!!)
            }
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
