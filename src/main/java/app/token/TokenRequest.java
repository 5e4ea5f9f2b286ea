/*
 * Runs one token network request as a WorkManager job and publishes its outcome as a single
 * WorkResult in LiveData. Builder.build checks its inputs, creates the request, whose constructor
 * registers a StrategyStore in the shared StrategyHolder, and enqueues the work at once. A forever
 * observer waits for a terminal work state, then combines the response code from the work's output
 * with the value and processed flag held by the strategy store.
 */
package app.token;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.annotation.NonNull;
import app.base.MutableLiveValue;
import app.base.ValueObserver;
import app.common.Checks;
import app.common.WorkResult;
import com.google.gson.Gson;
import app.network2.NetworkRequest;
import app.network2.StrategyHolder;
import app.network2.StrategyStore;
import com.google.gson.reflect.TypeToken;
import app.response.ResponseType;
import app.work.WorkInfo;
import app.work.WorkManager;
import app.work.WorkRequest;

import com.pelvivio.urlconnection.NetworkWorker;

import java.lang.reflect.Type;

public class TokenRequest<T> {


    private static final String TAG = "a";
    /**
     * Gets one value, when the work ends; callers observe it through getLiveData.
     */
    private final MutableLiveValue<WorkResult<T>> results = new MutableLiveValue<>();
    private final StrategyStore<T> strategy;

    /**
     * Puts the response strategy in the shared StrategyHolder. The observer in fetchToken reads it
     * back from this instance and clears the holder when the work ends if it still holds it.
     */
    private TokenRequest(@NonNull ResponseType<T> respClass) {
        strategy = new StrategyStore<>(respClass);
        StrategyHolder.set(strategy);
    }


    private void collectGarbage() {
        System.gc();
    }


    private void fetchToken(@NonNull Context context, @NonNull NetworkRequest requestEntity) {
        WorkRequest workRequest = NetworkWorker.buildWorkRequest(requestEntity);
        final WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(workRequest);
        // The work is looked up by the id of the request just enqueued, so only this job's state
        // reaches the observer.
        final LiveData<WorkInfo> liveData = workManager.getWorkInfoByIdLiveData(workRequest.getId());
        liveData.observeForever(new ValueObserver<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                Log.i(TAG, "[" + workInfo.getState() + "] Token WorkInfo state changed.");
                // Other states only log; the result is built only once the work has succeeded,
                // failed or been cancelled.
                if (WorkInfo.State.SUCCEEDED == workInfo.getState() || WorkInfo.State.FAILED == workInfo.getState() || WorkInfo.State.CANCELLED == workInfo.getState()) {
                    // Defaults to 0 when the work's output holds no response code.
                    int code = workInfo.getOutputData().getInt("response_code", 0);
                    StrategyStore<T> store = strategy;
                    T value = store.getValue();
                    boolean result = store.isProcessed();
                    // A TokenRequest built later may have replaced the holder's store, so it is
                    // cleared only while it still holds this one.
                    if (StrategyHolder.get() == store) {
                        StrategyHolder.clear();
                    }

                    results.setValue(WorkResult.of(code, result, value));
                    // observeForever has no lifecycle to end it, so the observer removes itself,
                    // which also keeps the result from being set twice.
                    liveData.removeObserver(this);
                    collectGarbage();
                }
            }
        });
    }


    @SuppressWarnings("unchecked")
    private <R> R parseJson(Class<?> rootClass, Class<?> paramClass, String json) {
        R r;
        // Empty or null JSON, or a null root class, yields null without parsing; a parse exception
        // is logged and also yields null.
        if (TextUtils.isEmpty(json) || rootClass == null) {
            r = null;
        } else {
            try {
                Gson convert = new Gson();
                // With root List and parameter String the type is List<String>; with no parameter
                // class the root is used with no type arguments.
                Type typeToken = paramClass != null
                        ? TypeToken.getParameterized(rootClass, paramClass).getType()
                        : TypeToken.getParameterized(rootClass).getType();
                r = (R) convert.fromJson(json, typeToken);
            } catch (Exception e) {
                r = null;
                Log.e(TAG, "JsonToObject", e);
            }
        }
        return r;
    }


    public LiveData<WorkResult<T>> getLiveData() {
        return results;
    }


    public static class Builder<T> {

        private final Context context;
        private NetworkRequest requestEntity;
        private ResponseType<T> respClass;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public TokenRequest<T> build() {
            Checks.checkNotNull(context, "context must not be null");
            Checks.checkNotNull(requestEntity, "requestEntity must not be null");
            Checks.checkNotNull(respClass, "respClass must not be null");
            // Building also enqueues the work, so each build call starts a separate request.
            TokenRequest<T> wr = new TokenRequest<T>(respClass);
            wr.fetchToken(context, requestEntity);
            return wr;
        }

        public Builder<T> requestEntity(@NonNull NetworkRequest requestEntity) {
            this.requestEntity = requestEntity;
            return this;
        }

        public Builder<T> respClass(@NonNull ResponseType<T> respClass) {
            this.respClass = respClass;
            return this;
        }
    }
}
