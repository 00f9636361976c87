/*
 * Holds one boolean x and converts it to a byte array and back for record-store persistence,
 * together with a numeric id and a fixed record-store name. __serialize writes an int flag chosen
 * by isIndex and then x. __deserialize looks up the stored version for this class and skips the
 * four-byte prefix only when that version is "1.4.0".
 */
package net.sourceforge.zalvatra.persistence.beans.primitive;

import net.sourceforge.zalvatra.persistence.Persistable;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

public class TestBoolean implements Persistable, __Persistable {
	protected boolean x; 

	public boolean getX(){
		return this.x;
	}

	public void setX(boolean x){
		this.x=x;
	}

	/**
	 * Starts at -1 and changes only through __setId.
	 */
	private int __id = -1;

	public int __getId(){
		return this.__id;
	}

	public void __setId(int __id){
		this.__id=__id;
	}

	public String getRecordStoreName(){
		return "TestBoolean310571114";
	}

	public void __deserialize(byte[] data, boolean isIndex)
		throws Exception{
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
		// A null per-class version falls back to the global one, which must then be non-null
		// because equals is called on it.
		String rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSBasedMetadata("net.sourceforge.zalvatra.persistence.beans.primitive.TestBoolean").getRecordStoreVersion();
		if(rmsVersion == null) {
			rmsVersion = net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager.getRMSVersion();
		}
		if(rmsVersion.equals("1.4.0")) {
			in.skipBytes(4);
		}
		// readBoolean consumes one byte and yields true for any nonzero value.
		this.x=in.readBoolean();
		in.close();
	}

	public byte[] __serialize(boolean isIndex)
		throws Exception{
		net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream out = new net.sourceforge.zalvatra.persistence.impl.ZalvatraOutputStream();
		// The flag is 1 when isIndex and 0 otherwise; x always follows it.
		if (isIndex) {
			out.writeInt(1);
		} else {
			out.writeInt(0);
		}
		out.writeBoolean(this.x);
		out.flush();
		return out.toByteArray();
	}

	public void __delete() throws Exception{
	}

	/**
	 * Returns null for every field name.
	 */
	public Object __getIndexValue(java.lang.String fieldName){
		return null;
	}

}
