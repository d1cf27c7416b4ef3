package com.syritec.notesmily.updowngdrive;

/**
 * Metadata of one Drive file as DriveServiceHelperGdrive hands it to the services. Plain fields,
 * so Gson can log it.
 */
public class GoogleDriveFileHolder {

    private String id;
    private String name;
    private String mimeType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
