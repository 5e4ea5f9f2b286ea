/*
 * Interface that pairs a key id with building a Primitive from raw key bytes.
 */
package crypto;

import hh.j_2;

import primitives.Primitive;

import java.security.GeneralSecurityException;

@j_2
public interface KeyedPrimitive {
    Primitive getPrimitive(final byte[] key) throws GeneralSecurityException;

    int getKeyId();
}
