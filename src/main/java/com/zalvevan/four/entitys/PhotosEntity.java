/*
 * Room table row for one album picture. Room fills in id on insert because autoGenerate treats the
 * default 0 as unset; path and type go through their setters.
 */
package com.zalvevan.four.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A picture of an album; type is "public" or "privacy". */
@Entity
public class PhotosEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String path;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
