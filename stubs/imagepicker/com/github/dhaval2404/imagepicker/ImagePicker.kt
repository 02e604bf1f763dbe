// Stand-in for the ImagePicker library's entry point, written from the app's calls only.
// createIntent hands the caller an Intent for ImagePickerActivity carrying the provider and the
// allowed mime types; getError reads the error text that activity returns with RESULT_ERROR.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.constant.ImageProvider

object ImagePicker {

    /** Result code sent back when no image could be picked; distinct from OK and CANCELED. */
    const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 63

    internal const val EXTRA_PROVIDER = "com.github.dhaval2404.imagepicker.extra.PROVIDER"
    internal const val EXTRA_MIME_TYPES = "com.github.dhaval2404.imagepicker.extra.MIME_TYPES"
    internal const val EXTRA_ERROR = "com.github.dhaval2404.imagepicker.extra.ERROR"

    fun with(fragment: Fragment): Builder = Builder(fragment)

    fun getError(data: Intent?): String =
        data?.getStringExtra(EXTRA_ERROR) ?: "Unknown error"

    /**
     * Only the provider and gallery mime types are kept here. The library's builder also offers
     * crop and compression.
     */
    class Builder internal constructor(private val fragment: Fragment) {
        private var provider = ImageProvider.GALLERY
        private var mimeTypes: Array<String> = emptyArray()

        fun provider(provider: ImageProvider): Builder = apply { this.provider = provider }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { this.mimeTypes = mimeTypes }

        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                .putExtra(EXTRA_PROVIDER, provider.name)
                .putExtra(EXTRA_MIME_TYPES, mimeTypes)
            onResult(intent)
        }
    }
}
