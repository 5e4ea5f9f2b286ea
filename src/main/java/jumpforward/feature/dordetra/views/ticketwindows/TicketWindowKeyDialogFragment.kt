/*
 * Bottom sheet that only shows the static ticket-window key layout and dismisses itself from its
 * close icon. The content is inflated with the dialog's own context and set on the dialog that the
 * base class creates.
 */
package jumpforward.feature.dordetra.views.ticketwindows

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.ActiveIconView

class TicketWindowKeyDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = LayoutInflater.from(dialog.context).inflate(R.layout.fragment_dialog_ticket_window_key, null)
        contentView.findViewById<ActiveIconView>(R.id.window_key_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(contentView)
        return dialog
    }
}
