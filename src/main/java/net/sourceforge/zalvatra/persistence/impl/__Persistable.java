package net.sourceforge.zalvatra.persistence.impl;

/**
 * What every stored bean does for the code that saves, loads and deletes it.
 */
public interface __Persistable {

    int __getId();

    void __setId(int id);

    String getRecordStoreName();

    byte[] __serialize(boolean isIndex) throws Exception;

    void __deserialize(byte[] data, boolean isIndex) throws Exception;

    void __delete() throws Exception;

    Object __getIndexValue(String fieldName);

}
