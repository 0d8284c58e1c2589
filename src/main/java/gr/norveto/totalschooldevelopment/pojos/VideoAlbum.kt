/*
 * Models a video album as a MediaAlbum that is both Parcelable by hand and diffable for
 * RecyclerView lists. The MediaAlbum getters only expose the stored fields. writeToParcel and
 * Creator.createFromParcel must keep one field order, including the flag-then-value layout for
 * coverMTime, or every later read misaligns. Gson fills videoQuantity from the JSON key videos as
 * a count.
 */
package gr.norveto.totalschooldevelopment.pojos

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class VideoAlbum(
    val id: Int,
    val uuid: String,
    val name: String,
    val description: String?,
    @SerializedName("videos")
    val videoQuantity: Int,
    val cover: String?,
    @SerializedName("cover_mtime")
    val coverMTime: Int?,
    val date: String,
    val students: DataPojo<List<Student>>
) : Parcelable, MediaAlbum {
    override val thumbnail: String?
        get() = cover
    override val elementId: Int
        get() = id
    override val elementName: String
        get() = name
    override val elementDate: String
        get() = date
    override val elementDescription: String?
        get() = description
    override val elementQuantity: Int
        get() = videoQuantity

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(uuid)
            writeString(name)
            writeString(description)
            writeInt(videoQuantity)
            writeString(cover)
            // presence flag, followed by the value only when present
            if (coverMTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coverMTime)
            }
            writeString(date)
            // students' contents must be Serializable at runtime, or writing throws while
            // parcelling.
            writeSerializable(students)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoAlbum> = Creator()

        val DiffCallback = object : DiffUtil.ItemCallback<VideoAlbum>() {
            override fun areItemsTheSame(oldItem: VideoAlbum, newItem: VideoAlbum): Boolean {
                return oldItem.id == newItem.id
            }

            // Data-class equality compares every constructor property, and students is compared
            // through DataPojo's own equals, so a change there also redraws the row.
            override fun areContentsTheSame(oldItem: VideoAlbum, newItem: VideoAlbum) = oldItem == newItem
        }
    }

    class Creator : Parcelable.Creator<VideoAlbum> {
        override fun createFromParcel(parcel: Parcel): VideoAlbum {
            return with(parcel) {
                // Each read mirrors a write. A flag of 1 followed by 42 gives coverMTime 42, while
                // a flag of 0 gives null and reads no further int. The cast checks only that
                // students is a DataPojo, not the type of what it holds.
                VideoAlbum(
                    readInt(), readString()!!, readString()!!, readString(), readInt(), readString(),
                    if(readInt() == 0) null else readInt(), readString()!!, readSerializable() as DataPojo<List<Student>>
                )
            }
        }

        override fun newArray(size: Int): Array<VideoAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
