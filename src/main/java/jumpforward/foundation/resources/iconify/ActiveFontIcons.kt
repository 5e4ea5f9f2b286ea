package jumpforward.foundation.resources.iconify

import android.content.Context
import androidx.annotation.ColorRes
import com.joanzapata.iconify.Icon
import com.joanzapata.iconify.IconDrawable

/**
 * The icons of the app's icon font (assets/active/active-icon.ttf, registered by
 * [ActiveFontIcon.setupIconify]). Text shows one as "{ic_name}"; [getDrawable] draws one.
 */
enum class ActiveFontIcons(private val character: Char) : Icon {
    ic_search('\u26B2'),
    ic_filter('\u25BD'),
    ic_check('\u2713'),
    ic_check_r('\u2714'),
    ic_arrow_left('\u2190'),
    ic_angle_right('\u203A'),
    ic_phone('\u260E'),
    ic_android_phone('\u25AF'),
    ic_message('\u275D'),
    ic_mail('\u2709'),
    ic_note('\u270E'),
    ic_edit_o('\u2710'),
    ic_verified('\u272A'),
    ic_alert('\u26A0'),
    ic_info_o('\u2139'),
    ic_multi_select('\u229E'),
    ic_menu('\u2630'),
    ic_people_add('\u2687'),
    ic_lock('\u2612'),
    ic_gps('\u2295'),
    ic_cross_r('\u2716'),
    ic_circle('\u25CF'),
    ic_change('\u21C4');

    override fun key(): String = name

    override fun character(): Char = character

    /** The icon as a drawable, sizeDp square, in the colour resource colorRes. */
    fun getDrawable(context: Context, sizeDp: Int, @ColorRes colorRes: Int): IconDrawable =
        IconDrawable(context, this).sizeDp(sizeDp).colorRes(colorRes)
}
