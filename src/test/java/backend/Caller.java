/*
 * Does what a bean's caller does on an in-memory RMS: each operation opens the bean's own store
 * through RecordStoreManager, makes one record call and closes the store in a finally block. The
 * bean's id ties the steps together: save assigns it when it is not above 0, load sets it, and
 * delete puts it back to 0.
 */
package backend;

import javax.microedition.rms.RecordStore;

import net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager;
import net.sourceforge.zalvatra.persistence.impl.RecordStoreManager;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * What a caller of the beans does to save, load and delete them, on MicroEmulator's desktop RMS.
 */
public class Caller {

    /**
     * Switches on an empty desktop RMS in place of the phone's.
     */
    public static void startEmptyRMS() {
        new Common(null).setRecordStoreManager(new MemoryRecordStoreManager());
    }

    public static void save(__Persistable bean) throws Exception {
        // The bean is serialized before its store is opened, so a failure there leaves nothing
        // open here.
        byte[] data = bean.__serialize(true);
        RecordStore recordStore = open(bean);
        try {
            // An id above 0 marks a record already written, which is overwritten in place;
            // otherwise the new id from addRecord is kept in the bean.
            if (bean.__getId() > 0) {
                recordStore.setRecord(bean.__getId(), data, 0, data.length);
            } else {
                bean.__setId(recordStore.addRecord(data, 0, data.length));
            }
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
    }

    public static __Persistable load(__Persistable bean, int id) throws Exception {
        byte[] data;
        RecordStore recordStore = open(bean);
        try {
            data = recordStore.getRecord(id);
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
        // The store is already closed when deserializing starts, and the id is set only after
        // deserializing succeeds.
        bean.__deserialize(data, true);
        bean.__setId(id);
        return bean;
    }

    public static void delete(__Persistable bean) throws Exception {
        bean.__delete();
        RecordStore recordStore = open(bean);
        try {
            recordStore.deleteRecord(bean.__getId());
            // The id goes back to 0 only once deleteRecord succeeds, so the next save adds a fresh
            // record.
            bean.__setId(0);
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
    }

    /**
     * How many records the bean's own store holds.
     */
    public static int count(__Persistable bean) throws Exception {
        RecordStore recordStore = open(bean);
        try {
            return recordStore.getNumRecords();
        } finally {
            RecordStoreManager.closeRecordStore(recordStore);
        }
    }

    private static RecordStore open(__Persistable bean) throws Exception {
        return RecordStoreManager.getRecordStore(bean.getRecordStoreName(),
                PersistableMetadataManager.getClassBasedMetadata(bean.getClass().getName()));
    }

}
