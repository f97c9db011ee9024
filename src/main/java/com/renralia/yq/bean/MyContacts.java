/*
 * Holds one contact: name, phone and note, its index letters, an int avatar background value, and
 * two selection flags. Every field has both a getter and a setter, and the class is Serializable.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

/**
 * 联系人
 */
public class MyContacts implements Serializable {
    private String name;
    private String phone;
    private String note;
    private String letters;//首字母
    private int colorDrawable;//头像背景
    /**
     * select holds the current tick state, and oldSelect marks an entry that was already chosen
     * earlier. The two flags are set independently, so both can be true at once.
     */
    private boolean select;
    private boolean oldSelect;//之前已选

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public int getColorDrawable() {
        return colorDrawable;
    }

    public void setColorDrawable(int colorDrawable) {
        this.colorDrawable = colorDrawable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isOldSelect() {
        return oldSelect;
    }

    public void setOldSelect(boolean oldSelect) {
        this.oldSelect = oldSelect;
    }
}
