/*
 * Pairs a row number with its place numbers and flattens both into a Parcel as plain ints, so the
 * reader must consume them in the same order.
 */
package am.app.cult.cinemastar.data.entity.tickets

import android.os.Parcel
import android.os.Parcelable

data class PlaceResponse(
    val row: Int,
    val places: ArrayList<Int>
):Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(row)
        // The count goes before the places so the reader knows how many ints to take; row 3 with
        // places [5, 6] writes 3, 2, 5, 6.
        parcel.writeInt(places.size)
        for (place in places){
            parcel.writeInt(place)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceResponse> = object : Parcelable.Creator<PlaceResponse> {
            override fun createFromParcel(parcel: Parcel): PlaceResponse {
                val row = parcel.readInt()
                val placeSize = parcel.readInt()
                val places = ArrayList<Int>(placeSize)
                for (p in 0 until placeSize){
                    places.add(parcel.readInt())
                }
                return PlaceResponse(row, places)
            }

            override fun newArray(size: Int) = arrayOfNulls<PlaceResponse>(size)
        }
    }
}
