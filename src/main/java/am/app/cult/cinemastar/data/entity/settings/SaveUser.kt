/*
 * Carries editable profile fields; each is nullable and defaults to an empty string.
 */
package am.app.cult.cinemastar.data.entity.settings

data class SaveUser(
    var name: String? = "",
    var email: String? = "",
    var phone: String? = "",
    var birthday: String? = ""
)
