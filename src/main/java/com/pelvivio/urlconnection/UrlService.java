/*
 * Runs one HTTP request as WorkManager work and delivers its parsed result through LiveData. The
 * launcher checks its inputs, builds a service whose store is registered process-wide, and
 * enqueues the request. An observer then waits for the work to end, reads the store, releases the
 * global slot if it still holds that store, and posts the outcome.
 */
package com.pelvivio.urlconnection;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.pelvivio.urlconnection.json.RespStrategy;

import app.network2.Preconditions;

public class UrlService<T> {

    private static final String TAG = "UrlService";

    /**
     * Receives exactly one value per service, posted when the work reaches a terminal state.
     */
    private final MutableLiveData<UrlData<T>> mUrlCallbackLiveData = new MutableLiveData<>();

    private final JsonStrategyStore<T> mStore;

    /**
     * Each service replaces the process-wide store, but enqueue reads back this service's own
     * store, so a second service created before this one finishes does not take its result.
     */
    private UrlService(RespStrategy<T> strategy) {
        mStore = new JsonStrategyStore<>(strategy);
        JsonStrategyStoreManager.setSingletonStore(mStore);
    }

    public LiveData<UrlData<T>> getUrlCallbackLiveData() { return mUrlCallbackLiveData; }

    private void enqueue(@NonNull final Context context, @NonNull final RequestEntity req) {
        final WorkRequest workRequest = NetworkWorker.create(req);
        final WorkManager manager = WorkManager.getInstance(context);
        manager.enqueue(workRequest);

        final LiveData<WorkInfo> urlLiveData = manager.getWorkInfoByIdLiveData(workRequest.getId());
        // observeForever has no lifecycle owner to stop it, so the observer removes itself once
        // the work has ended; otherwise it would stay registered.
        urlLiveData.observeForever(new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                Log.i(TAG, "[" + workInfo.getState() + "] Token WorkInfo state changed.");

                if (WorkInfo.State.SUCCEEDED == workInfo.getState()
                        || WorkInfo.State.FAILED == workInfo.getState()
                        || WorkInfo.State.CANCELLED == workInfo.getState()) {

                    // Falls back to 0 when the work output carries no response code.
                    final int responseCode = workInfo.getOutputData().getInt("response_code", 0);
                    final JsonStrategyStore<?> store = mStore;

                    // The result comes from this service's own store rather than the global slot,
                    // and it is whatever that store holds when the work ends.
                    final T data = (T) store.getResp();
                    final boolean success = store.isSuccess();
                    // A later service's store is left in place for that service.
                    if (JsonStrategyStoreManager.getTokenStrategyStore() == store) {
                        JsonStrategyStoreManager.clean(); // release JsonStrategyStoreManager
                    }

                    // postValue hands the value to observers on the main thread.
                    mUrlCallbackLiveData.postValue(UrlData.create(responseCode, success, data));

                    urlLiveData.removeObserver(this);
                    clear();
                }
            }
        });
    }
    private void clear() { System.gc(); }

    public static class Launcher<R> {
        private final Context context;
        private RequestEntity requestEntity;
        private RespStrategy<R> respStrategy;

        public Launcher(Context context) { this.context = context; }
        public Launcher<R> setRequestEntity(final RequestEntity entity) {
            this.requestEntity = entity;
            return this;
        }
        public Launcher<R> setRespStrategy(final RespStrategy<R> strategy) {
            this.respStrategy = strategy;
            return this;
        }
        /**
         * Checks the context, request and strategy before any service is created or any work is
         * enqueued, then returns the service so callers can observe its LiveData.
         */
        public UrlService<R> launch() {
            Preconditions.checkNotNullWithMessage(context, "context must not be null");
            Preconditions.checkNotNullWithMessage(requestEntity, "requestEntity must not be null");
            Preconditions.checkNotNullWithMessage(respStrategy, "respClass must not be null");

            final UrlService<R> urlService = new UrlService<>(this.respStrategy);
            urlService.enqueue(this.context, requestEntity);

            return urlService;
        }
    }
}
