package jumpforward.feature.zentezo.phonecall

import android.content.Context
import android.content.Intent

/**
 * Helper class to make a phone call.
 */
class PhoneCallHelper {
    companion object {
        /**
         * Keys for the parameters to be put in Intent as extra data.
         */
        private val OutgoingPhoneCall: String = "OUTGOING_PHONE_CALL"
        private val OutgoingReceiverID: String = "OUTGOING_RECEIVER_ID"
        private val OutgoingRecruitID: String = "OUTGOING_RECRUIT_ID"

        /**
         * Action string for broadcast receiver.
         */
        private val NewOutgoingCallBroadcastAction: String = "jumpforward.intent.action.NEW_OUTGOING_CALL"

        /**
         * Trigger an outgoing phone call.
         *
         * @param context   the context of triggering this outgoing phone call.
         * @param phoneNumber    the phone number to be called.
         * @param receiverId    the ID of the user who will be called.
         * @param recruitId    the ID of the user who is to call.
         */
        fun sendNewOutgoingCallBroadcast(context: Context, phoneNumber: String?, receiverId: Long = -1L, recruitId: Long = -1L) {
            // The explicit component means only CallHandlerReceiver gets this broadcast, even if
            // other receivers match the action.
            val receiverIntent = Intent(context, CallHandlerReceiver::class.java)
            receiverIntent.action = NewOutgoingCallBroadcastAction
            receiverIntent.putExtra(OutgoingPhoneCall, phoneNumber)
            // receiverId and recruitId are -1 when the caller leaves them out.
            receiverIntent.putExtra(OutgoingReceiverID, receiverId)
            receiverIntent.putExtra(OutgoingRecruitID, recruitId)

            // Only receivers holding READ_PHONE_STATE are delivered this broadcast.
            context.sendBroadcast(receiverIntent, android.Manifest.permission.READ_PHONE_STATE)
        }
    }
}
