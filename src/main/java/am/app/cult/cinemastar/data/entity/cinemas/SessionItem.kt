/*
 * Holds one screening session that Gson fills from JSON through the SerializedName keys, and moves
 * it through an Android Parcel and back. Reading follows the write order because a Parcel is read
 * sequentially.
 */
package am.app.cult.cinemastar.data.entity.cinemas

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SessionItem(
        @SerializedName("id")
        val id: Int,
        @SerializedName("format")
        val format: String,
        @SerializedName("min_cost")
        val minCost: String,
        @SerializedName("time")
        val time: String,
        @SerializedName("hall_title")
        val hallTitle: String,
        @SerializedName("is_vip")
        val isVip: Boolean,
        @SerializedName("is_dbox")
        val isDbox: Boolean,
        @SerializedName("is_atmos")
        val isAtmos: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(format)
        writeString(minCost)
        writeString(time)
        writeString(hallTitle)
        // Each flag is stored as the int 1 or 0, and the reader turns any nonzero int back into
        // true.
        writeInt((if (isVip) 1 else 0))
        writeInt((if (isDbox) 1 else 0))
        writeInt((if (isAtmos) 1 else 0))
    }

    class Creator : Parcelable.Creator<SessionItem> {
        /**
         * Reads the values in the same order writeToParcel wrote them, so a change to either order
         * must be made to both; each !! throws if a string came back null.
         */
        override fun createFromParcel(source: Parcel): SessionItem = SessionItem(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<SessionItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Android runtime looks
         * for it when it rebuilds a SessionItem.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SessionItem> = Creator()
    }
}
