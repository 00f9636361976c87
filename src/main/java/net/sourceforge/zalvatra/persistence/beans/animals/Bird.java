package net.sourceforge.zalvatra.persistence.beans.animals;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

/**
 * Root of the Falcon chain. It writes only the index flag, with no superclass id and no fields.
 */
public class Bird extends Animal implements Persistable, __Persistable {

    private int __id = -1;

    public Bird() {
        super();
    }

    /**
     * A Bird has no state, so it equals any other Bird. Subclasses compare their own.
     */
    public boolean equals(Object obj) {
        return obj instanceof Bird;
    }

    public int hashCode() {
        return 7;
    }

    public int __getId() {
        return __id;
    }

    public void __setId(int id) {
        this.__id = id;
    }

    public String getRecordStoreName() {
        return "Bird-753316078";
    }

    /**
     * Nothing to read. The Falcon record passed in here is ignored.
     */
    public void __deserialize(byte[] data, boolean isIndex) throws Exception {
    }

    public byte[] __serialize(boolean isIndex) throws Exception {
        ZalvatraOutputStream output = new ZalvatraOutputStream();
        if (isIndex) {
            output.writeInt(1);
            isIndex = false;
        } else {
            output.writeInt(0);
        }
        output.flush();
        return output.toByteArray();
    }

    /**
     * No superclass record exists, so there is nothing to remove.
     */
    public void __delete() throws Exception {
    }

    public Object __getIndexValue(String fieldName) {
        return null;
    }

}
