/*
 * Holds the result of parsing one JSON response through a response strategy, together with a
 * success flag that readers check before using the response.
 */
package com.pelvivio.urlconnection;

import android.util.Log;

import com.pelvivio.urlconnection.json.RespStrategy;

public class JsonStrategyStore<T> {

    private static final String TAG = "JsonStrategyStore";

    private final RespStrategy<T> mStrategy;

    private T mResp;
    private boolean mSuccess;

    public JsonStrategyStore(RespStrategy<T> strategy) { this.mStrategy = strategy; }

    public void process(boolean success, String json) {
        try {
            this.mResp = mStrategy.createInstanceFromJson(success, json);
        } catch (Exception e) {
            Log.e(TAG, "JsonStrategyStore|process", e);
            this.mResp = null;
            // Any parsing exception forces the stored outcome to failure with no response,
            // whatever success value the caller passed in.
            success = false;
        }
        this.mSuccess = success;
    }

    public boolean isSuccess() { return mSuccess; }
    public T getResp() { return mResp; }
}
