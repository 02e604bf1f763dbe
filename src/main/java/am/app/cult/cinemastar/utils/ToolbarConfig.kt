package am.app.cult.cinemastar.utils

import am.app.cult.cinemastar.R

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

object ToolbarConfig {

    /**
     * Lets the content draw behind a transparent status bar.
     */
    fun setTransparentStatusBar(activity: AppCompatActivity) {
        // The window stops insetting content for the system bars, so views must add their own
        // padding or they sit under the status bar.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setDefaultStatusBarColor(activity: AppCompatActivity) {
        // Only the colour is restored. Decor fitting stays off after setTransparentStatusBar.
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
    }

    /**
     * Puts the app name and a back button into the action bar and returns the button, shown only
     * when showBack is true; onBack, when given, runs on its click.
     */
    fun setLogo(activity: AppCompatActivity, showBack: Boolean, onBack: (() -> Unit)? = null): Button {
        // Throws if the activity's theme has no action bar.
        val actionBar = activity.supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayShowCustomEnabled(true)
        // The themed context gives the view the toolbar's theme. There is no parent, so the
        // LayoutParams below decide its size.
        val logo = LayoutInflater.from(actionBar.themedContext).inflate(R.layout.toolbar_logo, null)
        actionBar.setCustomView(
            logo, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val backButton = logo.findViewById<Button>(R.id.btn_toolbar_back)
        backButton.visibility = if (showBack) View.VISIBLE else View.GONE
        // Without onBack the button has no click handler here; the caller can set one on the
        // returned button.
        if (onBack != null) backButton.setOnClickListener { onBack() }
        return backButton
    }
}
