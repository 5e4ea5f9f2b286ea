/*
 * Shows a bottom sheet with the ticket window key layout and a close icon; it loads no data and
 * keeps no state beyond the icon reference.
 */
package ticketwindow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.ActiveIconView

class WindowKeyDialog : BottomSheetDialogFragment() {

    private lateinit var windowKeyClose: ActiveIconView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(dialog.context)
        val view = inflater.inflate(R.layout.fragment_dialog_ticket_window_key, null)
        windowKeyClose = view.findViewById(R.id.window_key_close)

        // The listener dismisses the dialog returned by super.onCreateDialog, the same one this
        // method hands back.
        windowKeyClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        return dialog
    }
}
