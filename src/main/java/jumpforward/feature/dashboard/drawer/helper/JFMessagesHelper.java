/*
 * Keeps the messaging feature in step with the server and with the signed-in session, using state
 * held in GlobalAppData rather than in this class. checkMessagesAvailable posts the session key
 * and sport ID as JSON. Its asynchronous callback updates and saves the stored messages-enabled
 * flag, then calls postCheckMessagesEvent to announce the result on EventBus. loginMessages and
 * logoutMessages start or end a session on the MessageFeatureApi instance when one is available.
 */
package jumpforward.feature.dashboard.drawer.helper;

import active.jfapplicationdata.GlobalAppData;

import android.content.Context;

import com.pelvivio.chat.api.MessageFeatureApi;
import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;

import jumpforward.feature.signin.api.data.SignInEntities;
import jumpforward.feature.signin.api.event.CheckMessagesAvailableEvent;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;

import org.greenrobot.eventbus.EventBus;

public class JFMessagesHelper {

    public static void checkMessagesAvailable(Context context) {
        if (context == null) {
            return;
        }

        String sessionHashKey = GlobalAppData.INSTANCE.getSessionHashKey();
        int sportId = GlobalAppData.INSTANCE.getSportId();

        // The request is sent only with a non-empty session key and a sport ID other than -1;
        // otherwise nothing is sent and no event is posted.
        if (!sessionHashKey.isEmpty() && sportId != -1) {
            // making body for check messages available api call.
            JsonObject body = new JsonObject();
            body.addProperty("SessionHashKey", sessionHashKey);
            body.addProperty("SportId", sportId);

            WeakReference<Context> contextRef = new WeakReference<>(context);

            JsonApiHelper jsonApiHelper = new JsonApiHelper();
            jsonApiHelper.httpPost(
                    context,
                    new JsonApiRequest<>("https://mobile.backend.example/account/CheckMessengerAvailable",
                            body,
                            new TypeToken<SignInEntities.CheckMessagesResponse>(){}
                    ),
                    (e, checkMessagesResponse) -> {
                        // The callback can run after the caller is gone. If the referenced context
                        // has been cleared, it drops the result without touching stored state or
                        // posting.
                        Context ctx = contextRef.get();
                        if (ctx == null) {
                            return;
                        }

                        boolean messagesEnabled = GlobalAppData.INSTANCE.isMessagesEnabled();

                        // Worked case: the stored flag is false and the response says available.
                        // The flag is set to true and saved, and an event with true is posted. If
                        // there is an error or a null response while the stored flag is false,
                        // nothing is posted at all.
                        if (e == null && checkMessagesResponse != null) {
                            // The flag is saved only when it changes, but the event below is
                            // posted in both cases.
                            if (messagesEnabled != checkMessagesResponse.getAvailable()) {
                                GlobalAppData.INSTANCE.setMessagesEnabled(checkMessagesResponse.getAvailable());
                                GlobalAppData.INSTANCE.save();
                            }

                            postCheckMessagesEvent(checkMessagesResponse.getAvailable());

                        } else if (messagesEnabled) {
                            // on failure keep messages available if they were enabled before.
                            postCheckMessagesEvent(true);
                        }
                    }
            );
        }
    }

    private static void postCheckMessagesEvent(boolean available) {
        CheckMessagesAvailableEvent evt = new CheckMessagesAvailableEvent();
        evt.available = available;
        // These are read from GlobalAppData when the event is posted, so they reflect the session
        // as it stands when the response arrives.
        evt.userType = GlobalAppData.INSTANCE.getUserType();
        evt.userId = GlobalAppData.INSTANCE.getUserId();
        evt.sessionHashKey = GlobalAppData.INSTANCE.getSessionHashKey();
        EventBus.getDefault().post(evt);
    }

    public static void loginMessages(Context context, int clientId, String sessionHashKey) {
        // A client ID of 0 or -1, or a null or empty key, is treated as absent, and then the
        // method does nothing.
        if (context != null && clientId != 0 && clientId != -1 && sessionHashKey != null && !sessionHashKey.isEmpty()) {
            MessageFeatureApi messageFeatureApi = MessageFeatureApi.Companion.getApi();
            // When the API is null, no messaging module is available, so init, login and the
            // unread-count update are all skipped.
            if (messageFeatureApi != null) {
                // init message module
                messageFeatureApi.init(context, clientId);

                // login
                JFLoginEssentials loginEssentials = new JFLoginEssentials((long) clientId, "https://msgapi.backend.example/", sessionHashKey);
                messageFeatureApi.login(loginEssentials, false);

                messageFeatureApi.triggerUnreadMessagesCountUpdate();
            }
        }
    }

    public static void logoutMessages() {
        MessageFeatureApi messageFeatureApi = MessageFeatureApi.Companion.getApi();
        // Logout is sent without checking whether a login happened earlier.
        if (messageFeatureApi != null) {
            messageFeatureApi.logout();
        }
    }
}
