/*
 * Builds the in-race pause menus and handles their input: pauseMenuPageChanged assembles a page
 * for a page id, while pauseMenuMenuItemPressed and pauseMenuMenuSoftkeyPressed react to item
 * selections and soft keys on those pages. Pages link by id: 35 is the root pause page, 36 and 37
 * are yes/no prompts that fall back to 35, 39 holds options and 40 lists recorded times. Each
 * toggle helper flips a setting, then rebuilds page 39 and restores the cursor position so the new
 * value shows in place. Subclasses supply the help pages through the abstract createHelpMenuPage.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.menu.MenuPage;
import com.ixtatec.text.Text;

public abstract class PauseMenu extends GameAnnouncer {
    
    /**
     * Returns the page built for menuPageEnumeration; an id with no case returns the current page
     * from getMenuPage unchanged. Each built case keeps the same order: setMenuPage opens the
     * page, addMenuPageItem appends items, and finalizeMenuPage yields the finished page.
     */
    protected final MenuPage pauseMenuPageChanged(int menuPageEnumeration) {
        MenuPage menuPage = getMenuPage();
        switch (menuPageEnumeration){
            case 14:
            case 15:
                // Help pages 14 and 15 chain to page 38, and 38 chains to 35, so stepping through
                // help ends on the pause page.
                menuPage = createHelpMenuPage(menuPageEnumeration, 38);
                break;
            case 38:
                menuPage = createHelpMenuPage(menuPageEnumeration, 35);
                break;
            case 35:
                setMenuPage(menuPageEnumeration, 1, getText(Text.PAUSED), -3, -1, null, null, getBoldFont());
                addMenuPageItem(35, 4, getText(Text.RESUME_GAME) , null, -1, getBoldFont());
                // Play type 2 gets quit-qualify item 11 instead of the restart item; every other
                // play type gets restart, which opens confirmation page 37.
                if(getPlayType() != 2) {
                    addMenuPageItem(35, 5, getText(Text.RESTART_RALLY), null, 37, getBoldFont());
                }
                if(getPlayType() == 2) {
                    addMenuPageItem(35, 11, getText(Text.QUIT_QUALIFY), null, -1, getBoldFont());
                }
                // The DEBUG TIMES item appears only while trackTimesDebug is set and opens page
                // 40.
                if(trackTimesDebug) {
                    addMenuPageItem(35, 12, "DEBUG TIMES".toCharArray(), null, 40, getBoldFont());
                }
                addMenuPageItem(35, 39, getText(Text.OPTIONS), null, 39, getBoldFont());
                addMenuPageItem(35, 9, getText(Text.MAIN_MENU), null, 36, getBoldFont());
                menuPage = finalizeMenuPage(menuPageEnumeration);
                break;
            case 40:
                setMenuPage(menuPageEnumeration, 14, "TRACK TIMES".toCharArray(), 35, 35, getYesSoftKey(), getNoSoftKey(), getBoldFont());
                // One-slot token array whose slot fills the "$0" placeholder; it is overwritten
                // before each item, so each addMenuPageItem call must read it before the next
                // assignment.
                char[][] token = new char[1][];
                token[0] = createTimeString(riderBestTimeLap, timeArray, false);
                addMenuPageItem(40, 0, "BEST LAP: $0".toCharArray(), token, -1, getMenuWhiteFont());
                // Lists checkpoints 1 to 3 from checkpointsSaved; index 0 is not shown.
                for (int i = 1; i < 4; i++) {
                    token[0] = createTimeString(checkpointsSaved[i], timeArray, false);
                    addMenuPageItem(40, i, ("Checkpoint " + i + " :$0").toCharArray(), token, -1, getMenuWhiteFont());
                }
                token[0] = createTimeString(firstLapTime, timeArray, false);
                addMenuPageItem(40, 5, "FIRST LAP: $0".toCharArray(), token, -1, getMenuWhiteFont());
                menuPage = finalizeMenuPage(menuPageEnumeration);
                // The token array is released only after finalizeMenuPage.
                Util.deleteObject(token);
                break;
            case 36:
                // Yes/no prompt whose back target is 35; the answer is handled in
                // pauseMenuMenuSoftkeyPressed.
                setMenuPage(menuPageEnumeration, 16, null, -1, 35, getYesSoftKey(), getNoSoftKey(), getBoldFont());
                addMenuPageItem(36, 0, getText(Text.EXIT_PROMPT), null, -1, getMenuWhiteFont());
                menuPage = finalizeMenuPage(menuPageEnumeration);
                break;                    
            case 37:
                setMenuPage(menuPageEnumeration, 16, null, -1, 35, getYesSoftKey(), getNoSoftKey(), getBoldFont());
                addMenuPageItem(37, 0, getText(Text.RESTART_PROMPT), null, -1, getMenuWhiteFont());
                menuPage = finalizeMenuPage(menuPageEnumeration);
                break;                    
            case 39:
                setMenuPage(menuPageEnumeration, 1, getText(Text.OPTIONS), -3, 35, null, getBackSoftKey(), getBoldFont());
                char[] menuItemText = getText(Text.SOUND);
                char[][] subText = new char[1][];
                // The value shown beside the sound item follows isSoundEnabled at build time.
                subText[0] = getText(isSoundEnabled()? 45 : 46);
                addMenuPageItem(39, 6, menuItemText, subText, -1, getBoldFont());
                Util.deleteObject(subText);
                
                char[][] vibraText = new char[1][];
                if(optionsVibration){
                 vibraText[0] = getText(Text.ON);
                }
                else{
                 vibraText[0] = getText(Text.OFF);  
                }
                 // The vibration item (id 8) exists only when Main.hasVibra is true; the item
                 // handler repeats that check.
                 if(Main.hasVibra())addMenuPageItem(39, 8, getText(Text.VIBRATION_ON), vibraText, -1, getMenuBigFont());
                 char[][] tiltText = new char[1][];
                 if(optionsTilt){
                 tiltText[0] = getText(Text.MENU_SC_TILT);
                }
                else{
                 tiltText[0] = getText(Text.MENU_SC_TAP);  
                }
                   addMenuPageItem(39, 7, getText(Text.MENU_STEERING), tiltText, -1, getMenuBigFont());
                    
                // Arrays are released after finalizeMenuPage, as on page 40.
                menuPage = finalizeMenuPage(menuPageEnumeration);
                Util.deleteObject(vibraText);
                Util.deleteObject(tiltText);
                break;                    
        }
        return menuPage;        
    }
    /**
     * Clears only the active menu page; no game state is popped here.
     */
    final protected void destroyPauseMenu(){
        
        resetActiveMenuPage();
    }
    final protected void preRenderUpdatePauseMenu(int miliseconds) {
       
    }
    /**
     * Dispatches by page id; selectedItemId is the item id given to addMenuPageItem, not its
     * position.
     */
    final public void pauseMenuMenuItemPressed(MenuPage menuPage, int menuPageId) {
        int selectedItemId = menuPage.getSelectedItemId();
        switch (menuPageId) {    
            case 17:
            case 14:
            case 15:
                // On help pages each press scrolls one page; once the bottom is reached the
                // positive soft key is removed, so further presses do nothing.
                if(!isScrollAtBottom()) {
                    pageScroll();
                    if(isScrollAtBottom()) {
                        setPositiveSoftkey(null);
                    }
                }
                break;
            case 35 : 
                if(selectedItemId == 11) {
                    // Quitting qualifying records the result in this order: position, race
                    // completion, qualify list, 2 upgrade points, save; only then is the pause
                    // state popped and the main menu loaded.
                    calculateRacePosition();
                    raceComplete(); 
                    updateQualifyList(); 
                    addUpgradePoints(2);
                    saveGameState(1);                    
                    popGameState();
                    setGameState(GameState.LOAD_MAIN_MENU);
                } else if(selectedItemId == 6){
                    this.toggleSound();
                } else if(selectedItemId == 4){//resume                   
                    // Resume: clears key input, pops the pause state and restarts the background
                    // music.
                    keyInterrupt();
                    popGameState();
                    playBGMusic();
                } else if(selectedItemId == 5){//restart        
                     // Restart does not act at once; it opens confirmation page 37.
                     setActiveMenuPage(37);
                } 
                break;
              case 39:
                  System.out.println(" +++++ gggggggg "+selectedItemId );
                 // Option items on page 39; ids 8, 7 and 6 match the items built for that page.
                 if(selectedItemId ==8 && Main.hasVibra() ) {
                     System.out.println(" +++++ 1");
                     this.toggleVibrationOptionP();
                 }
                 else if(selectedItemId ==7 ) {
                     System.out.println(" +++++ 2");
                     toggleTiltOptionP();
                 }    
                 else     if(selectedItemId ==6 ) {
     System.out.println(" +++++ 3");
                     this.toggleSound();
                    } 
                
                break;
        }        
    }
    /**
     * Soft keys are matched by reference against the objects returned by the soft key getters.
     */
    final public void pauseMenuMenuSoftkeyPressed(int menuPageEnumeration, Object softkeyId){
        switch(menuPageEnumeration){
             case 35 :
                 // Back on the pause page resumes the race the same way as item 4.
                 if(softkeyId == getBackSoftKey()) {
                     keyInterrupt();
                    popGameState();
                    playBGMusic();
                }
                break;             
             case 37:
                if(softkeyId == getYesSoftKey()) {
                    // Confirming restart sets game state 2 and pops the pause state.
                    setMotoGPGameState(2);
                    popGameState();
                }               
                else{
                    if(menuPageEnumeration == 37){
                    setActiveMenuPage(35);
                    }else{
                        resetActiveMenuPage();
                    popScroll();

                    popGameState();
                     setGameState(GameState.LOAD_MAIN_MENU);
                     setActiveMenuPage(27);

                      
                    }
                          
                }     
                 break;
             case 36 :
                // Confirming exit clears the page, pops scroll and game state and loads the main
                // menu; in qualifying (play type 2) the result is recorded as in quit-qualify
                // before the play type becomes 1.
                if(softkeyId == getYesSoftKey()) {
                    resetActiveMenuPage();
                    popScroll();
                    popGameState();
                    
                     setGameState(GameState.LOAD_MAIN_MENU);
                    if (getPlayType() == 2){
                        calculateRacePosition();
                       raceComplete(); 
                       updateQualifyList(); 
                       addUpgradePoints(2);
                       saveGameState(1);
                    }
                   setPlayType(1);
                }               
                
                else{
                    // Declining returns to the pause page.
                    setActiveMenuPage(35);
                }
                 break;  
         }
        
    }
    /**
     * Subclass builds the help page for menuPageEnumeration whose next page is nextPageId.
     */
    protected abstract MenuPage createHelpMenuPage(int menuPageEnumeration, int nextPageId);

    protected abstract MenuPage createControlsHelpPage(int menuid, int nextPage);

    /**
     * Flips setting 33137 and saves options; the beep plays only when the setting is now on. The
     * cursor position is read before rebuilding page 39 and written back after, so a cursor at
     * position 1 stays at position 1.
     */
    private void toggleSound() {
       setEnabled(33137, !isEnabled(33137));
                     this.saveOptions(-1);
                     
                       if(isEnabled(33137)) {
                          playSound(SoundConstants.BEEP_HIGH, 2);
                         }
                        int selectedPositionId = getMenuPage().getSelectedItemPosition();
                        setActiveMenuPage(39);
                        getMenuPage().setSelectedItemPosition(selectedPositionId);
        }
    
     /**
      * Flips tilt steering and rebuilds page 39 so its item shows tilt or tap, keeping the cursor
      * position.
      */
     private void toggleTiltOptionP(){
               optionsTilt = !optionsTilt;
               int selectedPositionId = getMenuPage().getSelectedItemPosition();
               setActiveMenuPage(39);
               getMenuPage().setSelectedItemPosition(selectedPositionId);
    }
     /**
      * Vibrates once only when the setting turns on, then rebuilds page 39 keeping the cursor
      * position.
      */
     private void toggleVibrationOptionP(){
                optionsVibration =  !optionsVibration;
                if(optionsVibration )Main.vibra();
                int selectedPositionId = getMenuPage().getSelectedItemPosition();
                setActiveMenuPage(39);
                getMenuPage().setSelectedItemPosition(selectedPositionId);
                
    }
}
