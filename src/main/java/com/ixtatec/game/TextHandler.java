package com.ixtatec.game;

import com.ixtatec.game.interfaces.FontInterface;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * <p>Handles text caching in memory for seamless language switchings.</p>
 */

public final class TextHandler
{
    
    /**
     * Special characters that mark places where a line may be broken. They are not drawn; a soft hyphen
     * is replaced by a hyphen when the line is broken at it.
     */
    public static final char ZERO_WIDTH_SPACE_CHAR = (char) 8203, BREAK_PERMITTED_HERE_CHAR = (char) 130, SOFT_HYPHEN = (char) 173;
    /**
     * When no language is selected, loadTextSection falls back to language 0.
     */
    public static final int LANGUAGE_UNSELECTED = -1;
    
    /**
     * File location of the language array
     */
    private static final String LANGUAGE_MANIFEST_FILE_NAME = "/langs.utf8";
    /**
     * Number of characters in a country code
     */
    private static final int COUNTRY_CODE_LENGTH = 2;

    /**
     * Appended when a line is broken at a soft hyphen.
     */
    private static final char HYPHEN = '-';

    /**
     * Index of the first text item of each section.
     */
    private static int[] sectionBaseOffset;
    /**
     * Indexed by section number. A null entry means the section is not loaded or its load failed.
     */
    private static char[][][] loadedTextSections;
    /** The loaded languages names and country codes*/
    private static char[][] languageNames;
    /**
     * Two characters per language, stored back to back: language 2 uses offsets 4 and 5.
     */
    private static char[] countryCodes;
    /** The currently used language */
    private static int language = LANGUAGE_UNSELECTED;

    /**
     * Loads a text section from a file located at the specified location.
     * @param sectionIndex The text section position in the text file to be loaded.
     * @param langDir The full file path of the text file; the country code is inserted before the extension.
     */
    public static void loadTextSection(final int sectionIndex, String langDir)
    {
        // Get the language index
        if (countryCodes != null)
        {
            int ptr = language;
            
            if (ptr == LANGUAGE_UNSELECTED)
            {
                // No selection falls back to the first language in the manifest.
                ptr = 0;
            }
            
            // alter the file path to load the language
            langDir = new StringBuffer(langDir).insert(langDir.lastIndexOf('.'), getCountryCode(ptr)).toString();
        }
        
        // Load the text section
        final char[][] section = loadText(langDir, sectionIndex);
        
        if (loadedTextSections == null)
        {
            if (section == null)
            {
                // Nothing was read, so there is no section count yet and nothing to store.
                return;
            }
            // Created once, sized by the section count just read. Later section indices must stay
            // below that size.
            loadedTextSections = new char[getTextSectionCount()][][];
        }

        // A failed load stores null, so the section reads as not loaded.
        loadedTextSections[sectionIndex] = section;
    }
    
    
    /**
     * @return True if the given section is loaded
     */
    public static boolean isTextSectionLoaded(final int sectionIndex)
    {
        // sectionIndex must be within the array once the array exists.
        return (loadedTextSections != null) && (loadedTextSections[sectionIndex] != null);
    }

    /**
     * Reads the section offsets and the lines of one section from a text file.
     * @param langDir The file to read
     * @param sectionIndex The section to keep
     * @return The lines of the section, or <code>null</code> if the file could not be read
     */
    private static char[][] loadText(final String langDir, final int sectionIndex)
    {
        // Load the text data
        char[][] text = null;
        
        try
        {
            final DataInputStream dis = IOHandler.getResourceAsDataStream(langDir);
        
            try
            {
                // Build the base offsets
                final int sections = dis.readUnsignedByte();
                // Offsets are cumulative, starting at 0. Section lengths 3 and 5 give {0, 3, 8},
                // so section 1 covers items 3 to 7. This table is replaced on every load, and
                // getText uses the latest table for all sections.
                sectionBaseOffset = new int[sections + 1];
                
                int ptr = 0;
                for (int i = 0; i < sections; i++)
                {
                    ptr += dis.readShort();
                    sectionBaseOffset[i + 1] = ptr;
                }
                
                // Skip to the position where the text is held
                int sectionBase = sectionBaseOffset[sectionIndex];
                // sectionIndex must be below the count in the file, otherwise the read fails and
                // null is returned.
                int nextSectionBase = sectionBaseOffset[sectionIndex + 1];
                
                // Only the requested section is kept in memory.
                text = new char[nextSectionBase - sectionBase][];
                
                int index = 0, textIndex = 0;
                
                // UTF strings have varying lengths and cannot be skipped by index, so the lines
                // before the section are read and discarded.
                while (index < nextSectionBase)
                {
                    String line = dis.readUTF();
                    
                    if (line == null)
                    {
                        break;
                    }
                    
                    if (index >= sectionBase)
                    {
                        text[textIndex++] = line.toCharArray();
                    }
                    index++;
                }
            }
            finally
            {
                dis.close();
            }
        }
        catch (final Exception ex) {/* Failed to load the data */}
        
        // Null when the file cannot be read. sectionBaseOffset may already have been replaced by
        // then.
        return text;
    }
    
    /**
     * Removes the loaded text region corresponding to the specified index.
     * @param sectionIndex
     */
    public static void unloadTextSection(final int sectionIndex)
    {
        if (isTextSectionLoaded(sectionIndex))
        {
            loadedTextSections[sectionIndex] = null;
        }
    }
    
    /**
     * @return the number of text sections in the last loaded text file
     */
    public static int getTextSectionCount()
    {
        // Returns 0 before any text file has been read.
        return sectionBaseOffset == null ? 0 : (sectionBaseOffset.length - 1);
    }

    /**
     * Returns a line of text from a loaded section.
     * @param section_index The section in the upper 16 bits and the text index in the lower 16 bits
     * @return The text, or <code>null</code> if the index is negative or outside the section
     */
    public static char[] getText(final int section_index)
    {
        char[] textItem = null;
        // A negative value returns null and can be used for "no text".
        if (section_index >= 0)
        {
            // Example: section 2, item 10 is (2 << 16) | 10 = 131082. The item index counts across
            // the whole file, not within the section.
            final int index = section_index & 0xFFFF;
            final int section = section_index >>> 16;
            
            final int textIndex = index - sectionBaseOffset[section];
            // The section must be loaded. An unloaded section is null here.
            final char[][] text = loadedTextSections[section];
            
            if ((textIndex >= 0) && (textIndex < text.length))
            {
                textItem = text[textIndex];
            }
        }
        return textItem;
    }

    /**
     * Private TextHandler Constructor
     */
    private TextHandler() { /* Prevent construction */ }
    
    /**
     * Returns the language that the text data has been cached in.
     * @return
     */
    public static int getLanguage()
    {
        return language;
    }
    
    /**
     * Sets the language for which the application should use for text extraction.
     * @param lang
     */
    public static void setLanguage(final int lang)
    {
        language = lang;
    }

    /**
     * Loads the language manifest
     */
    public static void loadLanguageManifest()
    {
        try
        {
            DataInputStream dis = IOHandler.getResourceAsDataStream(LANGUAGE_MANIFEST_FILE_NAME);
            
            // load language list into memory
            try
            {
                // retrieve number of records, two per language
                final short countryCount = dis.readShort();
                // Two records per language, a name and a code. A count of 6 gives 3 languages and
                // 6 code characters. Both divisions use 2 because COUNTRY_CODE_LENGTH also equals
                // the number of records per language.
                languageNames = new char[countryCount / COUNTRY_CODE_LENGTH][];
                TextHandler.countryCodes = new char[countryCount];
                    
                // parse country data
                for (int i = 0; i < languageNames.length; i++)
                {
                    languageNames[i] = dis.readUTF().toCharArray();
                    final char[] langCode = dis.readUTF().toCharArray();
                    // Only the first two characters of each code are kept. The code must have at
                    // least two.
                    System.arraycopy(langCode, 0, countryCodes, i * COUNTRY_CODE_LENGTH, COUNTRY_CODE_LENGTH);
                }
            }
            finally
            {
                dis.close();
            }
        }
        catch (final Exception ex) { /* No data can be loaded */ }
    }
    
    /**
     * Returns the name of the language at the given index.
     * @param name
     * @return
     */
    public static char[] getLanguageName(final int name)
    {
        // The index must be below getLanguageCount when a manifest is loaded.
        return languageNames[name];
    }
    
    /**
     * Used to retrieve a two character country code using the language index.
     * @param index
     * @return
     */
    public static char[] getCountryCode(final int index)
    {
        // Returns null when no manifest is loaded. Index 1 reads the characters at offsets 2 and
        // 3.
        return countryCodes != null ? new char[] { countryCodes[index * COUNTRY_CODE_LENGTH], countryCodes[(index * COUNTRY_CODE_LENGTH) + 1] } : null;
    }

    /**
     * Used to return the number of languages loaded.
     * @return
     */
    public static int getLanguageCount()
    {
        // returns the number of countries loaded else returns one
        return languageNames == null ? 1 : languageNames.length;
    }
    
    /**
     * Replaces all of the $n chars with the provided tokens[n].
     * For example: "Hello $0, welcome to the $1." with {"John", "living room"} is transformed to
     * "Hello John, welcome to the living room." 
     * @param text the text to be de-tokenized 
     * @param tokens the array of tokens for substitution
     */
    public static char[] tokenizeString(char[] text, final char[][] tokens)
    {
        // With no tokens, or no substitutions made, the same array is returned rather than a copy.
        if ((tokens != null) && (tokens.length > 0))
        {
            final int textLength = text.length;
            // True while the previous character was a '$' that is still unpaired.
            boolean afterDollar = false;
            final StringBuffer buff = new StringBuffer();
            int copyLocation = 0;
      
            // parse the array finding all $n parameters
            for (int textIndex = 0; textIndex < textLength; textIndex++)
            {
                final char c = text[textIndex];
                  
                if (c != '$')
                {
                    if (afterDollar && (c >= '0') && (c <= '9'))
                    {
                        // The end is textIndex - 1 so the '$' before the digit is not copied.
                        final int copyLength = (textIndex - 1) - copyLocation;
                        
                        // should be preceded by a $ copy token before the number found
                        if (copyLength != 0)
                        {
                            buff.append(text, copyLocation, copyLength);
                        }

                        // Only a single digit is read, so tokens $0 to $9 are supported, and
                        // tokens must have an entry for every digit used. Example: "A$0B" with
                        // {"x"} gives "AxB".
                        buff.append(tokens[c - '0']);
                        copyLocation = textIndex + 1;
                    }
                    // A '$' followed by anything but a digit or '$' is kept literally.
                    afterDollar = false;
                }
                else
                {
                    if (afterDollar)
                    {
                        final int copyLength = textIndex - copyLocation;
                        
                        // if a $ is followed by another $
                        if (copyLength != 0)
                        {
                            buff.append(text, copyLocation, copyLength);
                        }
                        // "$$" yields one literal '$': the first is copied and the second skipped.
                        // "Cost $$5" becomes "Cost $5", because a digit after a paired '$' is left
                        // as it is.
                        copyLocation = textIndex + 1;
                    }
                    afterDollar = !afterDollar;
                }
            }
            
            // generate the token replaced copy
            if (copyLocation != 0)
            {
                // A substitution always moves copyLocation past 0, so reaching here means a new
                // array is built.
                final int copyLength = textLength - copyLocation;
                // appending the last of the un-parsed text to the resulting text
                if (copyLength != 0)
                {
                    buff.append(text, copyLocation, copyLength);
                }
                
                // return the created string as a char array
                text = new char[buff.length()];
                buff.getChars(0, buff.length(), text, 0);
            }
        }
        return text;
    }
    
    /**
     * Splits the text into lines that fit within the given width, breaking at spaces, new lines and
     * break permitted characters, or inside a word if nothing else fits.
     * @param font the font used to measure the text
     * @param text the text to format
     * @param maxWidth the maximum line width in pixels
     * @return the formatted lines
     */
    public static char[][] formatString(final FontInterface font, final char[] text, final int maxWidth)
    {
        // text must not be null.
        final int textLength = text.length;
          
        // holds the array of formatted lines
        final Vector lines = new Vector();
        
        if (textLength == 0)
        {
            // Empty text gives one empty line, which is the input array itself.
            lines.addElement(text);
        }
        else
        {
            StringBuffer lineBuffer = new StringBuffer();
             
            int lastLineOffset = 0;
            int lastWordEndOffset = 0;
            int buffWordOffset = 0;

            // run through the text making lines that will fit within the display width
            for (int i = 0; i < textLength; i++)
            {
                final char ch = text[i];

                boolean wordExtracted = false;
                
                // build the next line
                if  (    (ch != '\n')
                      && (ch != BREAK_PERMITTED_HERE_CHAR)
                      && (ch != ZERO_WIDTH_SPACE_CHAR)
                      && (ch != SOFT_HYPHEN)
                    )
                {
                    // The newline and the three break characters are never drawn, so they are kept
                    // out of the buffer.
                    lineBuffer.append(ch);
                }
                
                // check for is new word
                if ( (ch == ' ') || (i == (textLength - 1)) || (ch == '\n') )
                {
                    // exclude a trailing space from the line
                    int realLineEndIndex = lineBuffer.length();
                    
                    if (ch == ' ')
                    {
                        realLineEndIndex--;
                    }
                    
                    final char[] currentLine = new char[realLineEndIndex];

                    if (realLineEndIndex != 0)
                    {
                        lineBuffer.getChars(0, realLineEndIndex, currentLine, 0);
                    }

                    // Measure the width of the line
                    realLineEndIndex = font.charsWidth(currentLine, 0, realLineEndIndex);
                    
                    // add the formatted string to the output text once a wrap is required
                    if (realLineEndIndex > maxWidth)
                    {
                        // lastWordEndOffset is 0 when no space has been passed on this line yet,
                        // so the single overlong word has to be split.
                        if (lastWordEndOffset == 0)
                        {
                            // found a possible conditional no-break offset, trim length so it will fit, else truncate the word
                            
                            // Flag to whether a break in the text has been made
                            boolean spaceBreakMade = false;
                            int spaceBreakLocation = 0;
                            
                            // Scans back to the nearest break character on this line.
                            // spaceBreakLocation counts the characters passed, and these are cut
                            // from the buffer.
                            for (int ptr = i; ptr >= lastLineOffset; ptr--)
                            {
                                if ((text[ptr] == BREAK_PERMITTED_HERE_CHAR) || (text[ptr] == ZERO_WIDTH_SPACE_CHAR) || (text[ptr] == SOFT_HYPHEN) )
                                {
                                    // Ensure that special characters are not gobbled by the line breaks
                                    boolean isSoftHyphen;
                                    
                                    // Detect the character
                                    if (text[ptr] == SOFT_HYPHEN)
                                    {
                                        isSoftHyphen = true; 
                                    }
                                    else
                                    {
                                        isSoftHyphen = false;
                                    }
                                    
                                    int widthOfPermitedBreakChars = maxWidth;
                                    
                                    // If is a soft hyphen test adjust the width by the width of the hyphen as it will be added to the line
                                    if (isSoftHyphen)
                                    {
                                        char[] ltr = {HYPHEN};
                                        int hyphenlength = font.charsWidth(ltr, 0, ltr.length);
                                        widthOfPermitedBreakChars = widthOfPermitedBreakChars - hyphenlength;
                                    }
                                    // Keeps the text before the break only if it fits, including
                                    // the hyphen a soft hyphen adds.
                                    if (font.charsWidth(currentLine, 0, lineBuffer.length() - spaceBreakLocation) <= widthOfPermitedBreakChars)
                                    {
                                        lineBuffer.setLength(lineBuffer.length() - spaceBreakLocation);
                                        if (isSoftHyphen)
                                        {
                                            lineBuffer.append(HYPHEN);
                                        }
                                        spaceBreakMade = true;
                                        // The loop's i++ resumes just after the break character.
                                        i = ptr;
                                        break;
                                    }
                                }
                                else if (text[ptr] != '\n')
                                {
                                    // Remove the text after the break point so as to stay on this line
                                    spaceBreakLocation++;
                                }
                            }
                            
                            // No optimum text offset, break in the middle of the word
                            if (!spaceBreakMade)
                            {
                                int copyLocation = 0, copyLength = 0;
                                // Starting at 2 keeps at least one character per line, even when
                                // one character alone is wider than maxWidth. Example: with 8 px
                                // characters and maxWidth 20, width(3) = 24 > 20, so 2 characters
                                // are kept.
                                for (copyLength = 2; copyLength <= lineBuffer.length(); copyLength++)
                                {
                                    // read until the text is too long, then break when the max width has been found
                                    copyLocation = font.charsWidth(currentLine, 0, copyLength);
                                    
                                    if (copyLocation > maxWidth)
                                    {
                                        lineBuffer.setLength(copyLength - 1);
                                        // Points at the last character kept, so the next line
                                        // starts with the following character.
                                        i = lastLineOffset + copyLength - 2;
                                        wordExtracted = true;
                                        break;
                                    }
                                }
                            }
                        }
                        else
                        {
                            // use the word break
                            lineBuffer.setLength(buffWordOffset);
                            // Rolls back to the last space that fit. The loop carries on with the
                            // word after it.
                            i = lastWordEndOffset;
                        }
                        wordExtracted = true;
                    }
                    else if ((i == (textLength - 1)) || (ch == '\n'))
                    {
                        wordExtracted = true;
                    }
                    else
                    {
                        // Records this space as the latest break point. buffWordOffset excludes
                        // the space itself.
                        lastWordEndOffset = i;
                        buffWordOffset = lineBuffer.length() - 1;
                    }
                }

                // word has been made
                if (wordExtracted)
                {
                    // append the line to the output text array and reset the pointers
                    int endIndex = lineBuffer.length();
                    char[] currentLine = new char[endIndex];

                    if (endIndex != 0)
                    {
                        lineBuffer.getChars(0, endIndex, currentLine, 0);
                    }

                    // add the line to the formatted output
                    lineBuffer = new StringBuffer();
                    // Each line is a fresh array. "\n\n" produces an empty line between the two.
                    lines.addElement(currentLine);
                    
                    // must append the line before this step to ensure against overflow loss
                    lastWordEndOffset = 0;
                    buffWordOffset = 0;
                    // The next line's text starts right after the last consumed character.
                    lastLineOffset = i + 1;
                }
            }
        }

        // generate the returned string array
        final char[][] lineArray = new char[lines.size()][];
        
        for (int i = 0; i < lineArray.length; i++)
        {
            lineArray[i] = (char[]) lines.elementAt(i);
        }
        return lineArray;
    }

}
