/*
 * Field positions inside a two-short sequence record, and inside each sequence frame (frame index,
 * then duration), in a SpacFile heap.
 */
package com.ixtatec.game.spac;

public class AnimationSequence {
    public static final int SIZEOF = 2;
    public static final int FRAME_OFFSET = 0;
    public static final int FRAME_COUNT = 1;
    
    public static class Frame {
        public static final int SIZEOF = 2;
        public static final int ANIMATION_FRAME_INDEX = 0;
        public static final int DURATION = 1;
    }
}
