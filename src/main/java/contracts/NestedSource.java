/*
 * Extends h0_2 with getNested, which returns an h0_2.
 */
package contracts;

import ml.h0_2;

public interface NestedSource extends h0_2 {

  h0_2 getNested();
}
