/*
 * Buffers pointer press, release and drag callbacks as (x, y, type) short triples in a fixed queue
 * guarded by inputLock, and replays them on whichever thread calls updateTouchState. That method
 * copies the pending triples into a snapshot and empties the queue inside the lock, then passes
 * each triple to pointerMoved after releasing it, so handling never holds the lock.
 * initTouchHandler runs first and rejects devices without pointer or pointer-motion events.
 */
package com.ixtatec.game;

import com.ixtatec.game.interfaces.TouchHandlerInterface;

public abstract class TouchHandler extends EffectsHandler implements TouchHandlerInterface {

    // queue events coords and type
    private static final int COUNT = 3;
    private static final int X = 0;
    private static final int Y = 1;
    private static final int TYPE = 2;
    private int queueLength = 0;
    /**
     * Room for 512 events of three shorts each; the snapshot has the same size, so a full queue
     * always fits.
     */
    private short[] eventQueue = new short[1536];
    private short[] eventQueueSnapshot = new short[1536];
    private Object inputLock = new Object();

    public final void initTouchHandler() {
        inputLock = new Object();

        if (!hasPointerEvents()) {
            throw new RuntimeException("!hasPointerEvents");
        }

        if (!hasPointerMotionEvents()) {
            throw new RuntimeException("!hasPointerMotionEvents");
        }
    }

    protected final void pointerPressed(int x, int y) {
        queuePointerEvent(x, y, PRESSED);
    }

    protected final void pointerReleased(int x, int y) {
        queuePointerEvent(x, y, RELEASED);
    }

    protected final void pointerDragged(int x, int y) {
        queuePointerEvent(x, y, DRAGGED);
    }

    private void queuePointerEvent(int x, int y, short ev) {
        synchronized (inputLock) {
            // When the queue is full, further events are dropped until the next update;
            // queueLength grows only in steps of three, so the last accepted event writes index
            // 1535 at most.
            if (queueLength < 1536) {
                eventQueue[queueLength + X] = (short) x;
                eventQueue[queueLength + Y] = (short) y;
                eventQueue[queueLength + TYPE] = ev;
                queueLength += COUNT;
            }
        }
    }

    public final void updateTouchState() {
        int l;
        synchronized (inputLock) {
            l = queueLength;
            // Only the filled part is copied; l keeps the count so the replay loop reads exactly
            // these triples.
            System.arraycopy(eventQueue, 0, eventQueueSnapshot, 0, queueLength);
            queueLength = 0;
        }
        for (int i = 0; i < l;) {
            int x = eventQueueSnapshot[i++];
            int y = eventQueueSnapshot[i++];
            int tid = eventQueueSnapshot[i++];
            pointerMoved(x, y, (short) tid);
        }
    }
}
