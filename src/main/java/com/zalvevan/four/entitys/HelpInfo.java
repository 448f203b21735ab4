/*
 * Pairs an int image resource with a display name. Both fields are final, so an entry cannot
 * change once built.
 */
package com.zalvevan.four.entitys;

/** A help entry: image resource and name. */
public class HelpInfo {
    private final int imgPath;
    private final String imgName;

    public HelpInfo(int imgPath, String imgName) {
        this.imgPath = imgPath;
        this.imgName = imgName;
    }

    public int getImgPath() {
        return imgPath;
    }

    public String getImgName() {
        return imgName;
    }
}
