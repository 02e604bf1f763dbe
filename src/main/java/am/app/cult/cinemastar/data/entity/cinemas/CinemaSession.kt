/*
 * Pairs a movie with its list of session items and flattens both into one Parcel, handing each
 * element's own layout to SessionMovie and SessionItem.
 */
package am.app.cult.cinemastar.data.entity.cinemas

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CinemaSession(
    @SerializedName("movie")
    val movie: SessionMovie,
    @SerializedName("sessions")
    val sessions: ArrayList<SessionItem>
) : Parcelable {
    // Movie is written inline, followed by the size-prefixed session items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        movie.writeToParcel(parcel, flags)
        // The count tells the reader where the item records end and the next data in the parcel
        // begins.
        parcel.writeInt(sessions.size)
        for (item in sessions) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CinemaSession> {
        override fun createFromParcel(parcel: Parcel): CinemaSession {
            return CinemaSession(parcel)
        }

        override fun newArray(size: Int): Array<CinemaSession?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Mirrors writeToParcel: SessionMovie's creator consumes the movie part first, then the stored
     * count says how many SessionItem records follow. A stored 3 reads three items, and a stored 0
     * gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        SessionMovie.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            val items = ArrayList<SessionItem>(size)
            repeat(size) {
                items.add(SessionItem.CREATOR.createFromParcel(parcel))
            }
            items
        }
    ) {
    }

}
