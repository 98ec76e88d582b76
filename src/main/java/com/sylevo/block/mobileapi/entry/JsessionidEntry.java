/*
 * Gson-mapped holder for a jsessionid string; @Expose keeps it in output when Gson serializes only
 * exposed fields.
 */
package com.sylevo.block.mobileapi.entry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsessionidEntry extends BaseEntry {
    @SerializedName("jsessionid")
    @Expose
    private String jsessionid;

    public String getJsessionid() {
        return jsessionid;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }
}
