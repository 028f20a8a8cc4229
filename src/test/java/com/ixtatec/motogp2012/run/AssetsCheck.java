package com.ixtatec.motogp2012.run;

import android.app.Activity;

import com.ixtatec.PortTestRunner;
import com.ixtatec.game.TextHandler;
import com.ixtatec.game.font.Font;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.motogp2012.Main;
import com.ixtatec.motogp2012.TextManager;
import com.ixtatec.text.Text;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Throw-away: parses every asset with the game's readers and prints what it finds. */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsCheck {

    static void check(boolean ok, String what) {
        if (!ok) {
            System.out.println("FAIL " + what);
        }
    }

    static Object get(Class<?> k, Object o, String n) throws Exception {
        Field f = k.getDeclaredField(n);
        f.setAccessible(true);
        return f.get(o);
    }

    static void setF(Class<?> k, Object o, String n, int v) throws Exception {
        Field f = k.getDeclaredField(n);
        f.setAccessible(true);
        f.setInt(o, v);
    }

    @Test
    public void run() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        Field f = Main.class.getDeclaredField("activity");
        f.setAccessible(true);
        f.set(null, a);

        TextHandler.loadLanguageManifest();
        check(TextHandler.getLanguageCount() == 6, "6 languages");
        for (int l = 0; l < 6; l++) {
            System.out.println("lang " + l + " " + new String(TextHandler.getLanguageName(l)) + " "
                    + new String(TextHandler.getCountryCode(l)));
        }
        TextHandler.setLanguage(5);
        for (int s = 0; s < 3; s++) {
            TextHandler.loadTextSection(s, "/text_.utf8");
            check(TextHandler.isTextSectionLoaded(s), "section " + s);
        }
        int n = 0;
        for (Field t : Text.class.getFields()) {
            int id = t.getInt(null);
            if (id >= 0) {
                char[] c = TextHandler.getText(id);
                check(c != null && c.length > 0, "text " + t.getName());
                n++;
            }
        }
        System.out.println(n + " text ids ok; 229 tokens=" + TextManager.getTextTokensNo(229));

        SpacFile.resetImageCache();
        ScaledSpacFile.resetImageCache();
        String[][] fonts = {{"fontsmallwhite"}, {"fontbigwhite"}, {"fontinterface"}, {"fontinterface1"},
            {"fontspeed"}, {"fontcomment"}, {"fontbigmenu"}, {"fontsmallblue"}};
        int type = 1000;
        for (String[] fn : fonts) {
            Font.overloadFonts(new int[] {type}, "/" + fn[0] + "_enfritdees.font", "/" + fn[0] + "_enfritdees.png");
            Font font = new Font(type++, 0);
            android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(300, 30, android.graphics.Bitmap.Config.ARGB_8888);
            bm.eraseColor(0xff405060);
            javax.microedition.lcdui.Graphics fg = new javax.microedition.lcdui.Graphics(new android.graphics.Canvas(bm), 300, 30);
            font.drawString(fg, "Hello World ÀÉü 123", 2, 2, 20);
            fg.g = new android.graphics.Canvas(bm);
            fg.setClip(0, 0, 300, 30);
            fg.setColor(0xff0000);
            fg.fillRect(0, 0, 300, 30);
            font.drawString(fg, "Second frame", 2, 2, 20);
            try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/assets/font_" + fn[0] + ".png")) {
                bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("img w=" + javax.microedition.lcdui.Image.createImage("/" + fn[0] + "_enfritdees.png").getWidth());
            char[][] lines = TextHandler.formatString(font, "Turn the sound on?".toCharArray(), 400);
            System.out.println("lines=" + lines.length + " first=" + new String(lines[0]));
            System.out.println(fn[0] + " h=" + font.getHeight() + " w(Hello ÀÉü)="
                    + font.charsWidth("Hello ÀÉü".toCharArray()));
        }

        String[][] spacs = {
            {"/loadingbar.uspac", "/loadingbar.png", "2", "0"},
            {"/menu.uspac", "/menuparts.png,/motogplogo.png,/menuicons.png", "57", "0"},
            {"/ridersmenu.uspac", "/ridersmenuflags.png,/fontrider.png,/riders0.png,/riders1.png,/riders2.png,/riders3.png,/riders4.png,/riders5.png,/riders6.png,/logos.png,/ridersmenuflagssmall.png", "81", "0"},
            {"/garage.uspac", "/garage.png", "14", "0"},
            {"/standings.uspac", "/standings.png,/ridersmenuflagssmall.png", "19", "0"},
            {"/HudElements.uspac", "/achievements.png,/hudelements.png,/motogplogo.png", "19", "0"},
            {"/hud.uspac", "/hud.png,/hudtop.png", "46", "0"},
            {"/press.uspac", "/press.png", "1", "0"},
            {"/podium.uspac", "/podium.png,/confetti.png,/motogp.png", "94", "5"},
            {"/tutorial.uspac", "/tutorial.png", "11", "0"},
            {"/effects.uspac", "/effects.png", "8", "2"},
            {"/rider.uspac", "/rider03.png,/bike00.png,/motowheel.png,/motoshadow.png", "145", "31"},
        };
        int[] r = new int[4];
        for (String[] s : spacs) {
            SpacFile sp = SpacFile.loadSpac(s[0], s[1]);
            check(sp != null, s[0]);
            if (sp == null) {
                continue;
            }
            short[] h = sp.getSpacData();
            check(h[1] == Integer.parseInt(s[2]) && h[2] == Integer.parseInt(s[3]), s[0] + " counts " + h[1] + "/" + h[2]);
            check(sp.getSourceImages()[0] != null, s[0] + " image 0");
            for (int i = 0; i < h[1]; i++) {
                sp.getFrameRect(i, r);
                check(r[2] > 0 && r[3] > 0, s[0] + " frame " + i);
            }
            System.out.println(s[0] + " ok");
        }
        String[] tracks = {"01losail", "02jerez", "03estoril", "04lemans", "05catalunya", "06silverstone", "07assen",
            "08sachsenring", "09mugello", "10mazda", "11indianapolis", "12brno", "13misano", "14aragon", "15motegi",
            "16sepang", "17phillipisland", "18valencia"};
        for (String t : tracks) {
            check(SpacFile.loadSpac("/bg" + t + ".uspac", "/a.png").getSpacData()[1] == 3, "bg " + t);
        }
        String[][] scaled = {{"/rider.uspac", "/rider02.png,/bike04.png,/motowheel.png,/motoshadow.png"},
            {"/opponent.uspac", "/opponent05.png,/opponentwheels.png"}, {"/flagfinish.uspac", "/flagfinish.png"},
            {"/iplaylogo.uspac", "/iplaylogo.png"}, {"/motogp1.uspac", "/motogp1.png"},
            {"/tribunefarad.uspac", "/tribunefarad.png"}};
        for (String[] s : scaled) {
            ScaledSpacFile sc = new ScaledSpacFile(s[0], s[1], 8192, 4096, 4096, 10);
            ScaledSpacFile.initStaticDatas();
            check(sc.getSourceImages()[0] != null, s[0] + " scaled image 0");
            javax.microedition.lcdui.Graphics g = new javax.microedition.lcdui.Graphics(
                    new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 320, android.graphics.Bitmap.Config.ARGB_8888)), 480, 320);
            sc.beginRender(g);
            for (int i = 0; i < sc.getSpacData()[1]; i++) {
                sc.renderFrame(g, i, -1, 240, 200, 4096);
            }
            sc.endRender(g);
            System.out.println(s[0] + " scaled ok, frame 0 w=" + sc.getFrameRect(0, r, 4096)[2]);
        }
        com.ixtatec.motogp2012.MotoGPCanvas c = new com.ixtatec.motogp2012.MotoGPCanvas();
        com.ixtatec.motogp2012.TrackObject3D.loadMeshObjects(c);
        Class<?> tm = com.ixtatec.motogp2012.TrackManager.class;
        java.lang.reflect.Method read = tm.getDeclaredMethod("readTrack", int.class);
        read.setAccessible(true);
        for (int t = 0; t < 18; t++) {
            get(tm, c, "weatherType");
            setF(tm, c, "m_trackLength", 0);
            setF(tm, c, "weatherType", -1);
            read.invoke(c, t);
            byte[] ev = (byte[]) get(tm, c, "m_eventType");
            int fin = 0, cp = 0;
            for (byte e : ev) {
                fin += e == 0 ? 1 : 0;
                cp += e == 6 ? 1 : 0;
            }
            c.loadMinimap(t);
            short[] ls = (short[]) get(tm, c, "m_lstSections");
            byte[] secs = (byte[]) get(tm, c, "m_trackSection");
            check((Integer) get(tm, c, "weatherType") >= 0 && fin == 1 && cp == 3 && ls.length > secs.length,
                    "track " + t);
            System.out.println("track " + t + " length=" + get(tm, c, "m_trackLength") + " sections=" + secs.length
                    + " minimap points=" + ((short[]) get(tm, c, "m_minimap")).length / 3);
        }
        System.out.println("DONE");
    }
}
