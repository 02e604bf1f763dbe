package am.app.cult.cinemastar.data.entity

/**
 * A server reply that carries only a message to show.
 */
data class MessageResponse(
    val message: String?
)
