package com.ixtatec.motogp2012.run;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ixtatec.PortTestRunner;
import com.ixtatec.motogp2012.Main;
import com.ixtatec.motogp2012.MotoGPActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the game under Robolectric, the host here, and plays an input script on it
 * (-Dscript=FILE, one command a line: tap X Y, hold X Y MS, drag X1 Y1 X2 Y2, key back|menu, tilt A (degrees
 * to the left), wait MS [STATE PAGE] (fails if the game does not reach them), shot NAME, restart;
 * # starts a comment). Each shot is written as NAME.png to -Dshots (default target/shots) and prints
 * the game state and menu page.
 */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi", shadows = Launcher.Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** Stands in for the screen: the holder's lockCanvas() draws into one bitmap. */
    @Implements(SurfaceView.class)
    public static class Screen extends ShadowSurfaceView {
        public static Bitmap bitmap;
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(bitmap);
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    private ActivityController<MotoGPActivity> controller;
    private Main main;
    private SensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Test
    public void run() throws Exception {
        File shots = new File(System.getProperty("shots", "target/shots"));
        shots.mkdirs();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        // Every sound file plays for a second, as the device's media player would play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            String[] a = line.trim().split("\\s+");
            switch (a[0]) {
                case "tap":
                case "hold":
                    // a tap is a touch held for 100 ms
                    touch(MotionEvent.ACTION_DOWN, num(a[1]), num(a[2]));
                    idle(a[0].equals("tap") ? 100 : Long.parseLong(a[3]));
                    touch(MotionEvent.ACTION_UP, num(a[1]), num(a[2]));
                    break;
                case "drag":
                    float x = num(a[1]), y = num(a[2]), dx = num(a[3]) - x, dy = num(a[4]) - y;
                    touch(MotionEvent.ACTION_DOWN, x, y);
                    for (int i = 1; i <= 5; i++) {
                        idle(50);
                        touch(i < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * i / 5, y + dy * i / 5);
                    }
                    break;
                case "key":
                    int code = a[1].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
                    main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    idle(100);
                    main.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
                    break;
                case "tilt":
                    // Gravity as the accelerometer reads it with the device turned A degrees to the
                    // left from the display's rotation.
                    double r = Math.toRadians(num(a[1])
                            + 90 * controller.get().getWindowManager().getDefaultDisplay().getRotation());
                    float g = SensorManager.GRAVITY_EARTH;
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                            .setSensor(accelerometer).setTimestamp(System.nanoTime())
                            .setValues(new float[] {(float) (g * Math.sin(r)), (float) (g * Math.cos(r)), 0})
                            .build());
                    break;
                case "wait":
                    // wait MS STATE PAGE waits at most MS for that game state and menu page.
                    long until = System.currentTimeMillis() + Long.parseLong(a[1]);
                    while (!(a.length > 3 && main.gameMoto.getGameState() == num(a[2])
                            && main.gameMoto.getMenuPageId() == num(a[3]))) {
                        if (System.currentTimeMillis() >= until) {
                            assertTrue("stalls at state " + main.gameMoto.getGameState() + ", page "
                                    + main.gameMoto.getMenuPageId() + ": " + line, a.length < 4);
                            break;
                        }
                        idle(20);
                    }
                    break;
                case "shot":
                    synchronized (main) {
                        try (FileOutputStream out = new FileOutputStream(new File(shots, a[1] + ".png"))) {
                            Screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        System.out.println("shot " + a[1] + ": state " + main.gameMoto.getGameState()
                                + ", page " + main.gameMoto.getMenuPageId());
                    }
                    break;
                case "restart":
                    end();
                    start();
                    break;
                default:
                    if (!a[0].isEmpty() && !a[0].startsWith("#")) {
                        throw new IllegalArgumentException("unknown command: " + line);
                    }
            }
        }
        end();
    }

    /** Builds and shows the Activity, gives Main its surface and the window focus. */
    private void start() {
        controller = Robolectric.buildActivity(MotoGPActivity.class).setup();
        main = (Main) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        if (Screen.bitmap == null) {
            Screen.bitmap = Bitmap.createBitmap(Main.screenWidth, Main.screenHeight, Bitmap.Config.ARGB_8888);
        }
        SurfaceHolder holder = main.getHolder();
        main.surfaceCreated(holder);
        main.surfaceChanged(holder, PixelFormat.RGBA_8888, Screen.bitmap.getWidth(), Screen.bitmap.getHeight());
        controller.windowFocusChanged(true);
    }

    /** Ends the Activity and its loop thread, as when its process ends; saved stores stay. */
    private void end() throws InterruptedException {
        controller.pause().stop().destroy();
        while (main.loader != null && main.loader.isAlive()) {
            main.loader.interrupt();
            main.loader.join(50);
        }
    }

    private void touch(int action, float x, float y) {
        long t = System.currentTimeMillis();
        main.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static float num(String s) {
        return Float.parseFloat(s);
    }

    /** Lets Main's loop run for ms while the main looper runs what is posted to it. */
    private void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}
