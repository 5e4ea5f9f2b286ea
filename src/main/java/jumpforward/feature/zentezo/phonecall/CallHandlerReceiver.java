/*
 * Turns phone-state broadcasts into a call-end Intent for CallEndActivity. A custom outgoing-call
 * broadcast stores the dialled number and prospect ids in static fields. Each PHONE_STATE
 * broadcast registers a one-shot PhoneCallListener that steps a small state machine over RINGING,
 * OFFHOOK and IDLE. The last number and previous state are kept in the "CurrentUser" preferences
 * between broadcasts, while call timing, pending-call flags and the finished Intent live in static
 * fields. When an answered or placed call returns to idle, the listener can fill the Intent and
 * publish it through getOutgoingIntent, which callers read and reset with clearOutgoingIntent.
 */
package jumpforward.feature.zentezo.phonecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;

import jumpforward.foundation.database.dao.Phone;
import jumpforward.foundation.database.dao.Prospect;
import jumpforward.foundation.database.helper.JFDBHelper;
import session.SessionStore;
import app.util.CommonUtils;

import jumpforward.feature.zentezo.phonecall.views.CallEndActivity;

public class CallHandlerReceiver extends BroadcastReceiver {
    private TelephonyManager telephonyManager;

    /**
     * Static so they outlive a single onReceive: outgoingNumber is the number of a call started
     * via ACTION_NEW_OUTGOING_CALL, and the pending numbers hold a second call that rang while one
     * was already off-hook.
     */
    private static String outgoingNumber, pendingNumber, pendingOutgoingNumber;
    private String number;
    /**
     * The finished call-end Intent, or null; reset at the start of every broadcast and set only
     * when an idle-after-offhook transition produces one.
     */
    private static Intent outgoingIntent;
    private Intent callEndIntent;
    public static final String EXTRA_OUTGOING_PHONE_CALL = "OUTGOING_PHONE_CALL";
    public static final String EXTRA_OUTGOING_RECEIVER_ID = "OUTGOING_RECEIVER_ID";
    public static final String EXTRA_OUTGOING_RECRUIT_ID = "OUTGOING_RECRUIT_ID";
    public static final String EXTRA_OUTGOING_RECRUIT_NAME = "OUTGOING_RECRUIT_NAME";
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String ACTION_NEW_OUTGOING_CALL = "jumpforward.intent.action.NEW_OUTGOING_CALL";

    /**
     * onReceive reloads this from preferences each time, overwriting any value left on the
     * instance; -1 means no state recorded yet.
     */
    private int previousCallState;
    private static boolean outgoingCallActive, hasPendingNumber, outgoingPending;
    private SharedPreferences preferences;

    /**
     * -1 marks an unset id; the timestamps are epoch milliseconds from System.currentTimeMillis.
     */
    private static long outgoingReceiverId = -1, callStartTime, callEndTime;
    private static long outgoingRecruitId = -1;
    private static String outgoingRecruitName;

    /**
     * Clears exactly one call slot, in priority order: a waiting incoming call, then a call
     * waiting during an outgoing call, then the active outgoing call, so after call waiting the
     * first hang-up clears only the pending slot. For a non-null number it then copies the call
     * data into callEndIntent, which the caller must already have created, and resets the recruit
     * and receiver ids to -1 so the next call does not reuse them. Returns false for a null number
     * and leaves the extras unset.
     */
    private boolean putCallEndExtras(String number) {
        if (hasPendingNumber) {
            hasPendingNumber = false;
            pendingNumber = "";
        } else if (outgoingPending) {
            pendingOutgoingNumber = "";
            outgoingPending = false;
        } else {
            outgoingNumber = "";
            outgoingCallActive = false;
        }

        if (number != null) {

            // Milliseconds between the last OFFHOOK and the IDLE transition, e.g. start 10000 and
            // end 75000 give 65000.
            long duration = callEndTime - callStartTime;

            int sportId = SessionStore.instance.getSportId();
            long recruitId = outgoingRecruitId;
            outgoingRecruitId = -1;

            long receiverId = outgoingReceiverId;
            // Without a separate receiver, the recruit is the receiver: receiver -1 and recruit 57
            // give receiverId 57 and type 1, while receiver 12 and recruit 57 keep 12 and give
            // type 4.
            if (receiverId == -1) {
                receiverId = recruitId;
            }

            outgoingReceiverId = -1;
            int receiverTypeId = 4;
            if (receiverId == recruitId) {
                receiverTypeId = 1;
            }

            callEndIntent.putExtra("CallEndName", outgoingRecruitName);
            callEndIntent.putExtra("CallEndRecruitId", CommonUtils.toIntExact(recruitId));
            callEndIntent.putExtra("CallEndSportId", String.valueOf(sportId));
            callEndIntent.putExtra("CallEndReceiverTypeId", receiverTypeId);
            callEndIntent.putExtra("CallEndReceiverId", CommonUtils.toIntExact(receiverId));
            callEndIntent.putExtra("CallEndNumber", number);
            // Defaults to outgoing; the incoming path overwrites this with "1" after the call.
            callEndIntent.putExtra("CallEndDirection", "0");
            callEndIntent.putExtra("CallEndDuration", Long.toString(duration));
            callEndIntent.putExtra("CallEndStartDateTime", Long.toString(callStartTime));

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PhoneCallListener callListener = new PhoneCallListener(context);

        // Any Intent left from an earlier call is dropped, so only a call that ends during this
        // broadcast publishes one.
        outgoingIntent = null;

        preferences = context.getSharedPreferences("CurrentUser", Context.MODE_PRIVATE);
        // Restores the number and state saved by the previous listener callback.
        number = preferences.getString("Number", "");
        previousCallState = preferences.getInt("PreviousCallState", -1);

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String action = intent.getAction();

        if (action != null && action.equals(ACTION_NEW_OUTGOING_CALL)) {
            // If a user places a new outgoing call
            Bundle bundle = intent.getExtras();
            number = bundle != null ? bundle.getString(EXTRA_OUTGOING_PHONE_CALL) : null;
            // Absent extras leave the ids at -1 and the name empty, which putCallEndExtras treats
            // as unset. The number is not persisted here; it is kept in outgoingNumber.
            outgoingReceiverId = bundle == null ? -1 : bundle.getLong(EXTRA_OUTGOING_RECEIVER_ID, -1);
            outgoingRecruitId = bundle == null ? -1 : bundle.getLong(EXTRA_OUTGOING_RECRUIT_ID, -1);
            outgoingRecruitName = bundle == null ? "" : bundle.getString(EXTRA_OUTGOING_RECRUIT_NAME, "");
            outgoingNumber = number;
            outgoingCallActive = true;
        } else if (action != null && action.equals("android.intent.action.PHONE_STATE")) {
            // The listener unregisters itself at the end of its first callback, so each
            // PHONE_STATE broadcast handles a single state change.
            telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public class PhoneCallListener extends PhoneStateListener {
        private Context context;
        public PhoneCallListener(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // A ring while already off-hook is a waiting call: its number is parked and
            // previousCallState stays OFFHOOK, so the later IDLE still counts as the end of the
            // first call.
            if (state == TelephonyManager.CALL_STATE_RINGING && previousCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Handle a second call ringing while another call is active

                if (outgoingCallActive) {
                    pendingOutgoingNumber = incomingNumber;
                    outgoingPending = true;
                } else {
                    pendingNumber = incomingNumber;
                    hasPendingNumber = true;
                }
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                // Handle the ringing start of a phone call

                number = incomingNumber;

                // A fresh ring discards any waiting-call slot left from an outgoing call.
                pendingOutgoingNumber = "";
                outgoingPending = false;
                previousCallState = state;
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK && previousCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Going off-hook again while already off-hook restarts the call timer
                callStartTime = System.currentTimeMillis();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Handle the answering of a phone call

                previousCallState = state;
                callStartTime = System.currentTimeMillis();
            } else if (previousCallState == TelephonyManager.CALL_STATE_OFFHOOK && state == TelephonyManager.CALL_STATE_IDLE) {
                // Handle the end of a phone call

                callEndTime = System.currentTimeMillis();
                // Storing IDLE here means a later IDLE with no new OFFHOOK matches no branch; an
                // IDLE right after RINGING, an unanswered call, likewise never builds an Intent.
                previousCallState = state;
                callEndIntent = new Intent(context, CallEndActivity.class);
                // NEW_TASK is required to start an activity from a non-activity context such as
                // this listener.
                callEndIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // A call started through ACTION_NEW_OUTGOING_CALL, or an answered call from a
                // number of the caller-ID database, produces a call-end intent.
                if (!outgoingCallActive) {
                    // Looks the number up in the local database; only a number that resolves to a
                    // phone with a stored prospect yields an Intent, so calls from unknown numbers
                    // are ignored.
                    List<Phone> phones = JFDBHelper.INSTANCE.getPhones(context, number, telephonyManager);
                    Phone phone = phones.isEmpty() ? null : JFDBHelper.INSTANCE.findPhone(context, phones, number, telephonyManager);
                    Prospect prospect = phone == null ? null : JFDBHelper.INSTANCE.getProspect(context, phone.getRecruitId());
                    if (prospect != null) {
                        outgoingRecruitId = phone.getRecruitId();
                        outgoingRecruitName = prospect.getFirstName() + " " + prospect.getLastName();
                        // Fills the extras with direction "0", which the next line overrides to
                        // mark the call as incoming.
                        putCallEndExtras(number);
                        callEndIntent.putExtra("CallEndDirection", "1");
                        outgoingIntent = callEndIntent;
                    }
                } else {
                    // A null outgoingNumber, from an outgoing broadcast without the number extra,
                    // returns false and falls through to the values stored in preferences.
                    boolean intentCreated = putCallEndExtras(outgoingNumber);

                    if (intentCreated) {
                        outgoingIntent = callEndIntent;
                    } else {
                        // "0" is the reset value CallEndActivity writes on creation, so this
                        // fallback applies only when a called number was stored after the last
                        // call-end screen opened.
                        if (!preferences.getString("CurrentlyCalledNumber", "0").equals("0")) {
                            // Fall back to the currently called number stored in the preferences
                            callEndIntent.putExtra("CallEndName", preferences.getString("CurrentlyCalledName", ""));
                            try {
                                // The same stored id is sent as both recruit and receiver.
                                int calledId = Integer.parseInt(preferences.getString("CurrentlyCalledId", ""));
                                callEndIntent.putExtra("CallEndRecruitId", calledId);
                                callEndIntent.putExtra("CallEndReceiverId", calledId);
                            } catch (NumberFormatException e) {
                                // Without a stored numeric id, both id extras stay unset
                            }
                            // This path sets no sport id or start time; CallEndActivity then
                            // defaults the missing start and finish to the current time.
                            callEndIntent.putExtra("CallEndReceiverTypeId", preferences.getInt("CurrentlyReceiverTypeId", 1));
                            callEndIntent.putExtra("CallEndNumber", preferences.getString("CurrentlyCalledNumber", "0"));
                            callEndIntent.putExtra("CallEndDirection", "0");
                            callEndIntent.putExtra("CallEndDuration", Long.toString(callEndTime - callStartTime));
                            outgoingIntent = callEndIntent;
                        }
                    }
                }
            }

            // Persisted after every callback, whichever branch ran, so the next onReceive resumes
            // from this state.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Number", number);
            editor.putInt("PreviousCallState", previousCallState);
            editor.apply();
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        }
    }

    public static void clearOutgoingIntent() {
        outgoingIntent = null;
    }

    /**
     * Returns the Intent built at the last call end, or null; it stays set until
     * clearOutgoingIntent or the next broadcast.
     */
    public static Intent getOutgoingIntent() {
        return outgoingIntent;
    }
}
