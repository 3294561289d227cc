/*
 * Builds a verification code request in one of two forms: with a sessionId, or with a captchaCode
 * and captchaKey. Each constructor leaves the other form's fields null.
 */
package com.dalretec.modellib.data.param;

public class SendVerifyCodeParam {
    private String phone;

    private String templateCode;

    private String sessionId;

    private String captchaCode;

    private String captchaKey;

    /**
     * Neither constructor sets sig, scene or countryCode, so they stay null.
     */
    private String sig;

    private String scene;

    private String countryCode;

    public SendVerifyCodeParam(String phone, String templateCode, String sessionId) {
        this.phone = phone;
        this.templateCode = templateCode;
        this.sessionId = sessionId;
    }

    public SendVerifyCodeParam(String phone, String templateCode, String captchaCode, String captchaKey) {
        this.phone = phone;
        this.templateCode = templateCode;
        this.captchaCode = captchaCode;
        this.captchaKey = captchaKey;
    }
}
