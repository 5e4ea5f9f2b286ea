package app.network2;

import java.io.Serializable;

/**
 * Outcome holding a status code, a success flag and a value that may be null.
 */
public class WorkLoaderResult<T> implements Serializable {

    private int code;
    private boolean success;
    private T value;

    /**
     * Private, so instances come only from of().
     */
    private WorkLoaderResult(int code, boolean success, T value) {
        this.code = code;
        this.success = success;
        this.value = value;
    }

    /**
     *
     * @param code status
     * @param success flag
     * @param value inner entity
     * @param <R> value type
     * @return new result
     */
    public static <R> WorkLoaderResult<R> of(int code, boolean success, R value) {
        return new WorkLoaderResult<R>(code, success, value);
    }

    public T getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }


}
