/*
 * Flattens one screening's id, cinema, time strings, formats, flags, minimum cost and hall title
 * into a Parcel and rebuilds it. Creator reads the fields by position, in the order writeToParcel
 * writes them, and passes them as constructor arguments. Reordering either side, or adding a field
 * to only one side, shifts every later read.
 */
package am.app.cult.cinemastar.data.entity.sessions

import android.os.Parcel
import android.os.Parcelable

data class SingleSessionResponse(
        val id: Int,
        val cinema: String,
        val time: String,
        val show_time: String,
        val combined_format: String,
        val format: String,
        val is_atmos: Boolean,
        val is_dbox: Boolean,
        val is_vip: Boolean,
        val min_cost: Int,
        val hall_title: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(cinema)
        writeString(time)
        writeString(show_time)
        writeString(combined_format)
        writeString(format)
        // Booleans are stored as ints, 1 for true and 0 for false.
        writeInt((if (is_atmos) 1 else 0))
        writeInt((if (is_dbox) 1 else 0))
        writeInt((if (is_vip) 1 else 0))
        writeInt(min_cost)
        writeString(hall_title)
    }

    class Creator : Parcelable.Creator<SingleSessionResponse> {
        /**
         * Reads follow constructor order, matching the write order. Each !! throws if a string
         * slot reads back null, and any nonzero flag int becomes true.
         */
        override fun createFromParcel(source: Parcel): SingleSessionResponse = SingleSessionResponse(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!
        )

        override fun newArray(size: Int): Array<SingleSessionResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleSessionResponse> = Creator()
    }
}
