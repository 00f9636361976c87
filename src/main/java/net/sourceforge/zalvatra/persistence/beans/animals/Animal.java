/*
 * Empty base class with no fields or methods; Reptile extends it.
 */
package net.sourceforge.zalvatra.persistence.beans.animals;

public class Animal {
}
