/*
 * Serializable record of one file in a transfer, holding its name, path, size, MD5 text, progress
 * count and a remote id. Strings start empty and numbers start at zero, so unset fields are never
 * null unless a setter stores null. The File constructor fills name, path and size from disk and
 * leaves md5 and remoteId at their defaults.
 */
package com.zalvevan.four.ui.mime.transfers.task;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

/**
 * A Model that holds file's metadata and status
 */
public class FileTransfer implements Serializable {

    private String fileName = "";
    private String filePath = "";
    private long fileSize = 0;
    private String md5 = "";
    private long transferred = 0;
    public FileTransfer() {
    }

    private String remoteId = "";

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public long getTransferred() {
        return transferred;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setTransferred(long transferred) {
        this.transferred = transferred;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    @NonNull
    @Override
    public String toString() {
        // The text lists only name, path, size and md5; transferred and remoteId are left out.
        return "FileTransfer{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", md5='" + md5 + '\'' +
                '}';
    }

    /**
     * File.length() gives 0 for a missing file, so fileSize is 0 rather than an error; md5 stays
     * empty until setMd5 is called.
     */
    public FileTransfer(File file) {
        this.fileName = file.getName();
        this.filePath = file.getPath();
        this.fileSize = file.length();
        this.transferred = 0;
    }
}
