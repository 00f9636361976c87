package net.sourceforge.zalvatra.persistence.impl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Knows the record layout this code writes, and keeps in the RMS the layout each class's record
 * store was made with: one record a class, its name and then its version.
 */
public class PersistableMetadataManager {

    private static final String METADATA_STORE_NAME = "PersistableMetadata";

    /**
     * In the 1.4.0 layout every record starts with its int index flag.
     */
    public static String getRMSVersion() {
        return "1.4.0";
    }

    public static PersistableMetadata getClassBasedMetadata(String className) {
        return new PersistableMetadata(className, getRMSVersion());
    }

    public static PersistableMetadata getRMSBasedMetadata(String className) throws RecordStoreException,
            IOException {
        String version = null;
        RecordStore recordStore = RecordStore.openRecordStore(METADATA_STORE_NAME, true);
        try {
            RecordEnumeration records = recordStore.enumerateRecords(null, null, false);
            while (version == null && records.hasNextElement()) {
                DataInputStream input = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                if (input.readUTF().equals(className)) {
                    version = input.readUTF();
                }
            }
            records.destroy();
        } finally {
            recordStore.closeRecordStore();
        }
        return new PersistableMetadata(className, version);
    }

    static void setRMSBasedMetadata(PersistableMetadata metadata) throws RecordStoreException, IOException {
        ZalvatraOutputStream output = new ZalvatraOutputStream();
        output.writeUTF(metadata.getClassName());
        output.writeUTF(metadata.getRecordStoreVersion());
        byte[] data = output.toByteArray();
        RecordStore recordStore = RecordStore.openRecordStore(METADATA_STORE_NAME, true);
        try {
            recordStore.addRecord(data, 0, data.length);
        } finally {
            recordStore.closeRecordStore();
        }
    }

}
