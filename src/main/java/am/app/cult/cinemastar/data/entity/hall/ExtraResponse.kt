package am.app.cult.cinemastar.data.entity.hall

/**
 * An extra of the hall plan, such as a d-box block: a name and a box, like ObjectResponse.
 */
typealias ExtraResponse = ObjectResponse
