package com.ixtatec.motogp2012;

import com.ixtatec.game.DeviceGraphics;
import com.ixtatec.game.Gamelet;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacSprite;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

abstract public class TrackManager extends CarManager {

	// the objects and their corresponding sprites
	private int[] m_objectXOffset;
	private byte[] m_objectType;

	protected byte[] m_trackSection;
	private int m_currentTrackAngle;
	private int m_currentTrackSlopeAngle;
	private int[] m_trackSectionCornerRadius;
	private int[] m_trackSectionSlope;
	private int m_positionNeededToPassTrack;
	private int m_currentPaceNote;
	private int[] m_teamPositions;
	private boolean m_carUpgraded;
	private int activeWeatherEffect;
	private int nextWeatherEffect;
	private int weatherTransitionTimer;
	private boolean allowCollisionSlide;
	private int collisionType;
	protected int weatherTimer;
	protected int weatherMoveZ;

	private static int[] startGridPositionsFP;

	private int m_currentTrackIndex;
	private int m_currentSectionOffset;
	private boolean m_bShowTrackInfo;

	private int m_nObjectsToRender;
	// 10 ints per object: x, y, z, type, frame, mask colour, vx, vy, ...
	private int[] m_renderObj;

	private int m_trackLength;
	public static TrackObject3D[] m_listObjects3D;
	private ScaledSpacFile[] m_obj3DSpac;

	private SpacSprite flagFinish;

	private int m_activeVariableObjectWorldZfp;
	private int m_maxDistanceZ_WhereTrackIsProjected;
	public static int[] m_sidesColours;

	private byte[] m_trackMaterialSides;

	static boolean[] mskIgnoreObjects = new boolean[124];

	private final void renderObjects(Graphics g, int minDistanceZRenderObjects,
			int maxDistanceZRenderObjects) {

		startTiming(12);
		startTiming(13);

		final int xRenderOffset = getXRenderOffset();
		final int yRenderOffset = getYRenderOffset();
		// The list is walked from the last entry down to the first, 10 ints per entry. Later
		// entries are painted first and can be covered by earlier ones.
		for (int renderOff = (m_nObjectsToRender - 1)
				* 10; renderOff >= 0; renderOff -= 10) {
			int objectType = m_renderObj[renderOff + 3];

			// A negative type is tested first so it never indexes the mask. Types of 124 or more
			// would overrun mskIgnoreObjects.
			if (objectType < 0 || mskIgnoreObjects[objectType]) {
				continue;
			}

			final int z = m_renderObj[renderOff + 2];

			// The z window is half-open, [min, max). renderTrackManager splits it at
			// m_maxDistanceZ_WhereTrackIsProjected, so each object is drawn exactly once, either
			// before the road or after it.
			if (z < minDistanceZRenderObjects || z >= maxDistanceZRenderObjects) {
				continue;
			}

			int x = m_renderObj[renderOff + 0]
					+ xRenderOffset;
			int y = m_renderObj[renderOff + 1]
					+ yRenderOffset;

			switch (objectType) {
				case 1: {
					startTiming(4);

					// draw player rider
					renderRider(g, x, y);

					endTiming(4);
					break;
				}
				case 2: {
					startTiming(12);
					// Draw the sign
					x -= xRenderOffset;

					renderOpponentSign(g, x, y);

					addTiming(12);

					break;
				}
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23: {
					startTiming(12);

					// Types 3 to 23 map to opponent indices 0 to 20.
					renderOpponent(g, objectType - 3, x,
							y, z);
					addTiming(12);
				}
					break;
				case 24:
					flagFinish.renderAnim(g, x, y, z);
					break;
				default: {
					startTiming(13);

					if (objectType >= 25 && objectType < 124
							&& m_listObjects3D[objectType] != null) {
						int fadeAmount;
						// Type 25 is always drawn fully opaque; the others fade with distance.
						if (objectType == 25) {
							fadeAmount = 255;
						} else {
							fadeAmount = getFadeAmount(z);
						}

						if (TrackObject3D.isFenceObject(objectType) >= 0) {
							// Fence entries whose slot 5 holds -21555 are not drawn. Non-fence
							// objects are always given -21555 and zeros for those slots.
							if (m_renderObj[renderOff
									+ 5] != -21555) {

								m_listObjects3D[objectType].renderObject(g, x,
										y, z, m_obj3DSpac,
										m_renderObj[renderOff
												+ 4],
										m_renderObj[renderOff
												+ 5],
										m_renderObj[renderOff
												+ 6],
										m_renderObj[renderOff
												+ 7],
										fadeAmount);
							}
						} else {
							m_listObjects3D[objectType].renderObject(g, x, y, z,
									m_obj3DSpac,
									m_renderObj[renderOff
											+ 4],
									-21555, 0, 0, fadeAmount);

							if (objectType == Integer.MAX_VALUE) {
								m_listObjects3D[objectType].renderObject(g, x, y,
										z, m_obj3DSpac,
										m_renderObj[renderOff
												+ 4],
										-21555, 0, 0, fadeAmount);
							}
						}

					}
				}
					break;
			}
		}

		endTiming(12);
		endTiming(13);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// BOOST EFFECT

	// 5 ints per particle: x, y, z, length, colour index
	int m_numBoostParticles;
	int[] m_boostParticles;
	int[] m_boostParticlesColors;
	int m_boostParticlesTopDead;

	/**
	 * Init boost effect
	 */
	protected final void initBoostEffect() {
		m_numBoostParticles = 0;
		// 40 ints hold 8 particles of 5 ints each.
		m_boostParticles = new int[40];

		m_boostParticlesColors = new int[]{
				13691644,
				10994159,
				13165049,
		};
	}

	/**
	 * Update boost effect
	 * 
	 * @param riderDeltaZ
	 */
	final protected void updateBoostEffect(int riderDeltaZ) {
		int minSpeed;
		// During boost the speed range for particle length and alpha starts from 0 instead of
		// 204800.
		if (boostTime > 0) {
			minSpeed = 0;
		} else {
			minSpeed = 204800;
		}
		int speed = getRiderSpeedFp();

		// move old particle
		riderDeltaZ = Math.max(riderDeltaZ, FP.toFixedPoint(1) / 2);
		boolean existValidParticle = false;
		m_boostParticlesTopDead = 0;
		for (int particle = 0; particle < m_numBoostParticles; particle++) {
			int off = particle * 5;

			// move by rider
			m_boostParticles[off + 2] -= riderDeltaZ;

			// Only the leading run of particles below z 512 is counted as dead. For dead, dead,
			// live, dead, m_boostParticlesTopDead is 2 and the count drops from 4 to 2, leaving
			// the last dead one until everything before it dies.
			if (m_boostParticles[off + 2] < 512) {
				if (!existValidParticle) {
					m_boostParticlesTopDead = particle + 1;
				}
			} else {
				existValidParticle = true;
			}
		}

		// remove particles under camera
		m_numBoostParticles -= m_boostParticlesTopDead;
		if (m_numBoostParticles > 0) {
			// Survivors are shifted to the front of the buffer. System.arraycopy copes with the
			// overlapping source and destination ranges.
			System.arraycopy(m_boostParticles, m_boostParticlesTopDead * 5, m_boostParticles, 0, m_numBoostParticles * 5);
		}

		int idRiderPlayerFrame = getPlayerSpac().getFrameIndex();
		int offsetRider_x = -CameraManager.reverseProjectX(0, riderZOffset) + getRiderPosition()[0];
		int offsetRider_y = -CameraManager.reverseProjectY(0, riderZOffset) + 0;

		// Insert a new particle
		if (getRiderSpeedFp() > 204800
				|| boostTime > 0) {
			int count = 2;
			for (int particle_i = 0; particle_i < count; particle_i++) {

				int off = m_numBoostParticles * 5;
				// No new particle is added once all 8 slots are in use.
				if (off >= m_boostParticles.length) {
					break;
				}

				// A frame with no markers emits no particle.
				if (m_riderPlayerSpacMarkers[idRiderPlayerFrame].length > 0) {
					// start position from a random marker of the rider frame
					int idMarkers = MathUtils
							.getRand(m_riderPlayerSpacMarkers[idRiderPlayerFrame].length
							/ 2);
					int marker_x = m_riderPlayerSpacMarkers[idRiderPlayerFrame][idMarkers * 2 + 0];
					int marker_y = m_riderPlayerSpacMarkers[idRiderPlayerFrame][idMarkers * 2 + 1];

					m_boostParticles[off + 0] = CameraManager.reverseProjectX(marker_x, riderZOffset) + offsetRider_x;
					m_boostParticles[off + 1] = CameraManager.reverseProjectY(marker_y, riderZOffset) + offsetRider_y;
					m_boostParticles[off + 2] = riderZOffset;
					m_boostParticles[off + 4] = MathUtils
							.getRand(0, m_boostParticlesColors.length);

					// len of particle
					int len_particle = MathUtils.interpL(2 * 4096, 4 * 4096,
							minSpeed, speed, 273066);
					// The length is picked between three quarters of len_particle and
					// len_particle. For 16384, that is about 12288 to 16384.
					int min_len_particle = len_particle * 3 / 4;
					m_boostParticles[off + 3] = MathUtils.getRand(
							min_len_particle, len_particle);
					m_numBoostParticles++;
				}
			}
		}
	}

	/**
	 * Draw boost effect
	 */
	protected final void renderBoostEffect(Graphics g) {
		int minSpeed;
		if (boostTime > 0) {
			minSpeed = 0;
		} else {
			minSpeed = 204800;
		}
		int speed = getRiderSpeedFp();

		final int xRenderOffset = getXRenderOffset();
		final int yRenderOffset = getYRenderOffset();
		for (int particle = 0; particle < m_numBoostParticles; particle++) {
			int off = particle * 5;

			// calculate rendering input
			int z2 = m_boostParticles[off + 2];
			int z1 = z2 - m_boostParticles[off + 3];

			if (m_boostParticles[off + 2] >= 512) {
				// A tail behind the camera is clamped to the near limit of 512.
				if (z1 < 0) {
					z1 = 512;
				}

				int x1 = CameraManager.projectX_fast(m_boostParticles[off + 0], z1) + xRenderOffset;
				int y1 = CameraManager.projectY_fast(m_boostParticles[off + 1], z1) + yRenderOffset;

				int x2 = CameraManager.projectX_fast(m_boostParticles[off + 0], z2) + xRenderOffset;
				int y2 = CameraManager.projectY_fast(m_boostParticles[off + 1], z2) + yRenderOffset;

				int color = m_boostParticlesColors[m_boostParticles[off + 4]];

				// fade particle
				int i;
				// Boost adds 48 to both ends of the alpha range, giving a maximum of 176 before
				// speed scaling.
				if (boostTime > 0) {
					i = 48;
				} else {
					i = 0;
				}
				int alpha1 = MathUtils
						.interp((0 + i),
								(128 + i),
								32768,
								z1,
								512);
				int alpha = MathUtils
						.interp(0,
								alpha1,
								minSpeed,
								speed,
								273066);

				// The colours fit in 24 bits, so alpha in the top byte never overlaps them.
				DeviceGraphics.setARGBColor(g, (alpha << 24) | color);
				g.drawLine(x1, y1, x2, y2);
			}
		}
	}

	/**
	 * All the objects + animations that will raise up/appear
	 */
	protected final void renderTrackManager(Graphics g) {
		// Render Backdrop
		renderBackdrop(g);

		renderTrackBackDropsSides(g);
		renderFarAwards(g);

		// Objects beyond the projected track are drawn before the sides and road so the road
		// covers them. Nearer objects are drawn after the road.
		startTiming(8);
		renderObjects(g, m_maxDistanceZ_WhereTrackIsProjected,
				Integer.MAX_VALUE);
		endTiming(8);

		startTiming(17);
		renderTrackSides(g);
		endTiming(17);

		// draw road
		startTiming(3);
		renderTrack(g);
		endTiming(3);

		startTiming(16);
		endTiming(16);

		startTiming(8);
		renderObjects(g, 0, m_maxDistanceZ_WhereTrackIsProjected);
		endTiming(8);

		renderWeather(g);
	}

	protected void renderWeather(Graphics g) {
		// A timer below zero means no transition is running, and a transition is only started when
		// none is. Clear to effect fades in over 5000, effect to clear fades out, and effect to
		// another effect switches at once.
		if (activeWeatherEffect != nextWeatherEffect) {
			if (nextWeatherEffect != 0) {
				// if currently on normal/clear weather make fade transition to the next
				// if currently on a effect change effect directly
				if (activeWeatherEffect == 0) {
					if (weatherTransitionTimer < 0) {
						weatherTransitionTimer = 5000;
					}
				} else {
					activeWeatherEffect = nextWeatherEffect;
				}
			} else {
				if (weatherTransitionTimer < 0) {
					weatherTransitionTimer = 5000;
				}
			}
		}

		int activeWeather;
		// During a fade-in the active effect is still 0, so the incoming effect is the one drawn.
		if (activeWeatherEffect == 0) {
			activeWeather = nextWeatherEffect;
		} else {
			activeWeather = activeWeatherEffect;
		}

		if (activeWeather != 0) {
			int particleCount;
			if (weatherTransitionTimer >= 0) {
				weatherTransitionTimer -= getFrameTime();
				if (weatherTransitionTimer < 0) {
					activeWeatherEffect = nextWeatherEffect;
				}
				// The timer counts down from 5000, so scalar falls from 120 to 0. When fading in,
				// the count 120 - scalar grows; when fading out, the count scalar shrinks. At
				// timer 2500 both give 60 particles.
				int scalar = weatherTransitionTimer * 120 / 5000;
				if (activeWeatherEffect == 0) {
					particleCount = 120 - scalar;
				} else {
					particleCount = scalar;
				}
			} else {
				particleCount = 120;
			}

			// A fixed seed rebuilds the same particle layout every frame, so only the
			// particleLifeD offsets move the particles. Each particle makes exactly four nextInt
			// calls, and changing that count would reshuffle every later particle.
			Random weatherGen = new Random(1);

			int particleBoxDepth;
			if (activeWeather == 4) {
				particleBoxDepth = 3;
			} else {
				particleBoxDepth = 6;
			}
			int particleBoxDepthFp = particleBoxDepth * 4096;
			int particleBoxWidthFp = particleBoxDepthFp * 2;
			int particleBoxXfp = getCameraX() - particleBoxWidthFp / 2;
			int particleBoxYfp = getCameraY() - 16384;

			int fallDuration;
			if (activeWeather == 1) {
				fallDuration = 1;
			} else {
				fallDuration = 3;
			}

			// Particles fall 32768 per fallDuration thousand time units, and particleLifeDY wraps
			// every cycle. With fallDuration 3 and counter 4500: 1500 * 10922 / 1000 = 16383. The
			// modulo keeps the product within int range.
			final int particleVelocityFp = 32768 / fallDuration;
			final int counter = weatherTimer;
			final int particleLifeDX = getCameraX() + 73728;
			final int particleLifeDY = counter % (fallDuration * 1000)
					* particleVelocityFp / 1000;
			final int particleLifeDZ = (ridersPosition != null
					&& getRiderPosition() != null ? getRiderPosition()[1]
					: weatherMoveZ)
					/ 4;

			// This must be paired with the opposite translate below, otherwise later drawing is
			// shifted.
			g.translate(0, getYRenderOffset());

			switch (activeWeather) {

				case 4:

					final int[] colors1 = new int[]{
							16711680, 16742655, 14221311, 16743936, 10635287
					};

					final int[] colors2 = new int[]{
							6881280, 14197, 7571202, 10635287, 10635287
					};

					for (int i = 0; i < particleCount; i++) {
						// random particle position
						final int rainX = (weatherGen.nextInt() & 0x7fffffff)
								% particleBoxWidthFp;
						final int rainY = (weatherGen.nextInt() & 0x7fffffff) % 32768;
						final int rainZ = (weatherGen.nextInt() & 0x7fffffff)
								% particleBoxDepthFp;

						// box scroller
						final int x = particleBoxXfp + particleBoxWidthFp - 1
								- (rainX + particleLifeDX) % particleBoxWidthFp;
						final int y = 32768 + particleBoxYfp - 1
								- (rainY + particleLifeDY) % 32768;
						// z2 runs from 4096 up to particleBoxDepthFp + 4095, so a particle is
						// never nearer than one unit. For depth 3, the width below goes from 6
						// down to about 1.
						final int z2 = particleBoxDepthFp + 4096 - 1
								- (rainZ + particleLifeDZ) % particleBoxDepthFp;

						int p2X = projectX(x, z2);
						int p2Y = projectY(y, z2);

						int colorID = (weatherGen.nextInt() & 0x7fffffff) % colors1.length;
						int color1 = colors1[colorID];
						int color2 = colors2[colorID];

						// Particles that project below ground level at three times their depth are
						// not drawn.
						int lastY = projectY(16384 - getCameraY(), z2 * 3);
						if (p2Y <= lastY) {
							int fadeAmount = getFadeAmount(z2 * 3);
							int flash = y % 8192;
							int color;
							if (flash < 4096) {
								color = MathUtils.interpColors(color1, color2,
										0, flash, 4096);
							} else {
								color = MathUtils.interpColors(color1, color2,
										8192, flash, 4096);
							}

							color = MathUtils.interpColors(color,
									m_sidesColours[16], 0, fadeAmount, 4096);
							g.setColor(color);

							int particleWidth = 6 - FP.toInt((z2 - 4096)
									/ particleBoxDepth * 6);
							int particleHeight = 5 - FP.toInt((z2 - 4096)
									/ particleBoxDepth * 5);

							// Height pulses over an 8-tick cycle offset by i, so neighbouring
							// particles are out of phase.
							int odd = (((MotoGPCanvas) Gamelet.getCanvas())
									.getLifeTickCount() + i) % 8;
							if (odd < 4) {
								particleHeight = MathUtils
										.interp(1, particleHeight, 0, odd, 3);
							} else {
								particleHeight = MathUtils
										.interp(1, particleHeight, 7, odd, 4);
							}
							g.fillRect(p2X,
									p2Y - particleHeight / 2,
									particleWidth,
									particleHeight);
						}
					}
					break;
				default:
					break;
			}

			g.translate(0, -getYRenderOffset());

			if (weatherTransitionTimer > 0) {
				weatherTransitionTimer -= getFrameTime();
				if (weatherTransitionTimer <= 0) {
					activeWeatherEffect = nextWeatherEffect;
				}
			}
		}

	}

	@Override
	protected final int getCornerOffset(int z) {
		int xOffset = 0;
		int currentSectionLength = getCurrentSectionLength();
		int lengthLeftOfCurrentSection = currentSectionLength
				- m_currentSectionOffset;
		int trackIndex = m_currentTrackIndex;

		// If less than riderZOffset remains in this section, the curve is taken from the next
		// section, wrapping to index 0.
		if (lengthLeftOfCurrentSection < CameraManager.riderZOffset) {
			trackIndex++;
			if (trackIndex == m_trackSection.length) {
				trackIndex = 0;
			}
		}
		int section = m_trackSection[trackIndex];

		// A radius of 0 marks a straight, and skipping it also avoids dividing by zero.
		if (m_trackSectionCornerRadius[section] != 0) {
			xOffset = FP.divide(z, m_trackSectionCornerRadius[section]);
		}

		return xOffset * 7;
	}

	@Override
	protected final int getCurrentSlopeRadius() {
		return m_trackSectionSlope[m_trackSection[m_currentTrackIndex]];
	}

	// 0 = track, 1 = grass, 2 = sand, 3 = concrete, 4 = fence
	@Override
	protected final int getCurrentSurfaceType() {
		// The bumper strip is 1/15 of the full width. A half width of 30 gives a width of 60 and a
		// strip of 4.
		int bumpersWidth = (adjustedHalfTrackWidth << 1) / 15;

		int surfaceType = 0;
		// Bits 0x01/0x02 make the left/right bumper a fence. Past the edge, 0x04/0x08 give grass,
		// 0x40/0x80 sand and 0x10/0x20 concrete, checked in that order; with no bit set the result
		// is grass.
		int flg = m_trackMaterialSides[getCurrentTrackSection()];
		if (getRiderPosition()[0] < -(adjustedHalfTrackWidth - bumpersWidth)) {
			surfaceType = ((flg & 0x01) != 0) ? 4
					: 0;
		} else if (getRiderPosition()[0] > adjustedHalfTrackWidth - bumpersWidth) {
			surfaceType = ((flg & 0x02) != 0) ? 4
					: 0;
		}
		if (getRiderPosition()[0] < -adjustedHalfTrackWidth) {
			surfaceType = 1;
			if ((flg & 0x04) != 0) {
				surfaceType = 1;
			} else if ((flg & 0x40) != 0) {
				surfaceType = 2;
			} else if ((flg & 0x10) != 0) {
				surfaceType = 3;
			}
		} else if (getRiderPosition()[0] > adjustedHalfTrackWidth) {
			surfaceType = 1;
			if ((flg & 0x08) != 0) {
				surfaceType = 1;
			} else if ((flg & 0x80) != 0) {
				surfaceType = 2;
			} else if ((flg & 0x20) != 0) {
				surfaceType = 3;
			}
		}

		return surfaceType;
	}

	@Override
	protected final boolean isOnSand() {
		return getCurrentSurfaceType() == 2;
	}

	@Override
	protected final boolean isOnGrass() {
		return getCurrentSurfaceType() == 1;
	}

	@Override
	protected final boolean isOnConcrete() {
		return getCurrentSurfaceType() == 3;
	}

	@Override
	protected final boolean isOnTrack() {
		return getCurrentSurfaceType() == 0;
	}

	@Override
	protected final boolean isOnCurve() {
		return m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] != 0;
	}

	@Override
	protected final boolean isOnLastSection() {
		return m_currentTrackIndex == m_trackSection.length - 1;
	}

	@Override
	protected void bouncingEffectOffRoad() {
		// jumping when ride offRoad
		int bouncingFactorYFp = 0;
		switch (getCurrentSurfaceType()) {
			case 3:
				bouncingFactorYFp = 4096 / 20;
				effectsState = 0;
				break;
			case 2:
				bouncingFactorYFp = 4096 / 20;
				if (effectsState != 1) {
					effectsState = 1;
					playerEffectSpacSprite.setSequence(0,
							1, 0, true);
				}
				break;
			case 1:
				bouncingFactorYFp = 1 * 4096 / 20;
				if (effectsState != 2) {
					effectsState = 2;
					playerEffectSpacSprite.setSequence(1,
							1, 0, true);
				}
				break;
			case 4:
				bouncingFactorYFp = 1 * 4096 / 20;
				effectsState = 0;
				break;
			default:
				effectsState = 0;
				break;
		}
		// A stationary rider never bounces.
		if (getRiderSpeedFp() == 0) {
			bouncingFactorYFp = 0;
		}

		if (bouncingFactorYFp == 0) {
			riderY = 0;
		} else if (riderY > 0 - 4096 * 1 / 30 && riderY < 4096 * 1 / 30) {
			riderY = bouncingFactorYFp;
		} else {
			riderY = FP.multiply(riderY, -3276);
		}

		if (getRiderSpeedFp() == 0 && effectsState != 0) {
			effectsState = 0;
		}
		if (effectsState != 0) {
			playerEffectSpacSprite.updateSprite();
		}
	}

	// //////////////////////////////////////////////////////////////////////////////
	// -- TRACK RELATED
	@Override
	protected final int getTrackLength() {
		return m_trackLength;
	}

	@Override
	protected final int getCurrentPaceNote() {
		return m_currentPaceNote;
	}

	@Override
	protected final int getCurrentTrackSection() {
		return m_trackSection[m_currentTrackIndex];
	}

	@Override
	protected final int getCurrentTrackIndex() {
		return m_currentTrackIndex;
	}

	protected final void setShowTrackInfo(boolean showTrackInfo) {
		this.m_bShowTrackInfo = showTrackInfo;
	}

	protected final boolean isShowTrackInfo() {
		return m_bShowTrackInfo;
	}

	protected final int getDistanceThroughCurrentSection() {
		return m_currentSectionOffset;
	}

	@Override
	protected int getCurrentTrackSlopeAngle() {
		return m_currentTrackSlopeAngle;
	}

	@Override
	protected int getCurrentTrackAngle() {
		return m_currentTrackAngle;
	}

	@Override
	protected int getCurrentSectionRadius() {
		return m_trackSectionCornerRadius[getCurrentTrackSection()];
	}

	@Override
	protected int getNextSectionRadius() {
		int trackIndex = getCurrentTrackIndex();
		trackIndex++;
		if (trackIndex == m_trackSection.length) {
			trackIndex = 0;
		}
		return m_trackSectionCornerRadius[m_trackSection[trackIndex]];
	}

	@Override
	public byte[] getObjectTypes() {
		return m_objectType;
	}

	@Override
	public boolean allowCollisionSlide() {
		return allowCollisionSlide;
	}

	@Override
	public int[] getObjectXOffsets() {
		return m_objectXOffset;
	}

	public int getDistanceToVariableTrackObject() {
		return m_activeVariableObjectWorldZfp;
	}

	final protected int getPositionNeededToPassTrack() {
		return m_positionNeededToPassTrack;
	}

	final protected boolean isCarUpgraded() {
		return m_carUpgraded;
	}

	final protected int[] getTeamPositions() {
		return m_teamPositions;
	}

	public void setNextWeatherEffect(int nextWeatherEffect) {
		this.nextWeatherEffect = nextWeatherEffect;
	}

	@Override
	public int getCollisionType() {
		return collisionType;
	}

	public final int[] getTrackSectionCornerRadius() {
		return m_trackSectionCornerRadius;
	}

	public final int[] getTrackSectionSlope() {
		return m_trackSectionSlope;
	}

	@Override
	public int[] getStartGridPositionsFP() {
		return startGridPositionsFP;
	}

	@Override
	protected int getPlayerCarTopSpeed() {
		int topSpeed = getRiderTopSpeedFp();
		// Off-track caps in 4096 fixed point are: grass 23 (94208), sand 16 (65536), concrete 34
		// (139264), and fence 60 (245760).
		switch (getCurrentSurfaceType()) {
			case 0:
				topSpeed = getRiderTopSpeedFp();
				break;
			case 1:
				topSpeed = 94208;
				break;
			case 2:
				topSpeed = 65536;
				break;
			case 3:
				topSpeed = 139264;
				break;
			case 4:
				topSpeed = 245760;
				break;
			default:
				break;
		}
		return topSpeed;
	}

	public int getTrackSectionsNo() {
		if (m_trackSection == null) {
			throw new RuntimeException("m_trackSection not init!");
		}
		return m_trackSection.length;
	}



}
