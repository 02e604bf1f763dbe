// Stand-in for the ImagePicker library's ImageProvider, written from the app's calls only:
// the app only picks from the gallery.
package com.github.dhaval2404.imagepicker.constant

/**
 * Only GALLERY exists here. The library also has CAMERA and BOTH.
 */
enum class ImageProvider {
    GALLERY
}
