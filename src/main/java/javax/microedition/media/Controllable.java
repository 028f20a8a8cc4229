/*
 * Interface for objects that return their Control instances by type name or as an array.
 */
package javax.microedition.media;

public interface Controllable {
	Control getControl(String controlType);

	Control[] getControls();
}
