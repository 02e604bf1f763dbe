/*
 * The account part of the API stand-in (see ApiServer): register, sign in, password reset by a
 * code that it writes to its log instead of e-mailing it, profile with photo, change of password.
 */
package am.app.cult.cinemastar.stub

import am.app.cult.cinemastar.stub.ApiServer.Companion.invalid
import am.app.cult.cinemastar.stub.ApiServer.Companion.ok
import am.app.cult.cinemastar.stub.ApiServer.Failure
import am.app.cult.cinemastar.stub.ApiServer.Reply
import am.app.cult.cinemastar.stub.ApiServer.Request
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class Accounts(private val server: ApiServer) {

    class Account(var name: String, var email: String, var phone: String, var birthday: String?, var password: String) {
        var avatar = ""
    }

    private val byEmail = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Account>()
    private val resetCodes = ConcurrentHashMap<String, String>()
    private val avatars = ConcurrentHashMap<String, ByteArray>()

    init {
        server.route("POST", "auth/register") { register(it) }
        server.route("POST", "auth/login") { login(it) }
        server.route("POST", "auth/forgot") { forgot(it) }
        server.route("POST", "auth/reset") { reset(it) }
        server.route("POST", "profile") { saveProfile(it) }
        server.route("POST", "profile/password") { changePassword(it) }
        server.route("GET", "avatars/(\\w+)\\.jpg") {
            Reply(200, avatars[it.path[0]] ?: throw Failure(Reply(404, mapOf("message" to "Not found."))), "image/jpeg")
        }
    }

    /** The account that the request's bearer token names. */
    fun user(request: Request): Account =
        tokens[request.headers["authorization"].orEmpty().removePrefix("Bearer ")]
            ?: throw Failure(Reply(401, mapOf("message" to "Unauthenticated.")))

    private fun json(account: Account) = mapOf(
        "name" to account.name, "email" to account.email, "phone" to account.phone,
        "birthday" to account.birthday, "email_verified" to false, "avatar" to account.avatar
    )

    private fun signedIn(account: Account): Reply {
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return ok(mapOf("user" to json(account), "token" to token))
    }

    private fun checkPassword(password: String, confirmation: String, errors: MutableMap<String, String>) {
        when {
            password.isEmpty() -> errors["password"] = "The password field is required."
            password.length < 8 -> errors["password"] = "The password must be at least 8 characters."
            password != confirmation -> errors["password"] = "The password confirmation does not match."
        }
    }

    /** Name and e-mail checks shared by register and profile; other is the account being edited. */
    private fun checkProfile(name: String, email: String, birthday: String, other: Account?): MutableMap<String, String> {
        val errors = linkedMapOf<String, String>()
        if (name.isEmpty()) errors["name"] = "The name field is required."
        when {
            email.isEmpty() -> errors["email"] = "The email field is required."
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> errors["email"] = "The email must be a valid email address."
            byEmail[email.lowercase()].let { it != null && it !== other } -> errors["email"] = "The email has already been taken."
        }
        if (birthday.isNotEmpty() && runCatching { LocalDate.parse(birthday) <= LocalDate.now() }.getOrDefault(false).not()) {
            errors["birthday"] = "The birthday is not a valid date."
        }
        return errors
    }

    private fun register(request: Request): Reply {
        val email = request.field("email")
        val errors = checkProfile(request.field("name"), email, request.field("birthday"), null)
        checkPassword(request.field("password"), request.field("password_confirmation"), errors)
        if (errors.isNotEmpty()) invalid(errors)
        val account = Account(
            request.field("name"), email, request.field("phone"), request.field("birthday").ifEmpty { null },
            request.field("password")
        )
        byEmail[email.lowercase()] = account
        return signedIn(account)
    }

    private fun login(request: Request): Reply {
        val account = byEmail[request.field("email").lowercase()]
        if (account == null || account.password != request.field("password")) {
            invalid(mapOf("email" to "These credentials do not match our records."))
        }
        return signedIn(account)
    }

    private fun forgot(request: Request): Reply {
        val email = request.field("email").lowercase()
        if (byEmail[email] == null) invalid(mapOf("email" to "We can't find a user with that email address."))
        val code = Random.nextInt(100000, 1000000).toString()
        resetCodes[email] = code
        server.log("password reset code for $email: $code")
        return ok(mapOf("message" to "We have e-mailed your password reset code."))
    }

    private fun reset(request: Request): Reply {
        val email = request.field("email").lowercase()
        val errors = linkedMapOf<String, String>()
        if (resetCodes[email] == null || resetCodes[email] != request.field("token")) {
            errors["token"] = "This password reset code is invalid."
        }
        checkPassword(request.field("password"), request.field("password_confirmation"), errors)
        if (errors.isNotEmpty()) invalid(errors)
        resetCodes.remove(email)
        byEmail[email]!!.password = request.field("password")
        return ok(mapOf("message" to "Your password has been reset."))
    }

    private fun saveProfile(request: Request): Reply {
        val account = user(request)
        val fields = request.parts.mapValues { String(it.value).trim() }
        val email = fields["email"].orEmpty()
        val errors = checkProfile(fields["name"].orEmpty(), email, fields["birthday"].orEmpty(), account)
        if (errors.isNotEmpty()) invalid(errors)
        byEmail.remove(account.email.lowercase())
        account.name = fields["name"]!!
        account.email = email
        account.phone = fields["phone"].orEmpty()
        account.birthday = fields["birthday"].orEmpty().ifEmpty { account.birthday }
        byEmail[email.lowercase()] = account
        request.parts["photo"]?.let { photo ->
            val id = UUID.randomUUID().toString().replace("-", "")
            avatars[id] = photo
            account.avatar = server.url + "avatars/$id.jpg"
        }
        return ok(json(account))
    }

    private fun changePassword(request: Request): Reply {
        val account = user(request)
        val errors = linkedMapOf<String, String>()
        if (request.field("current_password") != account.password) {
            errors["current_password"] = "The current password is incorrect."
        }
        checkPassword(request.field("password"), request.field("password_confirmation"), errors)
        if (errors.isNotEmpty()) invalid(errors)
        account.password = request.field("password")
        return ok(mapOf("message" to "The password has been changed."))
    }
}
