/*
 * Login credentials (email, password and an optional device name) are written to a Parcel as three
 * strings in field order, and createFromParcel reads them back in that same order.
 */
package am.app.cult.cinemastar.data.entity.auth

import android.os.Parcel
import android.os.Parcelable

data class AuthUserModel(
	val email: String,
	val password: String,
	val device_name: String?
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(email)
		parcel.writeString(password)
		parcel.writeString(device_name)
	}

	override fun describeContents(): Int = 0

	class Creator : Parcelable.Creator<AuthUserModel> {
		/**
		 * Email and password are non-null, so a null read for either throws via !!; device_name
		 * may come back null.
		 */
		override fun createFromParcel(parcel: Parcel): AuthUserModel {
			return AuthUserModel(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<AuthUserModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AuthUserModel> = Creator()
	}
}
