/*
 * Implements the record enumeration and record listener interfaces with no stored state. The
 * record count is zero, both has-element checks are false, record reads return null, and id reads
 * return zero. Reset, rebuild, keepUpdated, destroy and the three record callbacks do nothing.
 * isKeptUpdated stays false even after keepUpdated(true), since no flag is kept.
 */
package javax.microedition.rms;

public class RecordEnumerationImpl implements RecordEnumeration, RecordListener {

	@Override
	public int numRecords() {
		return 0;
	}

	@Override
	public byte[] nextRecord() throws InvalidRecordIDException,
			RecordStoreNotOpenException, RecordStoreException {
		return null;
	}

	@Override
	public int nextRecordId() throws InvalidRecordIDException {
		return 0;
	}

	@Override
	public byte[] previousRecord() throws InvalidRecordIDException,
			RecordStoreNotOpenException, RecordStoreException {
		return null;
	}

	@Override
	public int previousRecordId() throws InvalidRecordIDException {
		return 0;
	}

	@Override
	public boolean hasNextElement() {
		return false;
	}

	@Override
	public boolean hasPreviousElement() {
		return false;
	}

	@Override
	public void reset() {
	}

	@Override
	public void rebuild() {
	}

	@Override
	public void keepUpdated(boolean keepUpdated) {
	}

	@Override
	public boolean isKeptUpdated() {
		return false;
	}

	@Override
	public void recordAdded(RecordStore recordStore, int recordId) {
	}

	@Override
	public void recordChanged(RecordStore recordStore, int recordId) {
	}

	@Override
	public void recordDeleted(RecordStore recordStore, int recordId) {
	}

	@Override
	public void destroy() {
	}

}
