/*
 * Wraps a new MotoGPCanvas in the Gamelet base class and passes each host call (run, paint, touch,
 * focus changes, exit) and each game state or menu page query to the canvas stored in myCanvas.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.BaseCanvas;
import com.ixtatec.game.Gamelet;

import javax.microedition.lcdui.Graphics;

public class MotoGP2012 extends Gamelet {

	BaseCanvas myCanvas;
	Main app;

	public MotoGP2012(Main m) {
		super(new MotoGPCanvas());
		this.app = m;
		myCanvas = getCanvas();
	}

	/**
	 * This constructor leaves app at its default of null, so getMain then returns null.
	 */
	public MotoGP2012() {
		super(new MotoGPCanvas());
		myCanvas = getCanvas();
	}

	public Main getMain(){
		return app;
	}

	public void myStart(){
		startApp();
	}

	public void myRun(){
		this.myCanvas.myRun();
	}
	
	public void myPaint(Graphics g){
		myCanvas.myPaint(g);
	}
	
	public void myTouch(int x,int y,int isDown){
		myCanvas.myTouch(x,y,isDown);		
	}
	
	/**
	 * The canvas is stopped before it is destroyed, and only then is the gamelet told that it is
	 * finished.
	 */
	public void myExit(){
		
		myCanvas.applicationStop();
		myCanvas.destroy();
		Gamelet.getGamelet().notifyDestroyed();
	}
	
	public void myOnLostFocus(){
		myCanvas.hideNotify();
		myCanvas.applicationInterrupt();
	}
	
	/**
	 * Mirrors myOnLostFocus in reverse order: the canvas is shown first, then resumed with 0 and
	 * 0.
	 */
	public void myOnFocus(){
		myCanvas.showNotify();
		myCanvas.applicationResumed(0, 0);
	}
	
	public int getGameState(){
		return myCanvas.getGameState();
	}
	
	public int getMenuPageId(){
		return myCanvas.getActiveMenuPageId();
	}
	
	public void setActiveMenuPageId(int menuId){
		myCanvas.setActiveMenuPage(menuId);
	}
	
	public void setBack(){
		myCanvas.setBack();
	}
	
	public void setGameState(int newState){
		myCanvas.setGameState(newState);
	}
	
	public void setPause(){
		myCanvas.pauseMotoGPGame();
	}
	
	/**
	 * Clears pending key input before popping back to the earlier game state, then restarts the
	 * background music.
	 */
	public void setBackToIngame(){
		myCanvas.keyInterrupt();
		myCanvas.popGameState();
		myCanvas.playBGMusic();
	}
}
