/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package javax.microedition.amms;

public interface SoundSource3D {
}
