/*
 * ServiceListener with no fields or methods of its own; both constructors build the same empty
 * object.
 */
package app.nearby.connection;

final class PlaceholderWrapper implements ServiceListener {
   private PlaceholderWrapper() {
   }

   PlaceholderWrapper(ServiceBinding binding) {
      this();
   }
}
