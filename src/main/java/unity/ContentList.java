/*
 * Parses a page of the content catalogue from a reply stream into parallel arrays, one slot per
 * entry, growing the arrays as entries arrive.
 */
package unity;

import java.io.DataInputStream;
import java.io.IOException;

public class ContentList {

	public String[] title;
	public String[] contentId;
	public String[] description;
	public int[] version;
	public long[] updatedOn;
	public String[] cost;
	public int[] size;
	public int count;
	public int masterListSize;



	public ContentList() {
	}
	
	
	/**
	 * Reads the total catalogue size, then the entry count. Returns that count, or -1 when the
	 * server sends -1 or a read fails. The stream is closed in every case.
	 */
	public int init(DataInputStream din) {
		int len, result;
		try {
			masterListSize=din.readInt();
			len=din.readInt();
			if(len!=-1) {
				count=len;
				for(int x=0; x<len; x++) {
					// Grows all seven arrays together before slot x is written, so they keep one
					// shared length.
					ensureCapacity(x, len);
					contentId[x]=din.readUTF();
					title[x]=din.readUTF();
					description[x]=din.readUTF();
					version[x]=din.readInt();
					updatedOn[x]=din.readLong();
					cost[x]=din.readUTF();
					size[x]=din.readInt();			//size
				}
				result=len;
			} else {
				result=-1;
			}
		} catch(IOException e) {
			result=-1;
		} finally {
			try {din.close();} 
			catch(IOException ioe) {}
		}
		return result;
	}
	
	
	/**
	 * Capacity starts at 16 and doubles but never passes len, and existing entries are copied
	 * over. For len 40 the sizes go 16, 32, 40. Arrays left from an earlier, larger init are
	 * reused as they are, so they may be longer than count.
	 */
	private void ensureCapacity(int index, int len) {
		int cap=(title==null) ? 0 : title.length;
		if(index<cap) return;
		int newCap=Math.min(len, Math.max(16, cap*2));
		String[] t=new String[newCap];
		String[] ci=new String[newCap];
		String[] d=new String[newCap];
		int[] v=new int[newCap];
		long[] u=new long[newCap];
		String[] c=new String[newCap];
		int[] s=new int[newCap];
		if(cap>0) {
			System.arraycopy(title, 0, t, 0, cap);
			System.arraycopy(contentId, 0, ci, 0, cap);
			System.arraycopy(description, 0, d, 0, cap);
			System.arraycopy(version, 0, v, 0, cap);
			System.arraycopy(updatedOn, 0, u, 0, cap);
			System.arraycopy(cost, 0, c, 0, cap);
			System.arraycopy(size, 0, s, 0, cap);
		}
		title=t;
		contentId=ci;
		description=d;
		version=v;
		updatedOn=u;
		cost=c;
		size=s;
	}
	
	
}
