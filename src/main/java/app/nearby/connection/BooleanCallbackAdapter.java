/*
 * Result callback that hands each boolean it receives straight to the stored completion source as
 * the task result.
 */
package app.nearby.connection;

import tasks.CompletionSource;

final class BooleanCallbackAdapter extends ResultCallbackBase {
   final CompletionSource callback;

   BooleanCallbackAdapter(UwbClient client, CompletionSource callback) {
      super();
      this.callback = callback;
   }

   @Override
   public final void onBooleanResult(boolean result) {
      this.callback.setResult(result);
   }
}
