/*
 * Models a photo album decoded by Gson, with the JSON key images giving the image count. The album
 * is shown as a MediaAlbum and is Parcelable. The parcel constructor must read the exact sequence
 * writeToParcel writes: id, uuid, name, description, count, cover, date, then the serialized
 * students.
 */
package gr.norveto.totalschooldevelopment.pojos

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

data class PhotoAlbum(
    val id: Int,
    val uuid: String,
    val name: String,
    val description: String?,
    @SerializedName("images")
    val imageQuantity: Int,
    val cover: String?,
    val date: String,
    val students: DataPojo<List<StudentPojo>>
) : Parcelable, MediaAlbum {
    /**
     * A null uuid, name or date throws at its !!. The students cast is unchecked, so a wrong
     * element type fails only later, when the value is used.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readSerializable() as DataPojo<List<StudentPojo>>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(imageQuantity)
        parcel.writeString(cover)
        parcel.writeString(date)
        // Elements inside students must also be serializable, or this write fails at runtime.
        parcel.writeSerializable(students)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val elementId: Int
        get() = this.id
    override val elementName: String
        get() = this.name
    override val elementDate: String
        get() = this.date
    override val elementDescription: String?
        get() = this.description
    override val elementQuantity: Int
        get() = this.imageQuantity
    override val thumbnail: String?
        get() = this.cover

    companion object CREATOR : Parcelable.Creator<PhotoAlbum> {
        override fun createFromParcel(parcel: Parcel): PhotoAlbum {
            return PhotoAlbum(parcel)
        }

        override fun newArray(size: Int): Array<PhotoAlbum?> {
            return arrayOfNulls(size)
        }

        val diffCallback = object : DiffUtil.ItemCallback<PhotoAlbum>() {
            override fun areItemsTheSame(oldItem: PhotoAlbum, newItem: PhotoAlbum) =
                oldItem.id == newItem.id

            // Data class equality covers every constructor field, students included.
            override fun areContentsTheSame(oldItem: PhotoAlbum, newItem: PhotoAlbum) =
                oldItem == newItem
        }
    }

}
