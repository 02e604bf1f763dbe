package am.app.cult.cinemastar.data.entity.hall

/**
 * Reservation request; each place is "place,row".
 */
data class ReserveModel(
    val email: String,
    val phone: String,
    val payment_type: String,
    val places: ArrayList<String>
)
