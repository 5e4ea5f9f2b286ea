/*
 * Joins z_2 with NestedSource and adds getPrimary, which returns a z_2.
 */
package contracts;

import ml.z_2;

public interface ComposedSource extends z_2, NestedSource {

  z_2 getPrimary();
}
