package am.app.cult.cinemastar.utils

/**
 * Process-wide session values: the device id sent as device_name, the token of the signed-in
 * user and the time the pop-up ad was last shown.
 */
object Globals {
    var deviceId: String? = null
    var authToken: String? = null
    /**
     * Stays zero until an ad is shown. Nothing here keeps it across restarts.
     */
    var popupAdShownAt: Long = 0
}
