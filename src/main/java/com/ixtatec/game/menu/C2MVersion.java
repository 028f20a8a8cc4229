/*
 * Reads application properties to pick the buy-button label, decide whether a more-games entry is
 * offered, and tell whether the build runs as a demo. Each method reads its properties from the
 * Gamelet singleton on every call and keeps no state.
 */
package com.ixtatec.game.menu;

import com.ixtatec.game.Gamelet;
import com.ixtatec.motogp2012.TextManager;

public class C2MVersion {
   
   protected static String[] languageCodes =
   {
      "en-GB", 
      "fr-FR", 
      "de-DE", 
      "es-ES", 
      "pt-PT", 
      "it-IT", 
      "pl-PL" 
   };
   
   // Each entry maps the char in the low 16 bits to the char in the high bits
   public static final int[] cos = 
   {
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
   
   public String getBuyLabel()
   {
      // The property key adds a language code, e.g. "C2M-Label-en-GB" when
      // TextManager.getLanguage() returns 0, indexed into MenuManager's table rather than this
      // class's.
      String label = Gamelet.getGamelet().getAppProperty("C2M-Label-" + MenuManager.languageCodes[TextManager.getLanguage()]);
      if (label == null || label == ""){
         label = "";
         char[] k = TextManager.getText(65933);
         for (int i = 0; i < k.length; i++) 
            label += k[i];
         // For the fallback text, everything before the first '*' is returned unchanged, skipping
         // escape decoding, truncation and upper-casing.
         int index = label.indexOf('*');
         if(index != -1)
            return label.substring(0, index);
      }
      
      // Decode any unicode escapes in the label
      if (label.indexOf("\\u") != -1){
         StringBuffer s = new StringBuffer(label);
         char[] utf = new char[4];
         for (int i = 0;; i++){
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
            // The loop stops once fewer than two chars follow i, since each check reads charAt(i +
            // 1).
            if (i + 1 >= s.length() - 1)
               break;
         }
         label = s.toString();
      }
      
      if(label.length() > 16) label = label.substring(0, 16);
      label = label.toUpperCase();
      return label;
   }
   
   
   public boolean checkMoreGames()
   {
      boolean moreGames = false;
      
      String url = Gamelet.getGamelet().getAppProperty("C2M-BuySetup");
      if (url != null && url.indexOf("menu") != -1)
         moreGames = true;
      else
         moreGames = false;
      
      url = "http://www.games.example";
      if (!moreGames || url == null || url == "") {
         moreGames = false;
      }
      return moreGames;
     }

   
   public boolean checkDemo()
   {
      try
      {
         String tempStr = Gamelet.getGamelet().getAppProperty("C2M-Demo");
         // Only an exact match with this code reports a full version (false); a missing property
         // reports demo (true), and any Throwable reports false.
         if (tempStr != null && tempStr.compareTo("GGRS_P4ZA31OJDMNL25FAS321") == 0) return false;
         else return true;
      }
      catch (Throwable exc)
      {
      }
      return false;
   }
   
   
}
