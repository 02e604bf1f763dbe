/*
 * Pairs a Movie with a Section and parcels them back to back with no separators or length
 * prefixes. Each nested writer and reader must use exactly the data the other produced.
 */
package am.app.cult.cinemastar.data.entity.movies

import android.os.Parcel
import android.os.Parcelable

data class Featured(
    val movie: Movie,
    val section: Section
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Movie goes first, then Section, and createFromParcel reads them in that same order.
        movie.writeToParcel(out, flags)
        section.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<Featured> {
        override fun createFromParcel(parcel: Parcel): Featured {
            return Featured(
                Movie.createFromParcel(parcel) ,
                Section.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Featured?> {
            return arrayOfNulls(size)
        }
    }
}
