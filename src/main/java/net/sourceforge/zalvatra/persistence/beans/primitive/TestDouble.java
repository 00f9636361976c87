/*
 * Converts one double x to and from bytes for record-store persistence, next to an id and a fixed
 * store name. The bytes are an int flag set by isIndex followed by x. On reading, the four-byte
 * flag is skipped only when the resolved version equals "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestDouble implements Persistable, __Persistable {
	protected double x;

	public double getX(){
		return this.x;
	}

	public void setX(double x){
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
		return "TestDouble621635407";
	}

	/**
	 * isIndex is accepted but never read here; only the version decides whether the flag is
	 * skipped.
	 */
	public void __deserialize(byte[] data, boolean isIndex)
		throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestDouble").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// readDouble needs eight bytes and throws EOFException on fewer.
		this.x=in.readDouble();
		in.close();
	}

	public byte[] __serialize(boolean isIndex)
        throws Exception {
		net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream out = new net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream();
		if (isIndex) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
		}
		// Example: x = 2.5 with isIndex false gives writeInt(0), then writeDouble(2.5).
		out.writeDouble(this.x);
		out.flush();
		return out.toByteArray();
	}

	public void __delete() throws Exception{
	}

	/**
	 * Always null.
	 */
	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
