/*
 * Base presenter holding an optional view V; subclasses supply lifecycle hooks, and
 * package-private clearView lets the registry drop the view.
 */
package app.mvp;

import arch.anmobile.mvp.View;

public abstract class PresenterView<V extends View> {
   private V view;

   protected abstract void onDestroy();

   protected abstract void onStart();

   protected abstract void onStop();

   void clearView() {
      this.view = null;
   }

   public V getView() {
      return this.view;
   }

   protected boolean hasView() {
      return this.view != null;
   }

   public void setView(V view) {
      this.view = view;
   }
}
