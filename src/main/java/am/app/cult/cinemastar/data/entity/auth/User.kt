/*
 * Mutable user form holder whose every field is nullable and defaults to an empty string.
 */
package am.app.cult.cinemastar.data.entity.auth

data class User(
	var name: String? = "",
	var token: String? = "",
	var email: String? = "",
	var password: String? = "",
	var password_confirmation: String? = "",
	var url: String? = "",
	var phone: String? = "",
	var birthday: String? = "",
	var device_name: String? = "",
)
