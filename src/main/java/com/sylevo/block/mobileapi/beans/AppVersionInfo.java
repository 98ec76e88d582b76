/*
 * Holds an app version response in which Gson fills lastVersion and nowVersion from same-named
 * JSON keys. Each nested entity maps the upper-case keys VERSIONID through REMARK onto identically
 * named fields. Every level offers two static objectFromData entry points: one parses a whole JSON
 * string, and one first pulls a string value out by key and parses that. The two nested classes
 * carry the same fields and code but are separate types, so a LastVersionEntity cannot be passed
 * where a NowVersionEntity is expected.
 */
package com.sylevo.block.mobileapi.beans;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionInfo extends BaseBean {
    /**
     * lastVersion : {"VERSIONID":1,"VERSIONNAME":"最新版本测试","VERSION":"0.0.4","VERSIONCODE":3,"OS":2,"FORCEUPGRADE":0,"DOWNLOADURL":"【iPa网址】","REMARK":"版本升级标题，多个更新内容以“；”分割"}
     * nowVersion : {"VERSIONID":1,"VERSIONNAME":"最新版本测试","VERSION":"0.0.4","VERSIONCODE":3,"OS":2,"FORCEUPGRADE":0,"DOWNLOADURL":"【iPa网址】","REMARK":"版本升级标题，多个更新内容以“；”分割"}
     */

    private LastVersionEntity lastVersion;
    /**
     * Like lastVersion above, it stays null when its key is missing from the JSON, so callers
     * check both fields before reading a version.
     */
    private NowVersionEntity nowVersion;

    /**
     * Gson returns null for null input and throws the unchecked JsonSyntaxException for malformed
     * JSON; neither case is caught here.
     */
    public static AppVersionInfo objectFromData(String str) {

        return new Gson().fromJson(str, AppVersionInfo.class);
    }

    /**
     * Expects str to be a JSON object whose value under key is itself JSON text, for example
     * {"data":"<version JSON>"} with key data. A missing key or unparsable str raises
     * JSONException, which is printed and turned into a null return. A Gson failure on the inner
     * text is a different exception type and propagates to the caller.
     */
    public static AppVersionInfo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AppVersionInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setLastVersion(LastVersionEntity lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setNowVersion(NowVersionEntity nowVersion) {
        this.nowVersion = nowVersion;
    }

    public LastVersionEntity getLastVersion() {
        return lastVersion;
    }

    public NowVersionEntity getNowVersion() {
        return nowVersion;
    }

    /**
     * Field names equal the upper-case JSON keys one for one. Gson matches names exactly by
     * default, so renaming a field leaves it unfilled, at 0 or null.
     */
    public static class LastVersionEntity {
        /**
         * VERSIONID : 1
         * VERSIONNAME : 最新版本测试
         * VERSION : 0.0.4
         * VERSIONCODE : 3
         * OS : 2
         * FORCEUPGRADE : 0
         * DOWNLOADURL : 【iPa网址】
         * REMARK : 版本升级标题，多个更新内容以“；”分割
         */

        private int VERSIONID;
        private String VERSIONNAME;
        private String VERSION;
        /**
         * The int fields read 0 when their key is absent, so a missing VERSIONCODE or FORCEUPGRADE
         * cannot be told apart from an explicit 0.
         */
        private int VERSIONCODE;
        private int OS;
        private int FORCEUPGRADE;
        private String DOWNLOADURL;
        private String REMARK;

        public static LastVersionEntity objectFromData(String str) {

            return new Gson().fromJson(str, LastVersionEntity.class);
        }

        /**
         * Follows the same key-then-parse flow as AppVersionInfo.objectFromData(String, String),
         * returning null after printing the trace when the key is missing or str is not a JSON
         * object.
         */
        public static LastVersionEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), LastVersionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public void setVERSIONID(int VERSIONID) {
            this.VERSIONID = VERSIONID;
        }

        public void setVERSIONNAME(String VERSIONNAME) {
            this.VERSIONNAME = VERSIONNAME;
        }

        public void setVERSION(String VERSION) {
            this.VERSION = VERSION;
        }

        public void setVERSIONCODE(int VERSIONCODE) {
            this.VERSIONCODE = VERSIONCODE;
        }

        public void setOS(int OS) {
            this.OS = OS;
        }

        public void setFORCEUPGRADE(int FORCEUPGRADE) {
            this.FORCEUPGRADE = FORCEUPGRADE;
        }

        public void setDOWNLOADURL(String DOWNLOADURL) {
            this.DOWNLOADURL = DOWNLOADURL;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public int getVERSIONID() {
            return VERSIONID;
        }

        public String getVERSIONNAME() {
            return VERSIONNAME;
        }

        public String getVERSION() {
            return VERSION;
        }

        public int getVERSIONCODE() {
            return VERSIONCODE;
        }

        public int getOS() {
            return OS;
        }

        public int getFORCEUPGRADE() {
            return FORCEUPGRADE;
        }

        public String getDOWNLOADURL() {
            return DOWNLOADURL;
        }

        public String getREMARK() {
            return REMARK;
        }
    }

    /**
     * Has the same field set and JSON mapping as LastVersionEntity, so a change to one needs
     * mirroring in the other for both halves of the response to stay readable.
     */
    public static class NowVersionEntity {
        /**
         * VERSIONID : 1
         * VERSIONNAME : 最新版本测试
         * VERSION : 0.0.4
         * VERSIONCODE : 3
         * OS : 2
         * FORCEUPGRADE : 0
         * DOWNLOADURL : 【iPa网址】
         * REMARK : 版本升级标题，多个更新内容以“；”分割
         */

        private int VERSIONID;
        private String VERSIONNAME;
        private String VERSION;
        private int VERSIONCODE;
        private int OS;
        private int FORCEUPGRADE;
        private String DOWNLOADURL;
        private String REMARK;

        public static NowVersionEntity objectFromData(String str) {

            return new Gson().fromJson(str, NowVersionEntity.class);
        }

        /**
         * Returns null on JSONException, just like the other keyed overloads.
         */
        public static NowVersionEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), NowVersionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public void setVERSIONID(int VERSIONID) {
            this.VERSIONID = VERSIONID;
        }

        public void setVERSIONNAME(String VERSIONNAME) {
            this.VERSIONNAME = VERSIONNAME;
        }

        public void setVERSION(String VERSION) {
            this.VERSION = VERSION;
        }

        public void setVERSIONCODE(int VERSIONCODE) {
            this.VERSIONCODE = VERSIONCODE;
        }

        public void setOS(int OS) {
            this.OS = OS;
        }

        public void setFORCEUPGRADE(int FORCEUPGRADE) {
            this.FORCEUPGRADE = FORCEUPGRADE;
        }

        public void setDOWNLOADURL(String DOWNLOADURL) {
            this.DOWNLOADURL = DOWNLOADURL;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public int getVERSIONID() {
            return VERSIONID;
        }

        public String getVERSIONNAME() {
            return VERSIONNAME;
        }

        public String getVERSION() {
            return VERSION;
        }

        public int getVERSIONCODE() {
            return VERSIONCODE;
        }

        public int getOS() {
            return OS;
        }

        public int getFORCEUPGRADE() {
            return FORCEUPGRADE;
        }

        public String getDOWNLOADURL() {
            return DOWNLOADURL;
        }

        public String getREMARK() {
            return REMARK;
        }
    }
}
