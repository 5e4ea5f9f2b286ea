/*
 * Maps a request URI string to a mock object, or null for none.
 */
package mocks;

public interface MockSource {
    Object findMock(String path);
}
