/*
 * Declares persistence of options and game state: priority-tagged save requests, loaders, and
 * stream-based read and write hooks, plus raw byte records addressed by a string key. The RMS
 * methods work on Data streams and may throw IOException.
 */
package com.ixtatec.game.interfaces;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface RecordStoreHandlerInterface {
	/**
	 * Priorities form one ordered scale, from IMMEDIATE at -1 through MAX at 0 down to MIN at 4.
	 */
	public static final int SAVE_PRIORITY_IMMEDIATE = -1;
	public static final int SAVE_PRIORITY_MAX = 0;
	public static final int SAVE_PRIORITY_HIGH = 1;
	public static final int SAVE_PRIORITY_MED = 2;
	public static final int SAVE_PRIORITY_LOW = 3;
	public static final int SAVE_PRIORITY_MIN = 4;
	
	public abstract boolean saveOptions(int priority);
	
	public abstract boolean saveGameState(int priority);
	
	public abstract void loadOptions();
	
	public abstract boolean saveOptionsToRMS(DataOutputStream opts_dos) throws IOException;
	
	public abstract void loadOptionsFromRMS(DataInputStream opts_dis) throws IOException;
	
	public abstract void loadGameState();
	
	public abstract boolean saveGameStateToRMS(DataOutputStream sd_dos) throws IOException;
	
	public abstract void loadGameStateFromRMS(DataInputStream sd_dis) throws IOException;
	
	public abstract byte[] loadData(String key);
	
	public abstract boolean writeData(byte[] data, String key);
}
