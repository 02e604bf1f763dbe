// Stand-in for the ImagePicker library's activity, written from the app's calls only.
// Opens the system gallery (ACTION_GET_CONTENT, images limited to the given mime types) and
// returns the picked Uri as the result data; RESULT_ERROR with an error text when that fails.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return // the gallery request is already running
        val gallery = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        intent.getStringArrayExtra(ImagePicker.EXTRA_MIME_TYPES)
            ?.takeIf { it.isNotEmpty() }
            ?.let { gallery.putExtra(Intent.EXTRA_MIME_TYPES, it) }
        try {
            startActivityForResult(gallery, REQUEST_GALLERY)
        } catch (e: ActivityNotFoundException) {
            finishWithError("No gallery app found")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_GALLERY) return
        val uri = data?.data
        when {
            resultCode == RESULT_OK && uri != null -> {
                // Returns the gallery Uri exactly as received, with none of the crop or
                // compression steps the library can apply.
                setResult(RESULT_OK, Intent().setData(uri))
                finish()
            }
            resultCode == RESULT_OK -> finishWithError("No image was returned")
            else -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun finishWithError(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }

    private companion object {
        const val REQUEST_GALLERY = 1
    }
}
