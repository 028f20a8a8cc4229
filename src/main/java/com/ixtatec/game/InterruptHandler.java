package com.ixtatec.game;

import com.ixtatec.game.interfaces.InterruptHandlerInterface;

/**
 * 
 * The InterruptHandler class deals with all application and sound interrupts. It also implements the Runnable interface and executes
 * the game loop on a separate thread to the user interface.
 * 
 * When an interrupt is requested the game loop is paused safely inside <code>updateInterrupts</code>, allowing the interrupt
 * processing to proceed. Once the application is resumed the game loop thread continues.
 * </br></br>
 * <b>User Action Required</b></br>
 * Fill in the implementation of these methods:
 * </br><b>public void applicationInterrupt(){;}</b>
 * </br>Called to notify the application that the application should pause all actions.
 * </br>
 * </br><b>public void applicationStop(boolean){;}</b>
 * </br>Called to notify the application that it will be stopped. 
 * All resources should be shutdown and freed.
 * </br>
 * </br><b>public void applicationResumed(long,long){;}</b>
 * </br>Called to notify the application that the interrupt is over and the application may resume.
 * </br>
 * </br><b>public void keyInterrupt(){;}</b>
 * </br>Implement this method to process any keys that caused the interrupt. 
 * </br>
 * </br><b>public void soundInterrupt(){;}</b>
 * </br>Called to notify the sound player that the sound should be paused.
 * </br>
 * </br><b>public void soundRestored(){;}</b>
 * </br>Called to notify the sound player that the sound is allowed to be resumed.
 */
public abstract class InterruptHandler
extends RecordStoreHandler
implements Runnable, InterruptHandlerInterface
{
    /**
     * Zero-length array used only as the monitor that guards gameLoopState, interruptStartTime and
     * the wait/notify between the game thread and the threads that call pause() and resume().
     */
    private byte[] interruptLock = new byte[0];
    /**
     * System time of the first pause() of the current interrupt, or -1 when no interrupt is
     * pending.
     */
    private long interruptStartTime = -1;
    
    /**
     * State cycle: RUNNING, then PAUSING on pause(), then PAUSED while the game thread blocks in
     * updateInterrupts, then RUNNING on resume(). A resume() that arrives while still PAUSING
     * turns the state into QUICK_PAUSED, which runs the callbacks without blocking.
     */
    private static final int RUNNING = 0;
    private static final int PAUSING = 1;
    private static final int PAUSED = 2;
    private static final int QUICK_PAUSED = 3;
 // Holds the current state of the game loop
    private volatile int gameLoopState = RUNNING;
    private boolean redkeyExited;
    private boolean during_Nokia5800_interrupt = false;
    
    protected InterruptHandler()
    {
    }

    /**
     * Set game state to interrupted and stops game thread
     */
    public final void updateInterrupts()
    {
      // Must be called on the game thread. In the PAUSING state it blocks its caller until
      // resume() notifies.
      synchronized(interruptLock)
      {
          if (gameLoopState == PAUSING)
          {
              // Keys are handled first. The state becomes PAUSED before applicationInterrupt, so
              // any resume() from this point on takes its notify branch.
              this.keyInterrupt();
              gameLoopState = PAUSED;
              this.applicationInterrupt();
              // The game engine has been paused, execution is now available to execute the interrupt
              try
              {
                  // Pause this thread
                  interruptLock.wait();
              }
              catch (final Exception ex) {/* Should not happen */}
          
              // wait() releases interruptLock so resume() can enter. The lag is measured on
              // waking: paused at 10000 ms and woken at 10750 ms gives a totalLag of 750.
              this.applicationResumed(interruptStartTime, System.currentTimeMillis()- interruptStartTime);
              // Reset so the next pause() records a fresh start time.
              interruptStartTime = -1;
            
              this.soundRestored();
          }
          else if (gameLoopState == QUICK_PAUSED)
          {
              // Same callbacks as the PAUSING branch but with no wait, because resume() has
              // already arrived. Here the game thread itself sets RUNNING.
              this.keyInterrupt();
              this.applicationInterrupt();
              this.applicationResumed(interruptStartTime, System.currentTimeMillis()- interruptStartTime);
              interruptStartTime = -1;
              
              this.soundRestored();
              gameLoopState = RUNNING;
          }
      }
    }
    
	/**
	 * Returns -1 when no interrupt is pending.
	 */
	public long getPendingInterruptStartTime() {
		return interruptStartTime;
	}
    
    /**
     * Starts game thread and sets game state to not interrupted
     */
    public final void start()
    {
       synchronized(interruptLock)
       {
           // The thread is created once, and only after setRunning(true). Any later call just
           // resumes.
           if ((gameThread == null) && running)
           {
               // Prepare the game state
               this.gameLoopState = RUNNING;
               gameThread = new Thread(this);
               gameThread.start();
           }
           else
           {
               this.resume();
           }
      }
    }
    /**
     * Resume game thread and sets game state to not interrupted
     */
    public final void resume()
    {
        synchronized(interruptLock)
        {
            // The game thread has not reached updateInterrupts yet, so no thread is waiting. It
            // will find QUICK_PAUSED and skip the wait.
            if (gameLoopState == PAUSING)
            {
                // Still in a delay. Cancel it !
                gameLoopState = QUICK_PAUSED;
            }
            else if (gameLoopState != QUICK_PAUSED)
            {
                // Reached from RUNNING or PAUSED. notifyAll has no effect when no thread is
                // waiting.
                this.gameLoopState = RUNNING;

                // Allow the game loop to run
                interruptLock.notifyAll();
            }
        }
    }
    
    /**
     * Sets game state to interrupted 
     */
    public final void pause()
    {
        synchronized(interruptLock)
        {
            // Repeated pauses before a resume keep the earliest start time.
            if (interruptStartTime == -1)
            {
                interruptStartTime = System.currentTimeMillis();
            }
            
            this.soundInterrupt();

            // When already PAUSED or not running, a pause only stops the sound.
            if (running && gameLoopState != PAUSED)
            {
                gameLoopState = PAUSING;
            }
        }
    }
    
    /**
     * Stops the running of game thread
     */
    public final void stop()
    {
      stop(false);
    }
    
    final void stop(final boolean redkeyExited)
    {
        // Read by destroy() and passed on to applicationStop.
        this.redkeyExited = redkeyExited;
        running = false;
        // Wakes a game thread blocked in updateInterrupts so it can see that running is false and
        // exit.
        this.resume();

        // Wait for the game thread to finish before continuing. The thread exits once running is false,
        //    so a blocking join() is valid here.
        if (Thread.currentThread() != gameThread)
        {
            // Skipped on the game thread, since a thread joining itself would never return.
            try
            {
                gameThread.join();
            }
            catch (final Exception ex)
            {
                // We really can't do anything useful if an exception happens here - so no action is taken.
            }
        }
    }
    
    /**
     * @see com.ixtatec.game.interfaces.InterruptHandlerInterface#destroy()
     */
    public final void destroy()
    {
        // The flag is whatever the last stop call recorded, or false if stop was never called.
        this.applicationStop(redkeyExited);
    }
    

    /**
     * Canvas shown again: ends the interrupt.
     */
    public final void showNotify()
    {
        this.resume();
    }
    
    /**
     * Canvas hidden: starts an interrupt.
     */
    public final void hideNotify()
    {
        this.pause();
    }
    
    /**
     * @see com.ixtatec.game.interfaces.InterruptHandlerInterface#isRunning()
     */
    public boolean isRunning()
    {
        return running;
    }
    
    /**
     * @see com.ixtatec.game.interfaces.InterruptHandlerInterface#setRunning(boolean)
     */
    public void setRunning(final boolean running)
    {
        this.running = running;
    }
    
    /**
     * returns the thread running the game loop
     */
    protected final Thread getGameThread()
    {
        return gameThread;
    }
    
    /**
     * returns the game state gameLoopState ( one of RUNNING , PAUSING , PAUSED , QUICK_PAUSED )
     */
    public final int getGameLoopState() {
    	return this.gameLoopState;
    }
    
    /**
     * Volatile so a change made on one thread is seen by the others without taking interruptLock.
     */
    private volatile boolean running;
    private Thread gameThread;
    
    private byte[] joinLock;
    
    /**
     * Called while the game loop is being paused so the application can pause all actions.
     */
    public abstract void applicationInterrupt();

    /**
     * Called when the game should resume as the interrupt has now completed.
     * Also will be called if the interruption was so quick that the game loop was not paused at all.
     * 
     * @param lastOccured The system time in milliseconds at which the interrupt started.
     * @param totalLag The time in milliseconds between the start of the interrupt and the resume.
     */
    public abstract void applicationResumed(long lastOccured, long totalLag);
    
    /**
     * Called when the application is about to terminate. All resources should be shutdown and freed in this method
     * @param exitFromRedKey <code>true</code> if the application was stopped by a red key exit
     */
    public abstract void applicationStop(boolean exitFromRedKey);
    
    public abstract void applicationStop();

    /**
     * Get the time of the start of the current frame
     */
    protected abstract long getStartFrameTime();

    /**
     * Processes any keys that caused the interrupt
     */
    public abstract void keyInterrupt();

    /**
     * Prints a message to the console
     */
    abstract void printToConsole(String s);

    /**
     * Pauses the sound
     */
    public abstract void soundInterrupt();

    /**
     * Allows the sound to be resumed
     */
    public abstract void soundRestored();
}
