/*
 * Writes an object of the hall plan into a Parcel as its name followed by width, height, x and y,
 * and rebuilds it through CREATOR in that same order. HallResponse uses this for both its objects
 * and its extra lists.
 */
package am.app.cult.cinemastar.data.entity.hall

import android.os.Parcel
import android.os.Parcelable

/**
 * A named object of the hall plan, such as the screen, with its box in the plan.
 */
data class ObjectResponse(
    val name: String,
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(width)
        writeInt(height)
        writeInt(x)
        writeInt(y)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObjectResponse> = object : Parcelable.Creator<ObjectResponse> {
            // readString()!! throws if the name was parcelled as null.
            override fun createFromParcel(source: Parcel) = ObjectResponse(
                source.readString()!!, source.readInt(), source.readInt(), source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ObjectResponse>(size)
        }
    }
}
