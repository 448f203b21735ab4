package com.zalvevan.four.entitys;

/** A picture by its path. */
public class ImageEntity {
    private final String path;

    public ImageEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
