/*
 * Declares a cursor over a record store's records. It steps forward and back, returning either
 * record data or ids. It can be reset or rebuilt and told whether to track changes, and destroy
 * ends its use.
 */
package javax.microedition.rms;

public interface RecordEnumeration {
	int numRecords();

	byte[] nextRecord() throws InvalidRecordIDException, RecordStoreNotOpenException,
			RecordStoreException;

	int nextRecordId() throws InvalidRecordIDException;

	byte[] previousRecord() throws InvalidRecordIDException, RecordStoreNotOpenException,
			RecordStoreException;

	int previousRecordId() throws InvalidRecordIDException;

	boolean hasNextElement();

	boolean hasPreviousElement();

	void reset();

	void rebuild();

	void keepUpdated(boolean keepUpdated);

	boolean isKeptUpdated();

	void destroy();
}
