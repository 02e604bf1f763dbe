/*
 * Carries a section id, a title and a list of Movie values across Android parcels. writeToParcel
 * writes the id, the title, a count and then each movie's own fields. Creator reads them back in
 * that same order, so both sides must change together.
 */
package am.app.cult.cinemastar.data.entity.movies

import android.os.Parcel
import android.os.Parcelable

data class Section(val id: Int, val title: String, val movies: List<Movie>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        // list size first, then each movie written in place without a null marker
        writeInt(movies.size)
        for (movie in movies) {
            movie.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<Section> {
        override fun createFromParcel(source: Parcel): Section {
            val id = source.readInt()
            val title = source.readString()!!
            val size = source.readInt()
            val movies = ArrayList<Movie>(size)
            for (i in 0 until size) {
                // Relies on Movie.CREATOR reading back what movie.writeToParcel wrote; a count of
                // 0 skips the loop and yields an empty list.
                movies.add(Movie.CREATOR.createFromParcel(source))
            }
            return Section(id, title, movies)
        }

        override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }
}
