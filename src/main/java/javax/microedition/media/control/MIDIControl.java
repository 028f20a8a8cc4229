/*
 * Control that sets and reads a volume for each channel index.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface MIDIControl extends Control {
	void setChannelVolume(int channel, int volume);

	int getChannelVolume(int channel);
}
