/*
 * Stores one long x as bytes for record-store persistence, with an id and a fixed record-store
 * name. The written layout is an int flag, 1 when isIndex and 0 otherwise, then x. Reading
 * resolves a version and removes the flag only when it equals "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestLong implements Persistable, __Persistable {
	protected long x;


	public long getX(){
		return this.x;
	}

	public void setX(long x){
		this.x=x;
	}

	/**
	 * Begins at -1 and changes only via __setId.
	 */
	private int __id = -1;

	public int __getId(){
		return this.__id;
	}

	public void __setId(int __id){
		this.__id=__id;
	}

	public String getRecordStoreName(){
		return "TestLong1462335866";
	}

	public void __deserialize(byte[] data, boolean isIndex)
		throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		// Uses the class's own record-store version when present and otherwise the global RMS
		// version.
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestLong").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// readLong needs eight bytes.
		this.x=in.readLong();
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
		// Example: x = 9L with isIndex false gives writeInt(0) followed by writeLong(9L).
		out.writeLong(this.x);
		out.flush();
		return out.toByteArray();
	}

	public void __delete() throws Exception{
	}

	/**
	 * Returns null.
	 */
	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
