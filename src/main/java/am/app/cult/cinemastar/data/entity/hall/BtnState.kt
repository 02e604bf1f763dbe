package am.app.cult.cinemastar.data.entity.hall

/**
 * Kept in a seat button's tag: the seat, its price, its status (1 is free) and whether it is
 * selected.
 */
data class BtnState(
    var id: String = "",
    var row: Int = 0,
    var place: Int = 0,
    var price: Int = 0,
    var status: Int = 0,
    var selected: Boolean = false
)
