package com.ixtatec.motogp2012.run;

import android.graphics.Bitmap;
import com.ixtatec.PortTestRunner;
import com.ixtatec.game.Gamelet;
import com.ixtatec.motogp2012.*;
import java.io.FileOutputStream;
import javax.microedition.lcdui.Graphics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(PortTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchGame {
    @Test
    public void run() throws Exception {
        ScratchHelper.run(this);
    }
}
