/*
 * Holds one parcelable page of ticket results, with its page number, total and next-page URL.
 */
package am.app.cult.cinemastar.data.entity.tickets

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketsResponse(
    val current_page: Int,
    val total: Int,
    val next_page_url: String?,
    val data: ArrayList<SingleTicketResponse>
) : Parcelable
