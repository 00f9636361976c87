/*
 * Round-trips one int field x through a byte array for record-store persistence, together with an
 * id and a fixed store name. Written records are an isIndex flag int followed by x. Reading skips
 * that flag only when the version resolved for this class is "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestInt implements Persistable, __Persistable {
	private int x;

	public int getX(){
		return this.x;
	}

	public void setX(int x){
		this.x=x;
	}

	/**
	 * Set to -1 until __setId replaces it.
	 */
	private int __id = -1;
 
	public int __getId(){
		return this.__id;
	}

	public void __setId(int __id){
		this.__id=__id;
	}

	public String getRecordStoreName(){
		return "TestInt-368472783";
	}

	public void __deserialize(byte[] data, boolean isIndex)
		throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestInt").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		// Example: bytes written with isIndex false and x = 5, read under "1.4.0", skip the 0
		// flag, and readInt then yields 5.
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// readInt throws EOFException if fewer than four bytes remain.
		this.x=in.readInt();
		in.close();
	}

	public byte[] __serialize(boolean isIndex)
		throws Exception{
		net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream out = new net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream();
		// Writes 1 when isIndex and 0 otherwise; x always comes next.
		if (isIndex) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
		}
		out.writeInt(this.x);
		out.flush();
		return out.toByteArray();
	}

	/**
	 * Performs no action.
	 */
	public void __delete() throws Exception{
	}

	/**
	 * Null for all field names.
	 */
	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
