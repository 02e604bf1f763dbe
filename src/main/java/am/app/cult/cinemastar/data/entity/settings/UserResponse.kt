/*
 * Models a user profile read through Gson, whose SerializedName keys match each property name;
 * only birthday is declared nullable, while the other fields are typed non-null.
 */
package am.app.cult.cinemastar.data.entity.settings

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("email_verified")
    val email_verified: Boolean,
    @SerializedName("avatar")
    val avatar: String
)
