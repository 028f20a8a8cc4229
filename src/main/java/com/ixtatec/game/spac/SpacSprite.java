/*
 * Animates and positions a frame-based sprite using the short-array heap of either a SpacFile or a
 * ScaledSpacFile. All mutable state lives in an int array and a boolean array held in AbstractData
 * slots. setSequence picks a sequence and start frame, or queues one for later. updateSprite
 * advances frames against the canvas life time, and updateBounds turns the current frame's record
 * into screen bounds. The render methods draw through whichever file is present, and the scaled
 * file wins when it is set.
 */
package com.ixtatec.game.spac;

import com.ixtatec.game.AbstractData;
import com.ixtatec.game.Gamelet;
import com.ixtatec.motogp2012.MotoGPCanvas;

import javax.microedition.lcdui.Graphics;

public class SpacSprite extends AbstractData {

    /**
     * Sentinel for CURRENT_SEQUENCE and NEXT_SEQUENCE meaning no sequence is set or queued.
     */
    static final int SPRITE_NO_SEQUENCE = -1;
    public static final int SPRITE_PLAYBACK_NONE = -1;
    public static final int SPRITE_PLAYBACK_ONCE = 0;
    public static final int SPRITE_PLAYBACK_LOOP = 1;
    public static final int SPRITE_PLAYBACK_PINGPONG = 2;
    public static final int SPRITE_PLAYBACK_REVERSE_ONCE = 3;
    public static final int SPRITE_PLAYBACK_REVERSE_LOOP = 4;
    /**
     * The direction values are added to the sequence frame on each step, so STOPPED (0) keeps the
     * same frame while time still advances.
     */
    private static final int SPRITE_PLAYBACK_FORWARD = 1;
    private static final int SPRITE_PLAYBACK_BACKWARD = -1;
    private static final int SPRITE_PLAYBACK_STOPPED = 0;

    /**
     * Slot indices into the AbstractData storage passed to super in the constructor.
     */
    static class Data {

        static final int INTS = 0;
        static final int BOOLS = 1;
        static final int SPAC = 2;
        static final int SPAC_SCALED = 3;
        static final int SIZE = 4;
    }

    /**
     * Indices into the int array kept in the INTS slot.
     */
    static class Ints {

        static final int X = 0;
        static final int Y = 1;
        static final int FRM_INDEX = 2;
        static final int BOUND_X = 3;
        static final int BOUND_Y = 4;
        static final int BOUND_W = 5;
        static final int BOUND_H = 6;
        static final int PLAYBACK_MODE = 7;
        static final int NEXT_PLAYBACK_MODE = 8;
        static final int CURRENT_SEQUENCE = 9;
        static final int NEXT_SEQUENCE = 10;
        static final int SEQ_FRAME = 11;
        static final int NEXT_FRAME = 12;
        static final int FRAME_START_TIME = 13;
        static final int PLAYBACK_DIRECTION = 14;
        static final int SIZE = 15;
    }

    /**
     * Indices into the boolean array kept in the BOOLS slot.
     */
    static class Bools {

        static final int ANIMATED = 0;
        static final int CHANGED = 1;
        static final int ANIM_COMPLETED = 2;
        static final int SIZE = 4;
    }

    /**
     * When animated, index is a sequence number started looping from frame 0. Otherwise index is
     * used directly as a frame index and no sequence is set.
     */
    public SpacSprite(SpacFile spac, ScaledSpacFile scaledSpac, int index, boolean animated) {
        super(Data.SIZE);
        setData(Data.INTS, new int[Ints.SIZE]);
        setData(Data.BOOLS, new boolean[Bools.SIZE]);
        // Only one of the two files is stored, so the unscaled one takes precedence here, while
        // getters like getSpacData prefer the scaled one.
        if (spac != null) {
            setData(Data.SPAC, spac);
        } else {
            setData(Data.SPAC_SCALED, scaledSpac);
        }

        dataBools()[ Bools.ANIMATED] = animated;
        dataBools()[ Bools.CHANGED] = true;
        if (animated) {
            setSequence(index, SPRITE_PLAYBACK_LOOP, 0, true);
        } else {
            dataInts()[ Ints.CURRENT_SEQUENCE] = SPRITE_NO_SEQUENCE;
            setFrameIndex(index);
        }
        // updateBounds reads frame records only for an unscaled file, so a scaled sprite's
        // position stays at the array default of 0 until setPosition is called.
        if (spac != null) {
            setPosition(0, 0);
        }

        // This overrides the false set by setSequence, so renderAnim draws nothing until
        // setSequence is called again.
        dataBools()[ Bools.ANIM_COMPLETED] = true;
    }

    private final int[] dataInts() {
        return (int[]) getData(Data.INTS);
    }

    private final boolean[] dataBools() {
        return (boolean[]) getData(Data.BOOLS);
    }

    public final SpacFile getSpac() {
        return (SpacFile) getData(Data.SPAC);
    }

    public final ScaledSpacFile getScaledSpac() {
        return (ScaledSpacFile) getData(Data.SPAC_SCALED);
    }

    public final int getFrameIndex() {
        return dataInts()[ Ints.FRM_INDEX];
    }

    public final void setFrameIndex(int newFrameIndex) {
        dataInts()[ Ints.FRM_INDEX] = newFrameIndex;
    }

    public final int getSequenceFrame() {
        return dataInts()[ Ints.SEQ_FRAME];
    }

    public final int getSequence() {
        return dataInts()[ Ints.CURRENT_SEQUENCE];
    }

    public final int getSpriteBoundsX() {
        return dataInts()[ Ints.BOUND_X];
    }

    public final int getSpriteBoundsY() {
        return dataInts()[ Ints.BOUND_Y];
    }

    public final int getSpriteBoundsWidth() {
        return dataInts()[ Ints.BOUND_W];
    }

    public final int getSpriteBoundsHeight() {
        return dataInts()[ Ints.BOUND_H];
    }

    public final void setSpriteBoundsWidth(int width) {
        dataInts()[ Ints.BOUND_W] = width;
    }

    public final void setSpriteBoundsHeight(int height) {
        dataInts()[ Ints.BOUND_H] = height;
    }

    public final void setPosition(int x, int y) {
        dataInts()[ Ints.X] = x;
        dataInts()[ Ints.Y] = y;
        updateBounds();
    }

    public final boolean hasChanged() {
        return dataBools()[ Bools.CHANGED];
    }

    public final void clearChanged() {
        dataBools()[ Bools.CHANGED] = false;
    }

    public final int getX() {
        return dataInts()[Ints.X];
    }

    public final int getY() {
        return dataInts()[Ints.Y];
    }

    /**
     * Each frame record is 7 shorts, with the bounds stored at record offsets 3 to 6. For frame 2
     * the offset is 2*7+3 = 17, so BOUND_X = X + heap[17] and BOUND_W = heap[19]. For a scaled
     * sprite only the origin follows the position, and width and height keep whatever the setters
     * stored.
     */
    public final void updateBounds() {
        short[] spacHeap = getSpacData();
        if (getSpac() != null) {
            // get the offset for this frame and add the position of the sprite to the
            // frames to get the sprite's bounds
            int animationFrameOffset = getFrameIndex() * 7
                    + 3;
            dataInts()[ Ints.BOUND_X] = dataInts()[ Ints.X]
                    + spacHeap[animationFrameOffset + 0];
            dataInts()[ Ints.BOUND_Y] = dataInts()[ Ints.Y]
                    + spacHeap[animationFrameOffset + 1];
            dataInts()[ Ints.BOUND_W] = spacHeap[animationFrameOffset + 2];
            dataInts()[ Ints.BOUND_H] = spacHeap[animationFrameOffset + 3];
        } else {
            dataInts()[ Ints.BOUND_X] = dataInts()[ Ints.X];
            dataInts()[ Ints.BOUND_Y] = dataInts()[ Ints.Y];
        }
    }

    public final boolean isAnimated() {
        return dataBools()[ Bools.ANIMATED];
    }

    /**
     * Forward modes start at +1 and reverse modes at -1. Any other value, such as
     * SPRITE_PLAYBACK_NONE, stops stepping.
     */
    public final void setPlaybackMode(int playbackMode) {
        dataInts()[ Ints.PLAYBACK_MODE] = playbackMode;
        switch (playbackMode) {
            case SPRITE_PLAYBACK_ONCE:
            case SPRITE_PLAYBACK_LOOP:
            case SPRITE_PLAYBACK_PINGPONG:
                dataInts()[ Ints.PLAYBACK_DIRECTION] = SPRITE_PLAYBACK_FORWARD;
                break;
            case SPRITE_PLAYBACK_REVERSE_ONCE:
            case SPRITE_PLAYBACK_REVERSE_LOOP:
                dataInts()[ Ints.PLAYBACK_DIRECTION] = SPRITE_PLAYBACK_BACKWARD;
                break;
            default:
                dataInts()[ Ints.PLAYBACK_DIRECTION] = SPRITE_PLAYBACK_STOPPED;
                break;
        }
    }

    /**
     * A negative sequence is ignored entirely. A queued switch is applied by updateSprite the next
     * time the playback mode reports an end.
     */
    public final void setSequence(int sequence, int playbackMode, int startFrame,
            boolean immediateSwitch) {
        if (sequence >= 0) {
            setAnimationComplete(false);
            int[] dataI = dataInts();
            if (immediateSwitch) {
                dataI[ Ints.NEXT_SEQUENCE] = SpacSprite.SPRITE_NO_SEQUENCE;
                dataI[ Ints.CURRENT_SEQUENCE] = sequence;
                dataI[ Ints.SEQ_FRAME] = startFrame;
                // Timing restarts from the current canvas life time, so the start frame gets its
                // full duration.
                dataI[ Ints.FRAME_START_TIME] = ((MotoGPCanvas) Gamelet.getCanvas()).getLifeTime();
                setPlaybackMode(playbackMode);

                short[] spacHeap = getSpacData();
                // Sequence entries are 2 shorts (frame list offset, frame count), and frame list
                // entries are 2 shorts (frame index, duration). For sequence 3 the entry is at
                // base+6, and startFrame 1 reads heap[list+2].
                int animationSequenceBaseOffset = SpacFile.getAnimationSequenceOffset(spacHeap);
                int sequenceOffset = animationSequenceBaseOffset + dataInts()[ Ints.CURRENT_SEQUENCE] * 2;
                int frameListOffset = spacHeap[sequenceOffset + 0];
                int frameIndex = spacHeap[frameListOffset + startFrame * 2 + 0];
                setFrameIndex(frameIndex);
            } else {
                dataI[ Ints.NEXT_SEQUENCE] = sequence;
                dataI[ Ints.NEXT_PLAYBACK_MODE] = playbackMode;
                dataI[ Ints.NEXT_FRAME] = startFrame;
            }
        }
    }

    /**
     * Catches up over several elapsed frames in one call. It advances FRAME_START_TIME by each
     * frame's duration rather than jumping to the current time, so no time is lost. Example: start
     * 100, duration 50, time 230 gives ends at 150 and 200 passed, two steps taken, new start 200,
     * and it stops since 250 > 230.
     */
    public final void updateSprite() {
        int[] dataI = dataInts();
        if (dataBools()[ Bools.ANIMATED]) {

            int gameTime = ((MotoGPCanvas) Gamelet.getCanvas()).getLifeTime();
            short[] spacHeap = getSpacData();
            int animationSequenceBaseOffset = SpacFile.getAnimationSequenceOffset(spacHeap);
            int currentSequenceOffset = animationSequenceBaseOffset + dataI[Ints.CURRENT_SEQUENCE] * 2;
            int numFrames = spacHeap[currentSequenceOffset + 1];
            int currentSequenceFrameListOffset = spacHeap[currentSequenceOffset + 0];
            int currentFrame = dataI[ Ints.SEQ_FRAME];
            int frameDuration;
            // a frame duration of 0 holds the frame indefinitely
            while ((frameDuration = spacHeap[currentSequenceFrameListOffset + currentFrame * 2
                    + 1]) != 0) {

                int frameEnd = dataI[ Ints.FRAME_START_TIME] + frameDuration;
                int timeLeft = frameEnd - gameTime;
                if (timeLeft <= 0) {

                    currentFrame += dataI[ Ints.PLAYBACK_DIRECTION];

                    boolean hitEnd = false;

                    switch (dataI[ Ints.PLAYBACK_MODE]) {
                        case SpacSprite.SPRITE_PLAYBACK_ONCE:
                            // Clamps to the last frame and marks completion. Later passes keep
                            // stepping past the end and clamping again each duration.
                            if (currentFrame >= numFrames) {
                                currentFrame = numFrames - 1;
                                hitEnd = true;
                                setAnimationComplete(true);
                            }
                            break;

                        case SpacSprite.SPRITE_PLAYBACK_LOOP:
                            if (currentFrame >= numFrames) {
                                currentFrame = 0;
                                hitEnd = true;
                            }
                            break;

                        case SpacSprite.SPRITE_PLAYBACK_PINGPONG:
                            // Bounces between the ends. With 4 frames the order is
                            // 0,1,2,3,2,1,0,1, with each end frame shown once per bounce.
                            if (currentFrame <= 0) {
                                currentFrame = 0;
                                dataI[ Ints.PLAYBACK_DIRECTION] = SpacSprite.SPRITE_PLAYBACK_FORWARD;
                                hitEnd = true;
                            } else if (currentFrame >= (numFrames - 1)) {
                                currentFrame = numFrames - 1;
                                dataI[ Ints.PLAYBACK_DIRECTION] = SpacSprite.SPRITE_PLAYBACK_BACKWARD;
                                hitEnd = true;
                            }
                            break;

                        case SpacSprite.SPRITE_PLAYBACK_REVERSE_ONCE:
                            // Mirrors ONCE by clamping to frame 0 and marking completion.
                            if (currentFrame < 0) {
                                currentFrame = 0;
                                hitEnd = true;
                                setAnimationComplete(true);
                            }
                            break;

                        case SpacSprite.SPRITE_PLAYBACK_REVERSE_LOOP:
                            if (currentFrame < 0) {
                                currentFrame = numFrames - 1;
                                hitEnd = true;
                            }
                            break;

                        // Any other mode counts as an end on every step, so a queued sequence
                        // starts after the first elapsed frame.
                        default:
                            hitEnd = true;
                            break;
                    }

                    if (hitEnd) {
                        // The queued sequence starts at once with a fresh start time. The return
                        // skips the writes below because setSequence already stored SEQ_FRAME and
                        // the frame index, though bounds are not refreshed on this path.
                        if (dataI[ Ints.NEXT_SEQUENCE] != SpacSprite.SPRITE_NO_SEQUENCE) {
                            setSequence(dataI[ Ints.NEXT_SEQUENCE], dataI[ Ints.NEXT_PLAYBACK_MODE], dataI[ Ints.NEXT_FRAME], true);
                            return;
                        }
                    }
                    dataI[ Ints.FRAME_START_TIME] = frameEnd;
                } else {
                    break;
                }
            }

            // The frame index is looked up through the current sequence's frame list, then bounds
            // are recomputed from it.
            dataI[ Ints.SEQ_FRAME] = currentFrame;
            int newFrameIndex = spacHeap[spacHeap[animationSequenceBaseOffset + dataI[ Ints.CURRENT_SEQUENCE] * 2 + 0]
                    + currentFrame * 2 + 0];
            setFrameIndex(newFrameIndex);
            updateBounds();
        }
    }

    public final void setAnimated(boolean animated) {
        dataBools()[ Bools.ANIMATED] = animated;
    }

    private final void setAnimationComplete(boolean animationComplete) {
        dataBools()[ Bools.ANIM_COMPLETED] = animationComplete;
    }

    public final boolean isAnimationComplete() {
        return dataBools()[ Bools.ANIM_COMPLETED];
    }

    /**
     * Compares the sequence frame with the sequence's frame count minus one, regardless of
     * playback direction.
     */
    public final boolean isLastFrame() {
        int[] dataI = dataInts();
        short[] spacHeap = getSpacData();
        int animationSequenceBaseOffset = SpacFile.getAnimationSequenceOffset(spacHeap);
        int currentSequenceOffset = animationSequenceBaseOffset + dataI[Ints.CURRENT_SEQUENCE] * 2;
        int numFrames = spacHeap[currentSequenceOffset + 1];
        return numFrames - 1 == dataI[Ints.SEQ_FRAME];
    }

    /**
     * Skipped once a ONCE or REVERSE_ONCE playback completes, or straight after construction.
     */
    public final void renderAnim(Graphics g, int x, int y, int z) {
        if (!isAnimationComplete()) {
            if (getScaledSpac() != null) {
                getScaledSpac().renderFrame(g, getFrameIndex(), -1, x, y, z);
            } else {
                getSpac().renderFrame(g, getFrameIndex(), -1, x, y);
            }
        }
    }

    /**
     * Draws the given frame whatever the animation state.
     */
    public final void renderFrame(Graphics g, int frame, int x, int y, int z) {
        if (getScaledSpac() != null) {
            getScaledSpac().renderFrame(g, frame, -1, x, y, z);
        } else {
            getSpac().renderFrame(g, frame, -1, x, y);
        }
    }

    /**
     * z is passed on only to the scaled file.
     */
    public final int[] getFrameRect(int frame, int[] rectResult, int z) {
        return getScaledSpac() != null
                ? getScaledSpac().getFrameRect(frame, rectResult, z)
                : getSpac().getFrameRect(frame, rectResult);
    }

    public final short[] getSpacData() {
        return getScaledSpac() != null ? getScaledSpac().getSpacData() : getSpac().getSpacData();
    }
}
