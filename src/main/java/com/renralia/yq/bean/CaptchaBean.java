/*
 * Wraps a captcha response: a message, a code and a nested RepDataBean holding a token, a secret
 * key and two Base64 image strings. On both levels, strings are normalized from null to empty in
 * getters and setters. getRepData itself returns null when the payload had no repData object.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class CaptchaBean implements Serializable {

    /**
     * repMsg : OK
     * repCode : 100000
     * repData : {"token":"A1B2C3D4E5F6","secretKey":"qwe21bcc22","originalImageBase64":"xxxxx","jigsawImageBase64":"sdafasdr414ffrfsad"}
     */

    private String repMsg;
    private String repCode;
    /**
     * May be null when the response has no repData, so check it before reading the token or the
     * images.
     */
    private RepDataBean repData;

    public String getRepMsg() {
        return repMsg == null ? "" : repMsg;
    }

    public void setRepMsg(String repMsg) {
        this.repMsg = repMsg == null ? "" : repMsg;
    }

    /**
     * repCode is kept as a string, so checking it against the sample value 100000 needs a string
     * comparison such as "100000".equals(getRepCode()).
     */
    public String getRepCode() {
        return repCode == null ? "" : repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode == null ? "" : repCode;
    }

    public RepDataBean getRepData() {
        return repData;
    }

    public void setRepData(RepDataBean repData) {
        this.repData = repData;
    }

    /**
     * This is an inner, non-static class, so every instance is tied to an enclosing CaptchaBean;
     * creating one by hand needs an outer instance, as in outer.new RepDataBean().
     */
    public class RepDataBean implements Serializable {
        /**
         * token : A1B2C3D4E5F6
         * secretKey : qwe21bcc22
         * originalImageBase64 : xxxxx
         * jigsawImageBase64 : sdafasdr414ffrfsad
         */

        private String token;
        private String secretKey;
        private String originalImageBase64;
        private String jigsawImageBase64;

        public String getToken() {
            return token == null ? "" : token;
        }

        public void setToken(String token) {
            this.token = token == null ? "" : token;
        }

        public String getSecretKey() {
            return secretKey == null ? "" : secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey == null ? "" : secretKey;
        }

        public String getOriginalImageBase64() {
            return originalImageBase64 == null ? "" : originalImageBase64;
        }

        public void setOriginalImageBase64(String originalImageBase64) {
            this.originalImageBase64 = originalImageBase64 == null ? "" : originalImageBase64;
        }

        public String getJigsawImageBase64() {
            return jigsawImageBase64 == null ? "" : jigsawImageBase64;
        }

        public void setJigsawImageBase64(String jigsawImageBase64) {
            this.jigsawImageBase64 = jigsawImageBase64 == null ? "" : jigsawImageBase64;
        }
    }
}
