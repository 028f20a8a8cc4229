/*
 * Runs a game on an Android SurfaceView. A single loader thread, started the first time the
 * surface appears, runs a paced loop: it turns accelerometer readings into tilt values, calls the
 * game's per-frame logic and paints onto the surface canvas. Key, touch and trackball callbacks on
 * the UI thread only set flags and counters under the same monitor, and the loop clears released
 * keys at the end of each frame. Pausing, losing focus or a lost context parks the loop in wait()
 * until a callback calls notify. The class also provides fixed-point sine and square root, CRC-32,
 * flat high-score tables and a binary save routine.
 */
package com.ixtatec.motogp2012;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Main extends SurfaceView implements SensorEventListener, SurfaceHolder.Callback, Runnable {

    public Thread loader;
    /**
     * Tilt along the two screen axes in units of gravity, negated and recomputed once per frame in
     * guardedRun; 9.80665 m/s² on the first axis gives acc0 = -1.
     */
    public static float acc0, acc1;
    private Handler handler;
    private Random randomObject;
    public static final int anchor = 0;
    /**
     * Alignment codes keep the vertical part in the low two bits (1 top, 2 bottom) and the
     * horizontal part above them (4 center, 8 right). getAlignX tests bits 2 and up for 8, and
     * getAlignY tests the low two bits for 2, so alignBottom (6) and alignRightBottom (10) both
     * count as bottom.
     */
    public static final int alignNone = 255;
    public static final int alignLeft = 0;
    public static final int alignTop = 5;
    public static final int alignRight = 8;
    public static final int alignBottom = 6;
    public static final int alignCenter = 4;
    public static final int alignLeftTop = 1;
    public static final int alignLeftBottom = 2;
    public static final int alignRightTop = 9;
    public static final int alignRightBottom = 10;
    /**
     * Set from the display in init and replaced by the real surface size in surfaceChanged;
     * guardedRun copies both inside the lock each frame.
     */
    public static int screenWidth;
    public static int screenHeight;
    public int profileWidth;
    public int profileHeight;
    /**
     * Ratio of screen size to the 240x320 profile in 12-bit fixed point (4096 means 1.0), filled
     * by loadIndex.
     */
    public int screenVSProfileWidth;
    public int screenVSProfileHeight;
    public MotoGP2012 gameMoto;
    public boolean supportBuffor;
    /**
     * Ends the loader loop; needToWait ignores every park condition once this is set, so an exit
     * also wakes a parked loop.
     */
    protected static boolean exitFlag;
    protected boolean backFromHideNotify;
    public String buildName;
    public String version;
    public int appState;
    /**
     * Lookup table for getCRC, filled once in init.
     */
    private int[] CRCTable;
    /**
     * Moment the loop last woke from its frame sleep, used to size the next sleep.
     */
    private long lastTime;
    public boolean render;
    /**
     * mHasFocus, mPaused, mHasSurface, mContextLost and mSizeChanged are read and written only
     * while holding this object's monitor.
     */
    private boolean mHasFocus;
    private boolean mPaused;
    private boolean mHasSurface;
    private boolean mContextLost;
    private boolean mSizeChanged;
    /**
     * Target frame period in milliseconds, about 20 frames per second.
     */
    private int screenDelay;
    private static Activity activity;
    public String onlineKeyBuild;
    public String onlineKeyGame;

    protected String[] animsNames;
    protected int animsNumber;
    protected int[] animsOffset;
    private byte[] filesId;
    private String[] filesNames;
    private int filesNumber;
    private int[] filesOffset;
    private String[] palettesNames;
    private int palettesNumber;
    private short[] palettesOffset;
    private byte[] picturesId;
    private String[] picturesNames;
    private int picturesNumber;
    private int[] picturesOffset;

    /**
     * Returns the language code of the default locale, such as "en".
     */
    public String getCurrentSystemLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language;
    }

    /**
     * Static, so other classes can reach the activity without a Main reference; each construction
     * overwrites it.
     */
    public static Activity getActivity() {
        return activity;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * The activity is stored before init, because init reads the display size, system services and
     * window from it.
     */
    public Main(Activity context) {
        super(context);

        activity = context;

        init();
    }

// Sensor Accelerometer  
    private static SensorManager sensorManager;
    private static Sensor accelerometer;
    /**
     * Latest sensor reading, remapped for landscape by onSensorChanged, which stores the event's
     * own values array here.
     */
    public static float acceleration[] = new float[3];
    public static float acc2 = 0;

    /**
     * Order matters: the display size is read before loadIndex derives ratios from it, and the
     * game object is created last so it sees a fully set up view. The loader thread is started in
     * surfaceCreated, not here.
     */
    private void init() {
        setFocusableInTouchMode(true);

        // A null g makes guardedRun build the Graphics wrapper on the loader thread the first time
        // it runs.
        g = null;

        SurfaceHolder mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);

        screenWidth = 0;
        screenHeight = 0;

        randomObject = new Random();
        handler = new Handler();

        supportBuffor = true;

        exitFlag = false;
        backFromHideNotify = false;

        bufferedImgNumber = 0;
        bufferedImg = new Image[bufferedImgMax];
        bufferedImgName = new String[bufferedImgMax];

        render = true;

        appState = 0;

        //CRC initialize
        CRCTable = new int[256];
        // Builds the table for the reflected CRC-32 polynomial 0xEDB88320: each entry is its index
        // shifted right eight times, XORed with the polynomial whenever the bit shifted out is 1;
        // entry 0 stays 0.
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; ++k) {
                int u = c & 1;
                if (u == 1) {
                    c = 0xedb88320 ^ (c >>> 1);
                } else {
                    c = c >>> 1;
                }
            }
            CRCTable[n] = c;
        }

        resetKeys();
        trackballSimulateKeys = true;

        //screen data
        screenDelay = 50;
        // Fallback size, overwritten at once by the display size below.
        screenWidth = 480;
        screenHeight = 320;


        screenDelay = 50;

        // These report the display size in its current orientation; surfaceChanged later replaces
        // them with the surface's size.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        loadIndex();

        supportAccelerometer = true;

        // The listener is registered at construction; onPause and onResume unregister and
        // re-register it.
        if (supportAccelerometer) {
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }

        //Disable locking screen.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The game object receives this view and is started before any surface or frame exists.
        gameMoto = new MotoGP2012(this);

        gameMoto.myStart();
    }

    /**
     * Reads a 16-bit little-endian value: bytes 0x34 then 0x12 give 0x1234.
     */
    private short isShort(InputStream is) throws IOException {
        int n1 = is.read() & 0xff;
        int n2 = is.read() & 0xff;
        return (short) ((n2 << 8) | n1);
    }

    /**
     * Reads an unsigned 24-bit little-endian value in 0..16777215: bytes 0x01, 0x00, 0x02 give
     * 0x020001 = 131073.
     */
    private int isInt3(InputStream is) throws IOException {
        int n1 = is.read() & 0xff;
        int n2 = is.read() & 0xff;
        int n3 = is.read() & 0xff;
        return (n3 << 16) | (n2 << 8) | n1;
    }

    /**
     * Reads a zero-terminated string in which each stored byte b becomes the char 255 - b, so a
     * stored 200 yields the char with code 55.
     */
    private String isString(InputStream is) throws IOException {
        String n = "";
        char k;
        do {
            k = (char) is.read();
            if (k != 0) {
                k = (char) (255 - (k & 0xff));
                n += k;
            }
        } while (k != 0);

        return n;
    }

    /**
     * A failed package lookup leaves version unchanged. The ratios use the screen size read in
     * init; for a 480-pixel width, (480 << 12) / 240 = 8192, which is 2.0. lastTime is reset so
     * pacing of the first frame starts now.
     */
    private void loadIndex() {

        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        profileWidth = 240;
        profileHeight = 320;

        screenVSProfileWidth = (screenWidth << 12) / profileWidth;
        screenVSProfileHeight = (screenHeight << 12) / profileHeight;

        lastTime = System.currentTimeMillis();
    }

    /**
     * Fixed-point sine of an angle in degrees, scaled by 256; sin(90) returns 255 and sin(270)
     * returns -255.
     */
    public static int sin(int angle) {
        int a = 0;
        // Folds the angle into the first quadrant: 90..179 maps to 180 - ang, 180..269 to ang -
        // 180, and 270..359 to 360 - ang. The sign is restored at the end from the unfolded angle
        // i.
        int ang = angle % 360;
        int i = ang;
        if (ang >= 90) {
            if (ang < 180) {
                a = 180;
                ang = -ang;
            } else if (ang < 270) {
                a = -180;
            } else {
                a = 360;
                ang = -ang;
            }
        }
        int x = a + ang;

        // 71/4096 is close to pi/180, so x becomes radians scaled by 4096; 90 degrees gives 6390,
        // about 1.56.
        x = (x * 71);

        // Taylor series x - x³/6 + x⁵/121 - x⁷/5040 in 4096 scale. For x = 6390 the terms give
        // 6390 - 2591 + 312 - 18 = 4093.
        int xx = (x * x) >> 12;
        a = x - (((x * xx) >> 12) / 6);

        x = (((x * xx) >> 12) * xx) >> 12;
        a += x / 121;

        x = (x * xx) >> 12;
        a -= x / 5040;
        // Drops from 4096 scale to 256 scale: 4093 >> 4 = 255.
        a = a >> 4;

        return i < 180 ? a : -a;
    }

    /**
     * Integer square root by the bit-pair method, rounded to the nearest integer. Starting at 1 <<
     * 16 produces at most nine result bits, so results are exact for x below 262144.
     */
    public static int sqrt(int x) {
        int xroot = 0;
        int m2 = 1 << 16;
        do {
            int x2 = xroot + m2;
            xroot = xroot >> 1;
            if (x2 <= x) {
                x -= x2;
                xroot += m2;
            }
            m2 = m2 >> 2;
        } while (m2 != 0);

        // x now holds the remainder x - root². A remainder above root means the input is past
        // (root + 0.5)², so the result rounds up. sqrt(13) ends with root 3 and remainder 4 and
        // returns 4; sqrt(10) ends with remainder 1 and returns 3.
        if (xroot < x) {
            return (xroot + 1);
        }
        return xroot;
    }

    public void bindBufferedImages(GL10 gl) {
    }

    private Image[] bufferedImg;
    private int bufferedImgNumber;
    private static final int bufferedImgMax = 256;
    private String[] bufferedImgName;
    private Canvas gCanvas;

    /**
     * The loader is started only once; later surface creations just wake the parked loop through
     * notify.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (this) {
            mHasSurface = true;
            mContextLost = false;
            if (loader == null) {
                loader = new Thread(this);
                loader.start();
            }
            notify();
        }
    }

    /**
     * The loop keeps running game logic, but guardedRun skips onPaint while mHasSurface is false.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            mHasSurface = false;
        }
    }

    /**
     * The new size takes effect at the loop's next lock, where mSizeChanged triggers a 100 ms
     * pause.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        synchronized (this) {
            Main.screenWidth = w;
            Main.screenHeight = h;
            mSizeChanged = true;
        }
    }

    /**
     * Losing focus parks the loop at its next check, and gaining focus wakes it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        synchronized (this) {
            mHasFocus = hasFocus;
            if (mHasFocus == true) {
                notify();
            }
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Whether the loop ends through exitFlag or an exception, the sensor listener is removed, the
     * activity is finished and the process is killed.
     */
    public void run() {
        try {
            guardedRun();
        } catch (InterruptedException e) {
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Runtime error: " + e.toString());
        }
        onExit();
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private Graphics g;

    /**
     * Each pass, under the lock, parks while needed, calling onLostFocus before and onFocus after,
     * and clearing keys so presses made before parking do not leak through. It then sleeps to pace
     * the frame. Finally, under the lock again, it runs logic, paints, remembers the touch and
     * releases keys.
     */
    private void guardedRun() throws InterruptedException {
        // The Graphics wraps an empty Canvas; onPaint swaps the surface's canvas into g.g for each
        // frame.
        if (g == null) {
            gCanvas = new Canvas();
            g = new Graphics(gCanvas, screenWidth, screenHeight);
            mSizeChanged = false;
        }

        while (!exitFlag == true) {
            boolean needToStart = false;
            boolean needToResize;
            int w;
            int h;
            synchronized (this) {

                if (mPaused == true) {
                    needToStart = true;
                }
                if (needToWait()) {
                    onLostFocus();
                    // Looping re-checks the condition after every wake, since notify also comes
                    // from changes that do not end the wait, such as surfaceCreated while still
                    // paused.
                    while (needToWait()) {
                        wait();
                    }
                    if (!exitFlag) {
                        onFocus();
                    }
                    resetKeys();
                }
                if (exitFlag) {
                    //thread should exit
                    return;
                }

                needToResize = mSizeChanged;
                w = screenWidth;
                h = screenHeight;
                if (needToResize) {
                    // This sleep happens inside synchronized, so the monitor stays held and input
                    // callbacks wait these 100 ms.
                    Thread.sleep(100);
                }
                mSizeChanged = false;

            } // synchronized end


            // A pass that began while paused adds another 100 ms before the frame runs.
            if (needToStart) {
                Thread.sleep(100);
                needToResize = true;
            }

            // Sleeps for what remains of the 50 ms period, but never less than 5 ms: 30 ms of work
            // since lastTime leaves a 20 ms sleep, and 70 ms of work still gets 5 ms.
            long t = System.currentTimeMillis();
            long td = screenDelay - (t - lastTime);
            if (td < 0) {
                td = 0;
            }
            if (td < 5) {
                td = 5;
            }
            try {
                Thread.sleep(td);
            } catch (Exception e) {
            }
            // Taken after the sleep, so the next pass measures only its own work time.
            lastTime = System.currentTimeMillis();

            synchronized (this) {

                // Dividing by standard gravity and negating turns m/s² into the tilt values the
                // game reads.
                float gravity = 9.80665f; //SensorManager.GRAVITY_EARTH;
                acc0 = -acceleration[0] / gravity;
                acc1 = -acceleration[1] / gravity;
                acc2 = -acceleration[2] / gravity;

                onRun();

                // Logic still runs when painting is skipped because the size is unknown, rendering
                // is turned off or the surface is gone.
                if (w > 0 && h > 0 && render && mHasSurface) {
                    onPaint();
                }

                //preserve last touch position  
                lastMouseActive = mouseActive;
                lastMouseX = mouseX;
                lastMouseY = mouseY;

                // Released keys are cleared only after onRun and onPaint, so a key pressed and
                // released between two frames still reads as held during one onRun.
                releaseKeys();
            }

        } //while
    }

    /**
     * Parks when paused, unfocused or without context, unless an exit is pending.
     */
    private boolean needToWait() {
        return (mPaused || !mHasFocus || mContextLost) && !exitFlag;
    }

    /**
     * The loop parks at its next check; while paused, the sensor stops delivering readings.
     */
    public void onPause() {
        synchronized (this) {
            mPaused = true;
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }

    /**
     * notify wakes a loop parked only by the pause; if focus is still missing, it goes back to
     * waiting.
     */
    public void onResume() {
        synchronized (this) {
            mPaused = false;
            notify();
            if (sensorManager != null) {
                System.out.println("TILT rejestruje listener");
                sensorManager.registerListener(this, accelerometer,
                        SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    /**
     * Sets the exit flag and wakes the loop, then joins the loader unless called from the loader
     * itself, which would wait on its own end. An interrupt during the join is re-raised on the
     * current thread.
     */
    private void requestExitAndWait() {

        synchronized (this) {
            exitFlag = true;
            notify();
        }
        try {
            if (Thread.currentThread() != loader && loader != null) {
                loader.join();
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Volume keys go on to the system so the volume can still be changed; every other key is
     * consumed.
     */
    private boolean isKeyLeftForSystem(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }
        return false;
    }

    /**
     * Returning true for Back and Menu keeps the system from acting on them; onRun handles them
     * instead.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        synchronized (this) {
            keySet(keyCode, true);
            return isKeyLeftForSystem(keyCode) ? super.onKeyDown(keyCode, msg) : true;
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        synchronized (this) {
            keySet(keyCode, false);
            return isKeyLeftForSystem(keyCode) ? super.onKeyUp(keyCode, msg) : true;
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Runs on the sensor's thread without taking the lock. When the display is wider than tall,
     * the axes are remapped by rotation: rotation 0 gives (y, -x), rotation 2 gives (y, x),
     * rotation 3 negates y, and rotation 1 is left unchanged.
     */
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            acceleration = event.values;

            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = activity.getWindowManager().getDefaultDisplay().getHeight();
            int angle = activity.getWindowManager().getDefaultDisplay().getOrientation();

            if (width > height) {
                if (angle == 0) {
                    float tmp = -acceleration[0];
                    acceleration[0] = acceleration[1]; //y
                    acceleration[1] = tmp;	 //x
                } else if (angle == 2) {
                    float tmp = acceleration[0];
                    acceleration[0] = acceleration[1]; //y
                    acceleration[1] = tmp; //x
                } else if (angle == 3) {
                    acceleration[1] = -acceleration[1]; //y
                }
            }

        }
    }

    /**
     * A press sets the held flag. A release only sets the matching pending flag, and releaseKeys
     * clears both at the end of the frame. keyAny follows the latest event directly. Menu maps to
     * keyMenuLeft and Back to keyMenuRight; W, A, S and D mirror the d-pad, and Enter mirrors the
     * center button.
     */
    private void keySet(int keyCode, boolean set) {
        keyAny = set;

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (set == true) {
                keyMenuLeft = true;
            } else {
                keyReleaseMenuLeft = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (set == true) {
                keyMenuRight = true;
            } else {
                keyReleaseMenuRight = true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_W) {
            if (set == true) {
                keyUp = true;
            } else {
                keyReleaseUp = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_S) {
            if (set == true) {
                keyDown = true;
            } else {
                keyReleaseDown = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_A) {
            if (set == true) {
                keyLeft = true;
            } else {
                keyReleaseLeft = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_D) {
            if (set == true) {
                keyRight = true;
            } else {
                keyReleaseRight = true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (set == true) {
                keyFire = true;
            } else {
                keyReleaseFire = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_0) {
            if (set == true) {
                keyNum0 = true;
            } else {
                keyReleaseNum0 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_1) {
            if (set == true) {
                keyNum1 = true;
            } else {
                keyReleaseNum1 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_2) {
            if (set == true) {
                keyNum2 = true;
            } else {
                keyReleaseNum2 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_3) {
            if (set == true) {
                keyNum3 = true;
            } else {
                keyReleaseNum3 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_4) {
            if (set == true) {
                keyNum4 = true;
            } else {
                keyReleaseNum4 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_5) {
            if (set == true) {
                keyNum5 = true;
            } else {
                keyReleaseNum5 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_6) {
            if (set == true) {
                keyNum6 = true;
            } else {
                keyReleaseNum6 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_7) {
            if (set == true) {
                keyNum7 = true;
            } else {
                keyReleaseNum7 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_8) {
            if (set == true) {
                keyNum8 = true;
            } else {
                keyReleaseNum8 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_9) {
            if (set == true) {
                keyNum9 = true;
            } else {
                keyReleaseNum9 = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_STAR) {
            if (set == true) {
                keyStar = true;
            } else {
                keyReleaseStar = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_POUND) {
            if (set == true) {
                keyPound = true;
            } else {
                keyReleasePound = true;
            }
        }
    }

    /**
     * Runs at the end of each frame. mouseClick is cleared first and then set again when a touch
     * ended without moving more than 10 pixels, so a click is visible for exactly the next frame
     * and cleared at that frame's end. Trackball movement is also zeroed per frame.
     */
    private void releaseKeys() {
        mouseClick = false;
        trackballMoveX = 0;
        trackballMoveY = 0;
        if (mouseReleaseActive) {
            mouseActive = false;
            mouseReleaseActive = false;
            if (mouseWasMoved == false) {
                mouseClick = true;
            }
        }

        if (keyReleaseAny) {
            keyAny = false;
            keyReleaseAny = false;
        }

        if (keyReleaseMenuLeft) {
            keyMenuLeft = false;
            keyReleaseMenuLeft = false;
        }
        if (keyReleaseMenuRight) {
            keyMenuRight = false;
            keyReleaseMenuRight = false;
        }

        if (keyReleaseUp) {
            keyUp = false;
            keyReleaseUp = false;
        }
        if (keyReleaseDown) {
            keyDown = false;
            keyReleaseDown = false;
        }
        if (keyReleaseLeft) {
            keyLeft = false;
            keyReleaseLeft = false;
        }
        if (keyReleaseRight) {
            keyRight = false;
            keyReleaseRight = false;
        }

        if (keyReleaseFire) {
            keyFire = false;
            keyReleaseFire = false;
        }
        if (keyReleaseNum0) {
            keyNum0 = false;
            keyReleaseNum0 = false;
        }
        if (keyReleaseNum1) {
            keyNum1 = false;
            keyReleaseNum1 = false;
        }
        if (keyReleaseNum2) {
            keyNum2 = false;
            keyReleaseNum2 = false;
        }
        if (keyReleaseNum3) {
            keyNum3 = false;
            keyReleaseNum3 = false;
        }
        if (keyReleaseNum4) {
            keyNum4 = false;
            keyReleaseNum4 = false;
        }
        if (keyReleaseNum5) {
            keyNum5 = false;
            keyReleaseNum5 = false;
        }
        if (keyReleaseNum6) {
            keyNum6 = false;
            keyReleaseNum6 = false;
        }
        if (keyReleaseNum7) {
            keyNum7 = false;
            keyReleaseNum7 = false;
        }
        if (keyReleaseNum8) {
            keyNum8 = false;
            keyReleaseNum8 = false;
        }
        if (keyReleaseNum9) {
            keyNum9 = false;
            keyReleaseNum9 = false;
        }
        if (keyReleasePound) {
            keyPound = false;
            keyReleasePound = false;
        }
        if (keyReleaseStar) {
            keyStar = false;
            keyReleaseStar = false;
        }
    }
    /**
     * Trackball movement summed over one frame, scaled by 10 and reset in releaseKeys.
     */
    public int trackballMoveX;
    public int trackballMoveY;
    public boolean trackballSimulateKeys;

    /**
     * With trackballSimulateKeys, which init sets to true, events also go to the superclass
     * handler; otherwise only move events are reported as handled.
     */
    public boolean onTrackballEvent(MotionEvent event) {
        synchronized (this) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_MOVE) {
                trackballMoveX += (int) (event.getX() * 10.0f);
                trackballMoveY += (int) (event.getY() * 10.0f);
            }

            if (trackballSimulateKeys) {
                return super.onTrackballEvent(event);
            }

            return (action == MotionEvent.ACTION_MOVE);
        }
    }

    /**
     * Touch state at the end of the previous frame, so the game can compare positions between
     * frames.
     */
    public int lastMouseX;
    public int lastMouseY;
    public boolean lastMouseActive;
    public int mouseX;
    public int mouseY;
    public boolean mouseActive;
    public int mouseClickX, mouseClickY;
    public boolean mouseClick;
    private boolean mouseReleaseActive;
    public boolean mouseWasMoved;

    /**
     * Forwards each event to the game with a phase code: 1 for down, 2 for up or cancel, 3 for
     * move. The release itself is applied at frame end by releaseKeys.
     */
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (this) {
            int action = event.getAction();

            mouseX = (int) event.getX();
            mouseY = (int) event.getY();

            if (action == MotionEvent.ACTION_DOWN) {
                mouseActive = true;
                mouseWasMoved = false;
                mouseClickX = mouseX;
                mouseClickY = mouseY;

                gameMoto.myTouch(mouseX, mouseY, 1);

            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                mouseReleaseActive = true;

                gameMoto.myTouch(mouseX, mouseY, 2);


            } else if (action == MotionEvent.ACTION_MOVE) {
                // Movement is measured from the touch-down point, and once set it stays set until
                // the next down. From (100,100), reaching (108,95) is not a move, but (112,100)
                // is.
                if ((Math.abs(mouseX - mouseClickX) > 10) || (Math.abs(mouseY - mouseClickY) > 10)) {
                    mouseWasMoved = true;
                }

                gameMoto.myTouch(mouseX, mouseY, 3);
            }



            return true;
        }
    }

    /**
     * Back and Menu are handled once per press: each flag is cleared here after acting. Back exits
     * on menu page 4, steps back on other main-menu pages, pauses a running game, and in the pause
     * menu returns to the race from page 35 or steps back from any other page.
     */
    public void onRun() {
        if (gameMoto != null) {
            gameMoto.myRun();

            if (keyMenuRight) {
                if (gameMoto.getGameState() == GameState.MAIN_MENU && gameMoto.getMenuPageId() == 4) {
                    exit();
                } else if (gameMoto.getGameState() == GameState.MAIN_MENU && gameMoto.getMenuPageId() != 4) {
                    gameMoto.setBack();
                } else if (gameMoto.getGameState() == GameState.GAME) {
                    gameMoto.setPause();
                } else if (gameMoto.getGameState() == GameState.PAUSE_MENU) {
                    if (gameMoto.getMenuPageId() == 35) {
                        gameMoto.setBackToIngame();
                    } else {
                        gameMoto.setBack();
                    }
                }

                keyMenuRight = false;
            }

            // Menu opens page 5 from main-menu page 4 and pauses a running game; in other states
            // it does nothing.
            if (keyMenuLeft) {
                if (gameMoto.getGameState() == GameState.MAIN_MENU && gameMoto.getMenuPageId() == 4) {
                    gameMoto.setActiveMenuPageId(5);
                } else if (gameMoto.getGameState() == GameState.GAME) {
                    gameMoto.setPause();
                }

                keyMenuLeft = false;
            }
        }
    }

    public void onFocus() {
        gameMoto.myOnFocus();
    }

    public void onLostFocus() {
        gameMoto.myOnLostFocus();
    }

    /**
     * Each locked canvas is posted back after painting; the lock and the post must stay paired
     * around myPaint.
     */
    public void onPaint() {
        if (gameMoto != null) {
            if (g != null) {
                g.g = getHolder().lockCanvas();
                gameMoto.myPaint(g);
                getHolder().unlockCanvasAndPost(g.g);
            }
        }
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * sensorManager is set in init, since supportAccelerometer is true there.
     */
    public void onExit() {
        sensorManager.unregisterListener(this);
    }

    /**
     * Clears every held and pending key flag and the touch activity, but keeps positions and
     * trackball totals.
     */
    public void resetKeys() {
        keyAny = false;
        keyMenuLeft = false;
        keyMenuRight = false;
        keyLeft = false;
        keyRight = false;
        keyUp = false;
        keyDown = false;
        keyFire = false;
        keyPound = false;
        keyStar = false;
        keyNum0 = false;
        keyNum1 = false;
        keyNum2 = false;
        keyNum3 = false;
        keyNum4 = false;
        keyNum5 = false;
        keyNum6 = false;
        keyNum7 = false;
        keyNum8 = false;
        keyNum9 = false;

        keyReleaseAny = false;
        keyReleaseMenuLeft = false;
        keyReleaseMenuRight = false;
        keyReleaseLeft = false;
        keyReleaseRight = false;
        keyReleaseUp = false;
        keyReleaseDown = false;
        keyReleaseFire = false;
        keyReleasePound = false;
        keyReleaseStar = false;
        keyReleaseNum0 = false;
        keyReleaseNum1 = false;
        keyReleaseNum2 = false;
        keyReleaseNum3 = false;
        keyReleaseNum4 = false;
        keyReleaseNum5 = false;
        keyReleaseNum6 = false;
        keyReleaseNum7 = false;
        keyReleaseNum8 = false;
        keyReleaseNum9 = false;

        mouseActive = false;
        mouseClick = false;
    }

    /**
     * The loop returns at its next check, after which run finishes the activity and ends the
     * process.
     */
    public void exit() {

        exitFlag = true;

        if (gameMoto != null) {
            gameMoto.myExit();
        }

    }

    /**
     * Returns a value in 0..max-1, or 0 when max is zero or negative.
     */
    public int rand(int max) {
        if (max > 0) {
            return randomObject.nextInt(max);
        }
        return 0;
    }
    public boolean supportAccelerometer;
    public boolean keyAny;
    public boolean keyMenuLeft;
    public boolean keyMenuRight;
    public boolean keyLeft;
    public boolean keyRight;
    public boolean keyUp;
    public boolean keyDown;
    public boolean keyFire;
    public boolean keyPound;
    public boolean keyStar;
    public boolean keyNum0;
    public boolean keyNum1;
    public boolean keyNum2;
    public boolean keyNum3;
    public boolean keyNum4;
    public boolean keyNum5;
    public boolean keyNum6;
    public boolean keyNum7;
    public boolean keyNum8;
    public boolean keyNum9;
    private boolean keyReleaseAny;
    private boolean keyReleaseMenuLeft;
    private boolean keyReleaseMenuRight;
    private boolean keyReleaseLeft;
    private boolean keyReleaseRight;
    private boolean keyReleaseUp;
    private boolean keyReleaseDown;
    private boolean keyReleaseFire;
    private boolean keyReleasePound;
    private boolean keyReleaseStar;
    private boolean keyReleaseNum0;
    private boolean keyReleaseNum1;
    private boolean keyReleaseNum2;
    private boolean keyReleaseNum3;
    private boolean keyReleaseNum4;
    private boolean keyReleaseNum5;
    private boolean keyReleaseNum6;
    private boolean keyReleaseNum7;
    private boolean keyReleaseNum8;
    private boolean keyReleaseNum9;
    /**
     * High scores live in flat arrays of hsTabSize tables of hsMaxElements entries each; entry i
     * of table t is at index t * hsMaxElements + i.
     */
    private int hsMaxElements;
    private int hsTabSize;
    private int hsMaxNickLen;
    private String hsName;
    private static int[] hsPoint;
    private static String[] hsNick;
    private int rsTabSize;
    private int[] rsTab;

    public int hsGetPoints(int i, int tab) {
        return hsPoint[hsMaxElements * tab + i];
    }

    public String hsGetNick(int i, int tab) {
        return hsNick[hsMaxElements * tab + i];
    }

    /**
     * Finds the first slot whose score is not greater than the new one, shifts the rest down one
     * place, dropping the last entry, and stores the new entry with its nick cut to hsMaxNickLen.
     * It returns the rank, or -1 when no slot qualifies. Ties go above existing equal scores:
     * adding 200 to [500,300,100,0] gives [500,300,200,100] and returns 2.
     */
    public int hsAdd(int points, String nick, int tab) {
        int i = 0;
        int i1 = tab * hsMaxElements;
        while ((i < hsMaxElements) && (hsPoint[i1 + i] > points)) {
            i++;
        }

        if (i == hsMaxElements) {
            return -1;
        }

        for (int j = hsMaxElements - 1; j > i; j--) {
            hsPoint[i1 + j] = hsPoint[i1 + j - 1];
            hsNick[i1 + j] = hsNick[i1 + j - 1];
        }

        hsPoint[i1 + i] = points;
        if (nick.length() > hsMaxNickLen) {
            hsNick[i1 + i] = nick.substring(0, hsMaxNickLen);
        } else {
            hsNick[i1 + i] = nick;
        }

        return i;
    }

    /**
     * An id of -1 clears every table; any other id clears only that table.
     */
    public void hsClear(int id) {
        if (id == -1) {
            for (int i = 0; i < hsMaxElements * hsTabSize; i++) {
                hsPoint[i] = 0;
                hsNick[i] = "";
            }
        } else {
            int i = id * hsMaxElements;
            for (int i1 = 0; i1 < hsMaxElements; i1++) {
                hsPoint[i1 + i] = 0;
                hsNick[i1 + i] = "";
            }
        }
    }

    /**
     * Plain int slots stored after the high scores by saveData.
     */
    public int rsGet(int i) {
        return rsTab[i];
    }

    public void rsSet(int i, int value) {
        rsTab[i] = value;
    }

    /**
     * Layout: for each high-score entry, 4 bytes of points in little-endian order, then
     * hsMaxNickLen bytes holding the low byte of each nick char, padded with zeros; then rsTabSize
     * little-endian ints. With 20 entries, 8-char nicks and 5 slots, that is 20 * 12 + 20 = 260
     * bytes. The file name is hsName plus ".dat", opened in private mode (0), and any exception is
     * swallowed.
     */
    public void saveData() {
        try {
            int t = (hsMaxElements * hsTabSize) * (hsMaxNickLen + 4) + (rsTabSize * 4);
            byte[] b = new byte[t];

            int o = 0;
            for (int j = 0; j < hsMaxElements * hsTabSize; j++) {
                b[o++] = (byte) (hsPoint[j] & 0xff);
                b[o++] = (byte) ((hsPoint[j] >> 8) & 0xff);
                b[o++] = (byte) ((hsPoint[j] >> 16) & 0xff);
                b[o++] = (byte) ((hsPoint[j] >> 24) & 0xff);

                for (int k = 0; k < hsMaxNickLen; k++) {
                    if (k < hsNick[j].length()) {
                        b[o++] = (byte) hsNick[j].charAt(k);
                    } else {
                        b[o++] = 0;
                    }
                }
            }

            for (int k = 0; k < rsTabSize; k++) {
                b[o++] = (byte) (rsTab[k] & 0xff);
                b[o++] = (byte) ((rsTab[k] >> 8) & 0xff);
                b[o++] = (byte) ((rsTab[k] >> 16) & 0xff);
                b[o++] = (byte) ((rsTab[k] >> 24) & 0xff);
            }

            FileOutputStream outStream = activity.openFileOutput(hsName + ".dat", 0);

            try {
                outStream.write(b);
                outStream.flush();
            } finally {
                outStream.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Right-aligned codes measure x from the right edge: on a 480-pixel screen, x = 10 and w = 100
     * give 370.
     */
    public int getAlignX(int x, int w, int align) {
        if ((align & 0xfc) == alignRight) {
            x = screenWidth - x - w;
        }

        return x;
    }

    /**
     * Bottom-aligned codes measure y from the bottom edge: on a 320-pixel screen, y = 10 and h =
     * 50 give 260.
     */
    public int getAlignY(int y, int h, int align) {
        if ((align & 3) == 2) {
            y = screenHeight - y - h;
        }

        return y;
    }

    /**
     * Called statically and reaches the vibrator service through the stored activity.
     */
    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    public static void vibra() {
        vibrate(500);
    }

    public static boolean hasVibra() {
        return true;
    }

    /**
     * Uses the top of the window's visible frame as the status bar height.
     */
    public static int getStatusBarHeight() {
        Rect rect = new Rect();
        Window win = activity.getWindow(); // Get the Window  
        win.getDecorView(). // Retrieve the DecorView from the Window  
                getWindowVisibleDisplayFrame(rect);
        // Returns the top edge of the visible display frame.
        int statusBarHeight = rect.top;
        return statusBarHeight;
    }

    /**
     * Standard CRC-32 over buf[offset..offset+len): starts from all ones, updates one byte per
     * table lookup and inverts at the end, so an empty range returns 0.
     */
    private int getCRC(byte[] buf, int offset, int len) {
        int crc = 0xFFFFFFFF;
        int end = offset + len;

        for (int n = offset; n < end; ++n) {
            crc = CRCTable[(buf[n] ^ crc) & 0xff] ^ (crc >>> 8);
        }
        crc = ~crc;
        return crc;
    }
}
