package base

import androidx.fragment.app.Fragment
import app.base.OnHeaderScrollListener

/**
 * A page of a pager under a shared header: it hears the scrolls of its list or scroll view, each
 * with the position of the page that scrolled, as the header's listener does.
 */
abstract class BaseFragment : Fragment(), OnHeaderScrollListener
