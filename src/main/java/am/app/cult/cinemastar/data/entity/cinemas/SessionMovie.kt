/*
 * Holds a movie tied to a session that Gson fills through the SerializedName keys, and moves it
 * through an Android Parcel and back. writeToParcel and Creator.createFromParcel follow one shared
 * field order. Nested Cast entries are written by their own writeToParcel and read back with
 * Cast.CREATOR, so the Cast layout also has to stay in step with this one.
 */
package am.app.cult.cinemastar.data.entity.cinemas

import am.app.cult.cinemastar.data.entity.movies.Cast

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SessionMovie(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("genres")
        val genres: String,
        @SerializedName("is_english")
        val isEnglish: Boolean,
        @SerializedName("summary")
        val summary: String,
        @SerializedName("poster")
        val poster: String,
        @SerializedName("banner")
        val banner: String,
        @SerializedName("language")
        val language: String,
        @SerializedName("age_restriction")
        val ageRestriction: Int,
        @SerializedName("duration")
        val duration: Int,
        @SerializedName("ratings")
        val ratings: List<String>,
        @SerializedName("cast")
        val cast: List<Cast>,
        @SerializedName("images")
        val images: List<String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(genres)
        writeInt((if (isEnglish) 1 else 0))
        writeString(summary)
        writeString(poster)
        writeString(banner)
        writeString(language)
        writeInt(ageRestriction)
        writeInt(duration)
        writeStringList(ratings)
        // The cast size goes first so that the reader knows how many Cast records follow; an empty
        // list writes only 0.
        writeInt(cast.size)
        cast.forEach { it.writeToParcel(dest, flags) }
        writeStringList(images)
    }

    class Creator : Parcelable.Creator<SessionMovie> {
        /**
         * Each read matches a write in the same position. For example, swapping the genres and
         * title reads would quietly exchange their values, while an int read where a string was
         * written shifts every later field.
         */
        override fun createFromParcel(source: Parcel): SessionMovie = SessionMovie(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.createStringArrayList()!!,
                mutableListOf<Cast>().apply {
                    // Uses the count written by writeInt(cast.size), then builds that many Cast
                    // objects one after another from the current Parcel position.
                    repeat(source.readInt()) {
                        add(Cast.CREATOR.createFromParcel(source))
                    }
                },
                source.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<SessionMovie?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionMovie> = Creator()
    }
}
