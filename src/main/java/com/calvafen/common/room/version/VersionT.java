package com.calvafen.common.room.version;

/**
 * Row of table VersionT: the versions of the information pages and of the clip data.
 */
public final class VersionT {
    private Long id;
    private final String infoVersion;
    private final String clipVersion;

    public VersionT(String infoVersion, String clipVersion) {
        this.infoVersion = infoVersion;
        this.clipVersion = clipVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoVersion() {
        return infoVersion;
    }

    public String getClipVersion() {
        return clipVersion;
    }
}
