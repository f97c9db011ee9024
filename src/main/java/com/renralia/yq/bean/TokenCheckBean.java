/*
 * Reports whether a token is valid; valid reads false when never assigned.
 */
package com.renralia.yq.bean;

/**
 * token校验
 */
public class TokenCheckBean {
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
