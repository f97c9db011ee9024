/*
 * Holds one access pass record, shaped like the JSON sample below: its authorization window, face
 * status and message, display name, code, image links and expiry flags. The String getters turn a
 * missing value into an empty string, and the two Integer getters turn it into -1, so callers
 * never get null from them. The two Boolean getters do return null when the key was absent.
 * Setters store what they receive unchanged, null included.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class AccessControlBean implements Serializable {

    /**
     * "authStartDate": "2019-01-15",
     * "authEndDate": "2020-02-16",
     * "isAuth": true,
     * "faceStatusMsg": "通行证已授权",
     * "faceStatus": 2,
     * "name": "临时通行证",
     * "code": "10107999",
     * "iconUrl": "http://xxx",
     * "qcodeUrl": "http://xxx",
     * "faceUrl": "http://xxx",
     * "neverExpire":true
     * "authStatus":3
     */

    private String authStartDate;
    private String authEndDate;
    /**
     * The accessors for this field are getAuth and setAuth, so tools that work from getters see a
     * property named auth, while the field and the JSON key are isAuth.
     */
    private Boolean isAuth;
    private String faceStatusMsg;
    private Integer faceStatus;
    private String name;
    private String code;
    private String iconUrl;
    private String qcodeUrl;
    private String faceUrl;
    private Boolean neverExpire;
    private Integer authStatus;

    public String getAuthStartDate() {
        // An empty string stands for an unknown start date; the value is not parsed or checked for
        // format here.
        return authStartDate == null ? "" : authStartDate;
    }

    public void setAuthStartDate(String authStartDate) {
        this.authStartDate = authStartDate;
    }

    public String getAuthEndDate() {
        return authEndDate == null ? "" : authEndDate;
    }

    public void setAuthEndDate(String authEndDate) {
        this.authEndDate = authEndDate;
    }

    /**
     * Returns null when the key was missing, and unboxing that straight into a boolean throws a
     * NullPointerException.
     */
    public Boolean getAuth() {
        return isAuth;
    }

    public void setAuth(Boolean auth) {
        isAuth = auth;
    }

    public String getFaceStatusMsg() {
        return faceStatusMsg == null ? "" : faceStatusMsg;
    }

    public void setFaceStatusMsg(String faceStatusMsg) {
        this.faceStatusMsg = faceStatusMsg;
    }

    public Integer getFaceStatus() {
        // A null status reads as -1; for example, a record with no faceStatus key yields -1 rather
        // than the 2 shown in the sample.
        return faceStatus == null ? -1 : faceStatus;
    }

    public void setFaceStatus(Integer faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getQcodeUrl() {
        return qcodeUrl == null ? "" : qcodeUrl;
    }

    public void setQcodeUrl(String qcodeUrl) {
        this.qcodeUrl = qcodeUrl;
    }

    public String getFaceUrl() {
        return faceUrl == null ? "" : faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Boolean getNeverExpire() {
        return neverExpire;
    }

    public void setNeverExpire(Boolean neverExpire) {
        this.neverExpire = neverExpire;
    }

    public Integer getAuthStatus() {
        return authStatus == null ? -1 : authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }
}
