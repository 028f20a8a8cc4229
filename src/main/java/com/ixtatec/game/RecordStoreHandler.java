package com.ixtatec.game;

import com.ixtatec.game.interfaces.RecordStoreHandlerInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * The RecordStoreHandler provides RMS access methods to methods in other classes to perform game state and options saving and loading.
 * 
  * <b>User Action Required</b></br>
  * Complete the implementation of these methods:</br>
  * <p>(boolean)<b> saveGameStateToRMS</b>(DataOutputStream)</br>
   * This method saves the game state</br>
   * </p><p>
   * <b>loadGameStateFromRMS</b>(DataInputStream)</br>
   * This method loads the game state</br>
   * </p><p>
   * <b>loadOptionsFromRMS</b>(DataInputStream)</br>
   * This method loads the options</br>
   * </p><p>
  * (boolean)<b> saveOptionsToRMS</b>(DataOutputStream)</br>
   * This method saves the options state
  * </p>
  */
public abstract class RecordStoreHandler
extends ScreenSizeHandler
implements RecordStoreHandlerInterface
{
    // Determine when to load the RMS states
    private boolean loadedOptions, loadedGameState;
    
    protected RecordStoreHandler()
    {

    }

    /**
     * Save game state method
     * 
     * Saves the game state, but only once the game state has been loaded
     * 
     * @param priority the priority of the save; nothing is saved above 4
     * @return <code>true</code> if the game state was written
     */
    public final boolean saveGameState(final int priority)
    {
        boolean spaceCheck = false;
        // A priority above 4 writes nothing and returns false.
        if (priority <= 4)
        {
            // Refused until loadGameState has run once, so stored data is never replaced before it
            // has been read.
            if (!loadedGameState)
            {
                spaceCheck = false;
            }
            else
            {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final DataOutputStream dos = new DataOutputStream(baos);
                try
                {
                    // The subclass may return false to skip writing. Exceptions it throws also
                    // leave the result false.
                    if (this.saveGameStateToRMS(dos))
                    {
                        dos.flush();
                        // Store "a" holds the game state and store "b" holds the options.
                        spaceCheck = writeData(baos.toByteArray(), "a");
                    }
                }
                catch (final Exception ex) { /* No action to take */ }
                finally
                {
                    try
                    {
                        dos.close();
                    }
                    catch (final Exception ex) { /* No action to take */ }
                }
            }
        }
        return spaceCheck;
    }

    /**
     * Saves the options, but only once the options have been loaded
     * 
     * @param priority the priority of the save; nothing is saved above 4
     * @return <code>true</code> if the options were written
     */
    public final boolean saveOptions(final int priority)
    {
        boolean spaceCheck = false;
        if (priority <= 4)
        {
            // Refused until loadOptions has run once, so stored options are never replaced before
            // they have been read.
            if (!loadedOptions)
            {
                spaceCheck = false;
            }
            else
            {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final DataOutputStream dos = new DataOutputStream(baos);
    
                try
                {
                    if (this.saveOptionsToRMS(dos))
                    {
                        dos.flush();
                        spaceCheck = writeData(baos.toByteArray(), "b");
                    }
                }
                catch (final Exception ex) { /* No action to take */ }
                finally
                {
                    try
                    {
                        dos.close();
                    }
                    catch (final Exception ex) { /* No action to take */ }
                }
            }
        }
        return spaceCheck;
    }
    
    /**
     * Loads the game state from the record store
     */
    public final void loadGameState()
    {
        // Null on a first run or when the store cannot be read.
        final byte[] loaded = loadData("a");
        if (loaded != null)
        {
            final ByteArrayInputStream bais = new ByteArrayInputStream(loaded);
            final DataInputStream dis = new DataInputStream(bais);
            try
            {
                    // Load up the game state
                    this.loadGameStateFromRMS(dis);
            }
            catch (final Exception ex) { /* No action to take */ }
            finally
            {
                try
                {
                    dis.close();
                }
                catch (final Exception ex) { /* No action to take */ }
            }
        }
        // Set even when nothing was loaded or loading failed, so saves are allowed from then on.
        loadedGameState = true;
    }
    
    /**
     * Loads the options from the record store
     */
    public final void loadOptions()
    {
        final byte[] loaded = loadData("b");
        
        if (loaded != null)
        {
            final ByteArrayInputStream bais = new ByteArrayInputStream(loaded);
            final DataInputStream dis = new DataInputStream(bais);
            try
            {
                    // Load up the options
                    this.loadOptionsFromRMS(dis);
            }
            catch (final Exception ex) { /* No action to take */ }
            finally
            {
                try
                {
                    dis.close();
                }
                catch (final Exception ex) { /* No action to take */ }
            }
        }
        // Set even when nothing was loaded or loading failed, so saves are allowed from then on.
        loadedOptions = true;
    }
    
    /**
     * Replaces the record store with a new one holding the given data
     * @param data the data to store
     * @param recordStoreName the name of the record store
     * @return <code>true</code> if the data was written
     */
    public final boolean writeData(final byte[] data, final String recordStoreName)
    {
        boolean success = true;
        RecordStore rs = null;
        boolean opened = false;
        try
        {
            try
            {
                if (opened)
                {
                    rs.closeRecordStore();
                    opened = false;
                    rs = null;
                }
                // Deleting first leaves the new store holding only this record. A missing store
                // throws here, which is ignored.
                RecordStore.deleteRecordStore(recordStoreName);
            }
            catch (final Exception ex) {/* No action to take */}
            if (!opened)
            {
                rs = RecordStore.openRecordStore(recordStoreName, true);
                opened = true;
            }

            try
            {
                // A fresh store is empty, so addRecord yields record id 1, the id loadData reads.
                // If the delete failed, the old store remains and record 1 is overwritten.
                if (rs.getNumRecords() == 0)
                {
                    rs.addRecord(data, 0, data.length);
                }
                else
                {
                    rs.setRecord(1, data, 0, data.length);
                }
            }
            finally
            {
                // Closed on every path, including a failed write.
                rs.closeRecordStore();
                opened = false;
            }
        }
        catch (final Exception ex)
        {
            // Any failure, for instance a full store, reports false.
            success = false;
        }
        return success;
    }

    /**
     * Reads the first record of the record store
     * @param recordStoreName the name of the record store
     * @return the record data, or <code>null</code> if it could not be read
     */
    public final byte[] loadData(final String recordStoreName)
    {
        byte[] rmsData = null;
        try
        {
            // false: a missing store is not created. The open throws and null is returned.
            final RecordStore rs = RecordStore.openRecordStore(recordStoreName, false);
            try
            {
                // Record id 1 is the only record writeData stores.
                rmsData = rs.getRecord(1);
            }
            finally
            {
                rs.closeRecordStore();
            }
        }
        catch (final Exception ex) {}
        return rmsData;
    }

    // RecordStoreHandlerInterface abstract methods
    public abstract void loadGameStateFromRMS(DataInputStream dis) throws IOException;
    public abstract void loadOptionsFromRMS(DataInputStream dis) throws IOException;
    
    // Overidden methods to be implemented 
    abstract void printToConsole(String text);

    public abstract boolean saveGameStateToRMS(DataOutputStream dos) throws IOException;
    public abstract boolean saveOptionsToRMS(DataOutputStream dos) throws IOException;

}
