/*
 * A parcelable comment reference: the service is written first as a Serializable, then the author,
 * linkId and permalink as strings, and the creator reads them back in that order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import com.galravan.unreddit.data.model.Service

/** A comment as its menu acts on it: its author, the post it belongs to ([linkId]) and its link. */
data class Comment(@JvmField val service: Service, @JvmField val author: String, @JvmField val linkId: String, @JvmField val permalink: String) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(service)
        // The creator reads these strings back in this order, so changing the order on either side
        // swaps the fields.
        listOf(author, linkId, permalink).forEach(dest::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comment> {
            // The non-null assertions make a parcel that lacks any field throw, rather than build
            // a partial Comment.
            override fun createFromParcel(source: Parcel) = Comment(
                source.readSerializable(Service::class.java.classLoader, Service::class.java)!!,
                source.readString()!!, source.readString()!!, source.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<Comment>(size)
        }
    }
}
