/*
 * Immutable row model for one file category, with every value fixed in the constructor.
 */
package com.zalvevan.four.entitys;

/** A file category row: icon, name, file count and size text, thumbnail path, select mark. */
public class SelectFileInfo {
    private final int draw;
    private final String name;
    private final int count;
    /**
     * Size arrives as already formatted text, not a byte count, so callers cannot sum or compare
     * it numerically.
     */
    private final String size;
    private final String path;
    /**
     * The select mark has no setter, so toggling a row means building a new instance.
     */
    private final boolean select;

    public SelectFileInfo(int draw, String name, int count, String size, String path, boolean select) {
        this.draw = draw;
        this.name = name;
        this.count = count;
        this.size = size;
        this.path = path;
        this.select = select;
    }

    public int getDraw() {
        return draw;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }
}
