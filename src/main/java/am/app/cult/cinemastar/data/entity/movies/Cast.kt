/*
 * Carries a cast member's name and image through a Parcel as two strings. Movie writes these
 * records inline, so the read order here must match the write order exactly.
 */
package am.app.cult.cinemastar.data.entity.movies

import android.os.Parcel
import android.os.Parcelable

data class Cast(
    val name: String,
    val image: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<Cast> {
        override fun createFromParcel(parcel: Parcel): Cast {
            return Cast(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Cast?> {
            return arrayOfNulls(size)
        }
    }
}
