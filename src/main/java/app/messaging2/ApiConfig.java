/*
 * Shared, mutable base URL and auth token that ApiClient reads for each request.
 */
package app.messaging2;

public class ApiConfig {
    public static String baseUrl;
    public static String authToken;
}
