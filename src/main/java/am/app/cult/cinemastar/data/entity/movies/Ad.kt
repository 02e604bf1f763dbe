/*
 * Flattens an ad's image, link and force flag into a Parcel and rebuilds it, reading the fields
 * back in the order writeToParcel wrote them.
 */
package am.app.cult.cinemastar.data.entity.movies

import android.os.Parcel
import android.os.Parcelable

data class Ad(
    val image: String,
    val link: String,
    val force: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(image)
        out.writeString(link)
        // force is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (force) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Ad> {
        override fun createFromParcel(parcel: Parcel): Ad {
            return Ad(
                parcel.readString(), parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Ad?> {
            return arrayOfNulls(size)
        }
    }
}
