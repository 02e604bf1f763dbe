package am.app.cult.cinemastar.data.entity.hall

import android.os.Parcel
import android.os.Parcelable

/**
 * A reservation: its id, the payment page and the fields an Idram payment carries. message is
 * set only on an error reply; errorMessage keeps the message of a failed cancel.
 */
data class ReserveResponse(
    val id: String,
    val webview: String,
    val data: Data?,
    val message: String?
) : Parcelable {

    /**
     * Declared in the body, so it is not parcelled and is left out of equals, hashCode and copy;
     * it reads null after a round trip.
     */
    var errorMessage: String? = null

    data class Data(
        val EDP_REC_ACCOUNT: String,
        val EDP_BILL_NO: String,
        val EDP_AMOUNT: String
    )

    override fun describeContents() = 0

    /**
     * data gets a 0/1 presence flag before its three strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(webview)
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(data.EDP_REC_ACCOUNT)
            writeString(data.EDP_BILL_NO)
            writeString(data.EDP_AMOUNT)
        }
        writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReserveResponse> = object : Parcelable.Creator<ReserveResponse> {
            // id and webview are never written as null. The flag is read before Data's strings,
            // and 0 means no data.
            override fun createFromParcel(source: Parcel) = ReserveResponse(
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null
                else Data(source.readString()!!, source.readString()!!, source.readString()!!),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ReserveResponse>(size)
        }
    }
}
