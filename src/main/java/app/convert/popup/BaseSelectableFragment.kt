package app.convert.popup

import androidx.fragment.app.Fragment
import vx.FormActionHandler

/**
 * A list screen with a select mode. The host's toolbar home action is offered to the screen first
 * (through [FormActionHandler]), so a screen in select mode leaves it instead of the host opening
 * its drawer.
 */
abstract class BaseSelectableFragment : Fragment(), FormActionHandler
