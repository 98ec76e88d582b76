/*
 * Plain data holder for a user record whose status flags are strings; the two helpers turn those
 * flags into booleans.
 */
package com.sylevo.block.caibodata;

import android.text.TextUtils;

public class Account {
    public String userId;

    public String register_source;

    public String userName;

    public String trueName;

    public String authentication;

    public String unionStatus;

    public String usertype;

    public String nickName;

    public String image;

    public String small_image;

    public String big_img;

    public String mid_image;

    public String mobile;
    public String identitynumber;
    public String isBindMobile;

    public boolean isAuthentication() {
        // True only for exactly "0"; null, "" and any other value give false.
        return !TextUtils.isEmpty(authentication) && authentication.equals("0");
    }

    public boolean isBindMobile() {
        // True only for exactly "1"; null, "" and any other value give false.
        return !TextUtils.isEmpty(isBindMobile) && isBindMobile.equals("1");
    }


}
