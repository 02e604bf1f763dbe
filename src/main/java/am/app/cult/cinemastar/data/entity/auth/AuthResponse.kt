/*
 * Auth reply holding an optional user, token, message and two maps of field names to string lists,
 * made Parcelable by hand. writeToParcel and Creator.createFromParcel must stay in step: each
 * nullable nested value is preceded by an int flag, 0 for null and 1 for present, and each map by
 * its entry count.
 */
package am.app.cult.cinemastar.data.entity.auth

import android.os.Parcel
import android.os.Parcelable

data class AuthResponse(
	val user: UserResponse?,
	val token: String?,
	val message: String?,
	val messages: HashMap<String, ArrayList<String>>?,
	val errors: HashMap<String, ArrayList<String>>?
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (user == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			user.writeToParcel(parcel, flags)
		}
		parcel.writeString(token)
		parcel.writeString(message)
		if (messages == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The entry count comes before the key/list pairs so the reader knows how many to
			// read; for example {email: [a, b]} writes 1, then "email", then the two-item list.
			parcel.writeInt(messages.size)
			messages.forEach { (key, value) ->
				parcel.writeString(key)
				parcel.writeStringList(value)
			}
		}
		if (errors == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(errors.size)
			errors.forEach { (key, value) ->
				parcel.writeString(key)
				parcel.writeStringList(value)
			}
		}
	}

	override fun describeContents(): Int = 0

	class Creator : Parcelable.Creator<AuthResponse> {
		override fun createFromParcel(parcel: Parcel): AuthResponse {
			// Fields are read in exactly the order they were written; a nonzero flag means a value
			// follows, and a null key or list read back throws from !!.
			return AuthResponse(
				if (parcel.readInt() == 0) null else UserResponse.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					val map = HashMap<String, ArrayList<String>>(size)
					for (i in 0 until size) {
						val key = parcel.readString()!!
						val value = parcel.createStringArrayList()!!
						map[key] = value
					}
					map
				} else null,
				if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					val map = HashMap<String, ArrayList<String>>(size)
					for (i in 0 until size) {
						val key = parcel.readString()!!
						val value = parcel.createStringArrayList()!!
						map[key] = value
					}
					map
				} else null
			)
		}

		override fun newArray(size: Int): Array<AuthResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AuthResponse> = Creator()
	}
}
