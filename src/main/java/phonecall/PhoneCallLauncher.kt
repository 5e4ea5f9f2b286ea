/*
 * Sends an explicit broadcast to CallHandlerReceiver carrying the number, ids and name for an
 * outgoing call.
 */
package phonecall

import android.Manifest
import android.content.Context
import android.content.Intent
import jumpforward.feature.zentezo.phonecall.CallHandlerReceiver

class PhoneCallLauncher  {
    companion object {
        /**
         * The ids default to -1 when absent. To keep those defaults, recruitName must be passed by
         * name.
         */
        fun sendOutgoingCall(context: Context, phoneNumber: String?,
                             receiverId: Long = -1L,
                             recruitId: Long = -1L,
                             recruitName: String?) {
            val intent = Intent(context, CallHandlerReceiver::class.java)
            intent.action = "jumpforward.intent.action.NEW_OUTGOING_CALL"
            intent.putExtra("OUTGOING_PHONE_CALL", phoneNumber)
            intent.putExtra("OUTGOING_RECEIVER_ID", receiverId)
            intent.putExtra("OUTGOING_RECRUIT_ID", recruitId)
            intent.putExtra("OUTGOING_RECRUIT_NAME", recruitName)
            // The broadcast reaches the receiver only if its app holds READ_PHONE_STATE.
            context.sendBroadcast(intent, Manifest.permission.READ_PHONE_STATE);
        }
    }
}
