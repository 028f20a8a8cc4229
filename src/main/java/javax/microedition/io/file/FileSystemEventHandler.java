/*
 * handleEvent ignores the event code and returns false, and the class holds no state.
 */
package javax.microedition.io.file;

public class FileSystemEventHandler {
    public FileSystemEventHandler() {
    }

    public boolean handleEvent(int event) {
        return false;
    }
}
