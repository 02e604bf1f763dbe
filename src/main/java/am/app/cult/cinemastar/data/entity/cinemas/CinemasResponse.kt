/*
 * Holds a cinema's slug, title, description and address and moves them through a Parcel as four
 * strings in that order.
 */
package am.app.cult.cinemastar.data.entity.cinemas

import android.os.Parcel
import android.os.Parcelable

data class CinemasResponse(val slug:String,
                      val title:String,
                      val description: String,
                      val address:String):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(address)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CinemasResponse> {
        override fun createFromParcel(parcel: Parcel): CinemasResponse {
            return CinemasResponse(parcel)
        }
        override fun newArray(size: Int): Array<CinemasResponse?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Reads the four strings in the order writeToParcel writes them; a null in any slot throws
     * through the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )
}
