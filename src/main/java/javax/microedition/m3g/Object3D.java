/*
 * Root of the hierarchy, supplying user ID, user object, animation tracks, find, references and
 * duplicate. Nothing is stored, so find returns null even for the ID just passed to setUserID, and
 * duplicate returns null. animate and getReferences return 0 and leave the array untouched.
 */
package javax.microedition.m3g;

public class Object3D {
    public int getUserID() {
        return 0;
    }

    public int getAnimationTrackCount() {
        return 0;
    }

    public void setUserID(int id) {
    }

    public AnimationTrack getAnimationTrack(int index) {
        return null;
    }

    public void addAnimationTrack(AnimationTrack track) {
    }

    public void removeAnimationTrack(AnimationTrack track) {
    }

    public final int animate(int time) {
        return 0;
    }

    public Object3D find(int userID) {
        return null;
    }

    public int getReferences(Object3D[] references) {
        return 0;
    }

    public final Object3D duplicate() {
        return null;
    }

    public Object getUserObject() {
        return null;
    }

    public void setUserObject(Object obj) {
    }
}
