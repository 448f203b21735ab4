/*
 * Carries four values fixed at construction and exposed only through getters, so an instance never
 * changes once built. The time is kept as text and is not parsed here.
 */
package com.zalvevan.four.entitys;

/** A compressed item: preview path, name, update time and size in KB. */
public class CompressInfo {
    private final String showPath;
    private final String pathName;
    private final String upTime;
    /**
     * Stored exactly as passed; nothing here checks its sign or converts its unit.
     */
    private final long size;

    public CompressInfo(String showPath, String pathName, String upTime, long size) {
        this.showPath = showPath;
        this.pathName = pathName;
        this.upTime = upTime;
        this.size = size;
    }

    public String getShowPath() {
        return showPath;
    }

    public String getPathName() {
        return pathName;
    }

    public String getUpTime() {
        return upTime;
    }

    public long getSize() {
        return size;
    }
}
