/*
 * Bundles the featured entry, a list of sections and an optional ad, and writes them into a Parcel
 * in that order. createFromParcel follows the same order, using a count prefix for the sections
 * and a presence flag for the ad.
 */
package am.app.cult.cinemastar.data.entity.movies

import android.os.Parcel
import android.os.Parcelable

data class MovieResponse(
    val featured: Featured,
    val sections: List<Section>,
    val ad: Ad?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        featured.writeToParcel(out, flags)

        out.writeInt(sections.size);
        for (item in sections) item.writeToParcel(out, flags);

        // presence flag, then the ad itself if there is one
        if (ad == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            ad.writeToParcel(out, flags);
        }
    }

    companion object CREATOR : Parcelable.Creator<MovieResponse> {
        override fun createFromParcel(parcel: Parcel): MovieResponse {
                var featured = Featured.createFromParcel(parcel)

            // The count written before the sections tells how many Section records to read; zero
            // gives an empty list.
            var sections_size = parcel.readInt()
            var sections = ArrayList<Section>(sections_size)
            for (i in 0 until sections_size){
                sections += Section.CREATOR.createFromParcel(parcel)
            }
            var ad:Ad? = null
            // A zero flag means no ad was written, so nothing more is read and ad stays null.
            if (parcel.readInt() != 0) {
                ad = Ad.createFromParcel(parcel)
            }
            return MovieResponse(featured, sections, ad)
        }

        override fun newArray(size: Int): Array<MovieResponse?> {
            return arrayOfNulls(size)
        }
    }

}
