/*
 * User profile as returned in an auth reply, written to a Parcel field by field and rebuilt by
 * Creator in the same order; AuthResponse nests it behind its own presence flag.
 */
package am.app.cult.cinemastar.data.entity.auth

import android.os.Parcel
import android.os.Parcelable

data class UserResponse(
	val name: String,
	val email: String,
	val phone: String,
	val birthday: String?,
	val email_verified: Boolean,
	val avatar: String
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(email)
		parcel.writeString(phone)
		parcel.writeString(birthday)
		// The Boolean travels as an int, 1 for true and 0 for false; the reader treats any nonzero
		// value as true.
		parcel.writeInt(if (email_verified) 1 else 0)
		parcel.writeString(avatar)
	}

	override fun describeContents(): Int = 0

	class Creator : Parcelable.Creator<UserResponse> {
		override fun createFromParcel(parcel: Parcel): UserResponse {
			return UserResponse(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<UserResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserResponse> = Creator()
	}
}
