// Stand-in for the StfalconImageViewer library, written from the app's calls only.
// show() opens a full-screen dialog with a ViewPager2 whose pages are ImageViews filled by the
// caller's loader, starting at the requested position.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    /** Fills one page's ImageView with the given item. */
    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    class Builder<T>(
        internal val context: Context?,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>
    ) {
        internal var startPosition = 0
        internal var hideStatusBar = true

        fun withStartPosition(position: Int): Builder<T> = apply { startPosition = position }

        fun withHiddenStatusBar(value: Boolean): Builder<T> = apply { hideStatusBar = value }

        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).also { it.open() }
    }

    private fun open() {
        val context = requireNotNull(builder.context) { "StfalconImageViewer needs a context" }
        val pager = ViewPager2(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            adapter = PageAdapter(builder.images, builder.imageLoader)
            setCurrentItem(builder.startPosition, false)
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
        dialog.setContentView(pager)
        if (builder.hideStatusBar) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        dialog.show()
    }

    private class PageAdapter<T>(
        private val images: List<T>,
        private val loader: ImageLoader<T>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each page here is a bare ImageView, so this stub's viewer cannot zoom or be swiped away,
         * unlike the library's viewer, whose pages support pinch zoom and swipe-to-dismiss.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            loader.loadImage(holder.itemView as ImageView, images[position])
        }

        override fun getItemCount(): Int = images.size
    }
}
