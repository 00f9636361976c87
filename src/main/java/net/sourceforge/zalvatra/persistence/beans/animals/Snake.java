/*
 * Persists a Snake as an index flag followed by the id of a record in the Reptile record store
 * that holds its Reptile-level bytes. __serialize saves the Reptile part first and then writes
 * that id; __deserialize reads the id and fetches the record, and __delete removes it. Because
 * Reptile stores no fields, the Reptile record carries only a flag int, and Reptile's
 * __deserialize reads nothing from it.
 */
package net.sourceforge.zalvatra.persistence.beans.animals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream;
import net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager;
import net.sourceforge.zalvatra.persistence.impl.RecordStoreManager;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class Snake extends Reptile implements __Persistable {
    /**
     * Stays -1 until __setId is called; Sucuri's __serialize sets it when it adds a new Snake
     * record.
     */
    private int __id = -1;

    public Snake() {
        super();
    }

    public int __getId() {
        return __id;
    }

    public void __setId(int id) {
        this.__id = id;
    }

    public String getRecordStoreName() {
        return "Snake916880708";
    }

    public void __deserialize(byte[] data, boolean isIndex) throws Exception {
        byte[] recordData = null;
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
        int superClassId;
        String currentRMSVersion = PersistableMetadataManager.getRMSBasedMetadata(Snake.class.getName())
                .getRecordStoreVersion();
        if (currentRMSVersion == null) {
            currentRMSVersion = PersistableMetadataManager.getRMSVersion();
        }
        // The 4 skipped bytes match the flag int that this class's __serialize writes first; the
        // skip applies only to the "1.4.0" version string.
        if (currentRMSVersion.equals("1.4.0")) {
            input.skipBytes(4);
        }
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(Reptile.class.getName()));
        try {
            superClassId = input.readInt();
            recordData = recordStore.getRecord(superClassId);
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
        // Reptile.__deserialize is empty, so this call restores no state; only the Reptile id on
        // the next line is kept.
        super.__deserialize(recordData, isIndex);
        super.__setId(superClassId);
        input.close();
    }

    public byte[] __serialize(boolean isIndex) throws Exception {
        byte[] data = null;
        ZalvatraOutputStream output = new ZalvatraOutputStream();
        if (isIndex) {
            output.writeInt(1);
            // Reptile's __serialize then writes a 0 flag for its record.
            isIndex = false;
        } else {
            output.writeInt(0);
        }
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(Reptile.class.getName()));
        int superClassId;
        try {
            data = super.__serialize(isIndex);
            superClassId = super.__getId();
            // The record is updated in place when the Reptile id is positive; otherwise (initial
            // -1, or 0 after __delete) a record is added and its id stored on Reptile.
            if (superClassId > 0) {
                recordStore.setRecord(superClassId, data, 0, data.length);
            } else {
                superClassId = recordStore.addRecord(data, 0, data.length);
                super.__setId(superClassId);
            }
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
        output.writeInt(superClassId);
        output.flush();
        return output.toByteArray();
    }

    public void __delete() throws Exception {
        super.__delete();
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(Reptile.class.getName()));
        try {
            // Reptile.__delete is empty, so this is the only record removed for the Reptile level.
            recordStore.deleteRecord(super.__getId());
            super.__setId(0);
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
    }

    public Object __getIndexValue(String fieldName) {
        return null;
    }

}
