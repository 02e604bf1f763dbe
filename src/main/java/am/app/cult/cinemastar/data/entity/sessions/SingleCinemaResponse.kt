/*
 * Flattens one cinema's name, its optional slug and address, and its sessions into a Parcel. The
 * strings come first in a fixed order, then a session count and the sessions inline. Creator reads
 * the same sequence and calls SingleSessionResponse.CREATOR for each session, which places this
 * type between SessionsResponse and SingleSessionResponse in the parcel layout.
 */
package am.app.cult.cinemastar.data.entity.sessions

import android.os.Parcel
import android.os.Parcelable

data class SingleCinemaResponse(
        val cinema: String,
        val slug: String?,
        val address: String?,
        val sessions: List<SingleSessionResponse>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cinema)
        // slug and address may be null; writeString records that null, so readString returns null
        // for them on the way back.
        writeString(slug)
        writeString(address)
        // list size first, then each session written in place without a null marker
        writeInt(sessions.size)
        for (session in sessions) {
            session.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<SingleCinemaResponse> {
        override fun createFromParcel(source: Parcel): SingleCinemaResponse {
            val cinema = source.readString()!!
            val slug = source.readString()
            val address = source.readString()
            val size = source.readInt()
            val sessions = ArrayList<SingleSessionResponse>(size)
            for (i in 0 until size) {
                sessions.add(SingleSessionResponse.CREATOR.createFromParcel(source))
            }
            return SingleCinemaResponse(cinema, slug, address, sessions)
        }

        override fun newArray(size: Int): Array<SingleCinemaResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleCinemaResponse> = Creator()
    }
}
