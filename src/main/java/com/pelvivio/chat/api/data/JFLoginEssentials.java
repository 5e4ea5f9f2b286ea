/*
 * Holds a user id, a base URL and a session hash key; all are set in the constructor and read back
 * through getters, with no setters.
 */
package com.pelvivio.chat.api.data;

public class JFLoginEssentials {
    private Long userId;
    private String baseURL;
    private String sessionHashKey;

    public JFLoginEssentials(Long userId, String baseURL, String sessionHashKey) {
        this.userId = userId;
        this.baseURL = baseURL;
        this.sessionHashKey = sessionHashKey;
    }

    public Long getUserId() { return userId; }
    public String getBaseURL() { return baseURL; }
    public String getSessionHashKey() { return sessionHashKey; }
}
