/*
 * Holds an email address and moves it through a Parcel as one string.
 */
package am.app.cult.cinemastar.data.entity.auth.forgot

import android.os.Parcel
import android.os.Parcelable

public data class ForgotModel(val email: String): Parcelable {
    /**
     * Reads back the single string writeToParcel wrote; a null there throws NullPointerException
     * through the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgotModel> {
        override fun createFromParcel(parcel: Parcel): ForgotModel {
            return ForgotModel(parcel)
        }

        override fun newArray(size: Int): Array<ForgotModel?> {
            return arrayOfNulls(size)
        }
    }
}
