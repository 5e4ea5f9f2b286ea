package com.pelvivio.urlconnection.json;

/**
 * Turns a request's response text into its result (written from its callers, JsonStrategyStore
 * and StrategyStore): success tells whether the server answered 2xx; json may be null when
 * nothing was read.
 */
public interface RespStrategy<T> {
    T createInstanceFromJson(boolean success, String json) throws Exception;
}
