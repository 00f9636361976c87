package net.sourceforge.zalvatra.persistence;

/**
 * Marks a class whose objects are kept in the phone's record store.
 */
public interface Persistable {
}
