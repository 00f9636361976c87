/*
 * Persists one byte field x and also carries an id and a fixed record-store name. __serialize
 * emits an int flag (1 or 0, from isIndex) before x. __deserialize reverses this, dropping the
 * flag only when the record store's version is "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestByte implements Persistable, __Persistable {
	protected byte x;

	public byte getX(){
		return this.x;
	}

	public void setX(byte x){
		this.x=x;
	}

	private int __id = -1;

	public int __getId(){
		return this.__id;
	}

	public void __setId(int __id){
		this.__id=__id;
	}

	public String getRecordStoreName(){
		return "TestByte1462047750";
	}

	public void __deserialize(byte[] data, boolean isIndex)
		throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestByte").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		// Under "1.4.0" four bytes are skipped before x, the width of an int as DataInputStream
		// reads one; any other version reads x from byte 0.
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// Throws EOFException if no byte remains after the skip.
		this.x=in.readByte();
		in.close();
	}

	public byte[] __serialize(boolean isIndex)
        throws Exception{
		net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream out = new net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream();
		// Example: x = 7 with isIndex true gives writeInt(1) followed by writeByte(7).
		if (isIndex) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
		}
		out.writeByte(this.x);
		out.flush();
		return out.toByteArray();
	}

	/**
	 * Does nothing.
	 */
	public void __delete() throws Exception{
	}

	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
