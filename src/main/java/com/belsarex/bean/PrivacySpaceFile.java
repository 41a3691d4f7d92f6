/*
 * Mutable holder for one private media file's name, path, type, modification time and size, filled
 * field by field through setters; only name and path can be read back from this class.
 */
package com.belsarex.bean;

/** A media file in the private download folder. fileType: 0 video, 1 audio. */
public class PrivacySpaceFile {
    private String name;
    private String path;
    private int fileType;
    private long lastModifiedTime;
    private long fileSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
