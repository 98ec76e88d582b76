/*
 * Holds the login reply as Gson decodes it. There are seven string fields, each read back through
 * its own getter and none settable from code, so a key absent from the reply leaves its field
 * null.
 */
package com.sylevo.block.mobileapi.beans;

/**
 * The moAuthCodeLogin reply: the new session and the user's ids and tokens.
 */
public class DoLoginBean extends BaseBean {
    private String jsessionid;
    private String mobilePhone;
    private String userName;
    private String token;
    private String userId;
    private String imId;
    private String imToken;

    public String getJsessionid() {
        return jsessionid;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getImId() {
        return imId;
    }

    public String getImToken() {
        return imToken;
    }
}
