/*
 * Carries the current password plus a new password and its confirmation.
 */
package am.app.cult.cinemastar.data.entity.settings

data class ChangePassword(
    var current_password: String = "",
    var password: String = "",
    var password_confirmation: String = ""
)
