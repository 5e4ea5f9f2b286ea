/*
 * Declares an empty interface tagged with Marker, carrying no methods.
 */
package rd;

import ec.Marker;

@Marker
public interface Flagged {
}
