package com.ixtatec.motogp2012;

import com.ixtatec.game.math.FP;
import com.ixtatec.game.spac.SpacFile;

/**
 * Holds one shared camera used by the static projection helpers: position and screen dimension are
 * static. Bounce and sideways offsets are per instance. Fixed-point values use 4096 as 1.0, so
 * 3686 is 90%.
 */
public abstract class CameraManager extends TextManager {

	public static final int PERCENT = 100;
	public static final int THIRD_TRACK_WIDTH = 32768;
	public static final int HALF_TRACK_WIDTH = 49152;
	public static final int CONE_SHAKE = 8192;
	public static final int HAY_BALE_SHAKE = 16384;
	public static final int GLANCING_COLLISION_SHAKE = 12288;
	public static final int WATER_SHAKE = 24576;
	public static final int CAMERA_Y = 16384;

	public static final int DISTANCE_TO_VIEWPORT = 7;
	public static final int VIEWPORT_DIMENSION = 14;
	/**
	 * Half of VIEWPORT_DIMENSION in fixed point: 7 × 4096 = 28672.
	 */
	public static final int VIEWPORT_WIDTH_DIVIDED_BY_TWO_FP = 28672;

	public static final int CAMERA_HEIGHT = 32768;
	public static final int CAMERA_HEIGHT_HALF = 16384;

	protected static final int CAMERA_INITIAL_BOUNCE_FACTOR_FP = 3686;// 90%
	private static final int CAMERA_BOUNCE_FACTOR_FP = -2867;// -70%
	private static final int CAMERA_MOVE_X_FACTOR_FP = 3686;// 90%
	private static final int CAMERA_MOVE_X_CORNER_FACTOR_FP = 5120;// 125%
	public static final int CAMERA_MOVE_X_FP = 24576;
	public static final int START_CAMERA_MOVE_X = 24576;
	public static final int CAMERA_MOVE_CORNER_X_FP = 196608;

	public static final int NEAR_CLIPPING_PLANE = 16384;
	public static final int FAR_CLIPPING_PLANE_FP = 286720;
	/**
	 * 5.0 units. With MAX_CAMERA_Z_OFFSET_FP (2457, about 0.6), cameraEffects keeps riderZOffset
	 * within 18023..22937.
	 */
	public static final int RIDER_Z_OFFSET = 20480;
	public static final int MAX_CAMERA_Z_OFFSET_FP = 2457;

	protected int[] tempRect = new int[4];
	protected int[] tempRect2 = new int[4];

	public static final int GO_FACTOR = 102;							//increase by 2%
	public static final int RETURN_FACTOR = 101;						//increase by 1%
	public static final int NO_EFFECTS = 0;
	public static final int EFFECTS_ACCELERATION_BEGIN = 1;
	public static final int EFFECTS_ACCELERATION_END = 2;
	public static final int EFFECTS_BRAKE_BEGIN = 3;
	public static final int EFFECTS_BRAKE_END = 4;

	private static int screenDimension;

	private static int cameraX;
	private static int cameraY;
	public static int cameraZ;
	private int cameraAngleXZ;

	private int cameraBounceXfp;
	private int cameraBounceYfp;

	private int cameraMoveXFp;
	private int cameraMoveCornerXFp;
	private int maxCameraMoveCornerXFp;
	private int initCameraMoveCornerXFp;

	private int xRenderOffset;
	private int yRenderOffset;

	public int minPlayerSpeedForCameraEffects;
	public static int riderZOffset = RIDER_Z_OFFSET;
	public static int previousPlayerSpeed = 0;
	public static int effectsState = NO_EFFECTS;
	public static int lastEffectsState = NO_EFFECTS;

	private boolean startCameraCornerXMovement;

	private boolean stopCameraXMovement;

	public int screenBottom;

	public abstract long getCurrentLifeTime();

	/** Sets the screen dimension. */
	public void setScreenDimension() {
		// Must run before resetCamera and any projection, since they all scale by this value.
		screenDimension = screenHeight;
	}

	protected final void resetCamera() {
		cameraX = 0;
		cameraY = CAMERA_Y;
		// Puts the camera behind the rider by the current riderZOffset, which cameraEffects may
		// have moved away from RIDER_Z_OFFSET.
		cameraZ = -riderZOffset;

		cameraAngleXZ = 0;

		// Centres a square of side screenDimension horizontally and sits its bottom on
		// screenBottom.
		xRenderOffset = (screenWidth - getScreenDimension()) >> 1;
		yRenderOffset = screenBottom - getScreenDimension();

		cameraMoveXFp = 0;
		cameraMoveCornerXFp = 0;

		minPlayerSpeedForCameraEffects = getRiderTopSpeedFp() / 3;

	}

	/** Method that select next effect state*/
	protected void changeState(int newState) {
		lastEffectsState = effectsState;
		effectsState = newState;
	}

	/** Methods that returns rider speed */
	protected abstract int getRiderSpeedFp();

	/** Methods that returns rider top speed */
	protected abstract int getRiderTopSpeedFp();

	/* Methods that returns rider positions */
	protected abstract int[] getRiderPosition();

	/** Returns the player's movement along the z axis since the last update. */
	protected abstract int getPlayerDeltaZ();

	/**
	 * Returns the SpacFile instance of the current HUD.
	 */
	protected abstract SpacFile getHud();

	 /**
	  * Runs once per update. Zoom starts only at a third of top speed with a boost active. Each
	  * state scales riderZOffset until it reaches a limit, then hands on to the next state.
	  */
	 protected void cameraEffects() {
			int playerSpeed = getRiderSpeedFp();
			switch (effectsState) {
			case NO_EFFECTS:
				if (playerSpeed >= minPlayerSpeedForCameraEffects
						&& CarManager.boostStarted) {
				if (CarManager.boostStarted)
					effectsState = EFFECTS_ACCELERATION_BEGIN;
				// These assignments bypass changeState, so lastEffectsState still holds the
				// previous end state. The brake test runs last, so it wins when speed dropped.
				if (playerSpeed > previousPlayerSpeed
						&& lastEffectsState != EFFECTS_ACCELERATION_END)
					effectsState = EFFECTS_ACCELERATION_BEGIN;
				if (playerSpeed < previousPlayerSpeed
						&& lastEffectsState != EFFECTS_BRAKE_END)
					effectsState = EFFECTS_BRAKE_BEGIN;
				}
				break;
			case EFFECTS_ACCELERATION_BEGIN:
				// 2% per update: 20480 → 20889 → 21306 → 21732 → 22166 → 22609 → 23061, clamped to
				// 22937 on the sixth update.
				riderZOffset = riderZOffset * GO_FACTOR / PERCENT;
				if (riderZOffset > RIDER_Z_OFFSET + MAX_CAMERA_Z_OFFSET_FP) {
					riderZOffset = RIDER_Z_OFFSET + MAX_CAMERA_Z_OFFSET_FP;
					changeState(EFFECTS_ACCELERATION_END);
				}

				break;
			case EFFECTS_ACCELERATION_END:
				riderZOffset = riderZOffset * PERCENT / RETURN_FACTOR;
				if (riderZOffset < RIDER_Z_OFFSET) {
					riderZOffset = RIDER_Z_OFFSET;
					changeState(NO_EFFECTS);
				}

				break;
			case EFFECTS_BRAKE_BEGIN:
				riderZOffset = riderZOffset * PERCENT / GO_FACTOR;
				if (riderZOffset < RIDER_Z_OFFSET - MAX_CAMERA_Z_OFFSET_FP) {
					riderZOffset = RIDER_Z_OFFSET - MAX_CAMERA_Z_OFFSET_FP;
					changeState(EFFECTS_BRAKE_END);
				}

				break;
			case EFFECTS_BRAKE_END:
				riderZOffset = riderZOffset * GO_FACTOR / PERCENT;
				if (riderZOffset > RIDER_Z_OFFSET) {
					riderZOffset = RIDER_Z_OFFSET;
					changeState(NO_EFFECTS);
				}

				break;
			}

			// Stored every call, so the next comparison is always against the previous update.
			previousPlayerSpeed = playerSpeed;

		}

	protected final void updateCamera() {
		// Effects run first, so the z advance uses this update's offset state.
		cameraEffects();
		cameraZ += getPlayerDeltaZ();
		int[] playerPosition = getRiderPosition();
		cameraX = playerPosition[0];
		// A dead zone of ±1024 (0.25) snaps small bounces to zero. -4096 is -1.0, so the vertical
		// bounce alternates sign without shrinking.
		if (-1024 < cameraBounceYfp && cameraBounceYfp < 1024)
			cameraBounceYfp = 0;
		else
			// flip the vertical bounce each update
			cameraBounceYfp = FP.multiply(
					cameraBounceYfp, -4096);

		// Damped by -0.7 each update: 8192 → -5734 → 4014 → -2810 → 1967 → -1377 → 964, which then
		// snaps to 0.
		if (-1024 < cameraBounceXfp && cameraBounceXfp < 1024)
			cameraBounceXfp = 0;
		else
			cameraBounceXfp = FP.multiply(
					cameraBounceXfp, CAMERA_BOUNCE_FACTOR_FP);

		// Once stopped, the sideways offset decays by 0.9 until its integer part is 0. Otherwise
		// it stays at the last dx.
		if (stopCameraXMovement) {
			if (FP.toInt(cameraMoveXFp) == 0)
				cameraMoveXFp = 0;
			else
				cameraMoveXFp = FP.multiply(
						cameraMoveXFp, CAMERA_MOVE_X_FACTOR_FP);
		}
		if (startCameraCornerXMovement) {
			// Grows by 1.25 only while it lies between 0 and the target with the same sign. The
			// check comes before the multiply, so the final step overshoots. A target of 196608
			// ends near 228881. A target below 24576 in size never grows.
			if ((cameraMoveCornerXFp <= maxCameraMoveCornerXFp && cameraMoveCornerXFp > 0)
					|| (cameraMoveCornerXFp >= maxCameraMoveCornerXFp && cameraMoveCornerXFp < 0))
				cameraMoveCornerXFp = FP.multiply(
						cameraMoveCornerXFp, CAMERA_MOVE_X_CORNER_FACTOR_FP);
		} else {
			if (FP.toInt(cameraMoveCornerXFp) == 0)
				cameraMoveCornerXFp = 0;
			else
				cameraMoveCornerXFp = FP.multiply(
						cameraMoveCornerXFp, CAMERA_MOVE_X_FACTOR_FP);
		}
		// The offset saved when a new corner began fades out by 0.9 per update, so switching
		// corners does not jump.
		if (FP.toInt(initCameraMoveCornerXFp) == 0)
			initCameraMoveCornerXFp = 0;
		else
			initCameraMoveCornerXFp = FP.multiply(
					initCameraMoveCornerXFp, CAMERA_MOVE_X_FACTOR_FP);
	}

	/**
	 * Calculates the scale coefficient, necessary for scaling the bitmap.
	 * 
	 * @param nearClippingPlane
	 *            The near clipping plane.
	 * @param z
	 *            The position on the z axis.
	 * @return The scale coefficient.
	 */
	public static final int calculateScaleCoefficient(int nearClippingPlane, int z) {
		// z of 0 yields 0 instead of dividing by zero.
		if (z == 0)
			return 0;
		else
			return FP.divide(nearClippingPlane, z);

	}

	public static final int projectX(int x, int z) {
		return projectX_fast(x, z);
	}

	public static final int projectY(int y, int z) {
		return projectY_fast(y, z);
	}

	/**
	 * Projects X FP x to the monitor's resolution coordinate system.
	 * 
	 * @param x
	 *            X FP coordinate.
	 * @param z
	 *            The z position.
	 * @return X coordinate in the resolution's system.
	 */
	public static final int projectX_fast(int x, int z) {

		// Screen x = D/2 + (x - cameraX) · D / (2z), with D the screen dimension. D = 320, x -
		// cameraX = 8192, z = 16384 gives 160 + 80 = 240. z of 0 maps to the centre.
		if (z == 0)
			return getScreenDimension() / 2;

		{
			long n = (x - getCameraX()) * getScreenDimension();
			n /= (long) z;
			n >>= 1;
			return (int) n + (getScreenDimension() >> 1);
		}
	}

	/**
	 * Projects Y FP x to the monitor's resolution coordinate system.
	 * 
	 * @param y
	 *            Y FP coordinate.
	 * @param z
	 *            The position on the z axis.
	 * @return Y coordinate in the resolution's system.
	 */
	public static final int projectY_fast(int y, int z) {
		// Screen y grows downward, so the projected offset is subtracted from the centre. z of 0
		// maps to row 0.
		if (z == 0)
			return 0;

		{
			long n = (y - getCameraY()) * getScreenDimension();
			n /= (long) z;
			n >>= 1;
			return (getScreenDimension() >> 1) - (int) n;
		}
	}

	protected final static int reverseProjectZ(int y, int yFp) {
		/*
		 * ypFp = (Fp..FpScreenHeight - Fp..y) * viewportRatioFp - Fp..yCamera
		 * <== viewportRatioFp = viewportDimension / (Fp..FpScreenHeight)
		 * ypFp = (Fp..FpScreenHeight - Fp..y) * viewportDimension
		 * (Fp..FpScreenHeight) - Fp..yCamera ypFp = (viewportDimension -
		 * (Fp..y) * viewportDimension (Fp..FpScreenHeight) ) - Fp..yCamera ypFp
		 * = viewportDimension * (1 - (Fp..y / (Fp..FpScreenHeight))^(-1)) -
		 * Fp..yCamera
		 */

		int ypFp = FP.toFixedPoint(getScreenDimension() - y) * VIEWPORT_DIMENSION
				/ getScreenDimension() - VIEWPORT_WIDTH_DIVIDED_BY_TWO_FP;
		// Row D/2 gives ypFp = 0, because (D - D/2) · 14 / D is 7. That row returns -1 instead of
		// dividing by zero.
		if (ypFp == 0)
			return -1;
		return FP.divide(
				DISTANCE_TO_VIEWPORT * (yFp - getCameraY()), ypFp);
	}

	public static final int reverseProjectX(int x, int z) {
		/*
		 * xp = (Fp..x - screenWidth / 2) * viewportRatioFp + Fp..getCameraX()
		 * viewportRatioFp = viewportDimension / (Fp..FpScreenWidth)
		 * viewportWidthDividedByTwoFp = viewportDimension / 2 xp = (Fp..x -
		 * screenWidth / 2) * viewportDimension / (Fp..FpScreenWidth) +
		 * Fp..getCameraX() xp = viewportDimension * (Fp..x - screenWidth / 2) /
		 * (Fp..FpScreenWidth) + Fp..getCameraX() xp = FP.multiply((Fp..x *
		 * viewportDimension) / FpScreenWidth - viewportDimension / 2, z /
		 * distanceToViewport) + Fp..getCameraX() xp =
		 * FP.multiply(((Fp..x/FpScreenWidth)*viewportDimension -
		 * viewportWidthDividedByTwoFp, z / distanceToViewport) +
		 * Fp..getCameraX()
		 */

		int xpFp = (FP
				.toFixedPoint(x * VIEWPORT_DIMENSION)
				/ getScreenDimension() - VIEWPORT_WIDTH_DIVIDED_BY_TWO_FP);
		// Scales the viewport position (-7..7) by z / 7. Screen centre: 160 · 14 · 4096 / 320 -
		// 28672 = 0, so it maps to cameraX.
		int xcFp = FP.multiply(
				xpFp, z / DISTANCE_TO_VIEWPORT);
		return xcFp + getCameraX();
	}

	public static final int reverseProjectY(int y, int z) {
		/*
		 * yp = (Fp..FpScreenHeight - Fp..y) * viewportRatioFp - Fp..getCameraY()
		 * viewportRatioFp = viewportDimension / (Fp..FpScreenHeight)
		 * viewportWidthDividedByTwoFp = viewportDimension / 2 yp =
		 * (Fp..FpScreenHeight - Fp..y) * viewportDimension / (Fp..FpScreenHeight) -
		 * Fp..getCameraY() yp = viewportDimension * (1 - (Fp..y/FpScreenHeight)) -
		 * Fp..getCameraY() yp = FP.multiply((FpScreenHeight - Fp..y) *
		 * viewportDimension / Fp..FpScreenHeight - viewportDimension / 2, z /
		 * distanceToViewport) + Fp..getCameraY() yp =
		 * FP.multiply(((FpScreenHeight
		 * /Fp..FpScreenHeight)-(Fp..y/(Fp..FpScreenHeight
		 * ))*viewportDimension-viewportWidthDividedByTwoFp , z /
		 * distanceToViewport) + Fp..getCameraY()
		 */

		int ypFp = (FP
				.toFixedPoint((getScreenDimension() - y)
						* VIEWPORT_DIMENSION)
				/ getScreenDimension() - VIEWPORT_WIDTH_DIVIDED_BY_TWO_FP);

		int ycFp = FP.multiply(
				ypFp, z / DISTANCE_TO_VIEWPORT);
		return ycFp + getCameraY();
	}

	/**
	 * Both points are reverse-projected at the same z, so cameraX cancels. D = 320, width 32, z =
	 * 7.0 gives about 1.4 units.
	 */
	public static final int convertImageWidthToWorldWidth(int imageWidth, int z) {
		int xp1 = getScreenDimension() >> 1;
		int x1 = reverseProjectX(xp1, z);
		xp1 += imageWidth;
		int x2 = reverseProjectX(xp1, z);
		return x2 - x1;
	}

	/**
	 * Returns the screenDimension object so it can be accessed from outside
	 * classes without having to ask each one for the coefficent
	 * 
	 * @return the screen's dimension.
	 */
	public static final int getScreenDimension() {
		return screenDimension;
	}

	public final int getXRenderOffset() {
		return xRenderOffset
				- FP.toInt(cameraMoveXFp + cameraMoveCornerXFp
						+ initCameraMoveCornerXFp) + FP.toInt(cameraBounceXfp);
	}

	public final int getYRenderOffset() {
		return yRenderOffset + FP.toInt(cameraBounceYfp);
	}

	protected static final int getHalfTrackWidth() {
		return HALF_TRACK_WIDTH;
	}

	protected static final int getCameraX() {
		return cameraX;
	}

	protected static final int getCameraZ() {
		return cameraZ;
	}

	protected static final void setCameraY(int y) {
		cameraY = y;
	}

	protected static final int getCameraY() {
		return cameraY;
	}

	protected final int getCameraAngleXZ() {
		return cameraAngleXZ;
	}

	protected final void setCameraAngleXZ(int cameraAngleXZ) {
		this.cameraAngleXZ = cameraAngleXZ;
	}

	public void setCameraBounceDY(int bounceFactorYfp) {
		// Zero clears at once. A nonzero value is taken only once the current bounce is inside the
		// dead zone, so a running bounce is not restarted.
		if (bounceFactorYfp == 0) {
			cameraBounceYfp = 0;
			return;
		}
		if (-1024 < cameraBounceYfp && cameraBounceYfp < 1024) {
			cameraBounceYfp = bounceFactorYfp;
		}

	}

	public void setCameraBounceDX(int bounceFactorXfp) {
		// Any factor whose integer part is 0 clears the bounce.
		if (FP.toInt(bounceFactorXfp) == 0) {
			cameraBounceXfp = 0;
			return;
		}
		if (-1024 < cameraBounceXfp && cameraBounceXfp < 1024) {
			cameraBounceXfp = bounceFactorXfp;
		}

	}

	public void setCameraMoveDX(int dx) {
		// dx of 0 keeps the current offset and lets updateCamera decay it.
		stopCameraXMovement = (dx == 0);
		if (!stopCameraXMovement) {
			cameraMoveXFp = dx;
		}
	}

	public void setCameraMoveCornerDX(int dx) {
		// dx is both the growth limit and the direction. Zero ends growth and lets the offset
		// decay.
		maxCameraMoveCornerXFp = dx;
		startCameraCornerXMovement = (dx != 0);
		if (startCameraCornerXMovement) {
			// The old corner offset is kept so it can fade out instead of vanishing.
			initCameraMoveCornerXFp = cameraMoveCornerXFp;
			cameraMoveCornerXFp = dx > 0 ? START_CAMERA_MOVE_X
					: -CAMERA_MOVE_X_FP;
		}
	}
}
// End of class CameraManager();
