package com.zalvevan.four.entitys;

/** A file of the phone's media store; type 0 picture, 1 video, 2 audio. */
public class FilesEntity {
    private final String path;
    private final String name;
    private final int type;

    public FilesEntity(String path, String name, int type) {
        this.path = path;
        this.name = name;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
