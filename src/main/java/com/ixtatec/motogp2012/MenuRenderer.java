/*
 * Lays out and draws each menu page type on a J2ME Graphics surface, and steps the value shown on
 * paged tab screens (current team, track, awards page or garage upgrade) when left or right input
 * arrives. menuRendererPageChanged runs when a page opens: it sets the scroll area height, pops
 * the previous page's scroll state and pushes one sized for the new page. renderMenuPage then
 * dispatches on the page type every frame, while menuUpdateTabsPage handles paging input. Many
 * layout methods run twice, first with a null Graphics to measure and then with a real one to
 * draw, passing rectangles through the shared scratch arrays tempRect, tempRect2 and
 * infoRenderTab.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.PackHandler;
import com.ixtatec.game.font.Font;
import com.ixtatec.game.interfaces.FontInterface;
import com.ixtatec.game.math.Rect;
import com.ixtatec.game.menu.MenuPage;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.motogp2012.config.DeviceConstants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import com.ixtatec.text.Text;
import com.ixtatec.game.menu.MenuPageType;

/**
 * Abstract layer over MainMenu that owns menu layout; it draws only through inherited helpers
 * (fonts, sprite sheets, soft keys, scroll and touch-area calls), so its geometry follows
 * screenWidth and screenHeight. Touch areas use the item index for list entries and negative ids
 * for controls: -12 and -13 sit by the up and down scroll arrows, -10 and -11 by the left and
 * right tab arrows.
 */
public abstract class MenuRenderer extends MainMenu {
    /**
     * Count written into mLeftArrowFlash or mRightArrowFlash when a page step happens;
     * updateArrowsTabPage lowers both counters by one per update, so after a step the counter for
     * that direction stays positive for three updates.
     */
    private static final int MENU_FLASH_ARROWS_TIMES = 3;

    private static final int MENU_ARROW_BALANCE_FPS = 100;

    private static final int MENU_ARROW_BALANCE_TIME = 2;

    private static final int DEF_MENU_TEXT_SPACE_X = 5;

    /**
     * Unscaled indent passed through scaleX; it becomes Selection.INDENT_SELECTION for high-end
     * lists and tab buttons, the fallback indent in renderMenuItemsList, and the width taken off
     * the wrapped text of selectable items in wrapMenuText.
     */
    private static final int DEF_SELECTION_INDENT_X = 25;

    public static final int ACHIEVEMENTS_BOX_PADDING_HORIZONTAL = 10;

    public static final int ACHIEVEMENTS_BOX_PADDING_VERTICAL = 10;

    /**
     * Both description paddings go through scaleX and are subtracted twice, once per side. Example
     * with scaleX as identity and a 234 pixel box: the description box is 234 - 10 = 224 wide and
     * its text wraps at 224 - 8 = 216 pixels.
     */
    public static final int DESC_BOX_PADDING = 5;

    public static final int DESC_BOX_TEXT_PADDING = 4;

    static final int STANDINGS_SIZE = 2;

    static final int STANDINGS_X1 = 0;

    static final int STANDINGS_X2 = 1;

    private static final int STANDING_INFO_HEADER_TEXTS = 3;

    /**
     * Positions of the five fields in a standings line, in the order the type 13 split in
     * wrapMenuText yields them and renderStandingsLineHighEnd draws them; the field at index 3
     * goes to renderStandingsLineFlags and is drawn as a flag frame instead of text.
     */
    static final int TABLE_LINE_COUNTRY = 3;

    static final int TABLE_LINE_NAME = 1;

    static final int TABLE_LINE_NUMBER = 2;

    static final int TABLE_LINE_POINTS = 4;

    static final int TABLE_LINE_POSITION = 0;

    static final int TABLE_LINE_SIZE = 5;

    static final int TABLE_SPACE_BETWEEN_ITEMS = 2;

    protected static final int TABLE_TEXT_BORDER_SPACE = 6;

    /**
     * Besides counting down after a step, holds -21555 from initMenuTabPage until the next
     * updateArrowsTabPage; while it holds that value the tab arrows are not drawn and
     * menuRenderTabPageHighEnd uses bar frame 53 instead of 14.
     */
    private int mLeftArrowFlash;

    private int mRightArrowFlash;

    /**
     * menuUpdateUpgrades decrements both garage counters once per call.
     */
    private int m_garageUpArrowFlash;

    private int m_garageDownArrowFlash;

    /**
     * Height in pixels of the current page's scrollable region, written through
     * setScrollAreaHeight by menuRendererPageChanged and read back by the renderers to size lists,
     * text blocks and arrow space.
     */
    private int scrollAreaHeight;

    protected static final int ACCELERATION_UPGRADE = 2;

    protected static final int BRAKING_UPGRADE = 1;

    protected static final int TRACTION_UPGRADE = 0;

    int globalAreaHight;

    /**
     * Top y of the rider description text. menuRenderRiderSelectionHighEnd stores it before its
     * final call to menuRenderRiderPageHighEnd with -1, which reads it to place the flag block
     * above the text, so those two steps must stay in that order.
     */
    private int riderSelectionTopOfText;

    /**
     * Number of standings rows revealed so far. Page changes to types 13 and 17 reset it to 0;
     * each renderMenuStandings call draws only rows whose offset from the first visible row is
     * below it and then adds one, so rows appear one per frame.
     */
    private int standingsDisplayed;

    /**
     * Height and top of the season summary table, written by menuRenderSeasonsSummaryHighEnd; the
     * type 17 branch of menuRendererPageChanged reads tableH, so it reflects the layout of the
     * last summary frame drawn.
     */
    int tableH;

    int tableY;

    /**
     * Track map image for lastTrack; menuRenderTrackSelectionHighEnd reloads it only when it is
     * null or the current track differs from lastTrack.
     */
    public Image trackMaps;

    /**
     * A quarter of screenWidth, taken once when the instance is built; rider pages (ids 23 and 24)
     * place their tab title and left arrow from this x.
     */
    private int globalPositionX = this.screenWidth >> 2;

    /**
     * Top y of the track selection title, set on the first track page render to twice the bold
     * font height and kept afterwards.
     */
    private int yStartPos = 0;

    /**
     * Shared layout record indexed by RenderTab: menuRenderBackgroundEx fills the box rectangle in
     * slots 0 to 3 and menuRenderTabPageHighEnd adds the title and area positions; rider,
     * achievement, upgrade and summary renderers read it after those calls.
     */
    private int[] infoRenderTab;

    public int screenHeightToSoftKeys;

    /**
     * These values match the last argument handed to menuRenderRiderPageHighEnd: -2 draws only the
     * tab bar and returns, while -1 skips the tab bar and draws the rider, flag and team details
     * over what is already on screen.
     */
    private final int RIDER_SELECTION_FOREGROUND = -1;

    private final int RIDER_SELECTION_BACKGROUND = -2;

    /**
     * Track index whose map is held in trackMaps; -1 forces the first load.
     */
    private int lastTrack = -1;

    /**
     * Slot indexes into infoRenderTab. The first four are the box rectangle because
     * menuRenderTabPageHighEnd passes the same array as the output rectangle of
     * menuRenderBackgroundEx.
     */
    private static class RenderTab {
        static final int BOX_X = 0;

        static final int BOX_Y = 1;

        static final int BOX_W = 2;

        static final int BOX_H = 3;

        static final int TITLE_X = 4;

        static final int TITLE_Y = 5;

        static final int TITLE_W = 6;

        static final int TITLE_H = 7;

        static final int INFO_AREA_Y = 8;

        static final int BUTTONS_AREA_Y = 9;

        static final int SIZE = 10;
    }

    /**
     * Slot indexes into the selectionData array of the list renderers: callers set the borders and
     * indent, and renderMenuItemsList writes back the selected row's top and bottom and the widest
     * line width seen.
     */
    private static class Selection {
        static final int TOP_BORDER = 0;

        static final int BOTTOM_BORDER = 1;

        static final int RETURN_Y1 = 2;

        static final int RETURN_Y2 = 3;

        static final int SELECTION_WIDTH = 4;

        static final int INDENT_SELECTION = 5;

        static final int SIZE = 6;
    }

    /**
     * Slot indexes into the array returned by renderMenuItemsList: bottom of the last item that
     * fitted, the index after that item, the selected row's top and bottom, and two 0 or 1 flags
     * telling whether the page's last item and the selected item fitted.
     */
    private static class RenderList {
        static final int AREA_BOTTOM = 0;

        static final int NB_ITEMS = 1;

        static final int SELECTED_ITEM_Y1 = 2;

        static final int SELECTED_ITEM_Y2 = 3;

        static final int LAST_ITEM_IS_RENDERED = 4;

        static final int SELECTED_ITEM_IS_RENDERED = 5;

        static final int SIZE = 6;
    }

    /**
     * Allocates infoRenderTab; it has to run before any page change or render that passes
     * infoRenderTab, because those write into it.
     */
    @Override
    public void initMenuRenderer() {
        infoRenderTab = new int[RenderTab.SIZE];
    }

    /**
     * Page types 0, 1, 3, 4 and 12 keep no scroll state; all others count as scrolled.
     * menuRendererPageChanged pops state when the previous type counts as scrolled and, for types
     * 1, 3, 4, 7, 8, 10, 12 and 14, pushes new state only when the new type does.
     */
    private final boolean getPageHaveScroll(int pageType) {
        return (pageType != 0) && (pageType != 1) && (pageType != 12)
                && (pageType != 3) && (pageType != 4);
    }

    /**
     * Height left for scrolling below the title and above a bold-font soft-key strip. The title
     * takes one big-font height in landscape or 1.75 heights otherwise, and nothing when the page
     * has no title. Example: screen 320, big font 16, bold font 12, portrait with a title: 320 -
     * 28 - 12 = 280.
     */
    private final int computeScrollAreaHeight(MenuPage newMenuPage) {
        int k_area_y = newMenuPage.getTitle() == null ? 0
                : (DeviceConstants.LANDSCAPE_MODE ? getMenuBigFont().getHeight()
                        : ((getMenuBigFont().getHeight() << 1) - (getMenuBigFont()
                                .getHeight() >> 2)));
        int k_softkeys_height = getBoldFont().getHeight();

        int lastAreaHeight = 0;

        int areaHeight = screenHeight - k_area_y - k_softkeys_height
                - lastAreaHeight;

        // Table text pages instead take the box height from a measuring call to
        // menuRenderBackgroundEx, which writes the box into tempRect.
        if (newMenuPage.getMenuPageType() == MenuPageType.TABLE_TEXT) {
            menuRenderBackgroundEx(null, null, tempRect, true, false);
            areaHeight = tempRect[3];
        }

        return areaHeight;
    }

    /**
     * Arrow size comes from the glyph returned by getUpArrow: its width in the given font and the
     * font's full line height.
     */
    protected final int getArrowHeight(Font font) {
        return font.getHeight();
    }

    protected final int getArrowWidth(Font font) {
        return font.charsWidth(getUpArrow());
    }

    /**
     * Runs when a new page becomes active. It sets the scroll area height, pops the previous
     * page's scroll state when that page type kept one, and pushes a new state sized for the new
     * page's lines. Types not listed in the switch keep the old area height and scroll state.
     */
    public final void menuRendererPageChanged(MenuPage newMenuPage,
            int lastMenuPageType) {
        int type = newMenuPage.getMenuPageType();

        switch (type) {
            case 1:
            case 3:
            case 4:
            case 7:
            case 8:
            case 10:
            case 12:
            case 14: {
                // Types 7, 8, 10 and 14 push scroll state here; 1, 3, 4 and 12 only set the area
                // height because getPageHaveScroll rejects them. Type 14 uses the menu white font
                // for its lines and keeps one big-font height back from its area.
                int area = computeScrollAreaHeight(newMenuPage);

                if (type == 14) {
                    setScrollAreaHeight(area - getMenuBigFont().getHeight());
                } else
                    setScrollAreaHeight(area);

                if (getPageHaveScroll(lastMenuPageType)) {
                    popScroll();
                }
                if (getPageHaveScroll(newMenuPage.getMenuPageType())) {
                    int fontHeight;
                    if (type == 14) {
                        fontHeight = getMenuWhiteFont().getHeight();
                    } else
                        fontHeight = getBoldFont().getHeight();
                    // Lines are font height plus 3 pixels. Example: area 280 with a 12 pixel bold
                    // font gives 280 / 15 = 18 visible lines; a 25-line page exceeds that, so two
                    // arrow heights are taken from the pushed height to leave room for the up and
                    // down arrows.
                    int lineHeight = fontHeight + 3;
                    int numberOfTextLinesInListArea = getScrollAreaHeight()
                            / lineHeight;
                    int numberOfTextLinesInList = newMenuPage.getLineCount();
                    int arrowsSpace = 0;

                    if ((numberOfTextLinesInList > numberOfTextLinesInListArea)) {
                        arrowsSpace = (getArrowHeight(getBoldFont()) * 2);
                    }

                    pushScroll(getScrollAreaHeight() - arrowsSpace,
                            newMenuPage.getLineCount(),
                            lineHeight, 0, false);
                }
                break;
            }

            case 2:
            case 9:
            case 15:
            case 16: {
                // Text pages measure the box through menuRenderBackgroundEx without drawing; type
                // 9 passes false as the splash flag. The scroll area is the box height less two
                // big-font heights.
                menuRenderBackgroundEx(null, null, this.tempRect2,
                        (type != 9), false);

                setScrollAreaHeight(tempRect2[3]
                        - (getMenuBigFont().getHeight() << 1));

                if (getPageHaveScroll(lastMenuPageType)) {
                    popScroll();
                }

                // Arrow room is decided from the line count of the first text block at white-font
                // height plus 3, while the pushed line count comes from getLineCount.
                int textHeight = newMenuPage.getText()[0].length
                        * (getMenuWhiteFont().getHeight() + 3);
                int arrowsSpace = (textHeight > getScrollAreaHeight()) ? getArrowHeight(getBoldFont()) * 2
                        : 0;

                pushScroll(getScrollAreaHeight() - arrowsSpace,
                        newMenuPage.getLineCount(),
                        getMenuWhiteFont().getHeight() + 3, 0, false);
                break;
            }

            case 11: {
                // Type 11 covers several tab pages; only ids 24 and 23 get scroll state here,
                // popping the previous state and pushing one for the description block
                // getText()[1].
                if (getActiveMenuPageId() != 24 && getActiveMenuPageId() != 23) {
                    break;
                }
                // Measuring call with null Graphics that returns the y just below the tab bar and
                // rider info block; it also refreshes infoRenderTab.
                int k_area_y = menuRenderRiderPageHighEnd(null, newMenuPage, 0,
                        this.infoRenderTab, 0, 0, false, -1);
                char[][] descriptionText = newMenuPage.getText()[1];
                int sharedFontHeight = getBoldFont().getHeight();
                int lineHeight = sharedFontHeight + 3;
                int textHeight = descriptionText.length * lineHeight;
                getMenuElements();
                int softkeysBarHeight = getSoftkeysBarHeight();
                // The area is a third of the screen unless the text is longer; then it grows up to
                // the room left above the soft keys less 2 pixels. Example: screen 320, area top
                // 150, soft keys 20: min(106, 148) = 106; a 130 pixel text gives min(130, 148) =
                // 130.
                int scrollAreaHeight = Math.min(this.screenHeight / 3,
                        this.screenHeight - k_area_y - softkeysBarHeight - 2);
                if (textHeight > scrollAreaHeight) {
                    scrollAreaHeight = Math.min(textHeight,
                            this.screenHeight - k_area_y - softkeysBarHeight - 2);
                }
                setScrollAreaHeight(scrollAreaHeight);
                if (getPageHaveScroll(lastMenuPageType)) {
                    popScroll();
                }
                int arrowsSpace = (textHeight > scrollAreaHeight) ? getArrowHeight(getBoldFont()) * 2
                        : 0;
                pushScroll(scrollAreaHeight - arrowsSpace,
                        descriptionText.length, lineHeight, 0, false);
                int position = 0;
                setScrollPosition(position);
                break;
            }

            case 13: {
                // Standings list layout: rows start two bold-font heights below a header placed
                // scaleY(15) plus the height of standings frame 1 from the top, and end above the
                // larger of the soft-key strip and one arrow height. Each row is frame 1's height
                // plus 2 pixels, matching renderMenuStandings when it gets no extra data.
                int list_top_y = scaleY(15);
                this.standingsSpac.getFrameRect(1, this.tempRect);
                int list_header_y = list_top_y + this.tempRect[3];
                int list_item_y = list_header_y
                        + (getBoldFont().getHeight() << 1);
                int k_softkeys_height = getSoftkeysBarHeight();
                k_softkeys_height += getBoldFont().getHeight() >> 2;
                int bottomScreenAreaHeight = Math.max(k_softkeys_height,
                        getArrowHeight(getBoldFont()));
                int listHeight = this.screenHeight - list_item_y
                        - bottomScreenAreaHeight;

                int areaHeight = listHeight - getMenuBigFont().getHeight();
                int item_count = newMenuPage.getText().length;
                this.standingsSpac.getFrameRect(1, this.tempRect);
                int item_height = this.tempRect[3] + 2;

                setScrollAreaHeight(areaHeight);

                if (getPageHaveScroll(lastMenuPageType)) {
                    popScroll();
                }
                pushScroll(getScrollAreaHeight(), item_count, item_height, 0,
                        false);

                // Scrolls so the player's new rank sits about mid page. Example: rank 12 with 8
                // items per page gives position 11, more than 4, so the list starts at 7; rank 3
                // gives 2, not more than 4, so it starts at 0.
                int position = getNewHighScoreRank() - 1;
                if (position > getPageItemCount() / 2) {
                    position -= getPageItemCount() / 2;
                } else {
                    position = 0;
                }

                setScrollPosition(position);
                // menuTransition is set to 1000 and the reveal counter cleared, so
                // renderMenuStandings shows one more row per frame from the top.
                this.menuTransition = 1000;
                this.standingsDisplayed = 0;
                break;
            }
            case 17: {
                // Season summary rows come from seasonSummaryTable and the area from tableH, which
                // the last menuRenderSeasonsSummaryHighEnd call stored.
                int item_count = this.seasonSummaryTable.length;
                this.standingsSpac.getFrameRect(1, this.tempRect);
                int item_height = this.tempRect[3] + 2;
                int areaHeight = this.tableH - getMenuBigFont().getHeight();
                setScrollAreaHeight(areaHeight);
                if (getPageHaveScroll(lastMenuPageType)) {
                    popScroll();
                }
                pushScroll(getScrollAreaHeight(), item_count, item_height, 0,
                        false);

                int position = getNewHighScoreRank() - 1;
                if (position > getPageItemCount() / 2) {
                    position -= getPageItemCount() / 2;
                } else {
                    position = 0;
                }

                setScrollPosition(position);
                this.menuTransition = 1000;
                this.standingsDisplayed = 0;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Draws one frame of the active page, chosen by its type. Touch areas are cleared first only
     * when refreshAreas is set, and the flag is cleared at the end, so later frames add to the
     * kept areas unless something sets the flag again.
     */
    @Override
    public final void renderMenuPage(Graphics g, MenuPage menuPage,
            int menuPageId) {
        if (this.refreshAreas) {
            clearTouchAreas();
        }
        int boldFontHeight = getBoldFont().getHeight();
        int type = menuPage.getMenuPageType();
        int pageID = getActiveMenuPageId();
        renderMenuBackground(g);
        switch (type) {
            case 1:
                // On type 1 list pages, page id 4 uses the main menu layout with the logo; others
                // use the standard list layout.
                if (pageID == 4) {
                    menuRenderMainMenuBgHighEnd(g, menuPage);
                } else {
                    menuRenderMenuListHighEnd(g, menuPage);
                }
                break;

            case 2:
            case 9:
            case 15:
            case 16:
                renderMenuPageText(g, menuPage);
                break;

            case 3:
            case 4:
            case 7:
            case 8:
            case 10:
            case 12:
            case 14: {
                tempRect2 = menuRenderBackgroundEx(g, menuPage, this.tempRect2,
                        type == 14, false);

                // Lists use the box x directly. High score, online high score and table text pages
                // render line by line instead, vertically centered inside a frame.
                int startX = this.tempRect2[0];
                if (menuPage.getText() != null) {
                    int yPos = this.tempRect2[1] + 3;

                    if ((menuPage.getMenuPageType() != MenuPageType.HIGH_SCORE_LIST)
                            && (menuPage.getMenuPageType() != MenuPageType.ONLINE_HIGH_SCORE_LIST)
                            && (menuPage.getMenuPageType() != MenuPageType.TABLE_TEXT)) {

                        renderMenuList(g, startX, yPos, this.screenWidth
                                - startX, getScrollAreaHeight(), menuPage, 0,
                                -1, null, getBoldFont(), getMenuWhiteFont(),
                                false);
                    } else {
                        // Measuring pass: renderMenuListOnLine with null Graphics returns the
                        // block height, used to center the block and size the frame around it.
                        int ht = renderMenuListOnLine(null, startX, yPos,
                                this.screenWidth - startX, getScrollAreaHeight(),
                                menuPage, getBoldFont(), getMenuWhiteFont());
                        yPos += (getScrollAreaHeight() - ht) / 2;
                        yPos += getMenuBigFont().getHeight() >> 1;
                        int k_title_height;
                        if (DeviceConstants.LANDSCAPE_MODE) {
                            k_title_height = getMenuBigFont().getHeight();
                        } else {
                            k_title_height = (getMenuBigFont().getHeight() << 1);
                        }
                        // Keeps the block below the title band: one big-font height in landscape,
                        // two otherwise, plus half a height of gap.
                        if (yPos < k_title_height)
                            yPos = k_title_height
                                    + (getMenuBigFont().getHeight() >> 1);
                        drawFrame(
                                g,
                                0,
                                yPos - (getBoldFont().getHeight() >> 2),
                                this.screenWidth,
                                ht
                                        + (getBoldFont().getHeight() >> 1));
                        // Page id 32 is indented by a quarter of the screen width and made
                        // narrower by the same amount.
                        if (menuPage.getPageId() == 32) {
                            renderMenuListOnLine(
                                    g,
                                    startX
                                            + (this.screenWidth
                                                    >> 2),
                                    yPos,
                                    this.screenWidth
                                            - startX
                                            - (this.screenWidth
                                                    >> 2),
                                    getScrollAreaHeight(), menuPage,
                                    getBoldFont(), getMenuWhiteFont());
                        } else {
                            renderMenuListOnLine(g, startX, yPos,
                                    this.screenWidth - startX,
                                    getScrollAreaHeight(), menuPage,
                                    getBoldFont(), getMenuWhiteFont());
                        }
                    }
                }
                // Once a high score list has scrolled to its end, the positive soft key is
                // removed.
                if ((menuPage.getMenuPageType() == MenuPageType.HIGH_SCORE_LIST)
                        && this.isScrollAtBottom()) {
                    setPositiveSoftkey(null);
                }
                renderMenuForeground(g, menuPage.getTitle(), true);
                break;
            }

            case 5:
                if (menuPageId == 33) {
                    renderMenuOutro(g, menuPage);
                } else {
                    renderMenuPageGameSplash(g, menuPage);
                }
                break;

            case 11: {
                // Tab pages of type 11 are chosen by active page id; track pages also draw the
                // season start overlay on top when that flag is set in championship mode.
                if ((pageID == 23) || (pageID == 24)) {
                    menuRenderRiderSelectionHighEnd(g, menuPage);
                } else if ((pageID == 26) || (pageID == 27)) {
                    menuRenderTrackSelectionHighEnd(g, menuPage);
                    if (this.seasonStartInfo && isChampionship()) {
                        renderSeasonStartInfo(g);
                    }
                } else if (pageID == 29) {
                    menuRenderAchievementsHighEnd(g, menuPage, menuPageId);
                } else if ((pageID == 30) || (pageID == 31)) {
                    menuRenderUpgradesHighEnd(g, menuPage);
                } else if (pageID == 13) {
                    menuRenderPlayTiltTab(g, menuPage);
                }
            }
                break;

            case 13: {
                // renderMenuStandings ignores the x, y and height given here when it gets no extra
                // data, because it recomputes the row layout from the standings frames.
                menuRenderBackgroundEx(g, menuPage, tempRect, false, false);
                int startX = boldFontHeight;
                renderMenuStandings(g, startX, 3, this.screenWidth - startX,
                        getScrollAreaHeight(), menuPage, getBoldFont(),
                        getMenuWhiteFont());
                break;
            }

            case 17:
                menuRenderSeasonsSummaryHighEnd(g, menuPage);
                break;

            default:
                break;
        }

        this.refreshAreas = false;
    }

    /**
     * Splash page: draws the common splash and, while the splash message is visible, the page's
     * first text block flush with the bottom edge. Example: three lines of a 12 pixel font start
     * at screenHeight - 36.
     */
    private final void renderMenuPageGameSplash(Graphics g, MenuPage menuPage) {
        renderSplashBackground(g);

        if (this.isSplashMessageVisible()) {
            int topOfPress5Text = this.screenHeight
                    - getBoldFont().getHeight()
                    * menuPage.getText()[0].length;
            renderWrappedText(g, getBoldFont(), menuPage.getText()[0], 0,
                    topOfPress5Text, this.screenWidth, 0,
                    menuPage.getText()[0].length, true, true);
        }
    }

    /**
     * Outro page: draws the splash image centered on a filled background with the outro text
     * starting just below the image; without a splash image it falls back to renderMenuBackground.
     */
    private final void renderMenuOutro(Graphics g, MenuPage menuPage) {
        if (getCommonSplash() != null) {
            g.setColor(0xffffffff);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(getCommonSplash(), this.screenWidth / 2,
                    this.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            final int lineHeight = getMenuBlueFont().getHeight() + 3;

            char[][] wrappedInfoText = wrapMenuText(
                    getText(Text.OUTRO),
                    null, 0, 0, 0, getMenuBlueFont(), false);
            int topOfText = (this.screenHeight >> 1)
                    + (getCommonSplash().getHeight() >> 1);
            renderWrappedText(g, getMenuBlueFont(), wrappedInfoText, 0,
                    topOfText, this.screenWidth, 0, wrappedInfoText.length,
                    true, false);

            if ((!demo) && isMoreGamesEnabled()) {
                // Outside demo mode and with more games enabled, two touch areas a quarter screen
                // wide and two blue-font heights tall cover the bottom corners: -14 on the left,
                // where the buy label is drawn, and -15 on the right, under the exit label.
                addTouchArea(-14, 0, this.screenHeight
                        - (getMenuBlueFont().getHeight() << 1),
                        this.screenWidth >> 2,
                        getMenuBlueFont().getHeight() << 1);
                addTouchArea(-15, this.screenWidth
                        - (this.screenWidth >> 2), this.screenHeight
                        - (getMenuBlueFont().getHeight() << 1),
                        this.screenWidth >> 2,
                        getMenuBlueFont().getHeight() << 1);
                getMenuBlueFont().drawChars(
                        g,
                        getText(Text.SOFTKEY_MENU_EXIT),
                        this.screenWidth
                        - getMenuBlueFont().charsWidth(
                                getText(Text.SOFTKEY_MENU_EXIT))
                                - 2, this.screenHeight - lineHeight,
                                Graphics.TOP | Graphics.LEFT);
                getMenuBlueFont().drawChars(g, getBuyLabel(), 2,
                        this.screenHeight - lineHeight,
                        Graphics.TOP | Graphics.LEFT);
            }

        } else {
            renderMenuBackground(g);
        }
    }

    /**
     * Text pages. In scroll mode the visible lines sit between up and down arrows in the
     * background box; otherwise the whole text is centered in a frame. Both modes then register
     * the tap scroll area from the top of the text to its end.
     */
    private final void renderMenuPageText(Graphics g, MenuPage menuPage) {

        int sharedFontHeight = getMenuWhiteFont().getHeight();
        renderMenuBackground(g);

        int[] box = menuRenderBackgroundEx(g, menuPage, this.tempRect2,
                ((menuPage != null) && (menuPage.getMenuPageType() != MenuPageType.HELP_TEXT)), false);
        int textHeight = menuPage.getText()[0].length
                * (sharedFontHeight + 3);
        int arrowWidth = getArrowWidth(getBoldFont());
        int arrowHeight = getArrowHeight(getBoldFont());

        int textCentredY = 0;

        int textEndY;
        // Scroll mode starts when the text is taller than the scroll area less one big-font
        // height.
        if (textHeight > getScrollAreaHeight() - getMenuBigFont().getHeight()) {
            int arrowTopY = box[1];
            int arrowBottomY = Rect.getBottom(box)
            - arrowHeight;
            // Measuring pass: with null Graphics and a start y of 0, renderWrappedText returns the
            // height of the visible lines, so the text can be centered in the box.
            int heightArea = renderWrappedText(null, getMenuWhiteFont(),
                    menuPage.getText()[0], box[0], textCentredY, box[2],
                    getScrollPosition(), getPageItemCount(), true, false);
            textCentredY = arrowTopY
            + (box[3] - heightArea) / 2;
            // The frame height reduces to arrowBottomY - arrowTopY + arrowHeight + 6, so, starting
            // 3 pixels above the top arrow, it ends 3 pixels below the bottom arrow.
            drawFrame(g, 0, arrowTopY - 3, this.screenWidth, this.screenHeight
                    - (this.screenHeight - arrowBottomY) - arrowTopY
                    + arrowHeight + 6);

            textEndY = renderWrappedText(g, getMenuWhiteFont(),
                    menuPage.getText()[0], box[0], textCentredY, box[2],
                    getScrollPosition(), getPageItemCount(), true, false);
            int arrowX = Rect.centerX(box) - arrowWidth / 2;

            if (!isScrollAtTop()) {
                // Arrow touch areas are three arrows wide and three arrows tall, starting one
                // arrow left of and above the glyph.
                addTouchArea(-12, arrowX - arrowWidth,
                        arrowTopY - arrowHeight, arrowWidth * 3, arrowHeight * 3);
                getBoldFont().drawChars(g, getUpArrow(), arrowX, arrowTopY,
                        Graphics.TOP | Graphics.LEFT);
            }
            // When a help text can scroll no further down, the positive soft key is removed.
            if ((!isScrollAtBottom()) && (textHeight > getScrollAreaHeight())) {
                addTouchArea(-13, arrowX - arrowWidth,
                        arrowBottomY - arrowHeight, arrowWidth * 3, arrowHeight * 3);
                getBoldFont().drawChars(g, getDownArrow(), arrowX,
                        arrowBottomY, Graphics.TOP | Graphics.LEFT);
            } else if (menuPage.getMenuPageType() == MenuPageType.HELP_TEXT) {
                setPositiveSoftkey(null);
            }

        } else {

            // Yes/no pages center the text on the screen; other types center it in the box.
            if (menuPage.getMenuPageType() == MenuPageType.YES_NO)
                textCentredY = (this.screenHeight >> 1) - textHeight / 2;
            else
                textCentredY = box[1] + box[3] / 2 - textHeight / 2;
            // Text shorter than a quarter of the screen gets a fixed frame over the middle third.
            // Longer text gets a frame one white-font height above and below it, moved down so it
            // starts no higher than two big-font heights; the amount moved is taken off the frame
            // height twice.
            if (textHeight < (this.screenHeight >> 2)) {
                drawFrame(g, 0, this.screenHeight / 3, this.screenWidth,
                        this.screenHeight / 3);
            } else {
                int startposY = (this.screenHeight >> 1) - textHeight / 2
                        - getMenuWhiteFont().getHeight();
                int diff = 0;
                if (startposY < (getMenuBigFont().getHeight() << 1)) {
                    diff = ((getMenuBigFont().getHeight() << 1) - startposY);
                    startposY = getMenuBigFont().getHeight() << 1;
                }

                drawFrame(g, 0, startposY - getMenuWhiteFont().getHeight(),
                        this.screenWidth,
                        (getMenuWhiteFont().getHeight() << 1) + textHeight - diff * 2);
            }
            textEndY = renderWrappedText(g, getMenuWhiteFont(),
                    menuPage.getText()[0], box[0], textCentredY, box[2], 0,
                    menuPage.getText()[0].length, true, false);
            // Help and plain text pages drop the positive soft key when all text fits.
            if ((menuPage.getMenuPageType() == MenuPageType.HELP_TEXT)
                    || (menuPage.getMenuPageType() == MenuPageType.TEXT)) {
                setPositiveSoftkey(null);
            }
        }
        // Tap scrolling uses white-font height plus 3 per line, the same step used for textHeight.
        setTapScrollArea(0, textCentredY, this.screenWidth, textEndY
                - textCentredY, sharedFontHeight + 3);
        renderMenuForeground(g, menuPage.getTitle(),
                (menuPage.getMenuPageType() != MenuPageType.HELP_TEXT));
    }

    /**
     * Same as the six-argument form with no explicit title.
     */
    protected int[] menuRenderBackgroundEx(Graphics g, MenuPage menuPage,
            int[] boxBkgrRect, boolean bRenderSplash, boolean bRenderLogo) {
        return menuRenderBackgroundEx(g, menuPage, boxBkgrRect, bRenderSplash,
                bRenderLogo, null);
    }

    /**
     * Computes the content box of a standard menu page and, when g is not null, draws the page
     * background, optional logo, title bar and soft keys. The box is written into boxBkgrRect when
     * given and that same array is returned; with a null array nothing is written and null comes
     * back. Calls with null Graphics are how other methods measure the box without drawing.
     */
    protected int[] menuRenderBackgroundEx(Graphics g, MenuPage menuPage,
            int[] boxBkgrRect, boolean bRenderSplash, boolean bRenderLogo,
            char[][] title) {

        if (getMenuElements() != null) {

            // With the menu sprite sheet loaded, the box is scaleX(234) wide and centered, starts
            // half a big-font height below the title band, and ends scaleY(8) plus the soft-key
            // strip and a quarter bold-font height above the bottom.
            int k_box_vert_gap = scaleY(8);
            int k_title_y = k_box_vert_gap;

            SpacFile menuSpac = getMenuElements();

            int k_splash_y2 = 0;
            if (bRenderSplash) {
                k_splash_y2 = getMenuBigFont().getHeight() << 2;
            }
            if (bRenderLogo && (menuPage != null)
                    && (menuPage.getMenuPageType() == MenuPageType.LIST)) {
                k_splash_y2 = Math
                        .max(k_splash_y2,
                                menuSpac.getFrameRect(11, null)[3]);
            } else {
                k_splash_y2 = getMenuBigFont().getHeight() << 1;
            }

            int k_softkeys_height = getSoftkeysBarHeight();
            k_softkeys_height += getBoldFont().getHeight() >> 2;

            int k_title_height;

            int titleLines;
            if ((menuPage != null) && (menuPage.getTitle() != null)) {
                titleLines = menuPage.getTitle().length;
            } else
                titleLines = 1;

            // Title band height: one big-font height in landscape, 1.75 heights in portrait.
            // Example: a 16 pixel font gives 16 or 28 pixels.
            if (DeviceConstants.LANDSCAPE_MODE) {
                k_title_height = getMenuBigFont().getHeight();
            } else {
                k_title_height = (getMenuBigFont().getHeight() << 1)
                        - (getMenuBigFont().getHeight() >> 2);
            }

            int k_title_width = 0;
            if (((menuPage != null) && (menuPage.getTitle() != null))
                    || (title != null)) {
                char[][] text = null;

                if ((menuPage != null) && (menuPage.getTitle() != null)) {
                    text = menuPage.getTitle();
                } else if (title != null) {
                    text = title;
                }

                // Title width is the widest title line in the big font plus scaleX(3) on each
                // side; the page's own title takes priority over the title argument.
                for (int i = 0; i < text.length; i++) {
                    k_title_width = Math.max(k_title_width,
                            getMenuBigFont().charsWidth(text[i]));
                }
                k_title_width += scaleX(3) * 2;
            }

            int k_box_y;

            if (k_splash_y2 != 0) {
                k_box_y = (getMenuBigFont().getHeight() >> 1) + k_title_height;
            } else
                k_box_y = k_title_y + k_title_height
                        + (getMenuBigFont().getHeight() >> 1);

            // Example: screen 320, big font 16 in portrait (title 28), scaleY(8) of 8, soft keys
            // 20 plus 12 / 4 = 23: the box starts at 8 + 28 = 36 and is 320 - 36 - 31 = 253 tall.
            int k_box_height = this.screenHeight - k_box_y
                    - (k_box_vert_gap + k_softkeys_height);

            int k_box_width = scaleX(234);
            int k_box_x = (this.screenWidth - k_box_width) / 2;

            int k_title_x = (this.screenWidth - k_title_width) / 2;

            if (g != null) {
                boolean drawExtraBack = false;
                // In the pause menu only one-pixel rows at even y are filled, leaving odd rows as
                // they were. Other states fill the top three quarters with the first color and the
                // bottom quarter with the second, blend the two over an eighth of the screen at
                // that boundary, and draw the menu back image when one is available.
                if (getGameState() == GameState.PAUSE_MENU) {
                    int ySize = 1;
                    g.setColor(getBGColor1());

                    // every second line is filled
                    for (int zz = 0; zz < this.screenHeight; zz += 2) {
                        g.fillRect(0, zz, this.screenWidth, ySize);
                        int nextSize = ySize << 1;
                    }

                } else {

                    g.setColor(getBGColor1());
                    g.fillRect(0, 0, this.screenWidth, this.screenHeight - (this.screenHeight >> 2));
                    g.setColor(getBGColor2());
                    g.fillRect(0, this.screenHeight - (this.screenHeight >> 2),
                            this.screenWidth, this.screenHeight >> 2);

                    drawGradient(g, 0, this.screenHeight - (this.screenHeight >> 2),
                            this.screenWidth, this.screenHeight >> 3, getBGColor1(),
                            getBGColor2(), true);
                    if (getMenuBack() != null) {
                        g.drawImage(getMenuBack(), 0, 0, Graphics.LEFT
                                | Graphics.TOP);
                        drawExtraBack = true;
                    }
                }

                // The logo (frame 11) is drawn below the title when asked for or in the pause
                // menu; frame 46 follows half a big-font height under it only when no menu back
                // image was drawn in this call.
                if (bRenderLogo || (getGameState() == GameState.PAUSE_MENU)) {
                    g.setClip(0, 0, this.screenWidth, this.screenHeight);
                    int logoY;

                    if (DeviceConstants.LANDSCAPE_MODE) {
                        logoY = getMenuBigFont().getHeight()
                                + (getMenuBigFont().getHeight() >> 1);
                    } else {
                        logoY = (getMenuBigFont().getHeight() << 1);
                    }

                    menuSpac.renderFrame(g, 11, -1, 1, logoY);

                    if (!drawExtraBack) {
                        int yPos = logoY + (menuSpac.getFrameRect(11, null)[3]
                                + (getMenuBigFont().getHeight() >> 1));

                        menuSpac.renderFrame(g, 46, -1, 0, yPos);
                    }
                }
                if (((menuPage != null) && (menuPage.getTitle() != null))
                        || (title != null)) {
                    // Title bar: a thin light bar, a sixth of a big-font height tall, under the
                    // band, with an accent segment under the right-aligned title, a dark band and
                    // a lighter top third. The title text starts titleLines font heights plus an
                    // eighth above the band's bottom edge.
                    int barH = getMenuBigFont().getHeight() / 6;

                    int xPosTitele = this.screenWidth - k_title_width
                            - (getMenuBigFont().getHeight() >> 2);

                    g.setColor(0xffe5e5e5);
                    g.fillRect(0, k_title_height, this.screenWidth, barH);
                    // During LOAD_GAME with loading progress -4096 the accent segment and title
                    // text are skipped, while the bands are still drawn.
                    if (getGameState() != GameState.LOAD_GAME
                            || getLoadingProgress() != -4096) {
                        g.setColor(0xffb60130);
                        g.fillRect(xPosTitele, k_title_height, k_title_width,
                                barH);
                    }

                    g.setColor(0xff090405);
                    g.fillRect(0, 0, this.screenWidth,
                            k_title_height);
                    g.fillRect(0, k_title_height + barH, this.screenWidth, 1);
                    g.setColor(0xff1b1b1b);
                    g.fillRect(0, 0, this.screenWidth, k_title_height / 3);

                    char[][] text = null;

                    int textLength = 0;

                    if ((menuPage != null) && (menuPage.getTitle() != null)) {
                        text = menuPage.getTitle();
                        textLength = menuPage.getTitle().length;
                    } else if (title != null) {
                        text = title;
                        textLength = title.length;
                    }

                    if ((getGameState() != GameState.LOAD_GAME)
                            || (getLoadingProgress() != -4096))
                        renderWrappedText(g, getMenuBigFont(), text, xPosTitele,
                                k_title_height - getMenuBigFont().getHeight()
                                * titleLines - (getMenuBigFont().getHeight() >> 3), k_title_width,
                                0, textLength, true, false, 0, true);
                }

                // Soft keys are drawn here only when a rectangle array is passed; callers passing
                // a null array, such as the track selection page, draw them themselves.
                if (boxBkgrRect != null) {
                    renderSoftKeys(g, getPositiveSoftkey(), getNegativeSoftkey());
                }

            }
            if (boxBkgrRect != null)
                Rect.setRect(boxBkgrRect, k_box_x, k_box_y, k_box_width,
                        k_box_height);
        } else {
            // Without the menu sprite sheet the box is inset scaleX(8) on each side and runs from
            // 1.5 (landscape) or 2 big-font heights down to one big-font height above the soft-key
            // bar; soft keys are drawn whenever g is given.
            int dx = scaleX(8);
            int boxY;
            if (DeviceConstants.LANDSCAPE_MODE) {
                boxY = getMenuBigFont().getHeight() + (getMenuBigFont().getHeight() >> 1);
            } else {
                boxY = getMenuBigFont().getHeight() << 1;
            }
            if (boxBkgrRect != null)
                Rect.setRect(boxBkgrRect, dx, boxY, this.screenWidth - dx * 2,
                        this.screenHeight - getSoftkeysBarHeight() - boxY
                                - getMenuBigFont().getHeight());

            if (g != null) {
                renderSoftKeys(g, getPositiveSoftkey(), getNegativeSoftkey());
            }

        }

        return boxBkgrRect;
    }

    /**
     * Per-update input handler for tab pages: it first advances the arrow flash counters, then
     * passes input to the stepper that matches the page id; ids without a stepper only get the
     * counter update.
     */
    @Override
    public final void menuUpdateTabsPage(MenuPage menuPage, int menuPageId) {
        updateArrowsTabPage();

        if ((menuPageId == 23) || (menuPageId == 24)) {
            menuUpdateRiderSelection(menuPage);
        } else if ((menuPageId == 26) || (menuPageId == 27)) {
            menuUpdateTrackSelection(menuPage, menuPageId);
        } else if (menuPageId == 29) {
            menuUpdateAchievements(menuPage, menuPageId);
        } else if ((menuPageId == 30) || (menuPageId == 31)) {
            menuUpdateUpgrades(menuPage, menuPageId);
        } else if (menuPageId == 13) {
            menuUpdatePlayTiltTab(menuPage, menuPageId);
        }

    }

    /**
     * Type 1 lists other than the main menu. Page ids 4, 5, 8, 9, 10, 12, 19, 28 and 29 also draw
     * the logo. The list fills the background box, which grows by one bold-font height in the
     * pause menu.
     */
    private final void menuRenderMenuListHighEnd(final Graphics g,
            final MenuPage menuPage) {
        int pageID = getActiveMenuPageId();
        boolean drawLogoRider = false;

        if ((pageID == 4)
                || (pageID == 8)
                || (pageID == 5)
                || (pageID == 12)
                || (pageID == 19)
                || (pageID == 28)
                || (pageID == 29)
                || (pageID == 10)
                || (pageID == 9)) {
            drawLogoRider = true;
        }
        this.tempRect2 = menuRenderBackgroundEx(g, menuPage, this.tempRect2,
                true, drawLogoRider);

        int[] selectionData = new int[Selection.SIZE];

        selectionData[Selection.TOP_BORDER] = 0;
        selectionData[Selection.BOTTOM_BORDER] = 0;
        selectionData[Selection.INDENT_SELECTION] = this
                .scaleX(DEF_SELECTION_INDENT_X);

        if (getGameState() == GameState.PAUSE_MENU) {
            this.tempRect2[3] += getBoldFont().getHeight();
        }

        renderMenuList(g, this.tempRect2[0], this.tempRect2[1],
                this.tempRect2[2], this.tempRect2[3], menuPage, 0, -1,
                selectionData, getMenuBlueFont(), getMenuWhiteFont(), false);

        Util.deleteObject(selectionData);
    }

    /**
     * Main menu: the same list drawing with the logo always on, then the soft keys drawn once more
     * after the list so they sit on top of it.
     */
    private final void menuRenderMainMenuBgHighEnd(Graphics g,
            MenuPage menuPage) {
        this.tempRect2 = menuRenderBackgroundEx(g, menuPage, this.tempRect2,
                true, true);

        int[] selectionData = new int[Selection.SIZE];

        int indent_x = this.scaleX(DEF_SELECTION_INDENT_X);
        selectionData[Selection.TOP_BORDER] = 0;
        selectionData[Selection.BOTTOM_BORDER] = 0;
        selectionData[Selection.INDENT_SELECTION] = indent_x;

        renderMenuList(g, this.tempRect2[0], this.tempRect2[1],
                this.tempRect2[2], this.tempRect2[3], menuPage, 0, -1,
                selectionData, getMenuBlueFont(), getMenuWhiteFont(), false);

        Util.deleteObject(selectionData);

        renderSoftKeys(g, getPositiveSoftkey(), getNegativeSoftkey());
    }

    /**
     * Compact list layout in the bold font. When the page's range is not 1, a right arrow is drawn
     * in the middle of the indent at the selected row's top, which renderMenuItemsList writes back
     * into selectionData.
     */
    private final void menuRenderListLowEnd(Graphics g, MenuPage menuPage,
            int[] rcBox) {
        int[] selectionData = new int[Selection.SIZE];

        int IDENT_SELECTION = getBoldFont().getHeight() * 2;
        selectionData[Selection.INDENT_SELECTION] = IDENT_SELECTION;

        renderMenuList(g, rcBox[0], rcBox[1], rcBox[2], rcBox[3], menuPage, 0,
                -1, selectionData, getBoldFont(), getMenuBigFont(), false);

        if (menuPage.getMaxRange() != 1) {
            getBoldFont().drawChars(g, getRightArrow(),
                    selectionData[Selection.INDENT_SELECTION] / 2,
                    selectionData[Selection.RETURN_Y1],
                    Graphics.HCENTER);
        }

        Util.deleteObject(selectionData);
    }

    /**
     * Compact tab layout: the first text line is the centered tab title with left and right arrows
     * 5 pixels outside it that shift 1 pixel on alternating ticks. The list starts two scaleY(8)
     * gaps and one font height below the box top and draws from item 1.
     */
    private final void menuRenderTabMenuLowEnd(Graphics g, MenuPage menuPage,
            boolean isListItems, int[] rcBackGround) {
        int[] selectionData = new int[Selection.SIZE];
        int IDENT_SELECTION = getBoldFont().getHeight() * 2;
        if (isListItems)
            selectionData[Selection.INDENT_SELECTION] = IDENT_SELECTION;

        int SPACE_TITLE = this.scaleY(8);
        getBoldFont().drawChars(g, menuPage.getText()[0][0],
                this.screenWidth / 2, SPACE_TITLE,
                Graphics.HCENTER);

        if (mLeftArrowFlash != -21555) {
            int length = getBoldFont().charsWidth(menuPage.getText()[0][0]);
            int dx;
            if ((getLifeTickCount() % 2) < 1)
                dx = 1;
            else
                dx = 0;

            getBoldFont().drawChars(
                    g,
                    getLeftArrow(),
                    this.screenWidth / 2 - length / 2 - 5 - dx, SPACE_TITLE,
                    Graphics.HCENTER);
            getBoldFont().drawChars(
                    g,
                    getRightArrow(),
                    this.screenWidth / 2 + length / 2 + 5 + dx, SPACE_TITLE,
                    Graphics.HCENTER);

        }

        int yList = SPACE_TITLE * 2
                + getBoldFont().getHeight()
                + rcBackGround[1];

        renderMenuList(g, rcBackGround[0], yList, rcBackGround[2],
                Rect.getBottom(rcBackGround) - yList, menuPage, 1, -1,
                selectionData, getBoldFont(), getMenuBigFont(), true);

        if (menuPage.getMaxRange() > 1) {
            getBoldFont().drawChars(g, getRightArrow(),
                    selectionData[Selection.INDENT_SELECTION] / 2,
                    selectionData[Selection.RETURN_Y1],
                    Graphics.HCENTER);
        }

        Util.deleteObject(selectionData);
    }

    /**
     * Steps the current team through 21 entries (0 to 20), wrapping at both ends:
     * wasKeyPressedEx(131088) or a moveRightLeft result of -1 moves back, wasKeyPressedEx(262208)
     * or 1 moves forward. In championship mode the championship team follows, and the page is set
     * active again by its own id.
     */
    private final void menuUpdateRiderSelection(MenuPage menuPage) {
        int currentTeam = getCurrentTeam();
        int outScrool = moveRightLeft();
        if (wasKeyPressedEx(131088)
                || (outScrool == -1)) {
            currentTeam--;
            if (currentTeam < 0)
                currentTeam = 20;
            setCurrentTeam(currentTeam);

            if (isChampionship()) {
                setChampionshipTeam(currentTeam);
            }
            setActiveMenuPage(menuPage.getPageId());

            mLeftArrowFlash = MENU_FLASH_ARROWS_TIMES;
            mRightArrowFlash = 0;
        } else if (wasKeyPressedEx(262208)
                || (outScrool == 1)) {
            currentTeam++;
            if (currentTeam == 21)
                currentTeam = 0;
            setCurrentTeam(currentTeam);
            if (isChampionship()) {
                setChampionshipTeam(currentTeam);
            }
            setActiveMenuPage(menuPage.getPageId());

            mLeftArrowFlash = 0;
            mRightArrowFlash = MENU_FLASH_ARROWS_TIMES;
        }
    }

    /**
     * Draws a rider page in four passes: a measuring call for the area top, a -2 call that draws
     * only the tab bar, the description text with optional scroll arrows, and a -1 call that draws
     * the rider, flag and details over the frame; the page dots come last.
     */
    private final void menuRenderRiderSelectionHighEnd(final Graphics g,
            MenuPage menuPage) {

        int k_area_y = menuRenderRiderPageHighEnd(null, menuPage, 0,
                this.infoRenderTab, 0, 0, false, -1);

        menuRenderRiderPageHighEnd(g, menuPage, 0,
                this.infoRenderTab, 0, 0, false, -2);

        char[][] descriptionText = menuPage.getText()[1];

        int sharedFontHeight = getBoldFont().getHeight();
        int lineHeight = sharedFontHeight + 3;

        int textHeight = descriptionText.length * lineHeight;

        SpacFile menuSpac = getMenuElements();

        // The dot row height, frame 45 plus a quarter bold-font height, is taken from the text
        // area and included in the centering so the text stays clear of the dots.
        int dotHeight = (getBoldFont().getHeight() >> 2)
                + menuSpac.getFrameRect(45, null)[3];

        final int arrowWidth = getArrowWidth(getBoldFont());
        final int arrowHeight = getArrowHeight(getBoldFont());

        int softkeysBarHeight = getSoftkeysBarHeight();

        // Example: screen 320, area top 150, soft keys 20, dot row 10: min(106, 148) = 106, less
        // the dots gives 96, and the text starts at 150 + (320 - 150 - 20 - 96 - 10) / 2 = 172.
        int scrollAreaHeight = Math.min(this.screenHeight / 3,
                this.screenHeight - k_area_y - softkeysBarHeight - 2);
        if (textHeight > scrollAreaHeight) {
            scrollAreaHeight = Math
                    .min(textHeight, this.screenHeight - k_area_y
                            - softkeysBarHeight - 2);
        }

        scrollAreaHeight -= dotHeight;

        int topOfText = k_area_y
                + (this.screenHeight - k_area_y - softkeysBarHeight
                        - scrollAreaHeight - dotHeight) / 2;

        this.riderSelectionTopOfText = topOfText;

        int boxHeight;
        if (DeviceConstants.LANDSCAPE_MODE) {
            boxHeight = getMenuBigFont().getHeight();
        } else {
            boxHeight = (getMenuBigFont().getHeight() << 1) - (getMenuBigFont()
                    .getHeight() >> 2);
        }

        int endY = topOfText + scrollAreaHeight;
        // The frame starts half a big-font height below the tab title (TITLE_Y plus TITLE_H in
        // infoRenderTab) and ends at the bottom of the text area.
        int ypos = infoRenderTab[5] + infoRenderTab[7];
        ypos += getMenuBigFont().getHeight() >> 1;
        int height = endY - ypos;
        drawFrame(g, 0, ypos, this.screenWidth, height);

        int rider_space_x = this.scaleX(2);

        int textX = rider_space_x + this.getMaxRiderWidth();

        // Scroll state for the description is pushed once; riderSelectionTextScroll stays true
        // afterwards, so later frames keep the same state. Two arrow heights are kept free in the
        // pushed height.
        if (!this.riderSelectionTextScroll) {
            pushScroll(scrollAreaHeight - getArrowHeight(getBoldFont()) * 2,
                    descriptionText.length, lineHeight, 0, false);
            this.riderSelectionTextScroll = true;
        }

        if (textHeight > scrollAreaHeight) {
            final int[] textBox = new int[4];

            textBox[0] = textX;
            textBox[1] = topOfText;
            textBox[2] = this.screenWidth - textX;

            textBox[3] = scrollAreaHeight;

            int textCenteredY = 0;
            int arrowTopY = topOfText;
            int arrowBottomY = Rect.getBottom(textBox) - arrowHeight;

            int maxLines = (scrollAreaHeight - getArrowHeight(getBoldFont())
                    * 2)
                    / lineHeight;

            int heightArea = renderWrappedText(null, getBoldFont(),
                    descriptionText, textBox[0], textCenteredY, textBox[2],
                    getScrollPosition(), maxLines, true, false);
            textCenteredY = textBox[1]
                    + (textBox[3] - heightArea) / 2;

            renderWrappedText(g, getBoldFont(), descriptionText, textBox[0],
                    textCenteredY, textBox[2], getScrollPosition(), maxLines,
                    true, false);

            int arrowX = Rect.centerX(textBox) - arrowWidth / 2;

            if (!isScrollAtTop()) {

                // Arrow touch areas are half the screen wide, starting a quarter screen left of
                // the arrow, and four arrow heights tall starting one above the glyph.
                int touchX = arrowX - (this.screenWidth >> 2);
                textX = this.screenWidth >> 1;

                addTouchArea(-12, touchX, arrowTopY - arrowHeight,
                        textX, arrowHeight << 2);

                getBoldFont().drawChars(g, getUpArrow(), arrowX, arrowTopY,
                        Graphics.TOP | Graphics.LEFT);
            }
            if (!isScrollAtBottom()) {
                addTouchArea(-13, arrowX - (this.screenWidth >> 2), arrowBottomY
                        - arrowHeight, this.screenWidth >> 1, arrowHeight << 2);

                getBoldFont().drawChars(g, getDownArrow(), arrowX,
                        arrowBottomY, Graphics.TOP | Graphics.LEFT);
            }

        } else {
            // When the text fits it is centered vertically in the area, starting right of the
            // widest rider image.
            renderWrappedText(g, getBoldFont(), descriptionText, textX,
                    topOfText + (scrollAreaHeight - textHeight) / 2,
                    this.screenWidth - textX, 0, descriptionText.length, true,
                    false);
        }
        menuRenderRiderPageHighEnd(g, menuPage, 0, this.infoRenderTab, 0, 0,
                false, -1);
        int k_softkeys_height = getSoftkeysBarHeight();
        // One dot per team, 21 in all, with the current team highlighted, drawn at the top of the
        // soft-key bar.
        drawDots(g, this.getCurrentTeam(), 21,
                screenHeight - k_softkeys_height);
    }

    /**
     * Widest of rider frames 0 to 17 in the riders sprite sheet; callers use it as the width of
     * the rider column next to the text and flags.
     */
    private final int getMaxRiderWidth() {
        int maxWidth = 0;
        int[] temp = Rect.newRect();
        for (int id = 0; id <= 17; id++) {
            maxWidth = Math
                    .max(getMenuMotoGPRiders().getFrameRect(id, temp)[2],
                            maxWidth);
        }
        return maxWidth;
    }

    /**
     * Lays out a tab page with a rider column. The tab area is fitted by shrinking the requested
     * height one white-font line at a time until menuRenderTabPageHighEnd reports a fit. With null
     * Graphics it returns the tab area top plus the rider info block height; otherwise the last
     * argument picks what is drawn (see RIDER_SELECTION_FOREGROUND) and the tab area top is
     * returned.
     */
    private final int menuRenderRiderPageHighEnd(final Graphics g,
            MenuPage menuPage, final int extraRiderInfoAreaHeight, int[] info,
            int firstItemAreaInfo, int lastItemAreaInfo,
            boolean bDrawSeparatorLinesBetweenRowsInInfoArea,
            int iMinTryItemsInAreaInfo) {
        SpacFile menuSpacRiders = getMenuMotoGPRiders();

        menuSpacRiders.getFrameRect(21, this.tempRect);
        int k_flags_height = this.tempRect[3];
        int k_flags_width = this.tempRect[2];

        menuSpacRiders.getFrameRect(this.getCurrentTeam() + 0, this.tempRect);
        int k_riders_height = this.tempRect[3];
        int k_riders_width = this.tempRect[2];
        int k_max_riders_width = getMaxRiderWidth();
        int flag_space_y = scaleY(11);
        int flag_text_space_y = scaleY(5);

        int topLineHeight = getMenuWhiteFont().getHeight() + 3;

        // Info block height: two flag gaps plus the flag frame, plus on pages 23 and 24 one header
        // line, one line per getText()[3] entry and a small gap, or just scaleY(2) on other pages.
        int k_rider_area_height = (flag_space_y * 2) + k_flags_height
                + ((menuPage.getPageId() != 23 && menuPage
                        .getPageId() != 24) ? scaleY(2)
                        : (menuPage.getText()[3].length + 1) * topLineHeight
                                + flag_text_space_y);

        int infoAreaItems = lastItemAreaInfo - firstItemAreaInfo;

        int menuLogoHeight = getMenuElements().getFrameRect(11, null)[3];

        int areaNeeded = this.screenHeight;

        int k_area_y;
        do {
            k_area_y = menuRenderTabPageHighEnd(null, menuPage,
                    areaNeeded, firstItemAreaInfo, infoAreaItems, 0, 0,
                    0, extraRiderInfoAreaHeight, menuPage.getText()[0],
                    info, bDrawSeparatorLinesBetweenRowsInInfoArea);
            areaNeeded -= topLineHeight;
        } while (k_area_y < 0);
        areaNeeded += topLineHeight;

        if (g == null) {
            k_area_y += k_rider_area_height;
        } else {

            if (iMinTryItemsInAreaInfo != -1) {
                menuRenderTabPageHighEnd(g, menuPage, areaNeeded,
                        firstItemAreaInfo, infoAreaItems, 0, 0, 0,
                        extraRiderInfoAreaHeight, menuPage.getText()[0],
                        info,
                        bDrawSeparatorLinesBetweenRowsInInfoArea);
                if (iMinTryItemsInAreaInfo == -2)
                    return k_area_y;
            }
            int rider_space_x = this.scaleX(2);
            int rider_space_y = this.scaleY(5);

            int riderX = rider_space_x
                    + ((k_max_riders_width - k_riders_width) / 2);

            // The rider sits above the soft keys with scaleY(5) and half a white-font height of
            // gap, centered in the widest-rider column, and is never placed higher than 1.5
            // white-font heights from the top.
            int riderY = this.screenHeight - getSoftkeysBarHeight()
                    - rider_space_y - k_riders_height
                    - ((getMenuWhiteFont().getHeight() >> 1));

            if (riderY < getMenuWhiteFont().getHeight()
                    + (getMenuWhiteFont().getHeight() >> 1))
                riderY = getMenuWhiteFont().getHeight()
                        + (getMenuWhiteFont().getHeight() >> 1);

            menuSpacRiders.renderFrame(g, this.getCurrentTeam()
                    + 0, -1,
                    riderX, riderY);

            // Non-negative modes reset the clip to the whole screen before drawing the details.
            if (iMinTryItemsInAreaInfo >= 0)
                g.setClip(0, 0, this.screenWidth, this.screenHeight);
            if (menuPage.getMenuPageType() == MenuPageType.SEASONS_SUMMARY) {
                renderSoftKeys(g, null, getNegativeSoftkey());
            } else {
                int numberWidth = 0;
                int numberHeight = 0;
                int line;
                // The helmet number size is the maximum over frames 30 to 49, so the layout does
                // not shift between teams.
                for (line = 30; line < 50; line++) {
                    menuSpacRiders.getFrameRect(line, this.tempRect);
                    numberHeight = Math.max(numberHeight, this.tempRect[3]);
                    numberWidth = Math.max(numberWidth, this.tempRect[2]);
                }

                int bike_logo_id = this.getCurrentTeam()
                        + 60;

                menuSpacRiders.getFrameRect(60, this.tempRect);
                int logoWidth = this.tempRect[2];
                int logoHeight = this.tempRect[3];
                int logomaxWidth = this.tempRect[2];

                int flagX;
                int spaceX;
                int spaceMaxX;
                // Screens at least RIDERS_SCREEN_TOP_INFO_CENTER_HEIGHT tall with modes below zero
                // spread flag, number and logo across the full width with four gaps; otherwise
                // they start right of the rider column with three gaps. The logo width is that of
                // frame 60.
                if ((this.screenHeight >= DeviceConstants.RIDERS_SCREEN_TOP_INFO_CENTER_HEIGHT)
                        && (iMinTryItemsInAreaInfo < 0)) {

                    spaceX = (this.screenWidth
                            - ((this.screenHeight >= DeviceConstants.RIDERS_SCREEN_TOP_INFO_CENTER_HEIGHT ? 0
                                    : k_max_riders_width)) - rider_space_x
                            - k_flags_width - numberWidth - logoWidth) / 4;

                    spaceMaxX = (this.screenWidth
                            - ((this.screenHeight >= DeviceConstants.RIDERS_SCREEN_TOP_INFO_CENTER_HEIGHT ? 0
                                    : k_max_riders_width)) - rider_space_x
                            - k_flags_width - numberWidth - logomaxWidth) / 4;

                    flagX = ((this.screenHeight >= DeviceConstants.RIDERS_SCREEN_TOP_INFO_CENTER_HEIGHT ? 0
                            : k_max_riders_width)) + rider_space_x + spaceMaxX;

                } else {
                    flagX = rider_space_x + k_max_riders_width;

                    spaceX = (this.screenWidth - flagX - k_flags_width
                            - numberWidth - logoWidth) / 3;

                    spaceMaxX = (this.screenWidth - flagX - k_flags_width
                            - numberWidth - logomaxWidth) / 3;

                }
                // The flag moves right by three quarters of a gap. Example: a 20 pixel gap moves
                // it by 10 + 5 = 15.
                flagX += (spaceMaxX >> 1) + (spaceMaxX >> 2);

                // Modes -1 and below place the flag midway between the area top plus the info
                // block and riderSelectionTopOfText; other modes center the flag within the info
                // block.
                int tempY = k_area_y
                        + ((iMinTryItemsInAreaInfo <= -1) ? ((this.riderSelectionTopOfText
                                - k_area_y
                                - k_rider_area_height + flag_space_y * 2) / 2)
                                : ((k_rider_area_height - k_flags_height) / 2));
                // The flag frame is 21 plus team attribute 5; the helmet number frame is team plus
                // 30 and the logo frame team plus 60, both vertically centered on the flag.
                menuSpacRiders.renderFrame(g,
                        getPilotAtribute(this.getCurrentTeam(), 5)
                                + 21, -1, flagX, tempY);

                int numberX = flagX + k_flags_width + spaceMaxX;

                int numberId = this.getCurrentTeam()
                        + 30;
                menuSpacRiders.getFrameRect(numberId, this.tempRect);

                int numberHelmetsY = tempY
                        + ((k_flags_height - this.tempRect[3]) / 2);

                menuSpacRiders.renderFrame(g, numberId, -1, numberX
                        + ((numberWidth - this.tempRect[2]) / 2),
                        numberHelmetsY);
                // Pages 23 and 24 list getText()[4][0] and then each getText()[3] line under the
                // flag, one white-font line apart.
                if ((menuPage.getPageId() == 23)
                        || (menuPage.getPageId() == 24)) {
                    tempY += k_flags_height + flag_text_space_y;
                    int textX = flagX;
                    this.getMenuWhiteFont().drawChars(g,
                            menuPage.getText()[4][0], textX, tempY,
                            Graphics.TOP | Graphics.LEFT);

                    tempY += topLineHeight;

                    for (line = 0; line < menuPage.getText()[3].length; line++) {

                        this.getMenuWhiteFont().drawChars(g,
                                menuPage.getText()[3][line], textX, tempY,
                                Graphics.TOP | Graphics.LEFT);

                        tempY += topLineHeight;
                    }
                }

                int bike_logo_x = flagX + k_flags_width + (spaceX * 2)
                        + numberWidth;
                menuSpacRiders.renderFrame(g, bike_logo_id, -1, bike_logo_x,
                        numberHelmetsY);

                renderSoftKeys(g, null, getNegativeSoftkey());
            }

        }

        return k_area_y;
    }

    /**
     * Draws a table of strings, columns per row, from firstRowVisible, and returns the y after the
     * last row; with null Graphics nothing is drawn, so the return measures the table. Row height
     * is the larger of standings frame 1 and each column font, plus 1 pixel between rows. Example:
     * 10 rows of height 20 from y 0 end at 1 + 10 * 21 = 211.
     */
    private final int renderTableHighEnd(Graphics g, String[] itemsTable,
            int columns, int firstRowVisible, int selectedRow, int xPos,
            int yPos, int widthTable, Font[] fontColumn, int[] alignColumn,
            short[] sizeColumnProcentual) {
        this.standingsSpac.getFrameRect(1, this.tempRect);
        int heightLine = this.tempRect[3];

        for (int iFont = 0; iFont < fontColumn.length; iFont++) {
            heightLine = Math.max(fontColumn[iFont].getHeight(), heightLine);
        }

        int rowY = yPos + 1;
        this.standingsSpac.getFrameRect(0, this.tempRect);
        this.standingsSpac.getFrameRect(13, this.tempRect2);
        for (int row = firstRowVisible; (row * columns) < itemsTable.length; row++, rowY += heightLine + 1) {
            int iItem = row * columns;
            if (g != null) {
                this.standingsSpac.getFrameRect(0, this.tempRect);

                // The selected row gets frame 0, others frame 1, aligned 2 pixels in from the
                // right edge; the row just above the selected one gets no frame when the selected
                // row is the table's last.
                if (row == selectedRow) {
                    this.standingsSpac.renderFrame(
                            g,
                            0,
                            -1,
                            this.screenWidth - this.tempRect[2] - 2,
                            rowY);

                } else if ((row != selectedRow - 1)
                        || (selectedRow * columns != itemsTable.length - columns)) {
                    this.standingsSpac
                            .renderFrame(
                                    g,
                                    1,
                                    -1,
                                    this.screenWidth
                                            - this.tempRect[2] - 2, rowY);
                }
                for (int iCol = 0; iCol < columns; iCol++) {
                    // Column edges are percentages of the width less half the column font height,
                    // so sizeColumnProcentual needs columns + 1 entries. Example: width 200, font
                    // 10, 8% gives 8 * 195 / 100 = 15.
                    int column_x = (sizeColumnProcentual[iCol] * (widthTable - (fontColumn[iCol]
                            .getHeight() >> 1))) / 100;
                    int nextCol_x = (sizeColumnProcentual[iCol + 1] * (widthTable - (fontColumn[iCol]
                            .getHeight() >> 1))) / 100;

                    int x = column_x + (fontColumn[iCol].getHeight() >> 1);
                    // Left-aligned text starts half a font height past its edge, right-aligned
                    // text ends at the next edge, and centered text sits midway between the two.
                    if ((alignColumn[iCol] & Graphics.RIGHT) != 0) {
                        x = nextCol_x;
                    } else if ((alignColumn[iCol] & Graphics.HCENTER) != 0)
                        x = (column_x + nextCol_x) / 2;

                    // Column 4 holds a country code and is drawn as a flag frame, shifted right by
                    // the row height and down by half of frame 0's height; other columns are
                    // centered vertically on frame 0.
                    if (iCol == 4) {
                        String flag = itemsTable[iItem + iCol];
                        char[] flags = new char[flag.length() + 1];
                        for (int ii = 0; ii < flag.length(); ii++) {
                            flags[ii] = flag.charAt(ii);
                        }
                        int diff = this.tempRect[3] >> 1;
                        renderStandingsLineFlags(g, flags, x + xPos
                                + heightLine, rowY + diff);
                    } else {
                        int diff = (this.tempRect[3] - fontColumn[iCol]
                                .getHeight()) >> 1;
                        fontColumn[iCol].drawString(g,
                                itemsTable[iItem + iCol],
                                x + xPos, rowY + diff, alignColumn[iCol]);
                    }
                }
            }
        }
        return rowY;
    }

    /**
     * Season summary: the rider tab page with info items 1 to 3 and separator lines, leaving room
     * for 7 bold lines plus a header row; the standings table from seasonSummaryTable goes below
     * the tab title, and its top and height are kept in tableY and tableH for the type 17 page
     * change.
     */
    private final void menuRenderSeasonsSummaryHighEnd(Graphics g,
            MenuPage menuPage) {
        int k_selection_top_height = scaleY(4);
        int k_selection_bottom_height = scaleY(4);

        int standing_height = getBoldFont().getHeight()
                + k_selection_top_height + k_selection_bottom_height;

        menuRenderRiderPageHighEnd(g, menuPage, getBoldFont().getHeight() * 7
                + standing_height, this.infoRenderTab, 1, 3, true, 1);

        // The table top is two header-row heights below the bottom of the tab title.
        int y = this.infoRenderTab[5] + this.infoRenderTab[7] + (standing_height << 1);

        this.standingsSpac.getFrameRect(1, this.tempRect);

        int startX = this.screenWidth - this.tempRect[2] - (getBoldFont().getHeight() >> 2);

        // When the right-aligned table would start to the right of a quarter screen in from the
        // box, it moves halfway back toward that point.
        int renderTextX = this.infoRenderTab[0] + (this.screenWidth >> 2);
        if (startX > renderTextX) {
            startX -= (startX - renderTextX) >> 1;
        }

        this.tableY = y;

        this.tableH = this.screenHeight - getSoftkeysBarHeight()
                - getBoldFont().getHeight() - y;

        renderMenuStandings(g, startX, this.tableY,
                this.tempRect[2], this.tableH, null, getBoldFont(),
                getMenuWhiteFont(), seasonSummaryTable);
    }

    /**
     * Summary built from live championship data into a six-column table. It tries 10 down to 5
     * visible rows until the tab area top plus the table fit inside the box less two white-font
     * lines, then draws the tab page, column headers and the table from a quarter screen in.
     */
    private final void menuRenderSeasonsSummaryHighEndO(Graphics g,
            MenuPage menuPage) {
        int[] alignColumns = { Graphics.LEFT, Graphics.LEFT,
                Graphics.RIGHT, Graphics.LEFT, Graphics.LEFT,
                Graphics.RIGHT };
        Font[] fontColumns = { getMenuWhiteFont(), getMenuWhiteFont(),
                getMenuWhiteFont(), getMenuWhiteFont(), getMenuWhiteFont(),
                getMenuWhiteFont() };

        boolean longNames = (this.screenWidth >= 240);

        final int NUM_COLUMNS = 6;
        final int NB_RIDER_COLUMN_COLUMN_X_PROCENTUAL = (longNames ? 50 : 40);
        final int EMPTY_COLUMN_X_PROCENTUAL = (longNames ? 60 : 50);
        final int COUNTRY_COLUMN_X_PROCENTUAL = (longNames ? 62 : 52);
        // Column edges in percent for position, name, number, an empty spacer, country and points;
        // widths of 240 or more get a wider name column. Example: on narrow screens the number
        // column's right edge is at 40%.
        short[] sizeColumnProcentual = {
                0,
                8,
                (short) NB_RIDER_COLUMN_COLUMN_X_PROCENTUAL,
                (short) EMPTY_COLUMN_X_PROCENTUAL,
                (short) COUNTRY_COLUMN_X_PROCENTUAL,
                80,
                100, };

        int table_area_height = 0;
        String[] tableItems = null;

        int k_selection_top_height = scaleY(4);
        int k_selection_bottom_height = scaleY(4);

        int standing_height = getBoldFont().getHeight()
                + k_selection_top_height + k_selection_bottom_height;

        int selectedRow = 0;

        int[] standing = getChampionshipStandings();
        int riderPosition = getPlayerChampionshipPosition();

        for (int iMaxVisibleItems = 10; iMaxVisibleItems >= 5; iMaxVisibleItems--) {
            tableItems = new String[iMaxVisibleItems * NUM_COLUMNS];
            for (int idx = 0; idx < iMaxVisibleItems; idx++) {
                int i = idx * NUM_COLUMNS;
                int LAST_VISIBLE_ROWS = iMaxVisibleItems - 2;
                // When the player ranks beyond the shown rows, the second to last row is blank and
                // the last shows the player. Example: 10 rows, position 14: row 8 is blank, row 9
                // shows "15." with that rider, and selectedRow becomes 9.
                if ((idx == LAST_VISIBLE_ROWS)
                        && (riderPosition > iMaxVisibleItems - 1)) {
                    tableItems[(i + 0)] = "";
                    tableItems[(i + 1)] = "";
                    tableItems[(i + 2)] = "";
                    tableItems[(i + 3)] = "";
                    tableItems[(i + 4)] = "";
                    tableItems[(i + 5)] = "";

                } else {
                    int index = (idx == (iMaxVisibleItems - 1) && (riderPosition > iMaxVisibleItems - 1)) ? riderPosition
                            : idx;

                    if (index == riderPosition) {
                        selectedRow = idx;
                    }

                    tableItems[(i + 0)] = (index + 1) + ".";

                    // Wide screens show the first letter, a dot and the rest of the name from its
                    // first space, so "Abc Def" becomes "A. Def"; narrow screens use the short
                    // name.
                    if (longNames) {
                        String pilotName = new String(getPilotName(standing[index]));
                        tableItems[(i + 1)] = (pilotName.substring(0, 1) + "." + pilotName
                                .substring(pilotName.indexOf(' ')));
                    } else {
                        tableItems[(i + 1)] = new String(getPilotShortName(standing[index]));
                    }
                    tableItems[(i + 2)] = "" + getPilotAtribute(standing[index], 3);
                    tableItems[(i + 3)] = "";
                    tableItems[(i + 4)] = new String(getPilotNationalityText(standing[index]));
                    tableItems[(i + 5)] = "" + (int) getChampionshipPoints()[standing[index]];
                }
            }
            table_area_height = renderTableHighEnd(null, tableItems, NUM_COLUMNS, 0,
                    selectedRow, this.infoRenderTab[0], 0, this.infoRenderTab[2],
                    fontColumns, alignColumns, sizeColumnProcentual);
            int downRightBoxHeight = menuRenderRiderPageHighEnd(null,
                    menuPage, 0, this.infoRenderTab, 1, 3, true, 1);

            // A row count fits when the tab area top plus the table height stays within the box
            // bottom less two white-font heights and 2 pixels.
            if (downRightBoxHeight + table_area_height <= (this.infoRenderTab[1]
                    + this.infoRenderTab[3] - (getMenuWhiteFont().getHeight() << 1) - 2)) {
                break;
            }
            Util.deleteObject(tableItems);
        }

        menuRenderRiderPageHighEnd(g, menuPage, table_area_height + standing_height,
                this.infoRenderTab, 1, 3, true, 1);

        // Headers are placed a quarter screen in from the box: "#" at the start, the rider label
        // at 8%, the number label centered on the spacer edge less half the width of "99", and
        // points at the right edge.
        int iX = this.infoRenderTab[0] + (this.screenWidth >> 2);
        int y = this.infoRenderTab[5] + this.infoRenderTab[7] + (standing_height << 1);

        getBoldFont().drawChars(g, ("#").toCharArray(), iX, y,
                alignColumns[0]);

        iX = this.infoRenderTab[0]
                + (this.screenWidth >> 2)
                + (this.infoRenderTab[2] - (this.screenWidth >> 2))
                * 8 / 100;
        getBoldFont().drawChars(g, getText(Text.RIDER), iX, y,
                alignColumns[1]);

        iX = this.infoRenderTab[0]
                + (this.screenWidth >> 2)
                + (this.infoRenderTab[2] - (this.screenWidth >> 2))
                * sizeColumnProcentual[3] / 100
                - getMenuWhiteFont().charsWidth(
                        ("99").toCharArray()) / 2;
        getBoldFont().drawChars(g, getText(Text.NUMBER_SHORT), iX, y,
                Graphics.HCENTER);

        iX = this.infoRenderTab[0] + (this.screenWidth >> 2)
                + (this.infoRenderTab[2] - (this.screenWidth >> 2));
        getBoldFont().drawChars(g, getText(Text.POINTS_SHORT), iX,
                y, alignColumns[5]);

        renderTableHighEnd(g, tableItems, NUM_COLUMNS,
                0, selectedRow, this.infoRenderTab[0]
                        + (this.screenWidth >> 2), y + standing_height,
                this.infoRenderTab[2] - (this.screenWidth >> 2), fontColumns,
                alignColumns, sizeColumnProcentual);

        Util.deleteObject(alignColumns);
        Util.deleteObject(fontColumns);
        Util.deleteObject(tableItems);
    }

    /**
     * Steps the current track through 18 entries with wraparound, using the same key and swipe
     * tests as team stepping, and loads the minimap for the track at that position in tracksOrder.
     */
    private final void menuUpdateTrackSelection(MenuPage menuPage,
            int activeMenuPage) {
        int currentRally = getCurrentTrack();
        int maxRally = 18;

        int outScrool = moveRightLeft();
        if (wasKeyPressedEx(131088)
                || (outScrool == -1)) {
            currentRally--;
            if (currentRally < 0)
                currentRally = maxRally - 1;
            setCurrentTrack(currentRally);
            setActiveMenuPage(activeMenuPage);

            loadMinimap(tracksOrder[currentRally]);

            mLeftArrowFlash = MENU_FLASH_ARROWS_TIMES;
            mRightArrowFlash = 0;
        } else if (wasKeyPressedEx(262208)
                || (outScrool == 1)) {
            currentRally++;
            if (currentRally >= maxRally)
                currentRally = 0;
            setCurrentTrack(currentRally);
            setActiveMenuPage(activeMenuPage);

            loadMinimap(tracksOrder[currentRally]);

            mLeftArrowFlash = 0;
            mRightArrowFlash = MENU_FLASH_ARROWS_TIMES;
        }
    }

    /**
     * Steps the awards page through 0 to 17 with wraparound using the same inputs, flashing the
     * arrow for the chosen direction.
     */
    private final void menuUpdateAchievements(MenuPage menuPage,
            int activeMenuPage) {
        int page = getCurrentAwardsPage();
        int outScrool = moveRightLeft();

        if (wasKeyPressedEx(131088)
                || (outScrool == -1)) {
            page--;
            if (page < 0) {
                page = 17;
            }

            setCurrentAwardsPage(page);
            setActiveMenuPage(activeMenuPage);

            mLeftArrowFlash = MENU_FLASH_ARROWS_TIMES;
            mRightArrowFlash = 0;

        } else if (wasKeyPressedEx(262208)
                || (outScrool == 1)) {
            page++;
            if (page >= 18) {
                page = 0;
            }

            setCurrentAwardsPage(page);
            setActiveMenuPage(activeMenuPage);

            mLeftArrowFlash = 0;
            mRightArrowFlash = MENU_FLASH_ARROWS_TIMES;
        }

    }

    /**
     * Display order of the ten garage upgrades: left and right move along this array, and the
     * value stored as the current upgrade is the entry, not its position.
     */
    private final int[] upgradeSequence = new int[] {

            4,
            7,
            2,
            8,
            1,
            0,
            6,
            5,
            9,
            3

    };

    /**
     * Finds the current upgrade's position in upgradeSequence, moves one step and wraps. Example:
     * current 8 is at position 3; right gives position 4, stored as 1; right from position 9
     * (value 3) wraps to position 0, value 4. Only key presses step here, not swipes.
     */
    private final void menuUpdateUpgrades(MenuPage menuPage,
            int activeMenuPageId) {

        int garageUpgrade = getCurrentGarageUpgrade();
        int garageChange;

        if (wasKeyPressedEx(131088)) {
            garageChange = -1;
        } else if (wasKeyPressedEx(262208)) {
            garageChange = 1;
        } else {
            garageChange = 0;
        }

        if (garageChange != 0) {
            for (int i = 0; i < 10; i++) {
                if (upgradeSequence[i] == garageUpgrade) {
                    garageUpgrade = i;
                    break;
                }
            }
            garageUpgrade += garageChange;
            if (garageUpgrade == 10) {
                garageUpgrade = 0;
            } else if (garageUpgrade < 0) {
                garageUpgrade = 9;
            }

            setCurrentGarageUpgrade(upgradeSequence[garageUpgrade]);
            setActiveMenuPage(activeMenuPageId);

            mLeftArrowFlash = (garageChange == -1) ? MENU_FLASH_ARROWS_TIMES
                    : 0;
            mRightArrowFlash = (garageChange == 1) ? MENU_FLASH_ARROWS_TIMES : 0;
        }

        m_garageUpArrowFlash--;
        m_garageDownArrowFlash--;
    }

    /**
     * Track page: title with left and right arrows, track image or drawn minimap, info items, win
     * counters with icons, page dots and two buttons. While the season start overlay is shown in
     * championship mode, the map and info are left out.
     */
    private final void menuRenderTrackSelectionHighEnd(Graphics g,
            MenuPage menuPage) {

        if ((m_minimap == null)) {
            loadMinimap(tracksOrder[getCurrentTrack() % 18]);
        }
        if (this.yStartPos == 0) {
            this.yStartPos = getBoldFont().getHeight() * 2;
        }

        menuRenderBackgroundEx(g, menuPage, null, true, false);

        // Championship mode uses five info items and button texts at entries 6 and 7; other modes
        // three items and entries 4 and 5.
        int nbAreaItems = (isChampionship()) ? 5 : 3;
        nbAreaItems = Math.min(nbAreaItems, 0xff);
        int startButtons = (isChampionship()) ? 6 : 4;
        startButtons = Math.min(startButtons, 0x100);

        int k_minimap_space = this.scale(4);
        int k_roundRectWidth = this.scale(10);

        final int DIST_BETWEEN_ICONS_AND_TEXT = this.scaleY(3);

        Font fontWins = getMenuWhiteFont();

        SpacFile menuSpac = getMenuElements();

        menuSpac.getFrameRect(13, this.tempRect);
        int k_clock_width = this.tempRect[2];
        int k_clock_height = this.tempRect[3];

        int k_clock_text_height = k_clock_height
                + DIST_BETWEEN_ICONS_AND_TEXT
                + fontWins.getHeight();

        menuSpac.getFrameRect(12, this.tempRect);
        int k_flag_width = this.tempRect[2];
        int k_flag_height = this.tempRect[3];

        int k_flag_text_height = k_flag_height
                + DIST_BETWEEN_ICONS_AND_TEXT
                + fontWins.getHeight();

        int k_track_height = 44;
        int k_track_width = 100;

        // The map image is reloaded only when the track changes. The file number is the
        // tracksOrder entry plus one, zero-padded below 10: 7 loads "/trackmaps07.png", 12 loads
        // "/trackmaps12.png". If no image results, a 100 by 44 box is used for sizing.
        if ((trackMaps == null) || (lastTrack != this.getCurrentTrack())) {
            int trackID = getCurrentTrack();
            lastTrack = trackID;
            int selectedImage = tracksOrder[trackID] + 1;
            trackMaps = null;
            if (selectedImage < 10)
                trackMaps = PackHandler
                        .createImage("/trackmaps0" + selectedImage + ".png");
            else
                trackMaps = PackHandler
                        .createImage("/trackmaps" + selectedImage + ".png");

        }

        if (trackMaps != null) {
            k_track_height = trackMaps.getHeight();
            k_track_width = trackMaps.getWidth();
        }

        // The map size gets scale(4) of margin on each side plus one pixel for the outline.
        k_track_height += k_minimap_space * 2;

        k_track_height++;
        k_track_width += k_minimap_space * 2;
        k_track_width++;

        int k_track_area = Math.max(k_track_height, k_flag_text_height);
        int k_text_area = Math.max(k_track_area, k_clock_text_height)
                + this.scaleY(3);

        int k_softkeys_height = getSoftkeysBarHeight();
        // The dot row sits 1.75 bold-font heights above the soft keys and then half a height
        // higher; the frame spans from 2.5 bold heights below the title top to half a height above
        // the dots.
        int k_dots_y = this.screenHeight
                - k_softkeys_height
                - getBoldFont().getHeight()
                - (getBoldFont().getHeight() >> 2);

        int yFrame = yStartPos + (getBoldFont().getHeight() << 1);
        k_dots_y -= getBoldFont().getHeight() >> 1;
        yFrame += getBoldFont().getHeight() >> 1;
        int yEndFrame = k_dots_y - (getBoldFont().getHeight() >> 1);
        int hFrame = yEndFrame - yFrame;

        drawFrame(g, 0, yFrame, this.screenWidth, hFrame);

        char[][] tabNameText = menuPage.getText()[0];

        int textY = yStartPos;
        int textX = this.screenWidth / 6;
        int textW = this.screenWidth - (textX << 1);
        int textH = (getBoldFont().getHeight() << 1);

        renderWrappedText(g, getMenuBigFont(), tabNameText, textX, textY,
                textW, 0, tabNameText.length, true, false, -2);

        int yMainFrame = yStartPos + textH;
        int hMainFrame = yEndFrame - yMainFrame;

        if ((!this.seasonStartInfo)
                || (!this.isChampionship())) {
            // The map is centered in the left half of the screen and vertically in the main frame.
            if (trackMaps != null) {
                int k_track_x = ((this.screenWidth >> 1) - trackMaps.getWidth()) >> 1;
                int k_area_y = yMainFrame
                        + ((hMainFrame - trackMaps.getHeight()) >> 1);
                g.drawImage(trackMaps, k_track_x, k_area_y, Graphics.TOP
                        | Graphics.LEFT);
            } else {
                // Without an image, a rounded box is drawn and the minimap rendered twice, first
                // offset by one pixel in a dark grey and then in white, giving a shadow.
                int k_track_x = ((this.screenWidth >> 1) - k_track_width) >> 1;
                int k_area_y = yMainFrame
                        + ((hMainFrame - k_track_height) >> 1);
                g.setColor(0x454545);
                g.drawRoundRect(k_track_x, k_area_y, k_track_width,
                        k_track_height,
                        k_roundRectWidth,
                        k_roundRectWidth);

                k_track_x += (k_track_width - m_minimapWidth) / 2;
                k_area_y += (k_track_height - m_minimapHeight) / 2;
                renderMinimap(g, k_track_x + 1, k_area_y + 1, 0x454545);
                renderMinimap(g, k_track_x, k_area_y, 0xffffff);
            }
        }

        if ((!this.seasonStartInfo)
                || (!this.isChampionship())) {
            // Info items start two white-font heights left of center and are measured first, so
            // the free height can be split into three equal gaps (yBorder) around the items and
            // the icon row; the icons sit one and two sixths of the screen right of that start.
            int xStart = (this.screenWidth >> 1)
                    - (getMenuWhiteFont().getHeight() << 1);
            int maxWidth = (this.screenWidth >> 1)
                    + getMenuWhiteFont().getHeight();
            int xBorder = xStart + (getMenuWhiteFont().getHeight() >> 1);
            int startInfoItems = 1;
            int nbInfoItems = nbAreaItems;
            int k_info_area_height = renderMenuItemsListWithSeparatorHighEnd(
                    null, 0, 0, maxWidth, menuPage.getText(),
                    startInfoItems,
                    startInfoItems + nbInfoItems, getMenuBlueFont(),
                    getMenuWhiteFont(), false);

            int yBorder = (hMainFrame - k_info_area_height - k_clock_height - fontWins
                    .getHeight()) / 3;
            int k_info_area_y = yMainFrame + yBorder;
            renderMenuItemsListWithSeparatorHighEnd(g, xBorder, k_info_area_y,
                    maxWidth, menuPage.getText(), startInfoItems,
                    startInfoItems + nbInfoItems, getMenuWhiteFont(),
                    getMenuWhiteFont(), false);
            int yPos = (yBorder << 1) + yMainFrame + k_info_area_height;
            menuSpac.renderFrame(g, 12, -1, (this.screenWidth / 6) + xStart
                    - (k_flag_width / 2),
                    yPos);

            menuSpac.renderFrame(g, 13, -1, ((this.screenWidth / 6) << 1) + xStart
                    - (k_clock_width / 2), yPos);
            // Win counts for the current track are drawn centered under each icon, from
            // riderNormalRaceWins and riderQualificationWins.
            fontWins.drawString(g, "" + riderNormalRaceWins[getCurrentTrack()],
                    xStart + (this.screenWidth / 6), yPos + k_flag_text_height,
                    Graphics.BOTTOM | Graphics.HCENTER);
            fontWins.drawString(
                    g,
                    ""
                            + riderQualificationWins[getCurrentTrack()],
                    xStart + ((this.screenWidth / 6) << 1),
                    yPos + k_clock_text_height,
                    Graphics.BOTTOM | Graphics.HCENTER);
        }

        // Tab arrows wobble one pixel on alternate ticks and are skipped while the flash counter
        // holds its sentinel. Touch area -10 runs from the left edge to one arrow past the title
        // start, -11 starts one arrow before the title end; both are two arrow heights tall.
        if ((g != null) && (mLeftArrowFlash != -21555)) {
            int[] arrowRect = menuSpac.getFrameRect(51, null);

            int dy;
            if ((getLifeTickCount() % 2) < 1)
                dy = 1;
            else
                dy = 0;
            int arrowY = (getMenuBigFont().getHeight() >> 1) + textY
                    + (getMenuBigFont().getHeight() >> 3);

            if (mLeftArrowFlash > 0) {
            }
            menuSpac.renderFrame(g, 51, -1, textX - arrowRect[2] + dy, arrowY);
            if (mRightArrowFlash > 0) {
            }
            menuSpac.renderFrame(g, 52, -1,
                    textX + textW + arrowRect[2] - dy, arrowY);

            arrowY -= arrowRect[3];

            addTouchArea(-10, 0, arrowY, textX
                    + arrowRect[2], arrowRect[3] << 1);

            addTouchArea(-11, textX + textW
                            - arrowRect[2], arrowY, textW, arrowRect[3] << 1);
        }

        int k;
        if ((menuPage.getPageId() == 29)) {
            k = getCurrentAwardsPage() - 0;
        } else if ((menuPage.getPageId() == 26)
                || (menuPage.getPageId() == 27)) {
            k = getCurrentTrack();
        } else if ((menuPage.getPageId() == 23)
                || (menuPage.getPageId() == 24)) {
            k = getCurrentTeam();
        }

        drawDots(g, this.getCurrentTrack(), 18,
                k_dots_y);

        // The positive soft key is cleared every frame; the two buttons below carry touch ids -17
        // and -18.
        setPositiveSoftkey(null);
        renderSoftKeys(g, getPositiveSoftkey(), getNegativeSoftkey());

        final int buttonH = k_softkeys_height;
        final char[][][] menuPageText = menuPage.getText();
        int buttonY = this.screenHeight - buttonH;

        final int buttonX1 = (this.screenWidth * 36) / 100;
        final int buttonX2 = (this.screenWidth * 78) / 100;

        buttonY -= 5;
        // In demo mode the buttons appear only on the demo's active race. Each is centered at 36%
        // or 78% of the width, five pixels above the soft-key bar, with a touch area of its width
        // and the bar height.
        final boolean renderButtons = !getDemo()
                || (getCurrentTrack() == demoGetActiveRace());

        if (renderButtons) {
            int buttonW = renderButton(
                    g,
                    menuPageText[startButtons][0],
                    buttonX1, buttonY, true, false);
            addTouchArea(-17,
                    buttonX1 - (buttonW >> 1),
                    buttonY, buttonW, buttonH);
            buttonW = renderButton(g, menuPageText[startButtons + 1][0],
                    buttonX2, buttonY, true, false);
            addTouchArea(-18,
                    buttonX2 - (buttonW >> 1),
                    buttonY, buttonW, buttonH);
        }
    }

    /**
     * Season start overlay drawn over the track page: the info text, scrolling between arrows when
     * it does not fit, and below it the touch hint while press5MessageVisible is set. The content
     * may use the screen height less two soft-key bars.
     */
    private final void renderSeasonStartInfo(Graphics g) {
        final int lineHeight = getBoldFont().getHeight() + 3;

        char[][] wrappedPress5Text = wrapMenuText(
                getText(Text.TOUCH_SCREEN),
                null, 0, 0, 0, getMenuWhiteFont(), false);
        int press5Height = wrappedPress5Text.length * lineHeight;

        char[][] wrappedInfoText = wrapMenuText(
                getText(Text.SEASON_START_INFO),
                null, 0, 0, 0, getBoldFont(), false);
        int textHeight = wrappedInfoText.length * lineHeight;

        int arrowWidth = getArrowWidth(getBoldFont());
        int arrowHeight = getArrowHeight(getBoldFont());

        int WHITE_LINE_HEIGHT = scaleY(2);

        final int softKeysBarHeight = getSoftkeysBarHeight();

        int scrollAreaHeight = press5Height + textHeight + 3;

        boolean scroll = scrollAreaHeight > (this.screenHeight - softKeysBarHeight
                * 2);

        if (scroll) {
            scrollAreaHeight = this.screenHeight - softKeysBarHeight * 2;
        }

        // The block is centered with two white-line heights included; the frame reaches four of
        // them above it and is eight taller than the block. After the frame is drawn, the hint
        // height is removed to leave the info text area.
        final int topOfText = (this.screenHeight - scrollAreaHeight - WHITE_LINE_HEIGHT
                * 2) / 2;

        drawFrame(g, 0, topOfText - (WHITE_LINE_HEIGHT << 2), this.screenWidth,
                scrollAreaHeight + (WHITE_LINE_HEIGHT << 3));

        scrollAreaHeight -= (press5Height + 3);

        // Scroll state is pushed once, guarded by seasonStartInfoTextScroll, with two arrow
        // heights kept free.
        if (!this.seasonStartInfoTextScroll) {
            pushScroll(scrollAreaHeight - (getArrowHeight(getBoldFont()) * 2),
                    wrappedInfoText.length, lineHeight, 0, false);
            this.seasonStartInfoTextScroll = true;
        }

        if (scroll) {
            final int[] textBox = new int[4];

            textBox[0] = 0;
            textBox[1] = topOfText;
            textBox[2] = this.screenWidth;

            textBox[3] = scrollAreaHeight;

            int textCenteredY = 0;
            int arrowTopY = topOfText;
            int arrowBottomY = Rect.getBottom(textBox) - arrowHeight;

            int maxLines = (scrollAreaHeight - getArrowHeight(getBoldFont())
                    * 2)
                    / lineHeight;

            int heightArea = renderWrappedText(null, getBoldFont(),
                    wrappedInfoText, textBox[0], textCenteredY, textBox[2],
                    getScrollPosition(), maxLines, true, false);
            textCenteredY = textBox[1] + ((textBox[3] - heightArea) / 2);

            renderWrappedText(g, getBoldFont(), wrappedInfoText, textBox[0],
                    textCenteredY, textBox[2], getScrollPosition(), maxLines,
                    true, false);

            int arrowX = Rect.centerX(textBox) - (arrowWidth / 2);

            if (!isScrollAtTop()) {
                getBoldFont().drawChars(g, getUpArrow(), arrowX, arrowTopY,
                        Graphics.TOP | Graphics.LEFT);
            }
            if (!isScrollAtBottom()) {
                getBoldFont().drawChars(g, getDownArrow(), arrowX,
                        arrowBottomY, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            renderWrappedText(g, getBoldFont(), wrappedInfoText, 0, topOfText
                    + ((scrollAreaHeight - textHeight) / 2), this.screenWidth,
                    0, wrappedInfoText.length, true, false);
        }

        if (this.press5MessageVisible) {
            int topOfText2 = topOfText + scrollAreaHeight + 3;
            renderWrappedText(g, getBoldFont(), wrappedPress5Text, 0,
                    topOfText2, this.screenWidth, 0, wrappedPress5Text.length,
                    true, false);
        }

    }

    /**
     * Achievements page: tab bar, a frame holding an icon (frame 12 when the current award is
     * unlocked, 13 otherwise), the formatted description and the page dots. If the tab layout
     * cannot fit the icon row and description, it is drawn again without reserving them.
     */
    private final void menuRenderAchievementsHighEnd(final Graphics g,
            MenuPage menuPage, int menuPageId) {
        int[] drawable_box = new int[4];

        menuRenderBackgroundEx(g, menuPage, drawable_box, true, false);

        char[] menuPageDescription = menuPage.getText()[1][0];

        int icon_vertical_padding = scaleX(10);
        int iconHeight = this.hudElements.getFrameRect(12, this.tempRect)[3];

        int iconWidth = this.hudElements.getFrameRect(12, this.tempRect)[2];

        // Icon row height: the icon frame plus scaleX(10) padding plus 2 pixels.
        int k_info_area_height = iconHeight + icon_vertical_padding
                + 1 + 1;

        int boxDescriptionWidth = drawable_box[2]
                - (scaleX(DESC_BOX_PADDING) * 2);

        int desc_padding = scaleX(DESC_BOX_TEXT_PADDING);

        int k_desc_area_height = getScrollAreaHeight() + desc_padding * 2;

        int k_area_y = menuRenderTabPageHighEnd(null, menuPage, 0, 0, 0,
                0, 0, k_info_area_height, k_desc_area_height,
                menuPage.getText()[0], this.infoRenderTab, false);

        if (k_area_y < 0) {
            k_area_y = menuRenderTabPageHighEnd(g, menuPage, 0, 0, 0,
                    0, 0, 0, 0,
                    menuPage.getText()[0], this.infoRenderTab, false);
        } else {
            k_area_y = menuRenderTabPageHighEnd(g, menuPage, 0,
                    0, 0, 0, 0, k_info_area_height, k_desc_area_height,
                    menuPage.getText()[0], this.infoRenderTab, false);
        }

        int k_softkeys_height2 = getSoftkeysBarHeight();
        k_softkeys_height2 += getBoldFont().getHeight() >> 2;
        // The description is wrapped to the box width less both text paddings, with tokens from
        // getAchievementTokens filled in.
        char[][] wrappedDescText = formatString(
                getMenuWhiteFont(),
                menuPageDescription,
                boxDescriptionWidth - (scaleX(DESC_BOX_TEXT_PADDING) * 2),
                getAchievementTokens(getCurrentAwardsPage(), true));

        int boxDescriptionY = k_area_y + k_info_area_height;

        int scrollAreaHeight = infoRenderTab[1] + infoRenderTab[3]
                - boxDescriptionY;

        // When the space under the icon row exceeds the scroll area height, the icon moves down by
        // half the excess so the block is centered.
        int icon_y = k_area_y
                + ((scrollAreaHeight > getScrollAreaHeight()) ? ((this.infoRenderTab[1]
                        + this.infoRenderTab[3] - k_area_y - k_info_area_height - getScrollAreaHeight()) / 2)
                        : 0);

        // Frame height covers a bold line, the icon row, two paddings and three white lines; with
        // more than three wrapped lines it is recomputed from the line count, and it is cut so it
        // ends a bold-font height above the soft keys.
        int height = getBoldFont().getHeight() + k_info_area_height
                + (icon_vertical_padding << 1)
                + getMenuWhiteFont().getHeight() * 3;

        icon_y += (icon_vertical_padding >> 1);
        int yPos = icon_y - icon_vertical_padding;

        if ((wrappedDescText.length > 3)) {
            height = (getBoldFont().getHeight() << 1) + k_info_area_height
                    + icon_vertical_padding
                    + getMenuWhiteFont().getHeight()
                    * wrappedDescText.length;
        }

        if (yPos + height > this.screenHeight - k_softkeys_height2
                - getBoldFont().getHeight()) {

            height = this.screenHeight - k_softkeys_height2
                    - getBoldFont().getHeight() - yPos;
        }

        drawFrame(g, 0, yPos, this.screenWidth, height);

        this.hudElements.renderFrame(g,
                (this.achievementsUnlocked[this.getCurrentAwardsPage()] ? 12
                        : 13), -1, (this.screenWidth - iconWidth) / 2,
                icon_y);

        boxDescriptionY = icon_y + iconHeight
                + (icon_vertical_padding >> 1);

        final int[] textBox = new int[4];

        textBox[0] = 0;
        textBox[1] = boxDescriptionY;
        textBox[2] = this.screenWidth;

        textBox[3] = scrollAreaHeight;

        renderTextWithArrowsHighEnd(g, wrappedDescText, textBox);

        k_softkeys_height2 = getSoftkeysBarHeight();

        drawDots(g, this.getCurrentAwardsPage(),
                18, screenHeight - k_softkeys_height2);
    }

    /**
     * Draws page dots centered across the screen, frame 44 for the selected one and 45 for the
     * rest. When all pages do not fit in one row, counter pages share one dot. Example: 18 pages
     * with room for 10 gives counter 2, so 9 dots, and page 7 lights dot 3.
     */
    public void drawDots(Graphics g, int current, int all, int yPos) {
        SpacFile menuSpac = getMenuElements();

        int dots_x;

        int xMove = menuSpac.getFrameRect(45, null)[2];
        int xBorder = xMove >> 1;

        // number of dots that fit in one row
        int maxNum = (this.screenWidth - (this.infoRenderTab[0] << 1))
                / (xMove + xBorder);

        int rowWidth = (maxNum) * (xMove + xBorder);
        // Counts rows needed: one plus one per further maxNum pages. Example: 21 pages, 10 per
        // row: 11 left, then 1, then -9, so counter 3.
        int counter = 1;
        int allTemp = all - maxNum;
        while (allTemp > 0) {
            counter++;
            allTemp -= maxNum;
        }
        int dots = all;
        int selected = current;
        if (counter != 1) {
            dots = (all - 1) / counter + 1;
            selected = current / counter;
        }
        dots_x = (this.screenWidth - ((dots * xMove) + ((dots - 1) * xBorder))) >> 1;

        for (int i = 0; i < dots; i++) {
            if (i == selected) {
                menuSpac.renderFrame(g, 44, -1, dots_x, yPos);
            } else
                menuSpac.renderFrame(g, 45, -1, dots_x, yPos);
            dots_x += xMove + xBorder;
        }
    }

    /**
     * Largest wrapped line count over several description texts. descTextIDs holds groups of
     * sizeItemTexts ids, the first being the text and the rest its tokens; with groups of 3, ids 0
     * and 3 are texts and 1, 2, 4 and 5 tokens. Text wraps in the bold font at the box width less
     * both text paddings.
     */
    final int getMaxLinesForDecriptionBox(int[] descTextIDs,
            int boxDescriptionWidth, int sizeItemTexts) {
        int maxLinesDescription = 0;
        for (int iText = 0; iText < descTextIDs.length; iText += sizeItemTexts) {
            char[] textDesc = getText(descTextIDs[iText]);
            char[][] tokens = null;

            if (sizeItemTexts > 1) {
                tokens = new char[sizeItemTexts - 1][];
                for (int i = 1; i < sizeItemTexts; i++) {
                    tokens[i - 1] = getText(descTextIDs[(iText + i)]);
                }
            }
            char[][] desc_text = formatString(
                    getBoldFont(), textDesc, boxDescriptionWidth - (scaleX(DESC_BOX_TEXT_PADDING) * 2),
                    tokens);

            maxLinesDescription = Math.max(maxLinesDescription,
                    desc_text.length);
        }
        return maxLinesDescription;
    }

    /**
     * Garage upgrades page: tab bar, a frame holding the description in the left half and the bike
     * with ten upgrade markers on the right, a connector from the title to the selected marker,
     * and the points total in the soft-key strip.
     */
    private final void menuRenderUpgradesHighEnd(final Graphics g,
            MenuPage menuPage) {
        SpacFile garageSpac = getMenuGarage();
        garageSpac.getFrameRect(3, this.tempRect);
        int k_bike_w = this.tempRect[2];
        int k_bike_h = this.tempRect[3];
        int k_support_h = 10;

        int k_nameTrackPresetArea_h = scaleY(0) + getMenuWhiteFont().getHeight()
                + 4;

        int k_nameParamaterArea_h = getMenuWhiteFont().getHeight()
                + scaleY(10) * 2;

        // The requested height covers the bike frame, a 10 pixel stand and the scroll area; if it
        // does not fit, the tab page is drawn with that height as its content and without the
        // reserved rows.
        int k_area_height = k_bike_h + k_support_h + getScrollAreaHeight();

        int k_area_y = menuRenderTabPageHighEnd(null, menuPage, k_area_height,
                0, 0, 0, 0, k_nameParamaterArea_h, k_nameTrackPresetArea_h,
                menuPage.getText()[0], this.infoRenderTab,
                false);

        char[][] tabNameText = menuPage.getText()[0];
        String h = "";

        for (int y = 0; y < tabNameText[0].length; y++) {
            h += tabNameText[0][y];
        }

        int k_area_y1;
        if (k_area_y < 0) {
            k_area_y = k_area_height;
            k_area_y1 = menuRenderTabPageHighEnd(g,
                    menuPage, k_area_y, 0, 0,
                    0, 0, 0, 0,
                    menuPage.getText()[0], this.infoRenderTab, false);
        } else {
            k_area_y1 = menuRenderTabPageHighEnd(g,
                    menuPage, k_area_height, 0, 0, 0, 0, k_nameParamaterArea_h,
                    k_nameTrackPresetArea_h, menuPage.getText()[0],
                    this.infoRenderTab, false);
        }

        int box_left = this.screenWidth >> 1;
        int box_width = this.infoRenderTab[2] >> 1;

        int centerBox = box_left + box_width / 2;

        char[] descriptionText = menuPage.getText()[1][0];

        int titleHeight;
        if (menuPage.getTitle() == null)
            titleHeight = 0;
        else {
            if (DeviceConstants.LANDSCAPE_MODE) {
                titleHeight = getMenuBigFont().getHeight();
            } else
                titleHeight = (getMenuBigFont().getHeight() << 1)
                        - (getMenuBigFont().getHeight() >> 2);
        }

        int boxDescriptionWidth = this.screenWidth >> 1;

        // If the area top ends up above the title band, it is moved below it.
        if (k_area_y1 < titleHeight)
            k_area_y1 = titleHeight + infoRenderTab[1];

        int boxDescriptionY = k_area_y1;

        char[][] wrappedDescText = formatString(getMenuWhiteFont(),
                descriptionText, boxDescriptionWidth - (scaleX(DESC_BOX_TEXT_PADDING) * 2),
                null);

        int scrollAreaHeight = infoRenderTab[1] + infoRenderTab[3]
                - boxDescriptionY;
        drawFrame(g, 0, k_area_y1, this.screenWidth, scrollAreaHeight);

        // Bike and markers are centered vertically in the frame, lifted by a quarter big-font
        // height.
        int diffY = (scrollAreaHeight - k_bike_h - k_support_h);
        int items_y = k_area_y1 + (diffY >> 1) - (getMenuBigFont().getHeight() >> 2);

        boxDescriptionY = k_area_y1;

        int k_bike_x = centerBox - k_bike_w / 2;

        garageSpac.renderFrame(g, 3, -1, k_bike_x, items_y);

        // Markers up to the obtained upgrade index use frame 2, later ones frame 1, both drawn
        // over frame 0; marker positions come from the offsets of garage frames 4 to 13 relative
        // to the bike.
        int crtUpgradeObtained = this.getPlayerCurrentUpgrade(getUpgradePoints());

        for (int iUpgrade = 0; iUpgrade < 10; iUpgrade++) {

            garageSpac.getFrameRect(iUpgrade + 4, tempRect);

            int item_x = tempRect[0] + k_bike_x;
            int item_y = tempRect[1] + items_y;

            int hp = (getMenuBigFont().getHeight() >> 1)
                    + (getMenuBigFont().getHeight() >> 2);

            // Each marker gets touch id -19 minus its index, so -19 to -28, sized from three
            // quarters of a big-font height.
            addTouchArea(-19 - iUpgrade, item_x - (hp >> 1),
                    item_y - hp, hp + (hp >> 1), hp << 1);
            // Connector for the current upgrade: down from the title bottom at screen center to
            // the marker row, across to the marker center, then down to the marker. Each segment
            // is drawn in black two pixels wider first and then in the accent color on top,
            // leaving an outline.
            if (iUpgrade == this.getCurrentGarageUpgrade()) {
                int centerTitle = this.screenWidth >> 1;
                int bottomTitle = this.infoRenderTab[5] + this.infoRenderTab[7];

                int upgrade_w = this.tempRect[2];
                int lineStartX;

                if (centerTitle < item_x)
                    lineStartX = centerTitle;
                else
                    lineStartX = upgrade_w / 2 + item_x;

                int lineWidth = this.scaleX(2);
                if (lineWidth < 1)
                    lineWidth = 1;

                int blackLineWidth = lineWidth + 2;

                g.setColor(0);
                g.fillRect(centerTitle - (blackLineWidth / 2),
                        bottomTitle,
                        blackLineWidth, items_y - bottomTitle + 1);
                g.fillRect(lineStartX, items_y - (blackLineWidth / 2),
                        Math.abs(upgrade_w / 2 + item_x - centerTitle) + 1,
                        blackLineWidth);
                g.fillRect(upgrade_w / 2 + item_x - (blackLineWidth / 2),
                        items_y, blackLineWidth, item_y - items_y + 1);

                g.setColor(0xf80000);

                g.fillRect(centerTitle - (lineWidth / 2),
                        bottomTitle,
                        lineWidth, items_y - bottomTitle);
                g.fillRect(lineStartX, items_y - (lineWidth / 2),
                        Math.abs(upgrade_w / 2 + item_x - centerTitle),
                        lineWidth);

                g.fillRect(upgrade_w / 2 + item_x - (lineWidth / 2),
                        items_y, lineWidth, item_y - items_y);
            }

            garageSpac.renderFrame(
                    g,
                    0,
                    -1,
                    item_x, item_y);
            garageSpac
                    .renderFrame(
                            g,
                            (iUpgrade <= crtUpgradeObtained) ? 2
                                    : 1,
                            -1,
                            item_x, item_y);

        }
        int i1 = items_y + k_bike_h;

        final int[] textBox = new int[4];

        textBox[0] = 0;
        textBox[1] = boxDescriptionY;
        textBox[2] = this.screenWidth >> 1;

        textBox[3] = scrollAreaHeight;
        renderTextWithArrowsHighEnd(g, wrappedDescText, textBox, false);
        // Points label: the PTS text followed by a space and the current upgrade points, centered
        // in the soft-key strip.
        String points = " " + this.getUpgradePoints();
        char[] ptsTemp = getText(Text.PTS);
        char[] pts = new char[ptsTemp.length + points.length()];

        for (i1 = 0; i1 < ptsTemp.length; i1++)
            pts[i1] = ptsTemp[i1];
        for (int j = 0; j < points.length(); j++, i1++)
            pts[i1] = points.charAt(j);

        int k_softkeys_height2 = getSoftkeysBarHeight();
        k_softkeys_height2 += getBoldFont().getHeight() >> 2;
        int ptsPos = (this.screenWidth >> 1)
                - (getMenuBigFont().charsWidth(pts) >> 1);
        getMenuBigFont().drawChars(
                g,
                pts,
                ptsPos,
                this.screenHeight - k_softkeys_height2
                        + ((k_softkeys_height2 - getMenuBigFont().getHeight()) >> 1),
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Centered form of the text-with-arrows renderer.
     */
    private final void renderTextWithArrowsHighEnd(final Graphics g,
            char[][] wrappedDescText, final int[] textBox) {
        renderTextWithArrowsHighEnd(g, wrappedDescText, textBox, true);
    }

    /**
     * Draws wrapped description text in a box. When it is taller than the box, the visible lines
     * between arrows are centered after a measuring pass and glyph-sized arrow touch areas are
     * added; otherwise centered text starts at the box top across the full screen, and
     * non-centered text is vertically centered in the left half, both from x 5.
     */
    private final void renderTextWithArrowsHighEnd(final Graphics g,
            char[][] wrappedDescText, final int[] textBox, boolean center) {
        final int lineHeight = getMenuWhiteFont().getHeight() + 3;
        int textHeight = wrappedDescText.length * lineHeight;

        int arrowWidth = getArrowWidth(getMenuWhiteFont());
        int arrowHeight = getArrowHeight(getMenuWhiteFont());

        int arrowX = Rect.centerX(textBox) - (arrowWidth / 2);
        int arrowTopY = Rect.getTop(textBox);
        int arrowBottomY = Rect.getBottom(textBox) - arrowHeight;

        // Scroll state is pushed only while upgradesTextScroll is false; the flag then stays set,
        // so later calls reuse that state.
        if (!this.upgradesTextScroll) {
            this.pushScroll(textBox[3] - (getArrowHeight(getMenuWhiteFont()) * 2), wrappedDescText.length,
                    lineHeight, 0, false);
            this.upgradesTextScroll = true;
        }

        if (textHeight > textBox[3]) {
            int textCenteredY = 0;

            int maxLines = ((textBox[3] - getArrowHeight(getMenuWhiteFont()) * 2) / lineHeight);

            int heightArea = renderWrappedText(null, getMenuWhiteFont(),
                    wrappedDescText, textBox[0],
                    textCenteredY, textBox[2], getScrollPosition(), maxLines,
                    center, false);
            textCenteredY = textBox[1] + ((textBox[3] - heightArea) / 2);

            renderWrappedText(g, getMenuWhiteFont(), wrappedDescText,
                    textBox[0], textCenteredY, textBox[2], getScrollPosition(),
                    maxLines, center, false);

            if (!isScrollAtTop()) {
                addTouchArea(-12, arrowX,
                        arrowTopY, arrowWidth, arrowHeight);
                getMenuWhiteFont().drawChars(g, getUpArrow(), arrowX,
                        arrowTopY, Graphics.TOP | Graphics.LEFT);
            }
            if (!isScrollAtBottom()) {
                getMenuWhiteFont().drawChars(g, getDownArrow(), arrowX,
                        arrowBottomY, Graphics.TOP | Graphics.LEFT);
                addTouchArea(-13, arrowX,
                        arrowBottomY, arrowWidth, arrowHeight);
            }
        } else {
            if (center) {
                renderWrappedText(g, getMenuWhiteFont(), wrappedDescText, 5,
                        textBox[1],
                        this.screenWidth, 0, wrappedDescText.length, true,
                        false);
            } else {
                int textCenteredY = textBox[1]
                        + ((textBox[3] - textHeight) / 2);

                renderWrappedText(g, getMenuWhiteFont(), wrappedDescText, 5,
                        textCenteredY,
                        this.screenWidth >> 1, 0, wrappedDescText.length, true,
                        false);
            }

        }
    }

    /**
     * Tallest upgrade description, in white-font lines of height plus 3, over the ten upgrades and
     * both templates 251 and 252. Tokens are the upgrade name text and the points still missing;
     * upgrade 0 uses text id 181 - 10 = 171, upgrade 9 uses 180.
     */
    @Override
    protected final int getHighestUpgradeTextHeight() {

        menuRenderBackgroundEx(null, null, tempRect, true, false);

        int boxDescriptionWidth = tempRect[2] - scaleX(DESC_BOX_PADDING) * 2;

        int textHeight = 0;
        int lineHeight = getMenuWhiteFont().getHeight() + 3;
        for (int iUpg = 0; iUpg < 10; iUpg++) {
            int upgradeTextID = 181
                    - (10 - iUpg);
            char[][] token = { getText(upgradeTextID),
                    ("" + (this.upgradesPointsTable[iUpg] - this.getUpgradePoints())).toCharArray() };

            for (int textId = 251; textId <= 252; textId++) {
                char[][] wrappedDescText = formatString(getMenuWhiteFont(),
                        getText(textId),
                        boxDescriptionWidth - scaleX(DESC_BOX_TEXT_PADDING) * 2, token);
                textHeight = Math.max(textHeight, wrappedDescText.length
                        * lineHeight);
            }
        }

        return textHeight;
    }

    /**
     * Same measurement over award texts 262 to 279 with their tokens.
     */
    @Override
    protected final int getHighestAchievementTextHeight() {

        menuRenderBackgroundEx(null, null, tempRect, true, false);

        int boxDescriptionWidth = tempRect[2] - scaleX(DESC_BOX_PADDING) * 2;

        int textHeight = 0;
        int lineHeight = getMenuWhiteFont().getHeight() + 3;

        for (int aId = 0; aId < 18; aId++) {

            int achievementTextID = aId + 262;

            char[][] wrappedDescText = formatString(getMenuWhiteFont(),
                    getText(achievementTextID),
                    boxDescriptionWidth - scaleX(DESC_BOX_TEXT_PADDING) * 2,
                    getAchievementTokens(aId, true));

            textHeight = Math.max(textHeight, wrappedDescText.length
                    * lineHeight);
        }
        return textHeight;
    }

    /**
     * Puts mLeftArrowFlash in its sentinel state so the tab arrows stay hidden until the first
     * update; track pages 26 and 27 also drop the minimap so it is loaded again.
     */
    public final void initMenuTabPage(int newMenuPageId) {
        mLeftArrowFlash = -21555;
        if ((newMenuPageId == 26)
                || (newMenuPageId == 27)) {
            m_minimap = null;
        }
    }

    /**
     * The first call after initMenuTabPage turns the sentinel into 0 and then -1, so the arrows
     * show from the next render on; after that both counters drop by one per call.
     */
    private final void updateArrowsTabPage() {
        if (mLeftArrowFlash == -21555) {
            mLeftArrowFlash = 0;
        }
        mLeftArrowFlash--;
        mRightArrowFlash--;
    }

    /**
     * Lays out a tab page inside the background box: tab title bar, tab content of tabpage_height,
     * then optional info rows and button rows, spreading free space over the gaps. Returns the
     * content top, or -1 when everything exceeds the box by more than 8 pixels. returnInfo must
     * not be null: it receives the box and, on success, title and area positions.
     */
    private int menuRenderTabPageHighEnd(Graphics g, MenuPage menuPage,
            int tabpage_height, int startInfoItems, int nbInfoItems,
            int startButtons, int nbButtons, int replaceInfoAreaHeight,
            int replaceButtonsAreaHeight,
            char[][] tabNameText, int[] returnInfo,
            boolean bDrawSeparatorLinesBetweenRowsInInfoArea) {
        SpacFile menuSpac = getMenuElements();

        int[] boxRectangle = menuRenderBackgroundEx(g, menuPage, returnInfo,
                true, false);

        int barHeight = (getMenuBigFont().getHeight() << 1)
                - (getMenuBigFont().getHeight() >> 2);

        int k_tabName_height = barHeight;

        // Info rows are measured without drawing; a positive replace height overrides the measure.
        // Buttons work the same way, defaulting to bar height plus 6 pixels per button.
        int k_info_area_height = (nbInfoItems <= 0) ? 0
                : renderMenuItemsListWithSeparatorHighEnd(null, 0, 0,
                        boxRectangle[2], menuPage.getText(),
                        startInfoItems, startInfoItems + nbInfoItems,
                        getMenuBlueFont(), getMenuWhiteFont(),
                        bDrawSeparatorLinesBetweenRowsInInfoArea);

        if (replaceInfoAreaHeight > 0) {
            k_info_area_height = replaceInfoAreaHeight;
        }
        int k_buttons_area_height = (nbButtons == 0) ? 0 : (nbButtons
                * barHeight + nbButtons * 3 * 2);

        if (replaceButtonsAreaHeight > 0)
            k_buttons_area_height = replaceButtonsAreaHeight;

        final int SPACE_INFO_AREA = (nbButtons == 0) ? 10 : 20;

        // Free space is split in proportion to these gaps: four of scaleY(10), plus 10 or 20 after
        // info rows and 10 after buttons. Example: scaleY as identity with info rows and no
        // buttons gives 50; with 100 pixels free each scaleY(10) gap gets 20.
        final int SPACE_TOTAL = scaleY(10) + scaleY(10) + scaleY(10) + scaleY(10)
                + ((k_info_area_height == 0) ? 0 : scaleY(SPACE_INFO_AREA))
                + ((k_buttons_area_height == 0) ? 0 : scaleY(10));

        int k_total_need_space = k_tabName_height + tabpage_height + 2
                + ((nbButtons == 0 && nbInfoItems == 0) ? 0 : 1)
                + k_info_area_height + k_buttons_area_height;

        int free_space = boxRectangle[3] - k_total_need_space;

        int k_tab_y, k_tabName_y, k_spliter_y, k_info_area_y, k_buttons_area_y;
        // When over by more than 8 pixels nothing else is placed, and -1 tells callers to retry
        // with a smaller request.
        if (free_space < -8)
            k_tab_y = -1;
        else {
            // Example: a 16 pixel big font gives a 28 pixel bar; with a 20 pixel gap the title
            // starts at 48 and the content at 48 + 28 + 1 = 77.
            k_tabName_y = ((getMenuBigFont().getHeight() << 1) - (getMenuBigFont()
                    .getHeight() >> 2))
                    + ((scaleY(10) * free_space) / SPACE_TOTAL);

            k_tab_y = k_tabName_y + k_tabName_height + 1;

            k_spliter_y = k_tab_y + tabpage_height + 1
                    + ((scaleY(10) * free_space) / SPACE_TOTAL);

            k_info_area_y = k_spliter_y + 1
                    + ((scaleY(10) * free_space) / SPACE_TOTAL);
            returnInfo[RenderTab.INFO_AREA_Y] = k_info_area_y;

            k_buttons_area_y = k_info_area_y + k_info_area_height +
                    ((k_info_area_height == 0) ? 0
                            : ((scaleY(SPACE_INFO_AREA) * free_space) / SPACE_TOTAL));
            returnInfo[RenderTab.BUTTONS_AREA_Y] = k_buttons_area_y;

            // Bar frame 14 is used once the arrows are active and frame 53 in the sentinel state;
            // its width insets the title on both sides.
            int barLeftFrame;
            if (mLeftArrowFlash != -21555)
                barLeftFrame = 14;
            else
                barLeftFrame = 53;

            int barBlackWidth = menuSpac.getFrameRect(barLeftFrame, null)[2];

            int k_tabName_x = boxRectangle[0] + barBlackWidth
                    + scaleX(4);
            int k_tabName_width = boxRectangle[2]
                    - barBlackWidth * 2 - scaleX(4) * 2;

            // Rider pages start the title at globalPositionX and make it three quarters of the
            // screen wide.
            if ((menuPage.getPageId() == 23)
                    || (menuPage.getPageId() == 24)) {
                k_tabName_x = this.globalPositionX;
                k_tabName_width = screenWidth - (screenWidth >> 2);
            }

            if (returnInfo != null) {
                returnInfo[RenderTab.TITLE_X] = boxRectangle[0];
                returnInfo[RenderTab.TITLE_Y] = k_tabName_y;

                returnInfo[RenderTab.TITLE_W] = boxRectangle[2];
                returnInfo[RenderTab.TITLE_H] = k_tabName_height;
            }

            if (g != null) {

                // Title lines are centered in the bar with -2 spacing between them. Example: two
                // 16 pixel lines in a 28 pixel bar give (28 - 32 + 2) / 2 = -1, so the text starts
                // one pixel above the bar.
                int textY = k_tabName_y
                        + ((barHeight - (tabNameText.length * getMenuBigFont()
                                .getHeight()) - (tabNameText.length - 1) * (-2)) / 2);

                renderWrappedText(g, getMenuBigFont(), tabNameText, k_tabName_x,
                        textY, k_tabName_width, 0, tabNameText.length, true,
                        false, -2);

                // Measured info rows are drawn only when no replace height was given: a frame from
                // a quarter big-font height above the content to past the box bottom, then the
                // rows from a quarter screen in.
                if ((replaceInfoAreaHeight <= 0) && (nbInfoItems > 0)) {

                    int yADD = getMenuBigFont().getHeight() >> 2;

                    drawFrame(
                            g,
                            0,
                            k_tab_y - yADD,
                            this.screenWidth,
                            (boxRectangle[1] + boxRectangle[3] - k_tab_y + (yADD << 1)));
                    renderMenuItemsListWithSeparatorHighEnd(
                            g,
                            boxRectangle[0] + (screenWidth >> 2),
                            k_tab_y,
                            boxRectangle[2] - (screenWidth >> 2),
                            menuPage.getText(), startInfoItems, startInfoItems
                                    + nbInfoItems, getMenuWhiteFont(),
                            getMenuWhiteFont(),
                            bDrawSeparatorLinesBetweenRowsInInfoArea);
                }

                // Button rows are drawn as a list of the page items from startButtons, indented
                // like other lists.
                if ((replaceButtonsAreaHeight <= 0) && (nbButtons > 0)) {
                    int[] selectionData = new int[Selection.SIZE];
                    selectionData[Selection.TOP_BORDER] = 0;
                    selectionData[Selection.BOTTOM_BORDER] = 0;
                    selectionData[Selection.INDENT_SELECTION] = this
                            .scaleX(DEF_SELECTION_INDENT_X);
                    renderMenuList(g, boxRectangle[0], k_buttons_area_y,
                            boxRectangle[2], k_buttons_area_height,
                            menuPage, startButtons, startButtons + nbButtons,
                            selectionData, getMenuBlueFont(),
                            getMenuWhiteFont(), false);

                    Util.deleteObject(selectionData);
                }
            }

            // Arrows are centered on the title bar and wobble by dy. Normal pages place them at
            // the box edges; rider pages move them a third of an arrow outward, the left one from
            // globalPositionX. Touch areas are four arrows wide and twice the bar tall, starting
            // half a bar above it.
            if ((g != null) && (mLeftArrowFlash != -21555)) {

                int dy;
                if ((getLifeTickCount() % 2) < 1)
                    dy = 1;
                else
                    dy = 0;

                int arrowY = k_tabName_y + k_tabName_height / 2;
                int[] arrowRect = menuSpac.getFrameRect(51, null);

                if ((menuPage.getPageId() != 23)
                        && (menuPage.getPageId() != 24)) {
                    if (mLeftArrowFlash > 0) {
                    }
                    menuSpac.renderFrame(g, 51, -1, boxRectangle[0]
                            + (barBlackWidth - arrowRect[2]) / 2 + dy,
                            arrowY - 1);
                    if (mRightArrowFlash > 0) {
                    }
                    menuSpac.renderFrame(g, 52, -1, boxRectangle[0]
                            + boxRectangle[2]
                            - (barBlackWidth - arrowRect[2]) / 2 - dy,
                            arrowY - 1);

                    arrowRect[2] *= 4;
                    addTouchArea(-10,
                            boxRectangle[0],
                            k_tabName_y - k_tabName_height / 2,
                            arrowRect[2], k_tabName_height * 2);
                    addTouchArea(
                            -11,
                            boxRectangle[0] + boxRectangle[2]
                                    - arrowRect[2],
                            k_tabName_y - k_tabName_height / 2,
                            arrowRect[2], k_tabName_height * 2);
                } else {
                    int additionalMove = arrowRect[2] / 3;
                    if (mLeftArrowFlash > 0) {
                    }
                    menuSpac.renderFrame(g, 51, -1, this.globalPositionX
                            + (barBlackWidth - arrowRect[2]) / 2 + dy
                            - additionalMove,
                            arrowY - 1);
                    if (mRightArrowFlash > 0) {
                    }
                    menuSpac.renderFrame(g, 52, -1, screenWidth
                            - (barBlackWidth - arrowRect[2]) / 2 - dy
                            + additionalMove,
                            arrowY - 1);

                    arrowRect[2] *= 4;
                    addTouchArea(-10,
                            this.globalPositionX,
                            k_tabName_y - k_tabName_height / 2,
                            arrowRect[2], k_tabName_height * 2);
                    addTouchArea(
                            -11,
                            screenWidth - arrowRect[2],
                            k_tabName_y - k_tabName_height / 2,
                            arrowRect[2], k_tabName_height * 2);
                }
            }

            int k;
            if ((menuPage.getPageId() == 29)) {
                k = getCurrentAwardsPage() - 0;
            } else if ((menuPage.getPageId() == 26)
                    || (menuPage.getPageId() == 27)) {
                k = getCurrentTrack();
            } else if ((menuPage.getPageId() == 23)
                    || (menuPage.getPageId() == 24)) {
                k = getCurrentTeam();
            }

        }

        return k_tab_y;
    }

    private final void renderMenuBackground(Graphics g) {
    }

    /**
     * Draws only the soft keys; the title and logo arguments are not used.
     */
    private final void renderMenuForeground(Graphics g, char[][] title,
            boolean renderLogo) {

        renderSoftKeys(g, getPositiveSoftkey(), getNegativeSoftkey());
    }

    /**
     * Draws the common splash centered on a filled background, or falls back to
     * renderMenuBackground when none is loaded.
     */
    public final void renderSplashBackground(Graphics g) {

        if (getCommonSplash() != null) {
            g.setColor(0xff333333);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(getCommonSplash(), this.screenWidth / 2,
                    this.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

        } else {
            renderMenuBackground(g);
        }
    }

    /**
     * Draws page lines one by one for high score, statistics and table text pages; returns
     * listHeight when the lines overflow, else their total height, and with null Graphics only
     * measures. Lines starting above topTextClipped are skipped, and drawing stops before a line
     * would pass bottomTextClipped.
     */
    private final int renderMenuListOnLine(Graphics g, int listX, int listY,
            int listWidth, int listHeight, MenuPage menuPage, Font fontBold,
            Font fontShared) {
        int fontHeight = fontShared.getHeight();
        int lineHeight = fontHeight + 3;

        int textAreaHeightWithScrollArrows = listHeight
                - getArrowHeight(fontBold) * 2;
        int numberOfTextLinesInListArea = listHeight / lineHeight;
        int numberOfTextLinesInList = menuPage.getLineCount();

        boolean renderTopArrow = false;
        boolean renderBottomArrow = false;

        int yPos = listY;

        int heightOfText, topTextClipped, bottomTextClipped;

        if (numberOfTextLinesInList > numberOfTextLinesInListArea) {
            int numberOfTextLinesInScrollArea = textAreaHeightWithScrollArrows
                    / lineHeight;

            heightOfText = (numberOfTextLinesInScrollArea * lineHeight);
            yPos = listY + getArrowHeight(fontBold);

            yPos += (textAreaHeightWithScrollArrows - heightOfText) / 2;

            topTextClipped = yPos - 1;
            bottomTextClipped = topTextClipped + heightOfText + 2;

            yPos = yPos - getScrollOffset();

            if (!isScrollAtTop()) {
                renderTopArrow = true;
            }

            if (!isScrollAtBottom()) {
                renderBottomArrow = true;
            }
        } else {
            heightOfText = (numberOfTextLinesInList * lineHeight);

            topTextClipped = yPos - 1;
            bottomTextClipped = topTextClipped + heightOfText + 2;
        }

        if (g != null) {

            char[][][] menuPageText = menuPage.getText();

            int extra_lines = 0;

            if (((menuPage.getMenuPageType() == MenuPageType.HIGH_SCORE_LIST) || (menuPage
                    .getMenuPageType() == MenuPageType.ONLINE_HIGH_SCORE_LIST))
                    && (getHighScoreView().usersRanking > 5)) {
                extra_lines = 2;
            }
            String[] ss = new String[(menuPageText.length + extra_lines) * 3];

            l1: for (int i = 0; i < menuPageText.length; i++) {
                boolean selected = false;
                int linePositionY = yPos;

                int color = (selected) ? 0x000000
                        : 0xffffff;
                g.setColor(color);

                int drawHighScoreCharAlignment = Graphics.TOP | Graphics.LEFT;
                int gapFromLeft;

                // Table text lines are indented scaleX(6) further.
                if (menuPage.getMenuPageType() == MenuPageType.TABLE_TEXT) {
                    gapFromLeft = listX + scaleX(6);
                } else
                    gapFromLeft = listX;

                for (int j = 0; j < menuPage.getText()[i].length; j++) {

                    if (linePositionY > topTextClipped) {
                        int itemId = menuPage.getItemId(i);
                        // On pages 45 and 41 items 1, 4, 7, 10 and 13, and on page 32 items 1, 4
                        // and 7, are centered on the screen in the white font; other lines start
                        // half a font height in from the left.
                        boolean isRewardsValueRow = (menuPage.getPageId() == 45 || menuPage.getPageId() == 41)
                                && (itemId == 1 || itemId == 4 || itemId == 7
                                        || itemId == 13 || itemId == 10);
                        boolean isStatisticsValueRow = (menuPage.getPageId() == 32)
                                && (itemId == 1 || itemId == 4 || itemId == 7);

                        if (!isRewardsValueRow && !isStatisticsValueRow) {
                            fontShared.drawChars(g, menuPage.getText()[i][j],
                                    gapFromLeft + fontShared.getHeight() / 2,
                                    linePositionY + 1,
                                    drawHighScoreCharAlignment);
                        } else {
                            getMenuWhiteFont().drawChars(g,
                                    menuPage.getText()[i][j],
                                    (this.screenWidth - getMenuWhiteFont()
                                            .charsWidth(menuPage.getText()[i][j])) / 2,
                                    linePositionY + 1, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                    linePositionY += lineHeight;
                    if (linePositionY + lineHeight > bottomTextClipped) {
                        break l1;
                    }
                }
                yPos = linePositionY;
            }

            g.setClip(0, 0, this.screenWidth, this.screenHeight);

            // Arrow touch areas are two font heights square around the glyph; tap scrolling is
            // registered only when the list overflows.
            if (renderTopArrow) {
                int topArrowYPos = listY;

                fontBold.drawChars(g, getUpArrow(), (listX + listWidth) / 2,
                        topArrowYPos, Graphics.TOP | Graphics.HCENTER);
                addTouchArea(-12,
                        (listX + listWidth) / 2 - fontHeight / 2,
                        topArrowYPos - fontHeight / 2,
                        fontHeight * 2, fontHeight * 2);
            }
            if (renderBottomArrow) {
                int bottomArrowYPos = listY + listHeight - fontHeight;

                fontBold.drawChars(g, getDownArrow(), (listX + listWidth) / 2,
                        bottomArrowYPos, Graphics.TOP | Graphics.HCENTER);
                addTouchArea(-13,
                        (listX + listWidth) / 2 - fontHeight / 2,
                        bottomArrowYPos - fontHeight / 2,
                        fontHeight * 2, fontHeight * 2);
            }

            if (numberOfTextLinesInList > numberOfTextLinesInListArea) {
                setTapScrollArea(0, listY, this.screenWidth,
                        listHeight, lineHeight);
            }

        }

        return numberOfTextLinesInList > numberOfTextLinesInListArea ? listHeight
                : heightOfText;
    }

    public void renderMenuStandings(Graphics g, int listX, int listY,
            int listWidth, int listHeight, MenuPage menuPage, Font fontBold,
            Font fontShared) {
        renderMenuStandings(g, listX, listY, listWidth, listHeight, menuPage,
                fontBold, fontShared, (char[][][]) null);
    }

    /**
     * Draws the standings, one row per text line from the page or from addData. Without addData it
     * uses a fixed layout under a track name header and draws a frame; with addData it draws at
     * listX, listY within listHeight. Rows reveal one per frame through standingsDisplayed, the
     * new high score rank is highlighted, and arrows mark hidden rows.
     */
    public void renderMenuStandings(Graphics g, int listX, int listY,
            int listWidth, int listHeight, MenuPage menuPage, Font fontBold,
            Font fontShared, char[][][] addData) {

        if ((menuPage != null) || (addData != null)) {
            int list_top_y = scaleY(15);

            int[] listTextX = null;
            this.standingsSpac.getFrameRect(1, this.tempRect);
            int list_top_x = (this.screenWidth - this.tempRect[2]) / 2;
            int list_header_x = list_top_x;
            int list_header_y = list_top_y + this.tempRect[3];

            this.standingsSpac.getFrameRect(1, this.tempRect);
            int list_title_x = tempRect[0] + list_header_x + (tempRect[2] / 2);
            int list_title_y = tempRect[1] + list_header_y + (tempRect[3] / 2);
            int k_list_title_w = tempRect[2];

            Font title_font = getBoldFont();

            if ((menuPage != null)
                    && (title_font.charsWidth(menuPage.getTitle()[0]) >= k_list_title_w)) {
                this.getItfFont();
            }
            if (addData == null) {
                // The header shows the text at index tracksOrder entry plus 72, centered on frame
                // 1's area under the top.
                char[] rallyName = getText(tracksOrder[getCurrentTrack()] + 72);

                this.standingsSpac.getFrameRect(1, this.tempRect);
                int list_trackName_x = tempRect[0]
                        + list_header_x + (tempRect[2] / 2);
                int list_trackName_y = tempRect[1]
                        + list_header_y + (tempRect[3] / 2);
                getBoldFont()
                        .drawChars(
                        g,
                        rallyName,
                        list_trackName_x,
                        list_trackName_y,
                                Graphics.HCENTER | Graphics.VCENTER);
            }

            this.standingsSpac.getFrameRect(1, this.tempRect);

            int list_item_x = list_header_x;

            int list_item_y = list_header_y
                    + (getBoldFont().getHeight() << 1);

            int list_item_h = tempRect[3];
            int list_item_w = tempRect[2];

            if (addData != null) {
                list_item_x = listX;
                list_item_y = listY;
            }

            int k_softkeys_height = getSoftkeysBarHeight();
            k_softkeys_height += getBoldFont().getHeight() >> 2;

            int bottomScreenAreaHeight = Math.max(k_softkeys_height,
                    getArrowHeight(fontBold));
            if (addData == null) {
                listHeight = this.screenHeight - list_item_y
                        - bottomScreenAreaHeight;
            }

            int line_height = list_item_h + 2;

            int numberOfTextLinesInList;

            if (menuPage != null) {
                numberOfTextLinesInList = menuPage.getText().length;
            } else {
                numberOfTextLinesInList = addData.length;
            }

            // Visible rows leave out one big-font height. Example: height 200, big font 16, row
            // 22: 184 / 22 = 8 rows, centered with (200 - 176) / 2 = 12 pixels above them.
            int numberOfTextLinesInScrollArea = (listHeight - getMenuBigFont()
                    .getHeight()) / line_height;

            int linePositionY = list_item_y
                    + (listHeight - numberOfTextLinesInScrollArea * line_height) / 2;

            int first_pos = getScrollPosition();
            int last_pos = first_pos + numberOfTextLinesInScrollArea;

            int list_length;
            if (menuPage != null) {
                list_length = menuPage.getText().length;
            } else {
                list_length = addData.length;
            }

            // Keeps a full window at the end. Example: 20 rows, 8 visible, scroll position 15:
            // last 23 clamps to 20, first becomes 12, and the scroll position is then set to 12.
            if (last_pos >= list_length) {
                last_pos = list_length;
            }

            if (last_pos >= numberOfTextLinesInList) {
                last_pos = numberOfTextLinesInList;

                first_pos = last_pos - numberOfTextLinesInScrollArea;
                if (first_pos < 0)
                    first_pos = 0;
            }

            int arrow_y_UP = linePositionY - line_height;

            if (addData == null) {
                drawFrame(g, 0, list_item_y, this.screenWidth, listHeight);
            }

            for (int line = first_pos; line < last_pos; line++) {

                // Rows not yet revealed still advance y, so revealed rows keep their final
                // positions.
                if ((line - first_pos) < this.standingsDisplayed) {

                    boolean selected = (line == (getNewHighScoreRank() - 1));

                    char[][][] lineText;
                    if (menuPage != null) {
                        lineText = menuPage.getText();
                    } else {
                        lineText = addData;
                    }

                    renderStandingsLineHighEnd(g, lineText[line], list_item_x,
                            linePositionY, selected);
                }
                linePositionY += line_height;

            }
            this.standingsDisplayed++;

            int arrow_x = list_item_x + (list_item_w >> 1);
            int arrow_y = linePositionY + 2;

            // The down arrow sits 2 pixels below the last row when more rows follow, the up arrow
            // one row height above the first when not at the top; each has a touch area half the
            // screen wide and three arrows tall.
            if (last_pos != numberOfTextLinesInList) {
                int arrowWidth = getArrowWidth(getBoldFont());
                int arrowHeight = getArrowHeight(getBoldFont());
                int halfArrowWidth = arrowWidth / 2;
                addTouchArea(-13,
                        (arrow_x - (this.screenWidth >> 2)),
                        (arrow_y - (arrowHeight)),
                        this.screenWidth >> 1, arrowHeight * 3);
                getBoldFont().drawChars(g, getDownArrow(), arrow_x, arrow_y,
                        Graphics.TOP | Graphics.HCENTER);

            } else {
                setScrollPosition(first_pos);
            }
            if (!isScrollAtTop()) {
                int arrowWidth = getArrowWidth(getBoldFont());
                int arrowHeight = getArrowHeight(getBoldFont());
                int halfArrowWidth = arrowWidth / 2;
                addTouchArea(-12,
                        (arrow_x
                                - (this.screenWidth >> 2)),
                                (arrow_y_UP - (arrowHeight)),
                        this.screenWidth >> 1, arrowHeight * 3);
                getBoldFont().drawChars(g, getUpArrow(), arrow_x, arrow_y_UP,
                        Graphics.TOP | Graphics.HCENTER);
            }

            setTapScrollArea(0, list_item_y, this.screenWidth, listHeight,
                    line_height);
            Util.deleteObject(listTextX);
        }
    }

    /**
     * Draws one standings row: frame 0 when selected, else 1, then the five fields centered in
     * cells given by frames 2 to 6 relative to the row origin; field 3 becomes a flag.
     */
    private
            final
            void
            renderStandingsLineHighEnd(
                    Graphics g,
                    char[][] lineText,
                    int x,
                    int y,
                    boolean selected)
    {
        this.standingsSpac
                .renderFrame(g,
                        selected ? 0 : 1,
                        -1, x, y);
        Font font = getBoldFont();

        this.standingsSpac.getFrameRect(2, this.tempRect);

        font.drawChars(g, lineText[0], x
                + Rect.centerX(this.tempRect),
                y + Rect.centerY(this.tempRect),
                Graphics.HCENTER | Graphics.VCENTER);
        this.standingsSpac.getFrameRect(3, this.tempRect);
        font.drawChars(g, lineText[1], x + Rect.centerX(this.tempRect),
                y + Rect.centerY(this.tempRect),
                Graphics.HCENTER | Graphics.VCENTER);
        this.standingsSpac.getFrameRect(4, this.tempRect);
        font.drawChars(g, lineText[2], x + Rect.centerX(this.tempRect),
                y + Rect.centerY(this.tempRect),
                Graphics.HCENTER | Graphics.VCENTER);
        this.standingsSpac.getFrameRect(5, this.tempRect);
        renderStandingsLineFlags(
                g,
                lineText[3],
                x + Rect.centerX(this.tempRect),
                y + Rect.centerY(this.tempRect));
        this.standingsSpac.getFrameRect(6, this.tempRect);
        font.drawChars(g, lineText[4], x + Rect.centerX(this.tempRect),
                y + Rect.centerY(this.tempRect),
                Graphics.HCENTER | Graphics.VCENTER);

    }

    /**
     * Matches the first three characters against fixed codes to pick a flag frame; unmatched codes
     * draw nothing. lineText needs at least three characters.
     */
    private final void renderStandingsLineFlags(Graphics g, char[] lineText,
            int x, int y) {
        int idFlag = -1;

        if (((lineText[0] == 'A') && (lineText[1] == 'U') && (lineText[2] == 'S'))) {
            idFlag = 7;
        } else if (((lineText[0] == 'E') && (lineText[1] == 'S') && (lineText[2] == 'P'))) {
            idFlag = 8;
        } else if (((lineText[0] == 'U') && (lineText[1] == 'S') && (lineText[2] == 'A'))) {
            idFlag = 10;
        } else if (((lineText[0] == 'F') && (lineText[1] == 'R') && (lineText[2] == 'A'))) {
            idFlag = 11;
        } else if (((lineText[0] == 'G') && (lineText[1] == 'E') && (lineText[2] == 'R'))) {
            idFlag = 14;
        } else if (((lineText[0] == 'I') && (lineText[1] == 'T') && (lineText[2] == 'A'))) {
            idFlag = 9;
        } else if (((lineText[0] == 'G') && (lineText[1] == 'B') && (lineText[2] == 'R'))) {
            idFlag = 12;
        } else if (((lineText[0] == 'C') && (lineText[1] == 'Z') && (lineText[2] == 'E'))) {
            idFlag = 15;
        } else if (((lineText[0] == 'C') && (lineText[1] == 'O') && (lineText[2] == 'L'))) {
            idFlag = 13;
        }

        if (idFlag >= 0)
            this.standingsSpac.renderFrame(g, idFlag, -1, x, y);
    }

    /**
     * Text-only row: selected rows get a filled bar. linePositionX holds a start and an end x per
     * column; even columns align right to their end, odd ones left to their start, and a one pixel
     * line is drawn under the row.
     */
    private final void renderStandingsLineLoEnd(Graphics g, char[][] lineText,
            int x, int y, boolean selected, int[] linePositionX) {
        if (selected) {
            g.setColor(0xaa0b02);
            g.fillRect(0, y, this.screenWidth, getBoldFont().getHeight());
        }

        for (int iCol = 0; iCol < 5; iCol++) {
            if (iCol % 2 == 0) {
                getBoldFont()
                        .drawChars(g, lineText[iCol], x
                                + linePositionX[iCol * 2 + 1], y,
                                Graphics.TOP | Graphics.RIGHT);
            } else
                getBoldFont()
                        .drawChars(g, lineText[iCol], x
                                + linePositionX[iCol * 2 + 0], y,
                                Graphics.TOP | Graphics.LEFT);
        }

        g.setColor(0x949494);
        g.fillRect(0, y + getBoldFont().getHeight(), this.screenWidth, 1);
    }

    /**
     * Lays out menu item bars from firstItem up to lastItems and draws them when g is set. Every
     * call, measuring ones included, clears the touch areas first. Returns a RenderList array;
     * layout stops at the first item whose bottom passes listY + listHeight, unless listHeight is
     * negative.
     */
    private int[] renderMenuItemsList(Graphics g, int listX, int listY,
            int listWidth, int listHeight, int firstItem, int lastItems,
            MenuPage menuPage, int[] selectionData, Font selectionFont,
            Font textFont, int maskOmittedItems) {
        clearTouchAreas();

        int[] ret = new int[RenderList.SIZE];
        int yPos = listY;

        ret[RenderList.AREA_BOTTOM] = yPos;

        char[][][] menuPageText = menuPage.getText();

        int TEXT_SPACE_X = scaleX(DEF_MENU_TEXT_SPACE_X);

        // Bar width is the widest text line, at least a third of listWidth, less two text spaces.
        // When measuring it stays at the third, since text widths are only checked when drawing.
        int maxItemWidth = listWidth / 3;
        if (g != null) {
            int startItem = (menuPage.getMenuPageType() == MenuPageType.LIST) ? 0
                    : firstItem;
            int endItem = (menuPage.getMenuPageType() == MenuPageType.LIST) ? menuPageText.length
                    : lastItems;
            for (int item = startItem; item < endItem; item++) {
                int len = menuPageText[item].length;
                for (int i = 0; i < len; i++) {
                    maxItemWidth = Math.max(maxItemWidth,
                            textFont.charsWidth(menuPageText[item][i]));
                }
            }
        }
        maxItemWidth -= TEXT_SPACE_X * 2;

        int item;
        for (item = firstItem; item < lastItems; item++) {
            char[][] currentTextElement = menuPageText[item];
            for (int ii = 0; ii < currentTextElement.length; ii++) {
                // The characters in each item's text arrays are converted to upper case in place,
                // before the omit check, so skipped items are converted too.
                for (int jj = 0; jj < currentTextElement[ii].length; jj++) {
                    currentTextElement[ii][jj] = Character
                            .toUpperCase(currentTextElement[ii][jj]);
                }
            }

            // Items whose bit is set in maskOmittedItems are skipped without taking space.
            if (((1 << item) & maskOmittedItems) != 0) {
                continue;
            }
            int drawMenuListCharAlignment = (selectionData != null) ? Graphics.TOP
                    | Graphics.LEFT
                    : Graphics.TOP | Graphics.HCENTER;

            int linePositionY = yPos;

            boolean selected;

            // Text entry pages always mark item 1 as selected, number entry pages item 3, other
            // pages their selected position.
            if (menuPage.getMenuPageType() == MenuPageType.TEXT_ENTRY) {
                selected = item == 1;
            } else if (menuPage.getMenuPageType() == MenuPageType.NUMBER_ENTRY) {
                selected = item == 3;
            } else if (menuPage.getSelectedItemPosition() == item) {
                selected = true;
            } else
                selected = false;

            linePositionY++;
            if (selected)
                ret[RenderList.SELECTED_ITEM_Y1] = linePositionY;

            int selectionIndent;
            if (selectionData != null) {
                selectionIndent = selectionData[Selection.INDENT_SELECTION];
            } else
                selectionIndent = scaleX(DEF_SELECTION_INDENT_X);

            SpacFile menuSpac = getMenuElements();
            int menuBarLeftWidth = menuSpac.getFrameRect(14, null)[2];
            int menuBarRightWidth = menuSpac.getFrameRect(16, null)[2];

            int menuBarWidth = menuSpac.getFrameRect(15, null)[2];

            // Bars are right-aligned: left piece, repeated middle pieces and right piece end half
            // a right piece from the screen edge. Selected bars use frames 17, 18 and 19 instead
            // of 14, 15 and 16.
            int menuBarX = this.screenWidth - maxItemWidth - menuBarRightWidth
                    - menuBarWidth - (menuBarRightWidth >> 1);

            int menuBarHeight = menuSpac.getFrameRect(14, this.tempRect)[3];
            if (g != null) {
                menuSpac.renderFrame(g, selected ? 17 : 14,
                        -1, menuBarX - menuBarLeftWidth, linePositionY);

                int itemId = menuPage.getItemId(item);

                // Per-page icons: the page id and item id choose an icon index, shifted by 22 to a
                // frame and drawn over the bar's left piece; -1 means no icon.
                int iconID = -1;
                if (menuPage.getPageId() == 4) {
                    if (itemId == 8)
                        iconID = 8;
                    else if (itemId == 5)
                        iconID = 4;
                    else if (itemId == 3)
                        iconID = 2;
                    else if (itemId == 4)
                        iconID = 3;

                } else if (menuPage.getPageId() == 5) {
                    if ((itemId == 6) || (itemId == 3)) {
                        iconID = 5;
                    } else if ((itemId == 1) || (itemId == 2))
                        iconID = 10;
                    else if (itemId == 9)
                        iconID = 9;
                    else if (itemId == 10)
                        iconID = 14;
                    else if (itemId == 5)
                        iconID = 12;

                } else if (menuPage.getPageId() == 28) {
                    if (itemId == 0)
                        iconID = 4;
                    else if (itemId == 1)
                        iconID = 19;
                    else if (itemId == 2)
                        iconID = 20;

                } else if (menuPage.getPageId() == 8) {
                    if (itemId == 0)
                        iconID = 1;
                    else if (itemId == 1)
                        iconID = 0;
                    else if (itemId == 2)
                        iconID = 1;
                    else if (itemId == 8)
                        iconID = 7;
                } else if ((menuPage.getPageId() == 6)
                        || (menuPage.getPageId() == 12)) {
                    if ((itemId == 0) || (itemId == 14)) {
                        iconID = 16;
                    } else if (itemId == 9) {
                        iconID = 13;
                    } else if (itemId == 11)
                        iconID = 21;
                } else if (menuPage.getPageId() == 9) {
                    if (itemId == 8)
                        iconID = 17;
                    else if (itemId == 7)
                        iconID = 18;
                } else if (menuPage.getPageId() == 10) {
                    if (itemId == 1)
                        iconID = 15;
                    else if (itemId == 4)
                        iconID = 11;
                    else if (itemId == 5)
                        iconID = 12;
                    else if (itemId == 8)
                        iconID = 17;
                    else if (itemId == 7)
                        iconID = 18;
                }

                if (iconID >= 0) {
                    iconID += 22;
                    menuSpac.renderFrame(g, iconID, -1, menuBarX
                            - menuBarLeftWidth, linePositionY);
                }
            }
            int barX = menuBarX;
            if (g != null) {
                // Middle pieces are tiled until they reach the bar width; at least one piece is
                // drawn.
                do {
                    menuSpac.renderFrame(g,
                            selected ? 18 : 15,
                            -1, barX, linePositionY);
                    barX += menuBarWidth;

                } while (barX < menuBarX + maxItemWidth);
                menuSpac.renderFrame(g,
                        selected ? 19 : 16,
                        -1, barX, linePositionY);
            }

            int itemWidth = textFont.charsWidth(currentTextElement[0]);

            int text_x = menuBarX
                    + ((maxItemWidth - itemWidth) >> 1);

            // Multi-line items are centered in the bar with lines stepping 2 pixels less than the
            // font height. Example: bar 30, two 12 pixel lines: (30 - 24 + 2) / 2 = 4.
            int text_y = linePositionY
                    + (menuBarHeight - (currentTextElement.length * textFont
                        .getHeight()) - (currentTextElement.length - 1) * (-2))
                        / 2;

            for (int j = 0; j < currentTextElement.length; j++) {

                if (g != null) {
                    textFont.drawChars(g, currentTextElement[j], text_x,
                            text_y, drawMenuListCharAlignment);
                }
                if (selectionData != null) {
                    int widthText = selectionFont
                            .charsWidth(currentTextElement[j]);
                    selectionData[Selection.SELECTION_WIDTH] = Math.max(
                            selectionData[Selection.SELECTION_WIDTH],
                            widthText);
                }

                text_y += textFont.getHeight() - 2;
            }
            linePositionY += menuBarHeight;

            if (selected) {
                ret[RenderList.SELECTED_ITEM_Y2] = linePositionY;

                // For the selected item, selectionData gets the row top (top border plus item y)
                // and bottom, and the bottom border is added to the item's height.
                if (selectionData != null) {
                    selectionData[Selection.RETURN_Y1] = selectionData[Selection.TOP_BORDER]
                            + yPos;
                    selectionData[Selection.RETURN_Y2] = linePositionY;
                    linePositionY += selectionData[Selection.BOTTOM_BORDER];
                }
            }

            if (g != null) {
                addTouchArea(item, 0, yPos - 3, this.screenWidth,
                        linePositionY - yPos + 3);
            }

            yPos = linePositionY;
            // An item ending past the list bottom is not counted; fitting items set the area
            // bottom and NB_ITEMS, and a 9 pixel gap follows all but the last item.
            if ((listHeight >= 0) && (yPos > (listY + listHeight))) {
                break;
            }
            ret[RenderList.AREA_BOTTOM] = yPos;
            ret[RenderList.NB_ITEMS] = item + 1;
            if ((item + 1) != lastItems)
                yPos += 9;
            if (selected)
                ret[RenderList.SELECTED_ITEM_IS_RENDERED] = 1;

        }
        // The last-item flag is set only when the loop reached the page's full text length.
        if (item == menuPageText.length)
            ret[RenderList.LAST_ITEM_IS_RENDERED] = 1;
        return ret;
    }

    /**
     * Draws key/value rows and returns the y below them. In each item the first line containing
     * ':' splits it: earlier lines go left in fontLeft, later lines right-aligned in fontRight,
     * and the marker line shows its part before ':' left and the rest right. Example: "Wins:3"
     * draws "Wins" at listX and "3" ending at listX + listWidth.
     */
    private int renderMenuItemsListWithSeparatorHighEnd(Graphics g, int listX,
            int listY, int listWidth, char[][][] menuPageText,
            int firstText, int lastText,
            Font fontLeft, Font fontRight,
            boolean bDrawSeparatorLines) {
        int marker_position;
        int marker_element_idx;

        int yPos = listY;
        if (bDrawSeparatorLines)
            yPos++;
        for (int item = firstText; item < lastText; item++) {
            char[][] currentText = menuPageText[item];
            marker_position = -1;
            marker_element_idx = -1;
            for (int j = 0; j < currentText.length; j++) {
                String text = new String(currentText[j]);
                marker_position = text.indexOf(":");

                if (marker_position >= 0) {
                    marker_element_idx = j;
                    break;
                }
            }

            yPos++;
            for (int j = 0; j < currentText.length; j++) {
                if (marker_position >= 0) {
                    if (marker_element_idx > j) {
                        if (g != null)
                            fontLeft
                                    .drawChars(g, currentText[j], listX, yPos,
                                            Graphics.TOP | Graphics.LEFT);
                        yPos += fontLeft.getHeight();
                    } else if (marker_element_idx < j) {
                        if (g != null)
                            fontRight.drawChars(g, currentText[j], listX
                                    + listWidth, yPos, Graphics.TOP
                                    | Graphics.RIGHT);

                        yPos += fontLeft.getHeight();
                    } else if (marker_element_idx == j) {
                        if (g != null) {

                            fontLeft.drawChars(g, currentText[j], 0,
                                    marker_position, listX,
                                    yPos, Graphics.TOP | Graphics.LEFT);

                            fontRight.drawChars(g, currentText[j], marker_position + (":".length()),
                                    (currentText[j].length - (":".length() + marker_position)), listX
                                            + listWidth, yPos,
                                    Graphics.TOP | Graphics.RIGHT);
                        }

                        yPos += Math.max(fontLeft.getHeight(),
                                fontRight.getHeight());
                    }
                } else {
                    if (g != null)
                        fontLeft
                                .drawChars(g, currentText[j], listX, yPos,
                                        Graphics.TOP | Graphics.LEFT);
                    yPos += fontLeft.getHeight();
                }

            }
            yPos += 2;
            if (bDrawSeparatorLines)
                yPos++;
        }

        return yPos;
    }

    /**
     * Draws a list that scrolls to keep the selection visible. A measuring pass finds how many
     * items fit; if all fit, the list is centered (except on entry pages). If not, either
     * unselectable items above the selectable range are hidden, or a window with arrows is chosen.
     */
    public final void renderMenuList(Graphics g, int listX, int listY,
            int listWidth, int listHeight, MenuPage menuPage,
            int firstItemPage, int lastItemPage, int[] selectionData,
            Font fontBold,
            Font fontShared, boolean omittedUnselectableItems) {
        if (lastItemPage < 0) {
            lastItemPage = menuPage.getText().length;
        }
        int fontHeight = fontBold.getHeight();

        int heightOfText;
        int numberOfTextLinesInList = lastItemPage - firstItemPage;
        int numberOfTextLinesInListArea;
        int firstItem = firstItemPage;
        int lastItem = lastItemPage;
        int i;

        int[] info = renderMenuItemsList(null,
                listX, listY, listWidth, listHeight,
                firstItem, lastItem, menuPage, selectionData, fontBold,
                fontShared,
                0);
        heightOfText = info[RenderList.AREA_BOTTOM] - listY;
        numberOfTextLinesInListArea = info[RenderList.NB_ITEMS] - firstItem;
        int textAreaHeightWithScrollArrows = listHeight - (getArrowHeight(fontBold) * 2);
        Util.deleteObject(info);

        boolean renderTopArrow = false;
        boolean renderBottomArrow = false;
        int yPos = listY;
        int mskOmittedItems = 0;

        if (numberOfTextLinesInList > numberOfTextLinesInListArea) {
            if (omittedUnselectableItems) {
                // Hides items from getMinRange() - 1 downward, one more per try, until the
                // measured bottom lies above listY + listHeight.
                for (i = menuPage.getMinRange() - 1; i >= firstItem; i--) {
                    mskOmittedItems |= 1 << i;
                    info = renderMenuItemsList(null, listX, listY, listWidth,
                            listHeight, firstItem, lastItem, menuPage,
                            selectionData, fontBold, fontShared, mskOmittedItems);
                    if (info[RenderList.AREA_BOTTOM] < listY + listHeight) {
                        break;
                    } else
                        Util.deleteObject(info);
                }
                Util.deleteObject(info);
            } else {
                // Window search: the start index grows until the selection is rendered and either
                // the last item fits or the start has reached the previous frame's first item.
                // Moving down keeps the window still until the selection would leave it; moving
                // above the window makes the selection the first row.
                yPos = listY + getArrowHeight(fontBold);
                int bottom = 0;
                for (i = firstItem; i < lastItemPage; i++) {
                    info = renderMenuItemsList(null,
                            listX, yPos, listWidth, textAreaHeightWithScrollArrows,
                            i,
                            numberOfTextLinesInList, menuPage, selectionData,
                            fontBold, fontShared,
                            0);
                    int selectionCenterY = ((info[RenderList.SELECTED_ITEM_Y1]
                            + info[RenderList.SELECTED_ITEM_Y2]) / 2) - yPos;
                    if (info[RenderList.SELECTED_ITEM_IS_RENDERED] != 0) {
                        firstItem = i;
                        lastItem = info[RenderList.NB_ITEMS];
                        bottom = info[RenderList.AREA_BOTTOM];
                        if ((info[RenderList.LAST_ITEM_IS_RENDERED] != 0)
                                || (firstItem >= previousFirstItem)) {
                            break;
                        }
                    }
                    Util.deleteObject(info);
                }
                Util.deleteObject(info);
                // Centers the chosen window in the space between the arrows.
                yPos += (textAreaHeightWithScrollArrows - (bottom - yPos)) / 2;
                renderTopArrow = true;
                renderBottomArrow = true;
            }
        } else if ((menuPage.getMenuPageType() != MenuPageType.TEXT_ENTRY)
                && (menuPage.getMenuPageType() != MenuPageType.NUMBER_ENTRY)) {
            yPos += (listHeight - heightOfText) / 2;
        }
        // Stored for the next frame's window search.
        previousFirstItem = firstItem;

        renderMenuItemsList(g, listX, yPos, listWidth, listHeight, firstItem,
                lastItem, menuPage, selectionData, fontBold, fontShared,
                mskOmittedItems);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);

        // Arrows sit one font height in from the right edge; their touch areas span the screen
        // width, two font heights tall, starting a font height above each glyph.
        int arrowXPos = this.screenWidth - fontHeight;
        if (renderTopArrow) {
            final int topArrowYPos = listY;
            fontBold.drawChars(g, getUpArrow(), arrowXPos, topArrowYPos, Graphics.TOP
                    | Graphics.HCENTER);
            addTouchArea(-12,
                    0, topArrowYPos - fontHeight,
                    this.screenWidth, fontHeight * 2);
        }
        if (renderBottomArrow) {
            final int bottomArrowYPos = listY + listHeight - fontHeight + 1;
            fontBold.drawChars(g, getDownArrow(), arrowXPos, bottomArrowYPos, Graphics.TOP
                    | Graphics.HCENTER);
            addTouchArea(-13,
                    0, bottomArrowYPos - fontHeight,
                    this.screenWidth, fontHeight * 2);
        }
    }

    /**
     * Wraps menu text to a width chosen by component type and page id, mostly the background box
     * width from a measuring menuRenderBackgroundEx call less indents. Selectable items also lose
     * the scaled selection indent.
     */
    @Override
    public char[][] wrapMenuText(char[] text, char[][] tokens,
            int componentType, int menuPageId, int menuItemId,
            FontInterface font, boolean bIsASelectableItem) {

        int selectionIndentX = (bIsASelectableItem) ? scaleX(DEF_SELECTION_INDENT_X)
                : 0;

        char[][] result;

        // The first item of component types 11 and 17 wraps to the box width less two left bar
        // pieces plus 4 pixels each.
        if (((componentType == 11) || (componentType == 17))
                && (menuItemId == 0)) {
            menuRenderBackgroundEx(null, null, tempRect2, false, false);

            result = formatString(font, text, tempRect2[2]
                    - (getMenuElements().getFrameRect(14, null)[2] + 4) * 2, tokens);
        } else if (bIsASelectableItem
                && ((componentType == 1) || (componentType == 11))) {
            // Selectable items of types 1 and 11 lose the left bar piece width (frame 20 on page
            // 4, 53 elsewhere), a text space and the selection indent.
            menuRenderBackgroundEx(null, null, tempRect2, false, false);
            int TEXT_SPACE_X = scaleY(DEF_MENU_TEXT_SPACE_X);
            int menuBarLeftWidth = getMenuElements()
                    .getFrameRect(
                            (menuPageId == 4) ? 20 : 53, null)[2];

            result = formatString(font, text,
                    tempRect2[2] - menuBarLeftWidth
                            - TEXT_SPACE_X - selectionIndentX, tokens);
        } else if ((menuPageId == 4)
                || (menuPageId == 23)
                || (menuPageId == 24)
                || (menuPageId == 27)
                || (menuPageId == 26)) {
            // Pages 4, 23, 24, 26 and 27 wrap to the box width; on rider pages the rider column is
            // removed too when the screen is short or for item 1.
            menuRenderBackgroundEx(null, null, tempRect2,
                    (menuPageId == 4),
                    (menuPageId == 4));

            if (((screenHeight < DeviceConstants.RIDERS_SCREEN_TOP_INFO_CENTER_HEIGHT)
                    || (menuItemId == 1))
                    && ((menuPageId == 23) || (menuPageId == 24))) {
                selectionIndentX = getMaxRiderWidth();
            }

            result = formatString(font, text, tempRect2[2] - selectionIndentX
                    - 1, tokens);
        } else if ((menuPageId == 29)
                || (menuPageId == 30)
                || (menuPageId == 31)) {
            // Pages 29, 30 and 31 are formatted with Integer.MAX_VALUE as width; their renderers
            // format the description again at box width.
            result = formatString(font, text, Integer.MAX_VALUE, tokens);
        } else {
            switch (componentType) {
                case 1: {
                    menuRenderBackgroundEx(null, null, tempRect2, true, false);
                    result = formatString(font, text, tempRect2[2]
                            - selectionIndentX - 1, tokens);
                    break;
                }
                case 2:
                case 9:
                case 15:
                case 17: {
                    menuRenderBackgroundEx(null, null, tempRect2, true, false);
                    result = formatString(font, text, tempRect2[2], tokens);
                    break;
                }
                case 13: {
                    // standings line: five comma separated columns
                    result = new char[5][];
                    String lineString = new String(text);

                    // Each field ends at the next comma; the last of the five runs to the end of
                    // the text.
                    int pos1 = 0;
                    for (int i = 0; i < 5; i++) {
                        int pos2 = lineString.indexOf(',', pos1);
                        if (pos2 >= 0) {
                            result[i] = lineString.substring(pos1, pos2).toCharArray();
                        } else {
                            result[i] = lineString.substring(pos1).toCharArray();
                        }
                        pos1 = pos2 + 1;
                    }
                    break;
                }
                case 14: {
                    menuRenderBackgroundEx(null, null, tempRect2, true, false);
                    result = formatString(font, text, tempRect2[2]
                            - scaleX(6) * 2, tokens);
                    break;
                }
                // Other types wrap to the screen width less two font heights.
                default:
                    result = formatString(font, text, screenWidth
                            - font.getHeight() * 2, tokens);
                    break;
            }
        }

        return result;
    }

    /**
     * Titles wrap to nine tenths of the screen width. Example: 240 pixels wide gives 216.
     */
    @Override
    public final char[][] wrapMenuPageTitle(char[] text, char[][] tokens,
            int componentType, int menuPageId, FontInterface font) {
        int FREE_SPACE_LEFT_RIGHT = (this.screenWidth / 10);

        char[][] result = formatString(font, text, this.screenWidth
                - FREE_SPACE_LEFT_RIGHT, tokens);
        return result;
    }

    protected final int renderWrappedText(Graphics g, Font font,
            char[][] text, int x, int y, int width, int startLine,
            int maxLines, boolean centre, boolean renderBox) {
        return renderWrappedText(
                g,
                font,
                text,
                x,
                y,
                width,
                startLine,
                maxLines,
                centre,
                renderBox,
                0);
    }

    protected final int renderWrappedText(Graphics g, Font font,
            char[][] text, int x, int y, int width, int startLine,
            int maxLines, boolean centre, boolean renderBox, int verticalSpace) {
        return renderWrappedText(
                g,
                font,
                text,
                x,
                y,
                width,
                startLine,
                maxLines,
                centre,
                renderBox,
                verticalSpace,
                false);
    }

    /**
     * Draws pre-wrapped lines from startLine, at most maxLines (one line even when maxLines is 0,
     * if startLine is in range), and returns the y below the last line; with null Graphics it only
     * measures. Lines advance by font height plus verticalSpace, plus 3 between lines when
     * verticalSpace is 0. Example: three 10 pixel lines from y 0 end at 36.
     */
    protected final int renderWrappedText(Graphics g, Font font,
            char[][] text,
            int x, int y, int width, int startLine,
            int maxLines, boolean centre, boolean renderBox, int verticalSpace,
            boolean title) {
        int numberOfLines = text.length;
        int newYPos = y;
        int lineCount = 0;

        int i = startLine;
        while (i < text.length) {
            int newXPos = x;
            // Centering uses each line's own width within width.
            if (centre) {
                int text_w = font.charsWidth(text[i]);
                newXPos = x + ((width - text_w) >> 1);
            }
            if (g != null) {
                g.setColor(0x000000);
                // With renderBox, each non-empty line first fills black from its top to the bottom
                // of the screen.
                if ((text[i].length > 0) && renderBox)
                    g.fillRect(0, newYPos, this.screenWidth, screenHeight - newYPos);

                font.drawChars(g, text[i], newXPos, newYPos, Graphics.TOP
                        | Graphics.LEFT);
            }

            // title lines after the first are drawn closer together
            if (title && (i != startLine)) {
                newYPos += (font.getHeight() + verticalSpace - (font.getHeight() / 3));
            } else
                newYPos += (font.getHeight() + verticalSpace);
            lineCount++;

            if ((++i >= numberOfLines) || (lineCount >= maxLines)) {
                break;
            }
            if (verticalSpace == 0)
                newYPos += 3;
        }

        return newYPos;
    }

    /**
     * Returns y unchanged without drawing.
     */
    protected final int renderSimpleWrappedText(Graphics g, Font font,
            char[][] text, int y) {
        return y;
    }

    public int getScrollAreaHeight() {
        return scrollAreaHeight;
    }

    @Override
    protected final void setScrollAreaHeight(int scrollAreaHeight) {
        this.scrollAreaHeight = scrollAreaHeight;
    }

    public final void menuPageScrolled(MenuPage menuPage, int menuPageId) {
    }

    /**
     * Tap/tilt choice page: centered hint text (id 331 when playerTapTiltInfo is 0, else 332) in a
     * frame, and two buttons at one and two thirds of the width, a sixth down; the last
     * renderButton argument is true for the button matching playerTapTiltInfo, and the touch ids
     * are -17 and -18.
     */
    public final void menuRenderPlayTiltTab(Graphics g, MenuPage menuPage) {
        menuRenderBackgroundEx(g, menuPage, null, true, false);

        wrapMenuText(getText(playerTapTiltInfo == 0
                ? 331
                : 332),
                null, 0, 0, 0, getMenuWhiteFont(), false);

        char[][] wrappedHintText = formatString(getMenuWhiteFont(), getText(playerTapTiltInfo == 0
                ? 331
                : 332),
                this.screenWidth - (this.screenWidth >> 4), null);

        final int height = (wrappedHintText.length
                * (getMenuWhiteFont().getHeight() + 3) + 3);
        final int topOfText = (this.screenHeight >> 1) - height / 2;

        drawFrame(g, 0, topOfText - getMenuWhiteFont().getHeight(),
                this.screenWidth, height + (getMenuWhiteFont().getHeight() << 1));

        renderWrappedText(
                g,
                getMenuWhiteFont(),
                wrappedHintText,
                this.screenWidth >> 5,
                topOfText,
                (this.screenWidth - (this.screenWidth >> 4)),
                0,
                wrappedHintText.length, true, false);

        renderSoftKeys(g, getPositiveSoftkey(), getNegativeSoftkey());

        int k_softkeys_height = getSoftkeysBarHeight();
        k_softkeys_height += getBoldFont().getHeight() >> 2;
        final int buttonH = k_softkeys_height;
        final int buttonY = this.screenHeight / 6;

        int buttonX = this.screenWidth / 3;

        int buttonW = renderButton(g, getText(Text.MENU_SC_TAP), buttonX,
                buttonY, true,
                (playerTapTiltInfo == 0));
        addTouchArea(
                -17, buttonX - (buttonW >> 1),
                buttonY,
                buttonW, buttonH);
        buttonX = (this.screenWidth << 1) / 3;
        buttonW = renderButton(g,
                getText(Text.MENU_SC_TILT), buttonX, buttonY,
                true, (playerTapTiltInfo == 1));
        addTouchArea(-18,
                buttonX - (buttonW >> 1), buttonY,
                buttonW, buttonH);
    }

    public final void menuUpdatePlayTiltTab(MenuPage menuPage, int menuPageId) {
    }
}
