/*
 * Immutable pairing of an int resource id with a display name; both are fixed in the constructor
 * and then only read.
 */
package com.zalvevan.four.entitys;

/** An icon resource with its name. */
public class IconTitleEntity {
    private final int resId;
    private final String name;

    public IconTitleEntity(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
