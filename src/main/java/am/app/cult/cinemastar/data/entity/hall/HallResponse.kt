/*
 * Moves a session's hall plan between Android components by writing it into a Parcel and
 * rebuilding it from one. writeToParcel writes the scalar fields first, then the seat, object and
 * extra lists, then message. CREATOR.createFromParcel reads them back one for one, so a field
 * added on one side must go in at the same spot on the other. Seats and objects parcel themselves
 * through PlaceResponse and ObjectResponse.
 */
package am.app.cult.cinemastar.data.entity.hall

import android.os.Parcel
import android.os.Parcelable

/**
 * A session's hall plan. message is set only on an error reply; session_id, movie_name and
 * date_time are filled in by the app.
 */
data class HallResponse(
    var session_id: Int,
    var movie_name: String?,
    var date_time: String?,
    val cinema: String?,
    val name: String?,
    val extra_information: String,
    val phone_tech: String?,
    val phone_reservation: String?,
    val height: Int,
    val places: ArrayList<PlaceResponse>,
    val objects: ArrayList<ObjectResponse>,
    val extra: ArrayList<ExtraResponse>,
    val message: String?
) : Parcelable {

    /**
     * Zero, since no file descriptor is written.
     */
    override fun describeContents() = 0

    /**
     * Lists go as typed lists through their own creators; createFromParcel reads the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(session_id)
        writeString(movie_name)
        writeString(date_time)
        writeString(cinema)
        writeString(name)
        writeString(extra_information)
        writeString(phone_tech)
        writeString(phone_reservation)
        writeInt(height)
        writeTypedList(places)
        writeTypedList(objects)
        writeTypedList(extra)
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HallResponse> = object : Parcelable.Creator<HallResponse> {
            // The !! on extra_information and on the three lists throws if the parcel holds null
            // there. extra is read with ObjectResponse.CREATOR because ExtraResponse is that same
            // type.
            override fun createFromParcel(source: Parcel) = HallResponse(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readInt(),
                source.createTypedArrayList(PlaceResponse.CREATOR)!!,
                source.createTypedArrayList(ObjectResponse.CREATOR)!!,
                source.createTypedArrayList(ObjectResponse.CREATOR)!!,
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<HallResponse>(size)
        }
    }
}
