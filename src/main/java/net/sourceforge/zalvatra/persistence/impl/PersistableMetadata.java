package net.sourceforge.zalvatra.persistence.impl;

/**
 * A stored class's name and the record layout of its record store.
 */
public class PersistableMetadata {

    private String className;
    private String recordStoreVersion;

    public PersistableMetadata(String className, String recordStoreVersion) {
        this.className = className;
        this.recordStoreVersion = recordStoreVersion;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Null where the RMS holds no version for the class.
     */
    public String getRecordStoreVersion() {
        return recordStoreVersion;
    }

}
