package net.sourceforge.zalvatra.persistence.impl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes and reads the fields that may be null.
 */
public class SerializationManager {

    /**
     * Writes whether value is there, then the value itself when it is.
     */
    public static void writeBoolean(DataOutputStream output, Boolean value) throws IOException {
        output.writeBoolean(value != null);
        if (value != null) {
            output.writeBoolean(value.booleanValue());
        }
    }

    public static Boolean readBoolean(DataInputStream input) throws IOException {
        if (!input.readBoolean()) {
            return null;
        }
        return input.readBoolean() ? Boolean.TRUE : Boolean.FALSE;
    }

}
