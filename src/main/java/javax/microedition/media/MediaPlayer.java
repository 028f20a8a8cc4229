/*
 * Provides an abstract player whose six lifecycle calls (realize, prefetch, start, stop,
 * deallocate, close) all go through one private state change method, which runs the subclass hooks
 * needed to move from the current state to the requested one. Subclasses supply the underscore
 * hooks that drive the real playback engine. The base class only records state, loop count and
 * content type, and notifies registered listeners of starts, stops and closing with null event
 * data. Media time, duration, time base and controls are unsupported here: getters return -1, null
 * or an empty array, and setters throw.
 */
package javax.microedition.media;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaPlayer implements Player {
	private List<PlayerListener> listeners = new ArrayList<PlayerListener>();
	protected int state = UNREALIZED;
	/**
	 * Loop count where 1 means play once; setLoopCount rejects 0, and subclasses read this value
	 * when playback completes.
	 */
	protected int loops = 1;
	protected String mimeType;
	
	@Override
	public void addPlayerListener(PlayerListener playerListener) {
		listeners.add(playerListener);
	}

	/**
	 * Events are delivered synchronously on the calling thread to every listener in registration
	 * order; a listener added twice is called twice.
	 */
	protected void sendEvent(String event) {
		for (PlayerListener listener : listeners) {
			listener.playerUpdate(this, event, null);
		}
	}
	
	@Override
	public Control getControl(String controlType) {
		return null;
	}

	@Override
	public Control[] getControls() {
		return new Control[]{};
	}
	
	@Override
	public final void close() {
		try {
			setState(CLOSED);
			sendEvent(PlayerListener.CLOSED);
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * close internal player
	 */
	abstract protected void _close();

	@Override
	public final void deallocate() {
		try {
			// A prefetched player drops back to realized, which runs _reset then _realise; any
			// other state, including started, falls to unrealized.
			if (state == PREFETCHED) {
				setState(REALIZED);
			} else {
				setState(UNREALIZED);
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * deallocate internal player
	 */
	abstract protected void _deallocate();

	@Override
	public String getContentType() {
		return mimeType;
	}

	@Override
	public long getDuration() {
		return -1;
	}

	@Override
	public long getMediaTime() {
		return -1;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public TimeBase getTimeBase() {
		return null;
	}

	@Override
	public final void prefetch() throws MediaException {
		setState(PREFETCHED);
	}
	
	/**
	 * prefetch internal player
	 */
	abstract protected void _prefetch();
	
	@Override
	public final void realize() throws MediaException {
	   setState(REALIZED);
	}
	
	/**
	 * realise internal player
	 */
	abstract protected void _realise();
	
	/**
	 * reset internal player
	 */
	abstract protected void _reset();
	
	/**
	 * Stores the new state before running hooks. A request for the current state returns with no
	 * hook calls, so start() on a started player still sends a STARTED event.
	 */
	private final void setState(int newState) throws MediaException {
		final int oldState = this.state;
		this.state = newState;
		if (newState == oldState) {
			return;
		}
		
		switch (oldState) {
			case CLOSED:
				throw new MediaException("Player is closed");
		}
		
		// Each case chains the hooks needed from the old state, e.g. UNREALIZED to STARTED runs
		// _realise, _prefetch and _start in that order; any hook exception is printed and rethrown
		// as a MediaException carrying its message.
		switch (newState) {
			case CLOSED:
				try {
					_deallocate();
					_close();
				} catch (Exception e) {
					e.printStackTrace();
					throw new MediaException(e.getMessage());
				}
			break;
			case UNREALIZED: {
				try {
					switch(oldState) {
					case STARTED:
					case PREFETCHED:
					case REALIZED:
						_reset();
					break;	
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new MediaException(e.getMessage());
				}
					
				break;
			}
			case REALIZED: {
				try {
					switch(oldState) {
					case UNREALIZED:
						_realise();
					break;
					case PREFETCHED:
						_reset();
						_realise();
					break;
					case STARTED:
						_reset();
						_realise();
					break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new MediaException(e.getMessage());
				}
					
				break;
			}
			case PREFETCHED: {
				try {
					switch(oldState) {
					case UNREALIZED:
						_realise();
						_prefetch();
					break;
					case REALIZED:
						_prefetch();
					break;
					// Going from started to prefetched only pauses through _stop, with no reset.
					case STARTED:
						_stop();
					break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new MediaException(e.getMessage());
				}
				
				break;
			}
			case STARTED: {
				try {
					switch(oldState) {
					case UNREALIZED:
						System.out.println(" AAAAA ");
						_realise();
						_prefetch();
						_start();
					break;
					case REALIZED:
						System.out.println(" BBBBBB ");
						_prefetch();
						_start();
					break;
					case PREFETCHED:
						System.out.println(" CCCCCCC ");
						_start();
					break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new MediaException(e.getMessage());
				}
					
				break;
			}
		}
	}
	
	/**
	 * start internal player
	 */
	abstract protected void _start();
	
	/**
	 * stop internal player
	 */
	abstract protected void _stop();

	@Override
	public void removePlayerListener(PlayerListener playerListener) {
		listeners.remove(playerListener);
	}

	@Override
	public void setLoopCount(int count) {
		// Zero is the only count rejected; negative values such as -1 are stored unchanged.
		if (count == 0) {
			throw new IllegalArgumentException("Cannot loop 0 times");
		}
		this.loops = count;
	}

	@Override
	public long setMediaTime(long now) throws MediaException {
		throw new MediaException("Cannot set media time");
	}

	@Override
	public void setTimeBase(TimeBase master) throws MediaException {
		throw new MediaException("Cannot set timebase");
	}

	@Override
	public final void start() throws MediaException {
		setState(STARTED);
		sendEvent(PlayerListener.STARTED);
	}

	@Override
	public final void stop() throws MediaException {
		setState(PREFETCHED);
		sendEvent(PlayerListener.STOPPED);
	}
}
