/*
 * Asks a remote endpoint whether messaging is available for the stored session and sport. It
 * reconciles the answer with the flag cached in SessionStore and broadcasts the outcome as a
 * DisplayState on the default EventBus. checkAvailability starts the asynchronous request, and
 * handleAvailabilityResult runs when it completes; a failed request falls back to the cached flag.
 * sendSessionRequest and release drive the shared MessageFeatureApi instance: the first restores
 * and reloads a session, and the second disconnects it.
 */
package app.messenger;

import android.content.Context;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;

import org.greenrobot.eventbus.EventBus;

import app.sports.api.SportsApi;
import session.SessionStore;
import chat.api.MessageFeatureApi;
import data.DisplayState;
import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * Checks messenger availability and sets up the messenger session.
 *
 * It caches values from the messenger availability API in the {@link SessionStore}, but can
 * also defer to cached values if there are errors.
 */
public class MessengerAvailability {
    /**
     * Fire-and-forget: the result arrives later through the callback, never as a return value.
     */
    public static void checkAvailability(Context context) {
        if (context == null) {
            return;
        }

        SessionStore store = SessionStore.INSTANCE;

        String sessionHash = store.getSessionHash();
        int sportId = store.getSportId();

        // Nothing to check without a valid session.
        if (sessionHash.isEmpty() || sportId == -1) {
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", sessionHash);
        params.addProperty("SportId", sportId);

        // Only a weak reference reaches the callback, so the pending request does not keep the
        // context alive; the callback ignores results once the context has been collected.
        final WeakReference<Context> contextRef = new WeakReference<>(context);

        // Reach out to check if the message pipeline is available.
        ApiHelper helper = new ApiHelper();
        helper.send(context, new JsonBodyRequest<>(
                "https://mobile.teamhub.example/account/CheckMessengerAvailable",
                params,
                new TypeToken<SportsApi.SportAvailability>() {}
        ), (exception, result) -> handleAvailabilityResult(contextRef, exception, result));
    }

    private static void handleAvailabilityResult(WeakReference<Context> contextRef,
                                                 Exception exception,
                                                 SportsApi.SportAvailability result) {
        if (contextRef.get() == null) {
            return; // Context is gone.
        }

        SessionStore store = SessionStore.INSTANCE;
        // The previously cached flag, used both as the fallback and to detect a change.
        boolean callbackAvailable = store.isMessengerAvailable();

        if (exception != null || result == null) {
            // On error, defer to the cached value and send availability again.
            if (callbackAvailable) {
                // A cached false posts nothing, so subscribers are told only of availability and
                // never of a failed check.
                postAvailabilityEvent(true);
            }

            return;
        }

        // Writes and saves the store only when the answer differs from the cache, so an unchanged
        // answer costs no save.
        if (callbackAvailable != result.isAvailable()) {
            store.setMessengerAvailable(result.isAvailable());
            store.save();
        }

        postAvailabilityEvent(result.isAvailable());
    }

    public static void sendSessionRequest(Context context, int sportId, String sessionHash) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {
        // Rejects a null context, sport ids 0 and -1, and a null or empty hash before touching the
        // chat feature.
        if (context == null || sportId == 0 || sportId == -1 || sessionHash == null || sessionHash.isEmpty()) {
            return;
        }

        MessageFeatureApi chatFeature = MessageFeatureApi.Companion.get();
        // Order matters: the session is restored for the sport, then the login data is passed with
        // conversations disabled, and only then is the feature reloaded.
        chatFeature.restoreSession(context, sportId);
        JFLoginEssentials data = new JFLoginEssentials((long) sportId, "https://msgapi.teamhub.example/", sessionHash);
        chatFeature.setConversationEnabled(data, false);
        chatFeature.reload();
    }

    /**
     * Disconnects the MessageFeatureApi.
     */
    public static void release() {
        MessageFeatureApi chatFeature = MessageFeatureApi.Companion.get();
        chatFeature.disconnect();
    }

    public static void postAvailabilityEvent(boolean active) {
        SessionStore store = SessionStore.INSTANCE;
        DisplayState ds = new DisplayState();
        ds.active = active;
        ds.count = store.getCount();
        ds.position = store.getPosition();
        ds.label = store.getSessionHash();
        EventBus.getDefault().post(ds);
    }
}
