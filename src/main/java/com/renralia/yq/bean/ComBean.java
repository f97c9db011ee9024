/*
 * Company entry with a name, customer id, relation, message and a first-letter key. name, custId
 * and letters have setters so callers can fill or adjust them, while relation and message are
 * read-only.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

/**
 * 企业
 */
public class ComBean implements Serializable {
    private String name;
    private String custId;
    private int relation;
    private String message;
    private String letters;//首字母

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public int getRelation() {
        return relation;
    }

    public String getMessage() {
        return message;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
