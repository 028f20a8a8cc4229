/*
 * Parses a high-score reply into a description, the user's ranking and parallel arrays holding the
 * rank, name, score and metadata of each entry.
 */
package unity;

import java.io.DataInputStream;
import java.io.IOException;

public class HighScoreView {

	public int maxRanking;
	public int usersRanking;
	public int nScores;
	public int[] rank;
	public String[] name;
	public int[] score;
	public String[] metaData;	//if the client and server sides agree, can carry extra data like "level" coupled to the score value
	public String desc;
	public int usersRankedScore;

	public HighScoreView () {
	}
	
	
	/**
	 * Returns the entry count, or -1 on a read error, and always closes the stream. A negative
	 * count skips the loop and is returned as it is.
	 */
	public int init(DataInputStream din) {
		int len, result;
		try {
			desc=din.readUTF();
			maxRanking=din.readInt();
			usersRanking=din.readInt();
			usersRankedScore=din.readInt();
			len=din.readInt();
			nScores=len;
			for(int x=0; x<nScores; x++) {
				ensureCapacity(x, len);
				rank[x]=din.readInt();
				name[x]=din.readUTF();
				score[x]=din.readInt();
				metaData[x]=null;
				metaData[x]=din.readUTF();
			}
			result=len;
		} catch(IOException e) {
			result=-1;
		} finally {
			try {din.close();} 
			catch(IOException ioe) {}
		}
		return result;
	}
	
	
	/**
	 * Uses the same growth rule as the content list: 16 first, then doubling capped at len,
	 * copying existing entries across.
	 */
	private void ensureCapacity(int index, int len) {
		int cap=(rank==null) ? 0 : rank.length;
		if(index<cap) return;
		int newCap=Math.min(len, Math.max(16, cap*2));
		int[] r=new int[newCap];
		String[] n=new String[newCap];
		int[] s=new int[newCap];
		String[] m=new String[newCap];
		if(cap>0) {
			System.arraycopy(rank, 0, r, 0, cap);
			System.arraycopy(name, 0, n, 0, cap);
			System.arraycopy(score, 0, s, 0, cap);
			System.arraycopy(metaData, 0, m, 0, cap);
		}
		rank=r;
		name=n;
		score=s;
		metaData=m;
	}
	
	
}
