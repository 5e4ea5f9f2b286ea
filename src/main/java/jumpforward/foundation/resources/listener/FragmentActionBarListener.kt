/*
 * Callback that lets a fragment respond to the action bar back button.
 */
package jumpforward.foundation.resources.listener

interface FragmentActionBarListener {
    fun onBackButtonClicked(): Boolean
}
