/*
 * Persists an EastUSFalcon by writing its USFalcon-level state as a separate record in the
 * USFalcon record store and keeping only that record's id in its own bytes. __serialize writes a
 * leading index flag, serializes the parent, adds or updates the parent record, then appends the
 * id. __deserialize reads the id back, loads that record and hands it to the parent's
 * __deserialize. Each class in the chain has its own private __id, so super.__getId() reads
 * USFalcon's id, not this one's.
 */
package net.sourceforge.zalvatra.persistence.beans.animals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream;
import net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager;
import net.sourceforge.zalvatra.persistence.impl.RecordStoreManager;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class EastUSFalcon extends USFalcon implements __Persistable {
    /**
     * Stays -1 until __setId is called; it is separate from the parents' own __id fields, so each
     * level tracks a different record.
     */
    private int __id = -1;

    public EastUSFalcon() {
        super();
    }

    public int __getId() {
        return __id;
    }

    public void __setId(int id) {
        this.__id = id;
    }

    public String getRecordStoreName() {
        return "EastUSFalcon991932296";
    }

    public void __deserialize(byte[] data, boolean isIndex) throws Exception {
        byte[] recordData = null;
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
        int superClassId;
        String currentRMSVersion = PersistableMetadataManager.getRMSBasedMetadata(EastUSFalcon.class
                .getName()).getRecordStoreVersion();
        if (currentRMSVersion == null) {
            currentRMSVersion = PersistableMetadataManager.getRMSVersion();
        }
        // Only for stores marked "1.4.0" are the first 4 bytes, the leading index flag int,
        // skipped; otherwise the first int read is taken as the parent record id.
        if (currentRMSVersion.equals("1.4.0")) {
            input.skipBytes(4);
        }
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(USFalcon.class.getName()));
        try {
            superClassId = input.readInt();
            recordData = recordStore.getRecord(superClassId);
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
        // The parent state is decoded after this store is closed; the parent may open its own
        // ancestor's store in turn.
        super.__deserialize(recordData, isIndex);
        super.__setId(superClassId);
        input.close();
    }

    public byte[] __serialize(boolean isIndex) throws Exception {
        byte[] data = null;
        ZalvatraOutputStream output = new ZalvatraOutputStream();
        if (isIndex) {
            output.writeInt(1);
            // The flag applies only to this level; the parent record is always serialized as a
            // non-index record.
            isIndex = false;
        } else {
            output.writeInt(0);
        }
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(USFalcon.class.getName()));
        int superClassId;
        try {
            data = super.__serialize(isIndex);
            superClassId = super.__getId();
            // A positive parent id means the parent record exists and is overwritten; -1, or 0
            // after __delete, adds a new record whose id is stored back on the parent.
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
                PersistableMetadataManager.getClassBasedMetadata(USFalcon.class.getName()));
        try {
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
