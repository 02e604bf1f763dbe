/*
 * Describes one ticket order with its seat rows and moves it through a Parcel field by field, so
 * writeToParcel and CREATOR must keep exactly the same sequence. Seat rows go out as a count
 * followed by each PlaceResponse's own encoding, reusing that class's writer and creator.
 */
package am.app.cult.cinemastar.data.entity.tickets

import android.os.Parcel
import android.os.Parcelable

data class SingleTicketResponse(
    val hall: String,
    val cinema: String,
    val movie: String,
    val is_english: Boolean,
    val session_time: String,
    val status: Int,
    val total: Int,
    val qr: String,
    val ticket_code: String,
    val tickets_count: Int,
    val payment_type: String,
    val poster: String,
    val places: ArrayList<PlaceResponse>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hall)
        parcel.writeString(cinema)
        parcel.writeString(movie)
        // The flag travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (is_english) 1 else 0)
        parcel.writeString(session_time)
        parcel.writeInt(status)
        parcel.writeInt(total)
        parcel.writeString(qr)
        parcel.writeString(ticket_code)
        parcel.writeInt(tickets_count)
        parcel.writeString(payment_type)
        parcel.writeString(poster)
        // The row count comes first, then each row writes its row number, place count and places;
        // two rows of one seat each give 2, r1, 1, p1, r2, 1, p2.
        parcel.writeInt(places.size)
        for (place in places){
            place.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleTicketResponse> =
            object : Parcelable.Creator<SingleTicketResponse> {
                override fun createFromParcel(parcel: Parcel): SingleTicketResponse {
                    // Each string is read with !! because the matching constructor field is
                    // non-null, so a null string in the parcel throws here.
                    val hall = parcel.readString()!!
                    val cinema = parcel.readString()!!
                    val movie = parcel.readString()!!
                    val is_english = parcel.readInt() != 0
                    val session_time = parcel.readString()!!
                    val status = parcel.readInt()
                    val total = parcel.readInt()
                    val qr = parcel.readString()!!
                    val ticket_code = parcel.readString()!!
                    val tickets_count = parcel.readInt()
                    val payment_type = parcel.readString()!!
                    val poster = parcel.readString()!!
                    val placesSize = parcel.readInt()
                    val places = ArrayList<PlaceResponse>(placesSize)
                    for (p in 0 until placesSize){
                        // PlaceResponse.CREATOR reads exactly what place.writeToParcel wrote,
                        // which leaves the stream positioned at the start of the next row.
                        places.add(PlaceResponse.CREATOR.createFromParcel(parcel))
                    }
                    return SingleTicketResponse(hall, cinema, movie, is_english, session_time, status, total,qr, ticket_code,tickets_count,payment_type,poster, places)
                }

                override fun newArray(size: Int) = arrayOfNulls<SingleTicketResponse>(size)
            }
    }
}
