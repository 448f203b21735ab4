/*
 * Immutable record of one picture file; path, name and byte size are set once in the constructor
 * and only read afterwards.
 */
package com.zalvevan.four.entitys;

/** A picture file: path, name and size in bytes. */
public class ImageFileEntity {
    private final String path;
    private final String name;
    private final long size;

    public ImageFileEntity(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
