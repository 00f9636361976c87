/*
 * Converts a single short x to and from a byte array for record-store persistence, alongside an id
 * and a fixed store name. __serialize writes the isIndex flag int first and x after it.
 * __deserialize skips the flag only when the class's version, or the global version as a fallback,
 * is "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestShort implements Persistable, __Persistable {
	protected short x;


	public short getX(){
		return this.x;
	}

	public void setX(short x){
		this.x=x;
	}

	/**
	 * Remains -1 until __setId is called.
	 */
	private int __id = -1;

	public int __getId(){
		return this.__id;
	}

	public void __setId(int __id){
		this.__id=__id;
	}

	public String getRecordStoreName(){
		return "TestShort-1905970882";
	}

	public void __deserialize(byte[] data, boolean isIndex)
        throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestShort").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		// Four bytes are skipped for "1.4.0"; with any other version nothing is skipped before x
		// is read.
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// readShort reads two bytes as a signed value from -32768 to 32767.
		this.x=in.readShort();
		in.close();
	}

	public byte[] __serialize(boolean isIndex)
        throws Exception{
		net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream out = new net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream();
		// The flag is 1 when isIndex and 0 otherwise; x follows either way.
		if (isIndex) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
		}
		out.writeShort(this.x);
		out.flush();
		return out.toByteArray();
	}

	/**
	 * An empty method.
	 */
	public void __delete() throws Exception{
	}

	/**
	 * Returns null whatever fieldName is.
	 */
	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
