package jumpforward.feature.dashboard.drawer.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import jumpforward.feature.dashboard.R

/**
 * Inflates its layout into itself in init, so the two views are set before any other call.
 */
class InstitutionLogoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  private var logoImageView: ImageView? = null
  private var logoDivider: View? = null


  init {
    initViews(context)
  }

  private fun initViews(context: Context) {
    val view = LayoutInflater.from(context)
        .inflate(R.layout.institution_logo_view_layout, this, true)
    logoImageView = view.findViewById(R.id.drawer_left_panel_header_institution_logo)
    logoDivider = view.findViewById(R.id.logo_divider)
  }

  /**
   * A null bitmap hides both the logo and the divider.
   */
  fun setLogoImageBitmap(bitmap: Bitmap?) {
    if (bitmap != null) {
      logoImageView!!.setImageBitmap(bitmap)
      logoImageView!!.visibility = View.VISIBLE
      logoDivider!!.visibility = View.VISIBLE
    } else {
      logoImageView!!.visibility = GONE
      logoDivider!!.visibility = GONE
    }

  }


}
