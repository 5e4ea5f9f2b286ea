/*
 * Single-method callback that receives a result of the type parameter.
 */
package app.network5;

import w.l0_2;

public interface ResultCallback<T> {
    @l0_2
    void onResult(T data);
}
