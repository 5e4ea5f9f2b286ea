/*
 * Shows a two-button system alert in one call, built from the given texts and listeners and
 * displayed at once.
 */
package com.pelvivio.chat.views.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

internal class ACAlert {

    companion object {
        /**
         * Nothing is returned, so the caller cannot dismiss the dialog itself; isCancelable
         * decides whether the back button or an outside tap can close it.
         */
        fun alertWith(
            ctx: Context,
            title: String?,
            message: String?,
            positive: String?,
            onClickPositiveListener: DialogInterface.OnClickListener?,
            negative: String?,
            onClickNegativeListener: DialogInterface.OnClickListener?,
            isCancelable: Boolean = true
        ) {
            val builder = AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
            builder.setCancelable(isCancelable)
            builder.setPositiveButton(positive, onClickPositiveListener)
            builder.setNegativeButton(negative, onClickNegativeListener)

            builder.create().show()
        }
    }
}
