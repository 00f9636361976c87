/*
 * Persists a single float x as a byte array, alongside an id and a fixed record-store name.
 * __serialize puts an int flag from isIndex ahead of x. __deserialize takes the class's stored
 * version, or the global one when that is null, and skips the flag only for "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestFloat implements Persistable, __Persistable {
	protected float x;

	public float getX(){
		return this.x;
	}

	public void setX(float x){
		this.x=x;
	}

	/**
	 * Holds -1 until __setId is called.
	 */
	private int __id = -1;

	public int __getId(){
		return this.__id;
	}

	public void __setId(int __id){
		this.__id=__id;
	}

	public String getRecordStoreName(){
		return "TestFloat-1917858018";
	}

	public void __deserialize(byte[] data, boolean isIndex)
        throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestFloat").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		// Any version other than "1.4.0" leaves the stream at byte 0, so x is read from the flag's
		// position.
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// readFloat consumes four bytes.
		this.x=in.readFloat();
		in.close();
	}

	public byte[] __serialize(boolean isIndex)
        throws Exception{
		net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream out = new net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream();
		if (isIndex) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
		}
		// Example: x = 1.0f with isIndex true writes the int 1 and then the float 1.0f.
		out.writeFloat(this.x);
		out.flush();
		return out.toByteArray();
	}

	public void __delete() throws Exception{
	}

	/**
	 * Returns null regardless of fieldName.
	 */
	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
