/*
 * Shows a bitmap of the given size with one anti-aliased blue stroke drawn on it. The stroke runs
 * from the left edge at mid-height to the right edge at mid-height and sags toward a control point
 * 50 px from the midpoint.
 */
package am.app.cult.cinemastar.ui

import am.app.cult.cinemastar.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class ScreenView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, width: Int, height: Int) : super(context) {
        val halfHeight = (height / 2).toFloat()
        val bitmap =
            drawScreen(halfHeight, width.toFloat(), halfHeight, width, height)
        setImageBitmap(bitmap)
    }

    private fun drawScreen(y1: Float, x2: Float, y2: Float, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = ContextCompat.getColor(context, R.color.colorBlue)

        val path = Path()

        val x1 = 0f
        val x0 = x2 / 2
        val y0 = y1 + (y2 - y1) / 2
        // With y1 equal to y2, the angle is 0 and radians is -π/2, so the control point lands
        // straight below the midpoint: for width 400 and height 200 it is (200, 150).
        val angle = atan2((y0 - y1).toDouble(), x0.toDouble()) * (180 / Math.PI)
        val radians = Math.toRadians(angle - 90)

        val control = 50f
        val x3 = (x0 + control * cos(radians)).toFloat()
        val y3 = (y0 - control * sin(radians)).toFloat()

        path.moveTo(x1, y1)
        // The first control point is the start point itself, so only (x3, y3) bends the curve.
        path.cubicTo(x1, y1, x3, y3, x2, y2)

        canvas.drawPath(path, paint)
        return bitmap
    }

}
