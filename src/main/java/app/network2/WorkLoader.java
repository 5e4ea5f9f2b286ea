package app.network2;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.u_2;

import com.pelvivio.urlconnection.NetworkWorker;

import e6.g0_2;
import e6.h0_2;
import e6.j0_2;

import strategy.ResponseConverter;

import app.base.a0_2;
import app.base.b0_2;

import w.o0_2;

@SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
public class WorkLoader<T> {

    private static final String TAG = "g";
    private final a0_2<Result2<T>> liveData = new a0_2<>();

    public static class WorkLoaderBuilder<T> {
        private final Context context;
        private NetworkRequest request;
        private ResponseConverter<T> responseClass;

        public WorkLoaderBuilder(@o0_2 Context context) {
            this.context = context;
        }

        /**
         * Checks run in the order context, request, converter, and the first null throws with its
         * message; build also starts the work, so calling it twice enqueues two requests.
         */
        public WorkLoader<T> build() {
            Preconditions.checkNotNullWithMessage(context, "context must not be null");
            Preconditions.checkNotNullWithMessage(request, "requestEntity must not be null");
            Preconditions.checkNotNullWithMessage(responseClass, "respClass must not be null");

            WorkLoader<T> loader = new WorkLoader<>(responseClass);
            loader.startWork(context, request);

            return loader;
        }

        public WorkLoaderBuilder<T> setRequest(@o0_2 NetworkRequest request) {
            this.request = request;
            return this;
        }

        public WorkLoaderBuilder<T> setResponseClass(@o0_2 ResponseConverter<T> responseClass) {
            this.responseClass = responseClass;
            return this;
        }
    }

    private WorkLoader(@o0_2 ResponseConverter<T> responseClass) {
        // Installs the converter in the shared StrategyHolder slot, replacing any store left by
        // another loader.
        StrategyHolder.set(new StrategyStore<>(responseClass));
    }

    private void startWork(@o0_2 Context context, @o0_2 NetworkRequest request) {
        j0_2 workRequest = NetworkWorker.buildWorkRequest(request);
        h0_2 workManager = h0_2.q(context);
        workManager.j(workRequest);
        u_2<g0_2> workLiveData = workManager.v(workRequest.a());
        workLiveData.l(new b0_2<g0_2>() {
            @Override
            public void a(g0_2 workInfo) {
                Log.i(TAG, "[" + workInfo.j() + "] " + "Token WorkInfo state changed.");
                // Only SUCCEEDED, FAILED or CANCELLED publish a result; other states are just
                // logged.
                if (g0_2.c_2.SUCCEEDED == workInfo.j() ||
                        g0_2.c_2.FAILED == workInfo.j() ||
                        g0_2.c_2.CANCELLED == workInfo.j()) {
                    //task ended
                    int responseCode = workInfo.f().v("response_code", 0);
                    // Value and success must be read before clear(), which empties the shared
                    // slot.
                    StrategyStore<T> store = StrategyHolder.get();
                    T value = store.getValue();
                    // success is the store's processed flag, not the work state, so SUCCEEDED work
                    // can still report false.
                    boolean success = store.isProcessed();
                    StrategyHolder.clear();
                    liveData.o(Result2.of(responseCode, success, value));
                    workLiveData.p(this);

                    runGc();
                }
            }
        });
    }

    private void runGc() {
        System.gc();
    }

    public u_2<Result2<T>> getLiveData() {
        return liveData;
    }
}
