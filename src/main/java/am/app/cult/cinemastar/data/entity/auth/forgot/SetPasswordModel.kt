/*
 * Holds a token, an email, a new password with its confirmation and an optional device name, and
 * moves them through a Parcel as five strings in declaration order.
 */
package am.app.cult.cinemastar.data.entity.auth.forgot

import android.os.Parcel
import android.os.Parcelable

public data class SetPasswordModel(val token: String,
                              val email: String,
                              val password: String,
                              val password_confirmation: String,
                              val device_name: String?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(password_confirmation)
        parcel.writeString(device_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetPasswordModel> {
        override fun createFromParcel(parcel: Parcel): SetPasswordModel {
            return SetPasswordModel(parcel)
        }

        override fun newArray(size: Int): Array<SetPasswordModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the strings in the same order writeToParcel writes them, so reordering either side
     * shifts every field. The first four must be non-null or the assertions throw, while
     * device_name may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

}
