package com.pelvivio.chat.network.jumpforward;

/**
 * Static, process-wide session key and base URL, read by each request the base helper builds.
 */
public class JFNetworkCookie {
    public static String sessionHashKey;
    public static String baseUrl;
}
