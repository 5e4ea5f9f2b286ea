/*
 * Gives activities one call that draws content behind the system bars and pads a chosen view so
 * its contents stay clear of them.
 */
package jumpforward.foundation.resources.widget

import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import jumpforward.foundation.resources.R

open class JFBaseActivity: AppCompatActivity() {
    fun setupEdgeToEdge(viewId: Int) {
        enableEdgeToEdge()
        // Must be called after setContentView so the view exists. The padding replaces any the
        // view had and is recomputed each time insets are dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(viewId)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            v.setBackgroundColor(
                resources.getColor(
                    R.color.JFBlue,
                    null
                )
            )

            // Set light status bar icons
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            // false asks for light icons, readable on the blue background set above.
            windowInsetsController.isAppearanceLightStatusBars = false

            insets
        }
    }
}
