package com.zalvevan.four.entitys;

/**
 * One history row: a date and up to two paths. Select values: 0 not selectable, -1 unselected,
 * 1 selected.
 */
public class HistoryListInfo {
    private String timeData = "";
    private String pathLeft = "";
    private String pathRight = "";
    private int selectLeft;
    private int selectRight;

    /** A row read back from the stored history: not selectable. */
    public HistoryListInfo() {
    }

    /** A record of the stored history: not selectable. */
    public HistoryListInfo(String timeData, String pathLeft) {
        this.timeData = timeData;
        this.pathLeft = pathLeft;
    }

    /** A row of the phone's media, both sides unselected. */
    public HistoryListInfo(String timeData, String pathLeft, String pathRight) {
        this(timeData, pathLeft, -1);
        this.pathRight = pathRight;
    }

    public HistoryListInfo(int select) {
        this("", "", select);
    }

    public HistoryListInfo(String timeData, String pathLeft, int select) {
        this.timeData = timeData;
        this.pathLeft = pathLeft;
        this.selectLeft = select;
        this.selectRight = select;
    }

    public String getTimeData() {
        return timeData;
    }

    public String getPathLeft() {
        return pathLeft;
    }

    public void setPathLeft(String pathLeft) {
        this.pathLeft = pathLeft;
    }

    public String getPathRight() {
        return pathRight;
    }

    public void setPathRight(String pathRight) {
        this.pathRight = pathRight;
    }

    public int getSelectLeft() {
        return selectLeft;
    }

    public void setSelectLeft(int selectLeft) {
        this.selectLeft = selectLeft;
    }

    public int getSelectRight() {
        return selectRight;
    }

    public void setSelectRight(int selectRight) {
        this.selectRight = selectRight;
    }

    @Override
    public String toString() {
        return "HistoryListInfo{time=" + timeData + ", left=" + pathLeft + " (" + selectLeft
                + "), right=" + pathRight + " (" + selectRight + ")}";
    }
}
