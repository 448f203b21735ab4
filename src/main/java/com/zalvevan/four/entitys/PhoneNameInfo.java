package com.zalvevan.four.entitys;

/**
 * A contact. Select values: 0 not selectable, -1 unselected, 1 selected.
 */
public class PhoneNameInfo {
    private String name;
    private String phoneNumber;
    /** Shown above the first contact of a group; empty hides it. */
    private String nameHead = "";
    private int select;

    public PhoneNameInfo(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNameHead() {
        return nameHead;
    }

    public void setNameHead(String nameHead) {
        this.nameHead = nameHead;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "PhoneNameInfo{name=" + name + ", phone=" + phoneNumber + ", select=" + select + "}";
    }
}
