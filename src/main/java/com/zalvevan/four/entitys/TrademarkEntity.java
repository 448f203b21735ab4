/*
 * Holds one layout description: a background resource name, a height and a width, and two lists of
 * image and text coordinate entries, all reached through plain getters and setters that do no
 * checks or copying.
 */
package com.zalvevan.four.entitys;

import java.io.Serializable;
import java.util.List;

public class TrademarkEntity implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize into this class.
     */
    private static final long serialVersionUID = 4392658638228501L;
    private String background_res_name;//背景名称
    private int height;//高
    private int width;//宽
    private List<ImageCoordinateEntity> image_list;//图片坐标列表
    private List<TextCoordinateEntity> text_list;//文字坐标列表

    public String getBackground_res_name() {
        return background_res_name;
    }

    public int getHeight() {
        return height;
    }

    public List<ImageCoordinateEntity> getImage_list() {
        return image_list;
    }

    public List<TextCoordinateEntity> getText_list() {
        return text_list;
    }

    public int getWidth() {
        return width;
    }

    public void setBackground_res_name(String background_res_name) {
        this.background_res_name = background_res_name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The list reference is kept as given, so a null list stays null and later changes to the
     * caller's list show through getImage_list.
     */
    public void setImage_list(List<ImageCoordinateEntity> image_list) {
        this.image_list = image_list;
    }

    public void setText_list(List<TextCoordinateEntity> text_list) {
        this.text_list = text_list;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
