package net.sourceforge.zalvatra.persistence.impl;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * A DataOutputStream that writes into memory and hands back the bytes of a record.
 */
public class ZalvatraOutputStream extends DataOutputStream {

    public ZalvatraOutputStream() {
        super(new ByteArrayOutputStream());
    }

    public byte[] toByteArray() {
        return ((ByteArrayOutputStream) out).toByteArray();
    }

}
