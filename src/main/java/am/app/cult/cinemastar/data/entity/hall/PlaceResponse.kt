/*
 * Writes a seat into a Parcel as eight ints in the order row, place, price, status, width, height,
 * x, y, and rebuilds it through CREATOR. HallResponse parcels its places list through this
 * CREATOR.
 */
package am.app.cult.cinemastar.data.entity.hall

import android.os.Parcel
import android.os.Parcelable

/**
 * A seat of the hall plan: its row, number, price, status (1 is free) and box in the plan.
 */
data class PlaceResponse(
    val row: Int,
    val place: Int,
    val price: Int,
    val status: Int,
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(row)
        writeInt(place)
        writeInt(price)
        writeInt(status)
        writeInt(width)
        writeInt(height)
        writeInt(x)
        writeInt(y)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceResponse> = object : Parcelable.Creator<PlaceResponse> {
            // All fields are ints, so only their order tells them apart: two swapped reads would
            // still run but would mix up, say, price and status.
            override fun createFromParcel(source: Parcel) = PlaceResponse(
                source.readInt(), source.readInt(), source.readInt(), source.readInt(),
                source.readInt(), source.readInt(), source.readInt(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<PlaceResponse>(size)
        }
    }
}
