package net.sourceforge.zalvatra.persistence.impl;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Opens and closes the beans' record stores.
 */
public class RecordStoreManager {

    /**
     * Opens the named store. A missing one is created, and classMetadata is recorded for it.
     */
    public static RecordStore getRecordStore(String name, PersistableMetadata classMetadata)
            throws RecordStoreException, IOException {
        try {
            return RecordStore.openRecordStore(name, false);
        } catch (RecordStoreNotFoundException e) {
            PersistableMetadataManager.setRMSBasedMetadata(classMetadata);
            return RecordStore.openRecordStore(name, true);
        }
    }

    public static void closeRecordStore(RecordStore recordStore) throws RecordStoreException {
        recordStore.closeRecordStore();
    }

}
