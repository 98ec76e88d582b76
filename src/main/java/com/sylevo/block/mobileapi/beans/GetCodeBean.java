package com.sylevo.block.mobileapi.beans;

import com.sylevo.block.mobileapi.entry.JsessionidEntry;

/**
 * The whole urSendAuthCode reply; data carries the session the code belongs to.
 */
public class GetCodeBean extends BaseBean {
    private String code;
    private String message;
    private JsessionidEntry data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsessionidEntry getData() {
        return data;
    }
}
