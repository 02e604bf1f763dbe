/*
 * Packs a session schedule, made of one Date and a list of per-cinema entries, into a Parcel and
 * restores it. The date goes through Java serialization, followed by a count and each
 * SingleCinemaResponse written inline. The reads in Creator must match that write order exactly.
 */
package am.app.cult.cinemastar.data.entity.sessions

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class SessionsResponse(
         val date: Date,
         val cinemas: List<SingleCinemaResponse>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(date)
        // list size first, then each cinema written in place without a null marker
        writeInt(cinemas.size)
        for (cinema in cinemas) {
            cinema.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<SessionsResponse> {
        override fun createFromParcel(source: Parcel): SessionsResponse {
            // The cast to a non-null Date throws if the slot held null or a non-Date object, so
            // writer and reader must stay aligned.
            val date = source.readSerializable() as Date
            val size = source.readInt()
            val cinemas = ArrayList<SingleCinemaResponse>(size)
            for (i in 0 until size) {
                cinemas.add(SingleCinemaResponse.CREATOR.createFromParcel(source))
            }
            return SessionsResponse(date, cinemas)
        }

        override fun newArray(size: Int): Array<SessionsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionsResponse> = Creator()
    }
}
