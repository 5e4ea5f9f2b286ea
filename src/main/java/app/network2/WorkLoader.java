/*
 * Starts one background network job through WorkManager and reports its outcome as a
 * WorkLoaderResult on LiveData. The builder checks the context, request and RespStrategy, then
 * builds the loader, whose constructor creates a StrategyStore and publishes it in StrategyHolder.
 * The loader then enqueues the work and observes its WorkInfo. On SUCCEEDED, FAILED or CANCELLED,
 * the observer reads the store, clears the shared slot if it still holds this store, posts the
 * result and detaches itself.
 */
package app.network2;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelvivio.urlconnection.NetworkWorker;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.pelvivio.urlconnection.json.RespStrategy;


import androidx.annotation.NonNull;

@SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
public class WorkLoader<T> {

    private static final String TAG = "g";
    // Gets one result per loader, posted when the work ends; getLiveData hands it out.
    private final MutableLiveData<WorkLoaderResult<T>> liveData = new MutableLiveData<>();
    private final StrategyStore<T> strategy;

    public static class WorkLoaderBuilder<T> {
        private final Context context;
        private NetworkRequest request;
        private RespStrategy<T> responseClass;

        public WorkLoaderBuilder(@NonNull Context context) {
            this.context = context;
        }

        public WorkLoader<T> build() {
            Preconditions.checkNotNullWithMessage(context, "context must not be null");
            Preconditions.checkNotNullWithMessage(request, "requestEntity must not be null");
            Preconditions.checkNotNullWithMessage(responseClass, "respClass must not be null");

            // build always starts work, so calling it twice enqueues two jobs, and the second
            // loader's store replaces the first one in StrategyHolder.
            WorkLoader<T> loader = new WorkLoader<>(responseClass);
            loader.startWork(context, request);

            return loader;
        }

        public WorkLoaderBuilder<T> setRequest(@NonNull NetworkRequest request) {
            this.request = request;
            return this;
        }

        public WorkLoaderBuilder<T> setResponseClass(@NonNull RespStrategy<T> responseClass) {
            this.responseClass = responseClass;
            return this;
        }
    }

    private WorkLoader(@NonNull RespStrategy<T> responseClass) {
        strategy = new StrategyStore<>(responseClass);
        // Replaces whatever store the shared slot held, even one from a loader whose work is still
        // running.
        StrategyHolder.set(strategy);
    }

    private void startWork(@NonNull Context context, @NonNull NetworkRequest request) {
        WorkRequest workRequest = NetworkWorker.buildWorkRequest(request);
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(workRequest);
        // observeForever needs no lifecycle owner, so the observer stays attached until it removes
        // itself on a final state.
        LiveData<WorkInfo> workLiveData = workManager.getWorkInfoByIdLiveData(workRequest.getId());
        workLiveData.observeForever(new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                Log.i(TAG, "[" + workInfo.getState() + "] " + "Token WorkInfo state changed.");
                // Only these three states are final; ENQUEUED, RUNNING or BLOCKED updates are just
                // logged while observing continues. An output without a response_code entry gives
                // a code of 0.
                if (WorkInfo.State.SUCCEEDED == workInfo.getState() ||
                        WorkInfo.State.FAILED == workInfo.getState() ||
                        WorkInfo.State.CANCELLED == workInfo.getState()) {
                    //task ended
                    int responseCode = workInfo.getOutputData().getInt("response_code", 0);
                    // This loader's own store is read; the shared slot may hold a later loader's.
                    StrategyStore<T> store = strategy;
                    T value = store.getValue();
                    boolean success = store.isProcessed();
                    // The slot is cleared only while it still holds this loader's store, so a
                    // store published meanwhile by a newer loader stays in place.
                    if (StrategyHolder.get() == store) {
                        StrategyHolder.clear();
                    }
                    // success is false when process was never called on the store or its
                    // conversion threw, and value is then null unless an earlier conversion set
                    // it.
                    liveData.postValue(WorkLoaderResult.of(responseCode, success, value));
                    // Removing the observer ends the forever subscription; otherwise the WorkInfo
                    // LiveData would keep this observer, and through it this loader, referenced.
                    workLiveData.removeObserver(this);

                    // Requests a collection once the observer is gone, though System.gc is only a
                    // hint the runtime may ignore.
                    runGc();
                }
            }
        });
    }

    private void runGc() {
        System.gc();
    }

    public LiveData<WorkLoaderResult<T>> getLiveData() {
        return liveData;
    }
}
