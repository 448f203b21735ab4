/*
 * Classifies a path by its lowercased extension against fixed image and video lists. Callers take
 * fileType from getFileType and test it with the two is methods.
 */
package com.zalvevan.four.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** A file's media type by its extension. */
public class MediaFile {
    private static final int FILE_TYPE_OTHER = 0;
    private static final int FILE_TYPE_IMAGE = 1;
    private static final int FILE_TYPE_VIDEO = 2;
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "ts");

    public static class MediaFileType {
        public final int fileType;

        MediaFileType(int fileType) {
            this.fileType = fileType;
        }
    }

    public static MediaFileType getFileType(String path) {
        // Everything after the last dot, lowercased: "A.JPG" gives "jpg". With no dot the whole
        // path is taken, so "photo" counts as other.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (IMAGES.contains(ext)) {
            return new MediaFileType(FILE_TYPE_IMAGE);
        }
        // Anything in neither list, including the empty extension after a trailing dot, is type 0.
        return new MediaFileType(VIDEOS.contains(ext) ? FILE_TYPE_VIDEO : FILE_TYPE_OTHER);
    }

    public static boolean isImageFileType(int fileType) {
        return fileType == FILE_TYPE_IMAGE;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }
}
