/*
 * Binder stub that, for each boolean result, wraps itself and the value in a BooleanResultNotifier
 * and passes that notifier to the stored callback's d method.
 */
package app.nearby.connection;

import binding.BooleanListenerStub;

public final class BooleanCallbackBridge extends BooleanListenerStub {
   private final com.google.android.gms.common.api.internal.f_2 callback;

   public BooleanCallbackBridge(com.google.android.gms.common.api.internal.f_2 callback) {
      this.callback = callback;
   }

   @Override
   public final void onBooleanResult(boolean result) {
      BooleanResultNotifier notifier = new BooleanResultNotifier(this, result);
      this.callback.d(notifier);
   }
}
