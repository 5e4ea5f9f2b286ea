/*
 * Runs a RespStrategy over a response string, keeping the converted value and a flag that is true
 * only for a successful response that converted without an exception.
 */
package app.network2;

import android.util.Log;

import com.pelvivio.urlconnection.json.RespStrategy;

public class StrategyStore<T> {
    private static final String TAG = "b";
    private final RespStrategy<T> strategy;
    private boolean processed;
    private T value;

    public StrategyStore(RespStrategy<T> strategy) {
        this.strategy = strategy;
    }

    public T getValue() {
        return value;
    }

    public boolean isProcessed() {
        return processed;
    }

    /**
     * If conversion throws, value keeps what it held before and processed is set to false.
     */
    public void process(boolean successful, String response) {
        try {
            value = strategy.createInstanceFromJson(successful, response);
        } catch (Exception ex) {
            Log.e(TAG, "JsonStrategyStore|process", ex);
            successful = false;
        }
        // processed is true only when the caller passed successful and conversion did not throw.
        // For example, process(false, body) stores the converted value but leaves processed false.
        processed = successful;
    }
}
