/*
 * Describes a cinema with its dates and groups of sessions, and flattens it into a Parcel by hand.
 * CREATOR rebuilds it from the same layout: three strings, a counted run of Dates, then a count of
 * groups, each followed by its sessions. Reads must follow the write order exactly, because the
 * parcel stores no field names.
 */
package am.app.cult.cinemastar.data.entity.cinemas

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CinemaSessionsResponse(
    val slug: String,
    val title: String,
    val address: String,
    val dates: ArrayList<Date>,
    val sessions: ArrayList<ArrayList<CinemaSession>>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(address)

        parcel.writeInt(dates.size)
        for (date in dates) {
            // Each Date goes through Java serialization, which createFromParcel undoes with
            // readSerializable and a cast to Date.
            parcel.writeSerializable(date)
        }

        parcel.writeInt(sessions.size)
        for (innerList in sessions) {
            // For groups of 2 and 0 sessions the parcel holds 2, then 2 and two sessions, then 0,
            // so an empty group still writes its zero count.
            parcel.writeInt(innerList.size)
            for (session in innerList) {
                session.writeToParcel(parcel, flags)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CinemaSessionsResponse> {
        override fun createFromParcel(parcel: Parcel): CinemaSessionsResponse {
            // The three strings must be non-null or the assertions throw.
            val slug = parcel.readString()!!
            val title = parcel.readString()!!
            val address = parcel.readString()!!

            val dateSize = parcel.readInt()
            val dates = ArrayList<Date>(dateSize)
            repeat(dateSize) {
                dates.add(parcel.readSerializable() as Date)
            }

            val outerListSize = parcel.readInt()
            val sessions = ArrayList<ArrayList<CinemaSession>>(outerListSize)
            repeat(outerListSize) {
                val innerListSize = parcel.readInt()
                val innerList = ArrayList<CinemaSession>(innerListSize)
                repeat(innerListSize) {
                    innerList.add(CinemaSession.CREATOR.createFromParcel(parcel))
                }
                sessions.add(innerList)
            }

            return CinemaSessionsResponse(slug, title, address, dates, sessions)
        }
        override fun newArray(size: Int): Array<CinemaSessionsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
