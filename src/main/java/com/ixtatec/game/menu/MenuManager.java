package com.ixtatec.game.menu;

import com.ixtatec.game.Gamelet;
import com.ixtatec.game.font.Font;
import com.ixtatec.game.interfaces.FontInterface;
import com.ixtatec.motogp2012.TextManager;
import com.ixtatec.motogp2012.Util;
import com.ixtatec.motogp2012.config.DeviceConstants;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the menu system. A page is built in steps (setMenuPage, addMenuPageItem per item,
 * finalizeMenuPage). Each tick updateMenu routes touch, key and softkey input and runs the page's
 * timeout and timer. Subclasses supply rendering, text wrapping and the reactions.
 */
public abstract class MenuManager extends Util
{
	public  boolean difficultyEasy = true;

   private MenuPage activeMenuPage;
	private int activeMenuPageId;
	private int oldMenuPageId;

   // Used temporarily by the interface to control the menu pages.
   private MenuPage tempMenuPage;
   /**
    * Entries come in pairs: the even index holds an item's wrapped text lines and the odd index
    * holds its int[] {id, transition}.
    */
   private Vector   menuItems;        // Temporary menu item storage (char[][] item text, int[] {item id, transition})

   // Set when a clicked menu item should be activated on the next update
   private boolean activateItemAfterRefresh;

   public boolean demo;

   /**
    * elapsedTime counts toward the page timeout and timerElapsedTime toward the periodic timer.
    * setActiveMenuPage sets both to zero.
    */
   private long elapsedTime;
   private long timerElapsedTime;

   // Times used to ignore repeated positive softkey presses
   private long timeCurrent;
   private long timeOld;

   public boolean exitGame;

   /**
    * Counts down by frame time in updateMenu and stops at zero.
    */
   protected int menuTransition;

   protected boolean seasonStartInfo;
    
   public static final int STANDINGS_TRANSITION_TIME = 1000;
   public boolean dontSetTimeOut;

   protected boolean m_hackSkipActivateMenuPage;
   protected boolean m_hackSkipInsertPositiveSoftKey;
    
   /**
    * Positions of the data stored for each menu item in the temporary menu item storage.
    */
   private static final int   ITEM_DATA_TEXT = 0;

   
   /**
    * Size of one item's pair of entries in menuItems. finalizeMenuPage divides by it, so each item
    * must add exactly two entries.
    */
   private static final int ITEM_DATA_COUNT = 2;
   private static final int ITEM_DATA_ID_AND_TRANSITION = 1;
   /**
    * This order differs from C2MVersion.languageCodes, so the same index picks a different locale
    * in each.
    */
   protected static String[] languageCodes = {
       "en-GB", 
       "fr-FR", 
       "it-IT", 
       "de-DE", 
       "es-ES", 
       "pt-PT",
       "pl-PL" 
    };
   // Each entry maps the char in the low 16 bits to the char in the high bits
   public static final int[] cos = {
    6357184, 14811331, 13369544, 6619338, 15073484,
    6881487, 13762769, 7209170, 7274709, 14221531,
    7667929, 12976319, 10420385, 11731282, 10813700,
    12124422, 13238552, 10682689, 13697347, 9175386,
    9372025, 11469179, 13107468, 13566222, 15335706,
    15794503, 14156120, 9044320, 9240932, 16384366,
    9306493, 12845284, 14024950, 14418172, 6357216,
    12648673, 12714210, 11731283, 13041895, 13369576,
    13172969, 6619370, 13304043, 13435117, 13500654,
    6881519, 15073516, 7209202, 13828339, 13893876,
    14287098, 7667961, 14221563, 13762801
     };

   /**
    * The time in millis between repeated scrolls while a scroll button is held.
    */
   private static final int SCROLL_PAUSE_INTERVAL = 300;

   /**
    * Tracks the number of milli-seconds that the scroll key is being held down.
    */
   private int scrollPauseTime;
   
   // The colours of the frames (and backgrounds) used in the menus and in-game screens
   private final int COLOR_BG1			= 0xFF4E4E4E;     // dark grey bg colour 1
   private final int COLOR_BG2			= 0xFFA5A5A5;     // light grey bg colour 2
   private final int COLOR_FRAME		= 0xBB1A1A1A;	  // semi transparent dark grey menu overlays
   private final int COLOR_FRAME_BORDER	= 0x99E5E5E5;
   
   private final int COLOR_NORMAL_ALPHA = 0xFF000000; // value to reset alpha to 0xFF
public boolean optionsVibration;
public boolean optionsTilt;
public boolean optionsStartControlsInfo;
public int demoGetActiveRaceId;

   /**
    * Create a new instance of MenuManager with the default options.
    */
   public MenuManager()
   {
      // Initialise the options
      difficultyEasy = true;  
      optionsVibration = true;
      optionsTilt = false;
      optionsStartControlsInfo = true;  
      // -1 means the demo race has not been looked up yet. demoGetActiveRace stores its result
      // here and returns it on later calls.
      demoGetActiveRaceId = -1;
   }

   /**
    * Call this method after the subclass' constructor takes place to initialise the menu
    * system, allowing it to start processing menu events.
    */
   public final void createMenu()
   {
      // updateMenu, renderMenu and resetActiveMenuPage all dereference activeMenuPage, so it must
      // exist before any of them runs.
      this.activeMenuPage = new MenuPage();
      this.initMenuRenderer();
      
      initScrollManager();
      
      // Both start at 0, so the first positive softkey press passes the 1000 ms check in
      // updateMenu.
      if (DeviceConstants.FIX_DOUBLE_SOFTKEY)
      {
         timeCurrent = 0L;
         timeOld = 0L;
      }
      
      // This only sets demo to false.
      checkDemo();
      
      exitGame = false;
      dontSetTimeOut = false;
   }

   /**
    * Override to load and intialise the menu system graphics, sounds etc. ready
    * for presentation.
    */
   public abstract void initMenuRenderer();

   /**
    * Resets the active MenuPage. All menu items are removed, the title and softkeys are set to null,
    * the timers are turned off and the scroll is reset.
    */
   public final void resetActiveMenuPage()
   {
      this.menuItems = null;
      this.activeMenuPageId = 0;
      this.activeMenuPage.setMenuPageType(0);
      this.activeMenuPage.setTitle(null);
      this.activeMenuPage.setPositiveSoftkey(null, -3);
      this.activeMenuPage.setNegativeSoftkey(null, -3);
      this.activeMenuPage.setTimeOut(-1); // Turn timers off
      this.activeMenuPage.setTimer(-1);
      this.activeMenuPage.resetScroll();
   }

   /**
    * Sets all of the properties of a specific MenuPage; title, softkeys, and the timers.
    * This method must proceed a call to addMenuPageItem.
    * 
    * @param menuPageId The menu page to set dataon.
    * @param menuPageType The type of menu page this will be.
    * @param menuPageTitle The title of the menu.
    * @param positiveSoftkey The new menu id for the positive soft key.
    * @param negativeSoftkey The menu id when the negative soft key is pressed.
    * @param positiveSoftkeyText The text of the positive softkey.
    * @param negativeSoftkeyText The text of the negative softkey.
    * @param font The font to use for the menu title.
    */
   public final void setMenuPage( int menuPageId, int menuPageType, char[] menuPageTitle, int positiveSoftkey, int negativeSoftkey, char[] positiveSoftkeyText, char[] negativeSoftkeyText, FontInterface font)
   {
      // Touch areas and pointers from the previous page are dropped so they can't hit the page
      // being built.
      clearTouchAreas();
      clearPointers();
      
      this.tempMenuPage = new MenuPage();
      this.tempMenuPage.setPageId( menuPageId);
      this.tempMenuPage.setMenuPageType( menuPageType);
            
      // Set the wrapped menu page title, if there is one.
      this.tempMenuPage.setTitle( menuPageTitle == null ? null : wrapMenuPageTitle( menuPageTitle, null, menuPageType, menuPageId, font));

      // -3 means the page has no softkey. It is stored as null text with transition -2.
      if (positiveSoftkey != -3)
         this.tempMenuPage.setPositiveSoftkey( positiveSoftkeyText, positiveSoftkey);
      else
         this.tempMenuPage.setPositiveSoftkey( null, -2);

      if (negativeSoftkey != -3)
         this.tempMenuPage.setNegativeSoftkey( negativeSoftkeyText, negativeSoftkey);
      else
         this.tempMenuPage.setNegativeSoftkey( null, -2);
      
      // Timers start off. The subclass can set them before finalizeMenuPage.
      this.tempMenuPage.setTimeOut( -1); // Turn timers off
      this.tempMenuPage.setTimer( -1);
      this.tempMenuPage.resetScroll();
      this.tempMenuPage.setUserData( null);
   }

   /**
    * Returns the active menu page.
    * 
    * @return The active menu page
    */
   @Override
   public final MenuPage getMenuPage()
   {
      return this.activeMenuPage;
   }

   /**
    * Adds menu text item to the currently active menu.
    * 
    * @param menuId The id of the MenuPage to add the menu item on to.
    * @param menuItemId The id of the menu item.
    * @param menuItemText The text of the menu item.
    * @param menuParameters The values to add to the menu text.
    * @param transitionMenuId The transition id of the menu item.
    * @param font The font to use to draw this menu item.
    */
   public final void addMenuPageItem( int menuId, int menuItemId, char[] menuItemText, char[][] menuParameters, int transitionMenuId, Font font)
   {
      // Items added through this overload are selectable.
      addMenuPageItem(menuId, menuItemId, menuItemText, menuParameters, transitionMenuId, font, true);
   }

   /**
    * Adds menu text item to the currently active menu.
    * 
    * @param menuId The id of the MenuPage to add the menu item on to.
    * @param menuItemId The id of the menu item.
    * @param menuItemText The text of the menu item.
    * @param menuParameters The values to add to the menu text.
    * @param transitionMenuId The transition id of the menu item.
    * @param font The font to use to draw this menu item.
    * @param bIsASelectableItem Is this a selectable item?
    */
   public final void addMenuPageItem( int menuId, int menuItemId, char[] menuItemText, char[][] menuParameters, int transitionMenuId, Font font, boolean bIsASelectableItem)
   {
      // Fetch the chopped up/parameterised menu text lines from the subinterface.
      char[][] cMenuText = wrapMenuText(menuItemText, menuParameters, tempMenuPage.getMenuPageType(), menuId, menuItemId, font, bIsASelectableItem);

      // Create the vector if necessary.
      if( menuItems == null)
         menuItems = new Vector( ITEM_DATA_COUNT);

      // Add the item.
      menuItems.addElement( cMenuText);

      // Store the ID and optional transition for the menu item.
      menuItems.addElement( new int[] {menuItemId, transitionMenuId});
   }

   /**
    * Called once a MenuPage has been populated by adding items to it. This method will attach the array of temporary menu items to the
    * MenuPage and then set this MenuPage to be the active one.
    * 
    * @param menuPageId The id of the MenuPage being finalised.
    * 
    * @return The completed MenuPage that has just been finalised.
    */
   public final MenuPage finalizeMenuPage( int menuPageId)
   {
      // The items may be null in the case of it only being a title screen or screen with softkeys,
      // in which case we should skip assigning the item arrays.
      if( menuItems != null)
      {
         // Each item takes two entries, so 6 entries give 3 items. Item k's text is at 2k and its
         // id and transition at 2k+1.
         tempMenuPage.setItemCount( menuItems.size() / ITEM_DATA_COUNT);
         for( int i = 0; i < menuItems.size(); i += ITEM_DATA_COUNT)
         {
            int[] itemData = (int[]) menuItems.elementAt(i + ITEM_DATA_ID_AND_TRANSITION);

            tempMenuPage.setItem( i / ITEM_DATA_COUNT, (char[][]) menuItems.elementAt(i + ITEM_DATA_TEXT), itemData[0]);
            tempMenuPage.setTransition( i / ITEM_DATA_COUNT, itemData[1]);
         }
         // Emptied so the next page starts with no items.
         menuItems = null;
      }

      // tempMenuPage is null from here on. addMenuPageItem reads its page type, so it needs a new
      // setMenuPage call first.
      activeMenuPage = tempMenuPage;
      tempMenuPage = null;

      return activeMenuPage;
   }

   /**
    * Called to activate a menu.
    * 
    * @param activeMenuPageId The id of the menu that we want to set as active.
    * 
    * @see MenuPage
    */
   @Override
   public final synchronized void setActiveMenuPage( int activeMenuPageId)
   {
      // The old id is saved before being overwritten so menuPageChanged receives both.
      oldMenuPageId = this.activeMenuPageId;
      this.activeMenuPageId = activeMenuPageId;

      // Timeout and timer restart on every activation, including when the same id is activated
      // again.
      elapsedTime = 0;
      timerElapsedTime = 0;

      // The page the subclass returns replaces the active one. Its softkeys are read straight
      // after, so it must not be null.
      activeMenuPage = menuPageChanged( activeMenuPageId, oldMenuPageId);

      // Restore the softkeys to what they should be when this MenuPage is active.
      setPositiveSoftkey( activeMenuPage.getPositiveSoftkey());
      setNegativeSoftkey( activeMenuPage.getNegativeSoftkey());
   }

   /**
    * Called when the active MenuPage changes. The subclass returns the new active MenuPage
    * with the items and other properties that it has set up.
    * 
    * @param newMenuId The new menu id of the active menu.
    * @param oldMenuId The menu id of the previous active menu.
    * 
    * @return A reference to the newly created MenuPage that was created by the subclass.
    */
   public abstract MenuPage menuPageChanged( int newMenuId, int oldMenuId);

   /**
    * Called per loop to render the current state of the active MenuPage to the back buffer Graphics
    * object.
    *
    * @param g The context to which we we want to draw this MenuPage.
    */
   public final void renderMenu( Graphics g)
   {
      renderMenuPage(g, activeMenuPage, activeMenuPageId);
   }

   /**
    * Renders the given menu page.
    * 
    * @param g The context to draw to.
    * @param menuPage The menu page data to render.
    * @param menuPageId The id of the menu
    */
   public abstract void renderMenuPage( Graphics g, MenuPage menuPage, int menuPageId);

   public abstract char[][] wrapMenuPageTitle( char[] menuPageTitle, char[][] menuParameters, int menuPageType, int menuPageId, FontInterface font);

   public abstract char[][] wrapMenuText( char[] menuItemText, char[][] menuParameters, int menuPageType, int menuPageId, int menuItemId, FontInterface font, boolean bIsASelectableItem);

   /**
    * Updates the current game tick.
    * 
    * @param frameTime The delta time since the last tick.
    */
   public final void updateMenu( int frameTime)
   {
      boolean bProcessed;
      
      // A click on an item that was not already selected only selects it and returns. The item is
      // activated here on the next tick, so one frame shows the new selection first.
      if (activateItemAfterRefresh)
      {
         activateItemAfterRefresh = false;
         activateCurrentMenuItem();
         refreshAreas = true;
         clearPointers();
      }
      
      // Repeats while updateTapScroll reports work. Pages of type 1 don't step the scroll manager.
      do
      {
        bProcessed = updateTapScroll();
        if (activeMenuPage.getMenuPageType() != MenuPageType.LIST)
            updateScrollManager(frameTime);
      }
      while(bProcessed);
         
      // When true, this triggers activation of the current item later in this tick.
      boolean bTouchBegin = wasKeyPressedEx(VIRTUAL_KEY_FIRE_OR_NUM5);
      
      // Check when we click on menu item
      
      if (activeMenuPage.getMenuPageType() == MenuPageType.GAME_SPLASH)
      {
         // On type 5 pages, a pointer release anywhere counts as activation.
         if (!bTouchBegin && wasPointerReleased())
         {
            clearPointers();
            bTouchBegin = true;
         }
      }
      else
      {
         int clickedId = getClickedAreaId();
         // -99 means nothing was clicked. Ids below -9 are buttons, and ids from -9 upward are
         // passed on as item positions.
         if (clickedId != -99)
         {
            
            if (activeMenuPage.getMenuPageType() != MenuPageType.LIST)
            {
               // Buttons -10 and -11 are replayed as key codes -3 and -4.
               if (clickedId == -10)
                  setTouchKeyRemap(-3);
               else if (clickedId == -11)
                  setTouchKeyRemap(-4);
               else if (clickedId == -12)
               {
                  // Scroll up arrow
                  updateScrollManager(0, 1);
               }
               else if (clickedId == -13)
               {
                  // Scroll down arrow
                  updateScrollManager(0, 0);
               }
               else if (clickedId <= -19 && clickedId >= -28)
                  setUpgradeId(-19 - clickedId, activeMenuPage.getPageId());
                  
               // Every button click (id -10 or lower) is consumed here, so it isn't seen again on
               // the next tick.
               if (clickedId < -9)
                  clearPointers();      // Swallow all clicks for buttons
            }
            
             // Pages 26 and 27 forward buttons -17 and -18 and keep processing. Page 13 forwards
             // them and returns, which skips keys, softkeys and timers for this tick.
             if((getActiveMenuPageId() == 26 || getActiveMenuPageId() == 27) && (clickedId == -17 || clickedId == -18))
             {    
                mainMenuButtonPressed( getActiveMenuPageId(), clickedId);
            }
             if(getActiveMenuPageId() == 13 && (clickedId == -17 || clickedId == -18))
             {
                mainMenuButtonPressed( getActiveMenuPageId(), clickedId);
                return;
            }
            if (clickedId >= -9) // Menu item clicked
            {
               // An item that was already selected is activated at once. Otherwise activation
               // waits for the next tick.
               activateItemAfterRefresh = (activeMenuPage.getSelectedItemPosition() != clickedId);
               activeMenuPage.setSelectedItemPosition(clickedId);
               if (activateItemAfterRefresh)
                  return;
               
               activateCurrentMenuItem();
               refreshAreas = true;
               clearPointers();
               
            }
            
         }
           
         int pressedId = getPressedAreaId();
         if (pressedId != -99)
         {
             // Holding a scroll arrow on a type 1 page replays key -1 or -6 when the counter is
             // zero, then again once it reaches SCROLL_PAUSE_INTERVAL. With 100 ms frames it fires
             // on frames 1 and 4, then every third frame. Pressing anything else resets the count.
             if (activeMenuPage.getMenuPageType() == MenuPageType.LIST)
             {
                 
                 boolean scrollArrowHeld = false;
                 if (pressedId == -12)
                 {
                    scrollArrowHeld = true;
                    if (scrollPauseTime == 0)
                       setTouchKeyRemap(-1);
                 }
                 else if (pressedId == -13)
                 {
                    scrollArrowHeld = true;
                    if (scrollPauseTime == 0)
                       setTouchKeyRemap(-6);
                 }
                 else
                     scrollPauseTime = 0;
                 if (scrollArrowHeld)
                 {
                    scrollPauseTime += frameTime;
                    if (scrollPauseTime >= SCROLL_PAUSE_INTERVAL)
                    {
                       scrollPauseTime = 0;
                    }
                 }
             }

            // The pressed id is passed through as the selected position without translation.
            activeMenuPage.setSelectedItemPosition(pressedId);
            refreshAreas = true;
         }
         else
            scrollPauseTime = 0;
         
      }

      // Process down / up keys

      if (activeMenuPage.getMenuPageType() != MenuPageType.TEXT_ENTRY &&
    	activeMenuPage.getMenuPageType() != MenuPageType.NUMBER_ENTRY)
    	  {   	   
		      // Key and number entry pages (types 3 and 4) use the arrow keys for input instead of
		      // moving the selection.
		      if( wasKeyPressedEx(VIRTUAL_KEY_DOWN_OR_NUM8))
		      {
		         // While seasonStartInfo is set, page 27 does not move its selection, but the
		         // subclass callback still runs.
		         if (activeMenuPage.getMenuPageType() != MenuPageType.TEXT_ENTRY &&
		             activeMenuPage.getMenuPageType() != MenuPageType.NUMBER_ENTRY &&
		             (!seasonStartInfo || activeMenuPageId != 27))
		         {
		        	 activeMenuPage.moveDown();
		         }
		         menuDownPressed( activeMenuPage, activeMenuPageId);
		      }
		      else if( wasKeyPressedEx(VIRTUAL_KEY_UP_OR_NUM2))
		      {
		         if (activeMenuPage.getMenuPageType() != MenuPageType.TEXT_ENTRY &&
		             activeMenuPage.getMenuPageType() != MenuPageType.NUMBER_ENTRY && 
		             (!seasonStartInfo || activeMenuPageId != 27))
		         {
		        	activeMenuPage.moveUp();
		         }
		         menuUpPressed( activeMenuPage, activeMenuPageId);
		      }
    	  }

  	 // Process keyboard entry
      else if (activeMenuPage.getMenuPageType() == MenuPageType.TEXT_ENTRY)
         updateKeyEntry(frameTime);
      else if (activeMenuPage.getMenuPageType() == MenuPageType.NUMBER_ENTRY)
         updateNumberEntry(frameTime);

      // Process selection of menu items
      if (DeviceConstants.FIX_DOUBLE_SOFTKEY)
         timeCurrent = System.currentTimeMillis();
      // Only one of touch activation, positive softkey or negative softkey is handled per tick, in
      // that order of priority.
      if( bTouchBegin)
      {
          bProcessed = false;

         if (!bProcessed)
            activateCurrentMenuItem();
      }
      else if( wasKeyPressedEx(VIRTUAL_KEY_POSITIVESOFT_EX) && (!DeviceConstants.FIX_DOUBLE_SOFTKEY || timeCurrent - timeOld > 1000))
      {
         // With FIX_DOUBLE_SOFTKEY, a positive softkey press within 1000 ms of the last accepted
         // one is ignored.
         if (DeviceConstants.FIX_DOUBLE_SOFTKEY)
            timeOld = System.currentTimeMillis();
            char[] textSoftkey = getPositiveSoftkey();
            if (textSoftkey != null)
            {
               // Softkey transition -2 activates the selected item, -1 is left to the subclass,
               // and any other value is a page id to open.
               int softkey = activeMenuPage.getSoftkeyTransition(textSoftkey);
               
               if( softkey == -2 && textSoftkey != null)
               {
                   activateCurrentMenuItem();
               }
               else if( softkey == -1)
               {
                  menuSoftkeyPressed( activeMenuPage, activeMenuPageId, textSoftkey);
               }
               else
               {
                  setActiveMenuPage(softkey);
               }
            }
         }
      else if( wasKeyPressedEx(VIRTUAL_KEY_NEGATIVESOFT_EX))
      {
         char[] textSoftkey = getNegativeSoftkey();
         if (textSoftkey != null)
         {
            int softkey = activeMenuPage.getSoftkeyTransition(textSoftkey);
   
            if( softkey == -2 && textSoftkey != null)
               activateCurrentMenuItem();
            else if( softkey == -1)
               menuSoftkeyPressed( activeMenuPage, activeMenuPageId, textSoftkey);      
            else
               setActiveMenuPage(softkey);
         }
      }


      // Update the appropriate timers.
      menuTransition -= frameTime;
      // The countdown stops at zero rather than going negative.
      if(menuTransition <= 0)
         menuTransition = 0;
      
      elapsedTime += frameTime;
      timerElapsedTime += frameTime;

      // Check if menu has timedout.
      int timeout = ((int[]) activeMenuPage.getData(MenuPage.DATA_ATTRIBUTES))[MenuPage.ATTRIBUTE_TIME_OUT];
      // The timeout and the timer interval are in ms. A value of -1 disables either one.
      if( timeout != -1 && elapsedTime >= timeout)
      {
         menuPageTimedOut( activeMenuPage, activeMenuPageId);
         elapsedTime = 0;
      }

      // Check if menu's timer has ticked.
      int timer = ((int[]) activeMenuPage.getData(MenuPage.DATA_ATTRIBUTES))[MenuPage.ATTRIBUTE_TIMER];
      // The counter resets to zero rather than subtracting the interval, so overshoot is lost. A
      // 500 ms timer with 120 ms frames fires at 600 ms.
      if( timer != -1 && timerElapsedTime >= timer)
      {
         timerElapsedTime = 0;
         menuPageTimerTicked( activeMenuPage, activeMenuPageId);
      }
   }

   /**
    * Called when the positive action/menu item softkey is pressed. Performs validation before
    * calling the menuItemPressed() method.
    *
    * @see #menuItemPressed(MenuPage, int)
    */
   private void activateCurrentMenuItem()
   {
      // Ignore the key press on key and number entry pages.
      if( wasKeyPressed( 5) &&
         (activeMenuPage.getMenuPageType() == MenuPageType.TEXT_ENTRY ||
          activeMenuPage.getMenuPageType() == MenuPageType.NUMBER_ENTRY))
         return;
      // Check to see if this item in the menu has a transition
      int transition = ((int[]) activeMenuPage.getData(MenuPage.DATA_TRANSITIONS))[activeMenuPage.getSelectedItemPosition()];

      // A custom transition is handled by the subclass, any other one opens its menu page
      // unless the item isn't clickable.
      if( transition == -1)
         menuItemPressed( activeMenuPage, activeMenuPageId);
      else if (transition != -4) // Non-clickable
         setActiveMenuPage( transition);
   }

   /**
    * Returns the id of the currently active MenuPage.
    * 
    * @return The id of the currently active MenuPage.
    */
   @Override
   public final int getActiveMenuPageId()
   {
      return this.activeMenuPageId;
   }

   /**
    * Returns the id of the last active MenuPage.
    * 
    * @return The id of the last active MenuPage.
    */
   public final int getOldMenuPageId()
   {
      return this.oldMenuPageId;
   }

   /**
    * On correctly identifying that a menu item has been pressed, this method will be called so that
    * the interested party can take whatever special action is necessary.
    * 
    * @param menuPage The active menu page.
    * @param menuPageId The id of the active menu page.
    */
   public abstract void menuItemPressed( MenuPage menuPage, int menuPageId);

   /**
    * On correctly identifying that the down key has been pressed, this method will be called so that
    * the interested party can take whatever special action is necessary.
    * 
    * @param menuPage The active menu page.
    * @param menuPageId The id of the active menu page.
    */
   public abstract void menuDownPressed( MenuPage menuPage, int menuPageId);

   /**
    * On correctly identifying that thev up key has been pressed, this method will be called so that
    * the interested party can take whatever special action is necessary.
    * 
    * @param menuPage The active menu page.
    * @param menuPageId The id of the active menu page.
    */
   public abstract void menuUpPressed( MenuPage menuPage, int menuPageId);

   /**
    * On correctly identifying that a softkey has been pressed, this method will be called so that
    * the interested party can take whatever special action is necessary.
    * 
    * @param menuPage The menu page we were on when the user pressed this softkey.
    * @param menuPageId The id of the menu page we were on when the user pressed this softkey.
    * @param action The text of the softkey that was pressed, which will correspond to an action to take place.
    */
   public abstract void menuSoftkeyPressed( MenuPage menuPage, int menuPageId, Object action);

   /**
    * Called when an active menu page's timeout has expired.
    * 
    * @param menuPage The page of the menu that's timed out.
    * @param menuPageId The id of the menu that's timed out.
    */
   public abstract void menuPageTimedOut( MenuPage menuPage, int menuPageId);

   /**
    * Called when an active menu page's clock ticks, ready for occuring every x amount of milliseconds
    * where x is defined from the time that the menu page was first set up.
    * 
    * @param menuPage The page of the menu that's timer has ticked.
    * @param menuPageId The id of the menu that's timer has ticked.
    */
   public abstract void menuPageTimerTicked( MenuPage menuPage, int menuPageId);

   /**
    * Called when one of the high level buttons is pressed.
    * 
    * @param menuPageId The id of the menu page we were on when this button was pressed.
    * @param action Specifies the function that this button was meant to perform.
    */
   public abstract void mainMenuButtonPressed( int menuPageId, int action);

   /**
    * Updates the tabs of the given menu page.
    * 
    * @param menuPage The menu page.
    * @param menuPageId The id of the menu page.
    */
   public abstract void menuUpdateTabsPage(MenuPage menuPage, int menuPageId);
   
   public boolean getDemo(){ return demo; }
   
   public abstract void setUpgradeId(int upgradeID, int pageId);
   
   public char[] getBuyLabel(){
      String label = null;
      // label is null at this point, so the text always comes from TextManager.
      if (label == null || label == ""){
         label = "";
         char[] k = TextManager.getText(65933);
         for (int i = 0; i < k.length; i++) 
            label += k[i];
         int index = label.indexOf('*');
         if(index != -1)
         {
            // For text "AB*CD" this returns "CD" when demo is set and "AB" otherwise.
            String temp = label.substring(demo ? index+1 : 0, demo ? label.length() : index);
            char[] tab = new char[temp.length()];
            
            for(int i =0; i < temp.length(); i++)
            {
               tab[i] = temp.charAt(i);
            }
            
            return tab;
         }
      }
      
      // Decode any unicode escapes in the label
      if (label.indexOf("\\u") != -1){
         StringBuffer s = new StringBuffer(label);
         char[] utf = new char[4];
         for (int i = 0;; i++){
            // Same in-place escape decoding and cos remapping as in C2MVersion.getBuyLabel.
            if (s.charAt(i) == '\\' && s.charAt(i + 1) == 'u'){
               s.getChars(i + 2, i + 6, utf, 0);
               char c = Character.toUpperCase((char) Integer.parseInt(new String(utf), 16));
               for (int i2 = 0; i2 < cos.length; i2++)
                  if (c == (cos[i2] & 0xffff)) {
                     c = (char) (cos[i2] >> 16);
                     break;
                  }
               
               s.setCharAt(i, c);
               s.delete(i + 1, i + 6);
            }
            if (i + 1 >= s.length() - 1)
               break;
         }
         label = s.toString();
      }
      
      // The label is capped at 16 chars, then upper-cased.
      String temp = (label.length() > 16 ? label.substring(0, 16) : label).toUpperCase();
      char[] tab = new char[temp.length()];
      
      
      for(int i =0; i < temp.length(); i++)
      {
         tab[i] = temp.charAt(i);
      }
      
      return tab;
    }
   
   public boolean checkMoreGames(){
	      return false;
    }
   
   private void checkDemo(){
       demo = false;
    }
   
   /**
    * Fills 2-pixel bands that step from c1 to c2: horizontal bands down the area when dir is set,
    * vertical bands across it otherwise. Only the RGB bits of c1 and c2 are used.
    */
   public static void drawGradient(Graphics g, int x, int y, int w, int h, int c1, int c2, boolean dir)
   {
      // Colour components are kept with 8 bits of fraction
      int r = (c1 & 0xff0000) >> 8;
      // Each component is held times 256 (8 fractional bits). For c1 = 0x80FF40: r = 0x8000, gg =
      // 0xFF00, b = 0x4000.
      int gg = c1 & 0x00ff00;
      int b = (c1 & 0x0000ff) << 8;
      int r2 = (c2 & 0xff0000) >> 8;
      int g2 = c2 & 0x00ff00;
      int b2 = (c2 & 0x0000ff) << 8;
      r2 -= r;
      g2 -= gg;
      b2 -= b;
      int s = 2;
      if (dir)
      {
         // There is one colour step per 2-pixel band. Heights below 2 leave the step as the full
         // difference, which avoids dividing by zero.
         int steps = h >> 1;
         if (steps != 0)
         {
            r2 /= steps;
            g2 /= steps;
            b2 /= steps;
         }
         h += y;
         while (y < h - 1)
         {
            g.setColor(r >> 8, gg >> 8, b >> 8);
            g.fillRect(x, y, w, s);
            r += r2;
            gg += g2;
            b += b2;
            y += s;
         }
         // An odd height leaves one row, which gets a single-pixel band. With h = 11 there are
         // bands at offsets 0, 2, 4, 6 and 8, then one row at 10.
         if (y == h - 1)
         {
            g.setColor(r >> 8, gg >> 8, b >> 8);
            g.fillRect(x, y, w, 1);
         }
      }
      else
      {
         int steps = w >> 1;
         if (steps != 0)
         {
            r2 /= steps;
            g2 /= steps;
            b2 /= steps;
         }
         w += x;
         while (x < w - 1)
         {
            g.setColor(r >> 8, gg >> 8, b >> 8);
            g.fillRect(x, y, s, h);
            r += r2;
            gg += g2;
            b += b2;
            x += s;
         }
         // An odd width leaves one column, which gets a single-pixel band.
         if (x == w - 1)
         {
            g.setColor(r >> 8, gg >> 8, b >> 8);
            g.fillRect(x, y, 1, h);
         }
      }
   }
   
   public int getBGColor1(){ return COLOR_BG1; }
   public int getBGColor2(){ return COLOR_BG2; }
   public void drawFrame(Graphics g, int x, int y, int width, int height){
       drawFrame(g, x, y, width , height, false);
   }
   /**
    * With twoVertLines, 2-pixel border bars are drawn inset by 1 on all four sides. Otherwise only
    * full-width top and bottom bars are drawn.
    */
   public void drawFrame(Graphics g, int x, int y, int width, int height, boolean twoVertLines)
   {
      // The clip is reset to the full screen so an earlier clip can't cut the frame.
      g.setClip(0, 0, screenWidth, screenHeight);
		
      g.setColor(COLOR_FRAME);
      g.fillRect(x, y, width, height);
      // Draw any 2 pixel lines at each side
      g.setColor(COLOR_FRAME_BORDER);
	   
      if (twoVertLines)
      {
         g.fillRect(x + 1, y + 1, width - 2, 2);
         g.fillRect(x + 1, y + height - 3, width - 2, 2);
         g.fillRect(x + 1, y + 1, 2, height - 2);
         g.fillRect(x + width - 3, y + 1, 2, height - 2);
      }
      else
      {
         g.fillRect(x, y + 1, width, 2);
         g.fillRect(x, y + height - 3, width, 2);
      }
      
      // The colour is changed after the border so later drawing does not continue in the border
      // colour.
      g.setColor(COLOR_NORMAL_ALPHA);
	   
   }
   
   public int demoGetActiveRace()
   {
      // The result is cached after the first call, even when it is 0.
      if (demoGetActiveRaceId != -1)
      {
         return demoGetActiveRaceId;
      }
      
      // This local demo shadows the field and stays false, so the first call always stores and
      // returns 0.
      boolean demo = false;    
      String label = null;
      try
      {
         Gamelet.getGamelet().getAppProperty("C2M-Demo-Code"); 
       }
      catch (Throwable exc)
      {
      }
      demoGetActiveRaceId = 0;
      if (demo)
      {
         for (int i = 0; i < DEMO_RACE_CODE.length; i++)
         {
            if (label.compareTo(DEMO_RACE_CODE[i]) == 0)
            {
               demoGetActiveRaceId = i;
            }
         }
         
      }
      
      return demoGetActiveRaceId;
   }

   /**
    * A code's index in this array is the race id that demoGetActiveRace would return for it.
    */
   private static final String[] DEMO_RACE_CODE = {
      "SdG3z",
      "Yk9Tg",
      "56DMI",
      "9CUlY",
      "FHUEi",
      "NIuas",
      "WdeRW",
      "CqHyX",
      "iBsJI",
      "Hnex2",
      "M62tS",
      "msYFP",
      "wS1xe",
      "FRsZ5",
      "RaXDf",
      "ea2TY",
      "7EsLf",
      "04auT"
  };
}
