/*
 * Holds a user's identity fields, two tokens (imToken and token) and a jsessionid, all as Strings
 * with plain getters and setters.
 */
package com.sylevo.block.mobileapi.beans;

public class AutoLoginBean extends BaseBean {
    /**
     * imId : 164
     * headPortrait :
     * mobilePhone :
     * imToken :
     * token :
     * nickName :
     * userId : 283
     * userName :
     */
    private static final long serialVersionUID = -5688526747417258888L;
    /**
     * Numeric ids in the JSON, such as imId 164 or userId 283 in the sample, are read by Gson into
     * these String fields as "164" and "283", so numeric comparisons need parsing first.
     */
    private String imId;
    private String headPortrait;
    private String mobilePhone;
    private String imToken;
    private String token;
    private String nickName;
    private String userId;
    private String userName;
    /**
     * Absent from the sample keys above; it stays null unless the JSON carries a jsessionid key or
     * setJsessionid is called.
     */
    private String jsessionid;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getImToken() {
        return imToken;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getJsessionid() {
        return jsessionid;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}
