/*
 * Stores a single char x as a byte array for record-store persistence, with an id and a fixed
 * store name. Serialization writes an int flag from isIndex and then x. Deserialization first
 * resolves a version, per class or else global, and reads past the flag only when it is "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestChar implements Persistable, __Persistable {
	protected char x;

	public char getX(){
		return this.x;
	}

	public void setX(char x){
		this.x=x;
	}

	/**
	 * Kept at -1 until __setId assigns a value.
	 */
	private int __id = -1;

	public int __getId(){
		return this.__id;
	}

	public void __setId(int __id){
		this.__id=__id;
	}

	public String getRecordStoreName(){
		return "TestChar1462060628";
	}

	public void __deserialize(byte[] data, boolean isIndex)
        throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		// The metadata lookup is keyed by this class's fully qualified name, so renaming or moving
		// the class changes which version is found.
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestChar").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// readChar takes two bytes, high byte first.
		this.x=in.readChar();
		in.close();
	}

	public byte[] __serialize(boolean isIndex)
		throws Exception{
		net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream out = new net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream();
		// isIndex changes only the flag's value, 1 or 0, never the layout.
		if (isIndex) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
		}
		out.writeChar(this.x);
		out.flush();
		return out.toByteArray();
	}

	/**
	 * Has no effect.
	 */
	public void __delete() throws Exception{
	}

	/**
	 * Gives null for any field name.
	 */
	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
