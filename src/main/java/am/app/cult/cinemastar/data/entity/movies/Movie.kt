/*
 * Describes a movie with its text fields, ratings, cast and images, and writes it field by field
 * into a Parcel; createFromParcel reads the same fields in the same sequence. The cast list is
 * stored as a count followed by each Cast written inline, while ratings and images use Parcel's
 * string-list helpers. If a field moves in writeToParcel, it must move in createFromParcel too, or
 * every later field will be read from the wrong position.
 */
package am.app.cult.cinemastar.data.entity.movies

import android.os.Parcel
import android.os.Parcelable

data class Movie(
    val id: Int,
    val title: String,
    val summary: String,
    val age_restriction: String,
    val genres: String,
    val type: Int,
    val link: String,
    val is_english: Boolean,
    val language: String,
    val poster: String,
    val banner: String,
    val ratings: List<String>,
    val cast: List<Cast>,
    val images: List<String>,
    val duration: Int
) : Parcelable   {



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(summary)
        out.writeString(age_restriction)
        out.writeString(genres)
        out.writeInt(type)
        out.writeString(link)
        // Stored as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (is_english) 1 else 0)
        out.writeString(language)
        out.writeString(poster)
        out.writeString(banner)
        out.writeStringList(ratings)

        // cast is written as its size followed by each entry
        out.writeInt(cast.size);
        for (item in cast) item.writeToParcel(out, flags);

        out.writeStringList(images)
        out.writeInt(duration)
    }

    companion object CREATOR : Parcelable.Creator<Movie> {
        override fun createFromParcel(parcel: Parcel): Movie {
            var id = parcel.readInt()
            var title = parcel.readString()
            var summary = parcel.readString()
            var age_restriction = parcel.readString()
            var genres = parcel.readString()
            var type = parcel.readInt()
            var link = parcel.readString()
            var is_english = parcel.readInt() != 0
            var language = parcel.readString()
            var poster = parcel.readString()
            var banner = parcel.readString()
            // createStringArrayList rebuilds the list that writeStringList wrote at this same
            // position.
            var ratings: MutableList<String> = parcel.createStringArrayList()

            // Example: two cast members are read as the count 2, then two Cast records of two
            // strings each; a count of 0 skips the loop and gives an empty list.
            val cast_size = parcel.readInt()
            var cast = ArrayList<Cast>(cast_size)
            for (i in 0 until cast_size){
                cast += Cast.createFromParcel(parcel)
            }


            var images: MutableList<String> = parcel.createStringArrayList()

            var duration = parcel.readInt()

            return Movie(
                id ,
                title,
                summary,
                age_restriction,
                genres,
                type,
                link,
                is_english,
                language,
                poster,
                banner,
                ratings,
                cast,
                images,
                duration
            )
        }

        override fun newArray(size: Int): Array<Movie?> {
            return arrayOfNulls(size)
        }
    }

}
