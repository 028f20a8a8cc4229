/*
 * Declares the lifecycle contract of a running loop: pause and resume, a running flag, start and
 * stop, interrupt and stop notices, and a resume call given two long times.
 */
package com.ixtatec.game.interfaces;

public interface InterruptHandlerInterface {
	public abstract void pause();
	
	public abstract void resume();
	
	public abstract boolean isRunning();
	
	public abstract void setRunning(boolean flag);
	
	public abstract void applicationInterrupt();
	
	public abstract void applicationStop(boolean unconditional);
	
	public abstract void destroy();
	
	public abstract void applicationResumed(long realTime, long gameTime);
	
	public abstract void start();
	
	public abstract void stop();
	
	public abstract void updateInterrupts();
}
