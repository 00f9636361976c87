/*
 * Persists a Falcon as a Boolean field plus a reference to its Bird-level state, which is written
 * as its own record in the Bird record store. Serialization writes an index flag, the Bird record
 * id and then x; deserialization reads them in that same order, fetching and decoding the Bird
 * record in between. Equality and hashing extend Bird's with x, so subclasses that inherit them
 * also compare on x.
 */
package net.sourceforge.zalvatra.persistence.beans.animals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream;
import net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager;
import net.sourceforge.zalvatra.persistence.impl.RecordStoreManager;
import net.sourceforge.zalvatra.persistence.impl.SerializationManager;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class Falcon extends Bird implements __Persistable {

    /**
     * Nullable; equals and hashCode treat null as a distinct value.
     */
    private Boolean x;
    private int __id = -1;

    public Falcon() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Requires the exact same runtime class, so a USFalcon never equals a Falcon even when
        // every inherited field matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Falcon other = (Falcon) obj;
        if (this.x == null) {
            if (other.x != null) {
                return false;
            }
        } else if (!this.x.equals(other.x)) {
            return false;
        }
        return true;
    }

    public Boolean getX() {
        return x;
    }

    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Example: with x null and a Bird hash of 7, the result is 31 * 7 + 0 = 217.
        result = prime * result + ((x == null) ? 0 : x.hashCode());
        return result;
    }

    public void setX(Boolean x) {
        this.x = x;
    }

    public int __getId() {
        return __id;
    }

    public void __setId(int id) {
        this.__id = id;
    }

    public String getRecordStoreName() {
        return "Falcon-2025333427";
    }

    public void __deserialize(byte[] data, boolean isIndex) throws Exception {
        byte[] recordData = null;
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
        int superClassId;
        String currentRMSVersion = PersistableMetadataManager.getRMSBasedMetadata(Falcon.class.getName())
                .getRecordStoreVersion();
        if (currentRMSVersion == null) {
            currentRMSVersion = PersistableMetadataManager.getRMSVersion();
        }
        // The 4 bytes skipped here are the leading index flag int, and they are skipped only when
        // the store's version string is "1.4.0"; otherwise the first int is read as the Bird
        // record id.
        if (currentRMSVersion.equals("1.4.0")) {
            input.skipBytes(4);
        }
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(Bird.class.getName()));
        try {
            superClassId = input.readInt();
            recordData = recordStore.getRecord(superClassId);
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
        super.__deserialize(recordData, isIndex);
        super.__setId(superClassId);
        // x is read after the Bird id, matching the order __serialize writes them; reordering
        // either side would misread the stream.
        this.x = SerializationManager.readBoolean(input);
        input.close();
    }

    public byte[] __serialize(boolean isIndex) throws Exception {
        byte[] data = null;
        ZalvatraOutputStream output = new ZalvatraOutputStream();
        if (isIndex) {
            output.writeInt(1);
            // Clearing the flag makes the Bird record a plain, non-index record regardless of this
            // call's flag.
            isIndex = false;
        } else {
            output.writeInt(0);
        }
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(Bird.class.getName()));
        int superClassId;
        try {
            data = super.__serialize(isIndex);
            superClassId = super.__getId();
            // A positive id overwrites the existing Bird record; otherwise (-1 when never stored,
            // 0 after __delete) a record is added and its id remembered on the Bird level.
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
        SerializationManager.writeBoolean(output, this.x);
        output.flush();
        return output.toByteArray();
    }

    public void __delete() throws Exception {
        // Bird's own __delete runs before its record is removed; the id is then set to 0 so a
        // later __serialize adds a new record rather than overwriting.
        super.__delete();
        RecordStore recordStore = RecordStoreManager.getRecordStore(super.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(Bird.class.getName()));
        try {
            recordStore.deleteRecord(super.__getId());
            super.__setId(0);
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
    }

    /**
     * No field is indexed at this level, so this returns null for every name.
     */
    public Object __getIndexValue(String fieldName) {
        return null;
    }

}
