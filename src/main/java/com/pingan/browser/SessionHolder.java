/*
 * Holds the login session in a lazily created singleton; token is static, while sessionKey and
 * time live on the one instance.
 */
package com.pingan.browser;

public class SessionHolder {
    private static SessionHolder instance;
    public static String token;
    public String sessionKey;
    public String time;

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    /**
     * Arguments come in the order token, time, sessionKey, not the field order.
     */
    public void setSession(String token, String time, String sessionKey) {
        SessionHolder.token = token;
        this.sessionKey = sessionKey;
        this.time = time;
    }

}
