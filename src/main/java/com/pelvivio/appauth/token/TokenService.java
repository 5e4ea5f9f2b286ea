package com.pelvivio.appauth.token;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.pelvivio.urlconnection.JsonStrategyStore;
import com.pelvivio.urlconnection.JsonStrategyStoreManager;
import com.pelvivio.urlconnection.NetworkWorker;
import com.pelvivio.urlconnection.RequestEntity;
import com.pelvivio.urlconnection.UrlData;
import com.pelvivio.urlconnection.json.RespStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.network2.Preconditions;

/**
 * Token Service - Provides configuration functionality for obtaining a new token.
 */
public class TokenService<T> {

    /**
     * Tag for the token work state and JSON parse log lines.
     */
    private static final String TAG = TokenService.class.getSimpleName();

    /**
     * This service's response store, the one its work's result is read from.
     */
    private final JsonStrategyStore<T> mStore;

    /**
     * TokenService - Private constructor.
     *
     * @param respStrategy RespStrategy
     */
    private TokenService(RespStrategy<T> respStrategy) {
        // Installs this strategy as the manager's single store. The observer in enqueue reads this
        // service's own store, and cleans the manager only while it still holds that store, so a
        // second launch before the first one ends does not take the first one's result.
        mStore = new JsonStrategyStore<T>(respStrategy);
        JsonStrategyStoreManager.setSingletonStore(mStore);
    }

    /**
     * Launcher - Launches a single request to fetch a token.
     *
     * @param <T> Generic
     */
    public static class Launcher<T> {

        private final Context context;
        private RespStrategy<T> respStrategy;
        private RequestEntity requestEntity;

        /**
         * Launcher - Constructor
         *
         * @param context Context
         */
        public Launcher(Context context) {
            this.context = context;
        }

        /**
         * Sets a request entity to the launcher.
         *
         * @param requestEntity RequestEntity
         * @return TokenService.Launcher
         */
        public Launcher<T> setRequestEntity(RequestEntity requestEntity) {
            this.requestEntity = requestEntity;
            return this;
        }

        /**
         * Sets a response strategy to the launcher.
         *
         * @param respStrategy RespStrategy
         * @return TokenService.Launcher
         */
        public Launcher<T> setRespStrategy(RespStrategy<T> respStrategy) {
            this.respStrategy = respStrategy;
            return this;
        }

        /**
         * Launch - Sets off a job for fetching the token on a background
         * worker.
         */
        public TokenService<T> launch() {
            Preconditions.checkNotNullWithMessage(context, "context must not be null");
            Preconditions.checkNotNullWithMessage(requestEntity, "requestEntity must not be null");
            Preconditions.checkNotNullWithMessage(respStrategy, "respClass must not be null");
            TokenService<T> tokenService = new TokenService<>(respStrategy);
            tokenService.enqueue(context, requestEntity);
            return tokenService;
        }
    }

    /**
     * Receives one UrlData per service, posted when the work reaches a terminal state.
     */
    private final MutableLiveData<UrlData<T>> mTokenCallbackLiveData = new MutableLiveData<>();

    /**
     * GetTokenCallbackLiveData - Provides a LiveData interface for observing the
     * UrlData result.
     *
     * @return LiveData
     */
    public LiveData<UrlData<T>> getTokenCallbackLiveData() {
        return mTokenCallbackLiveData;
    }

    /**
     * Enqueue - Pushes a new Token request on to a background worker.
     */
    private void enqueue(Context context, RequestEntity requestEntity) {
        WorkRequest workRequest = NetworkWorker.create(requestEntity);
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(workRequest);
        // The WorkInfo is looked up by the id of the request just enqueued, so this observer only
        // follows this one job.
        final LiveData<WorkInfo> tokenLiveData = workManager.getWorkInfoByIdLiveData(workRequest.getId());
        // observeForever has no lifecycle owner. The observer must remove itself, which it does on
        // a terminal state. If the work never ends, it stays registered.
        tokenLiveData.observeForever(new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                Log.i(TAG, "[" + workInfo.getState() + "] Token WorkInfo state changed.");
                // Only terminal states produce a result. ENQUEUED, RUNNING and BLOCKED are only
                // logged.
                if (WorkInfo.State.SUCCEEDED == workInfo.getState()
                        || WorkInfo.State.FAILED == workInfo.getState()
                        || WorkInfo.State.CANCELLED == workInfo.getState()) {
                    Data outputData = workInfo.getOutputData();
                    // Defaults to 0 when the worker wrote no response_code, as on cancellation.
                    int status = outputData.getInt("response_code", 0);

                    JsonStrategyStore<T> json = mStore;

                    T resp = json.getResp();
                    boolean isSuccess = json.isSuccess();

                    // A later launch may have installed its own store; that one is left in place.
                    if (JsonStrategyStoreManager.getTokenStrategyStore() == json) {
                        JsonStrategyStoreManager.clean();
                    }

                    // postValue delivers later on the main thread. A value posted before delivery
                    // replaces one still pending.
                    mTokenCallbackLiveData.postValue(
                            UrlData.create(
                                    status,
                                    isSuccess,
                                    resp
                            )
                    );

                    tokenLiveData.removeObserver(this);
                    clear();
                }
            }
        });
    }

    /**
     * Clear - Requests a garbage collection.
     */
    private void clear() {
        System.gc();
    }

    /**
     * JsonToObject - Parses the json into the given class, optionally parameterized
     * with a type argument.
     *
     * @param clazz    Class
     * @param argClazz Type argument class, may be null
     * @param json     String
     * @return ResponseClass
     */
    private <R> R jsonToObject(Class<?> clazz, Class<?> argClazz, String json) {
        R r = null;
        if (TextUtils.isEmpty(json)) {
            return r;
        }
        if (clazz == null) {
            return r;
        }
        try {
            TypeToken<?> typeToken = argClazz != null ?
                    TypeToken.getParameterized(clazz, argClazz) :
                    TypeToken.getParameterized(clazz);

            r = new Gson().fromJson(json, typeToken.getType());

        } catch (Exception e) {
            Log.e(TAG, "JsonToObject", e);
        }
        return r;
    }
}
