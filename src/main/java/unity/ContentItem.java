/*
 * Holds one content item's details and fills them from a content reply stream read in a fixed
 * field order.
 */
package unity;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class ContentItem {

	public String contentId;
	public String title;
	public String description;
	public int version;
	public long updatedOn;
	public int dataSize;
	public int licenceCount;
	public long licenceExpiry;
	public Hashtable properties=null;
	

	public ContentItem() {
	}
	
	
	/**
	 * Reads a status and then the fields. It returns the same stream, still open and positioned
	 * after dataSize, for the caller to keep reading. On a -1 status or any read error it closes
	 * the stream and returns null.
	 */
	public DataInputStream init(DataInputStream din) {
		int propertyCount;
		try {
			if(din.readInt()!=-1) {		//-1 means no such content item
				contentId=din.readUTF();
				title=din.readUTF();
				description=din.readUTF();
				version=din.readInt();
				updatedOn=din.readLong();
				licenceCount=din.readInt();
				licenceExpiry=din.readLong();
				propertyCount=din.readInt();			//property size
				// Clearing a reused table drops an earlier item's properties, so old keys do not
				// carry over.
				if(properties==null) properties=new Hashtable();
				else properties.clear();
				for(int x=0;x<propertyCount; x++) {
					String key=din.readUTF();
					String value=din.readUTF();
					properties.put(key, value);
				}
				dataSize=din.readInt();
			} else {
				din.close();
				din=null;
			}
		} catch(Exception e) {
			try {din.close();} 
			catch(IOException ioe) {}
			din=null;
		}
		return din;
	}
	
	
}
