package com.ixtatec.motogp2012;

import com.ixtatec.game.image.TransformableImage;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.motogp2012.config.DeviceConstants;

import javax.microedition.lcdui.Graphics;

public abstract class TrackManager extends CarManager {

	public static TrackObject3D[] m_listObjects3D;
	public static int[] m_sidesColours;

	private int m_nScanLinesToDraw;
	private int m_currentSectionOffset;
	private byte[] m_trackMaterialSides;

	protected int[] m_backdropColours;
	private int m_nLastScanLine;
	private int horizonY;
	protected byte[] m_trackSection;

	private TransformableImage m_trackImages[];

	private TransformableImage[] m_blendTrack;
	private byte[] m_frame;
	private byte[] m_frameBlend;
	private short[] m_nextValidLine;
	private short[] m_prevValidLine;

	private SpacFile m_Horizon;
	private int m_HorizonSpac_Layer1Frame;
	private int m_HorizonSpac_Layer2Frame;
	private int m_HorizonSpac_SkyFrame;
	private int m_HorizontSpacNearPlaneY;
	private short[] m_cacheInterp;
	private int m_currentTrackIndex;
	private byte[] m_eventSection;
	private byte[] m_eventType;
	private int[] m_eventZOffset;
	private int[] m_fadeDistanceAtLine;
	private ScaledSpacFile[] m_obj3DSpac;
	private byte[] m_objectType;
	private int[] m_objectXOffset;
	private short[] m_projectLineUpdate;
	private byte[] m_sectionAtLine;
	private short[][] m_sectionFarAward;
	private byte[] m_stripeColor;
	private byte[] m_trackSurfaceIndex;
	private int[] m_trackSurfaceIndexOverloadFix;
	private int m_xLand1;
	private int m_xLand2;
	private short[] m_xoff;
	private short[] m_zDistanceAtLine;

	/**
	 * Iterates through the scan-line list and fills in every line that was not
	 * projected this frame by interpolating between the nearest projected
	 * lines. The interpolation factors are 12-bit fixed point values.
	 */
	private void updateAllProjectedLines() {

		// Capped by the array length so lines beyond the update table are never indexed.
		int maxScanLine = Math.min(m_nScanLinesToDraw, m_projectLineUpdate.length);
		short pLine = m_nextValidLine[0];
		short nLine = m_projectLineUpdate[0];
		for (int iLine = 0; iLine < maxScanLine; iLine++) {
			if (m_projectLineUpdate[iLine] == 0) {
				int pl = m_prevValidLine[iLine];
				int nl = m_nextValidLine[iLine];
				// There is no projected line above this one, so there is nothing to interpolate
				// towards. The values are copied from the previous projected line, and only the
				// surface index is recomputed for this line's own screen row.
				if (nl == m_nScanLinesToDraw) {
					m_zDistanceAtLine[iLine] = m_zDistanceAtLine[pl];
					m_sectionAtLine[iLine] = m_sectionAtLine[pl];
                    m_xoff[iLine] = m_xoff[pl];
                    m_frame[iLine]= m_frame[pl];
					int dist = m_zDistanceAtLine[pl] - FP.toInt( m_currentSectionOffset);
					// With NEEDS_TRACK_FIX the surface index is kept in an int table instead of
					// the byte table. Readers of the byte table mask it with 0xff, so it holds
					// 0..255.
					if (!DeviceConstants.NEEDS_TRACK_FIX)
                    	m_trackSurfaceIndex[iLine] = (byte) calculateTrackPlaneSpac(getScreenDimension() - iLine,
							MathUtils.interp(dist, 70, pl, iLine, nl));
                    else
                      m_trackSurfaceIndexOverloadFix[iLine]= calculateTrackPlaneSpac(getScreenDimension() - iLine,
                                MathUtils.interp(dist, 70, pl, iLine, nl));
				} else {
					// Linear interpolation in 12-bit fixed point, where m_cacheInterp of 4096
					// means 1.0. For example, with pl z=100, nl z=140 and a factor of 2048:
					// (40*2048>>12)+100 = 120.
					m_zDistanceAtLine[iLine] = (short) (((m_zDistanceAtLine[nl] - m_zDistanceAtLine[pl]) * m_cacheInterp[iLine] >> 12) + m_zDistanceAtLine[pl]);
					m_sectionAtLine[iLine] = (byte) (((m_sectionAtLine[nl] - m_sectionAtLine[pl]) * m_cacheInterp[iLine] >> 12) + m_sectionAtLine[pl]);
					m_xoff[iLine] = (short) (((m_xoff[nl] - m_xoff[pl]) * m_cacheInterp[iLine] >> 12) + m_xoff[pl]);
                    m_frame[iLine]= (byte) (((m_frame[nl] - m_frame[pl]) * m_cacheInterp[iLine] >> 12) + m_frame[pl]);
                    if (!DeviceConstants.NEEDS_TRACK_FIX)
					m_trackSurfaceIndex[iLine] = (byte) (((m_trackSurfaceIndex[nl] - m_trackSurfaceIndex[pl]) * m_cacheInterp[iLine] >> 12) + m_trackSurfaceIndex[pl]);
                    else
                      m_trackSurfaceIndexOverloadFix[iLine]= (((m_trackSurfaceIndexOverloadFix[nl] - m_trackSurfaceIndexOverloadFix[pl]) * m_cacheInterp[iLine] >> 12) + m_trackSurfaceIndexOverloadFix[pl]);

				}
			}
		}
	}

	/**
	 * Checks to see if the games rider car is in the section we are currently
	 * projecting
	 * 
	 * @param z
	 *            - Distance down the Z axis
	 * @param y
	 *            - Vertical scaline of this project slice
	 * @param xoffset
	 *            - Scanline x offset counted from left of the screen
	 * @param cameraZOffset
	 *            - Z distance from the camera
	 * @param lastZ
	 *            - Last project Z distance, used to detect if the rider was
	 *            contained in this slice
	 * @return - <strong>true</strong> if the rider is located in this slice
	 *         <strong>false</strong> otherwise
	 */
	private final boolean checkForPlayer_OldVersion(int z, int y, int xoffset, int cameraZOffset, int lastZ) {
		boolean bAdded = false;

		int gameZ = riderZOffset - 16384;
		// The range is half-open, [lastZ, z), so a rider lying exactly on a slice boundary is
		// added by only one slice.
		if (gameZ >= lastZ && gameZ < z) {
			addTrackRenderObject(-1, getScreenDimension() >> 1,
					projectY(getPlayerCarY(), CameraManager.riderZOffset),
					gameZ, gameZ, 1, 0, false, -21555, 0, 0);

			bAdded = true;
		}

		return bAdded;
	}

	/**
	 * Checks to see if the games opponent cars are in the section we are
	 * currently projecting
	 * 
	 * @param z
	 *            - Distance down the Z axis
	 * @param y
	 *            - Vertical scaline of this project slice
	 * @param xoffset
	 *            - Scanline x offset counted from left of the screen
	 * @param cameraZOffset
	 *            - Z distance from the camera
	 * @param lastZ
	 *            - Last project Z distance, used to detect if the opponent car
	 *            was contained in this slice
	 * @return - <strong>true</strong> if an opponent car is located in this
	 *         slice <strong>false</strong> if no opponent car is in this slice
	 */
	private final boolean checkForOpponent_OldVersion(int z, int y, int xoffset, int cameraZOffset, int lastZ) {
		boolean bAdded = false;

		// Index 0 is the player, so opponents start at 1. Their render ids are -2, -3, ..., which
		// keeps them apart from the player's -1.
		for (int i = 1; i < getNumberOfRiders(); i++) {
			int gameZ = getOpponentCarPosition(i)[1] - getCameraZ() - 16384;
			if (gameZ >= lastZ && gameZ < z) {

				int xo = xoffset - (getScreenDimension() >> 1)
						+ projectX(getOpponentCarPosition(i)[0] + getCameraX(),
								cameraZOffset);
                int distanceFromCamera;
                int yo;
                // Above this camera height the opponent is projected from its own distance.
                // Otherwise it reuses the current slice's y and depth.
                if (getCameraY() > 16384) {
                    distanceFromCamera = getOpponentCarPosition(i)[1] - getCameraZ();
                    yo = projectY(0, distanceFromCamera);
                } else {
                    distanceFromCamera = cameraZOffset;
					yo = y;
                }
				addTrackRenderObject(-i - 1, xo, yo, distanceFromCamera, 0, i + 3, 0, false, -21555, 0, 0);
				bAdded = true;
			}
		}

		return bAdded;
	}
	

	/**
	 * Checks an entire track section for events (both rider and opponent specific)
	 * @param dz
	 * @param rider
	 */
	public final void checkForEvents(int dz, int rider) {
        // A rider of -1 is treated as rider 0.
        if (rider == -1)
            rider = 0;
		int nEvents = m_eventType.length;

		int nSections = m_trackSection.length;
		int riderZ = getOpponentCarPosition(rider)[1] % getTrackLength();
		int riderPrevZ = getOpponentPreviousCarPosition(rider)[1] % getTrackLength();
		// The current position has wrapped past the track length this frame, so a lap is added
		// back to keep the range increasing. Example: with length 1000, prev 990 and now 1010,
		// riderZ becomes 10 and then 1010.
		if (riderZ < riderPrevZ) {
			riderZ += getTrackLength();
		}
		
		int deltaZ= getOpponentCarPosition(rider)[1]-getOpponentPreviousCarPosition(rider)[1] ;
		
		int sectionZOff = 0;
		int iSection = 0;
		int iz=0;
		// Find the section containing riderPrevZ. sectionZOff ends up at that section's start
		// offset.
		for (iz = 0; iz < nSections; iz++) {
			sectionZOff += getSectionLength(m_trackSection[iz]);
			if (sectionZOff > riderPrevZ) {
				iSection = iz;
				sectionZOff -= getSectionLength(m_trackSection[iz]);
				break;
			}
		}
		int lastZ = riderPrevZ - sectionZOff;
		int nextZ = riderZ - sectionZOff;
		int nSection = m_trackSection[iSection];

        int sectionLen = getSectionLength(nSection);
		
		//check for finishing line
		if (rider!=0 && ridersStand[rider]==0 && iSection==nSections-1 && riderPrevZ + deltaZ  >= sectionLen) {
			processTrackEvent(6, 0, rider);
		}
		
		if (rider!=0 && ridersStand[0]==(getNumberOfRiders()-1) && iSection==nSections-1 && riderPrevZ + deltaZ  >= sectionLen) {
			processTrackEvent(7, rider, rider);
		}
		

		// Walk forward until lastZ is an offset inside the current section, wrapping to section 0
		// if needed.
		while (lastZ >= sectionLen) {
			lastZ -= sectionLen;
			iSection = (iSection + 1) % nSections;
			nSection = m_trackSection[iSection];
			sectionLen = getSectionLength(nSection);
		}

		{
			// Scanning stops at the end of the section list. Within one call it never wraps past
			// the last section into section 0.
			while (iSection < nSections && nextZ > 0) {

				int z2 = Math.min(sectionLen, nextZ);
				for (int iEvent = 0; iEvent < nEvents; iEvent++) {
					if (m_eventSection[iEvent] == nSection) {
						int es = m_eventZOffset[iEvent];

						// Both ends are inclusive. The event id passed on is iEvent + 1, so ids
						// are 1-based.
						if (es >= lastZ && es <= z2) {
							processTrackEvent(m_eventType[iEvent], iEvent + 1, rider);
						}
					}
				}
				lastZ = 0;

				nextZ -= sectionLen;
				if (nextZ <= 0) {
					return;
				}
				iSection++;
				if (iSection == nSections) {
					return;
				}
				nSection = m_trackSection[iSection];
				sectionLen = getSectionLength(nSection);
			}
		}
	}

	/**
	 * Per-frame update of the track, camera, pace notes, projection and
	 * background before rendering.
	 */
	protected final void preRenderUpdateTrackManager(int delta) {

		// Each stage is bracketed by start/end timing calls with the same id.
		startTiming(5);
		updateTrack();
		endTiming(5);
		updateCamera();

		updatePaceNotes(delta);

		startTiming(1);
		projectTrack();
		endTiming(1);

		startTiming(2);
		projectTrackObjects();
		endTiming(2);

		startTiming(6);
		updateBackground();
		endTiming(6);
	}

	/**
	 * Tiles the horrizon spac which is pretty big to fill the width of the
	 * screen
	 * 
	 * @param g
	 *            - graphics object to render to
	 * @param frame
	 *            - which part of the spac to render
	 * @param x
	 *            - scroll position of the layer
	 * @param y
	 *            - y position to render at
	 * @param frameWidth
	 *            - width of the spac frame
	 */
	private final void tileImageHoriz(Graphics g, int frame, int x, int y, int frameWidth) {
		// A width of zero or less would make the loop below never end, so nothing is drawn.
		if (frameWidth > 0 && frameWidth > 0) {
			// Move the start left to 0 or less so the first tile covers the left edge. Example:
			// width 100 and x 250 gives a start of -50.
			while (x > 0) {
				x -= frameWidth;
			}

			for (int xpos = x; xpos < screenWidth; xpos += frameWidth) {
				// Tiles lying wholly left of the screen are skipped.
				if (xpos + frameWidth > 0) {
					m_Horizon.renderFrame(g, frame, -1, xpos, y);
				}
			}
		}
	}

	/**
	 * Renders any awards associated with the current track section
	 * 
	 * @param g
	 *            - Graphics object to render to
	 */
	private final void renderFarAwards(Graphics g) {
		int section = m_trackSection[m_currentTrackIndex];

		for (int i = 0; i < m_sectionFarAward[section].length; i++) {
			int object_id = m_sectionFarAward[section][i];
			int x = FP.toInt(m_objectXOffset[object_id]);
			int y = screenBottom - m_nLastScanLine;
			int type = m_objectType[object_id];

			m_listObjects3D[type].renderObject(g, x, y, 16384, m_obj3DSpac, 0,
					-21555, 0, 0, 0);
		}
	}

	/**
	 * Renders the backdrop behind the track (sky and the background horizon
	 * layers)
	 * 
	 * @param g
	 *            - Graphics object
	 */
	private final void renderBackdrop(Graphics g) {
		int skyFillWidth = screenWidth;
		int skyFillHeight;
		if (m_HorizonSpac_Layer1Frame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_Layer1Frame, tempRect);
			skyFillHeight = horizonY - tempRect[3];
		} else {
			skyFillHeight = horizonY;
		}
		// Without a sky frame, the sky is four 15-pixel colour bands. Colour 3 sits nearest the
		// horizon and colour 0 fills the rest up to the top.
		if (m_HorizonSpac_SkyFrame < 0) {
			// No sky spac
			g.setColor(m_backdropColours[3]);
			g.fillRect(0, skyFillHeight - 15, skyFillWidth, horizonY);

			g.setColor(m_backdropColours[2]);
			g.fillRect(0, skyFillHeight - 15 - 15, skyFillWidth, 15);

			g.setColor(m_backdropColours[1]);
			g.fillRect(0, skyFillHeight - 15 - 15 - 15, skyFillWidth, 15);

			g.setColor(m_backdropColours[0]);
			g.fillRect(0, 0, skyFillWidth, skyFillHeight - 15 - 15 - 15);
		} else if (m_HorizonSpac_SkyFrame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_SkyFrame, tempRect);
			tileImageHoriz( g, m_HorizonSpac_SkyFrame, FP.toInt( m_xLand1), horizonY, tempRect[2]);
		}

		if (m_HorizonSpac_Layer1Frame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_Layer1Frame, tempRect);
			tileImageHoriz( g, m_HorizonSpac_Layer1Frame, FP.toInt( m_xLand1), horizonY, tempRect[2]);
		}
		if (m_HorizonSpac_Layer2Frame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_Layer2Frame, tempRect);
			tileImageHoriz( g, m_HorizonSpac_Layer2Frame, FP.toInt( m_xLand2), horizonY, tempRect[2]);
		}

	}
	
	/**
	 * Every per-line table index passes through here; it currently maps each line to itself.
	 */
	private final int adjustScanLine(int line) {
		return line;
	}

	/**
	 * Loads a colour value from a colour array
	 * 
	 * @param bLeftSide
	 *            - true for the left side of the track
	 * @param line
	 *            - scanline to read
	 * @param alternativeChangeColor
	 *            - selects one of the four alternating shades of the side material
	 * @return - colour value faded towards the horizon colour
	 */
	private final int getSideTrackColor(boolean bLeftSide, int line, int alternativeChangeColor) {
		// Clamped so the per-line tables are never read past the last screen line.
		int min = Math.min(line , getScreenDimension() - 1);
		
		// Distance ahead of the section offset, scaled so that 286720 maps to 2048 (for example,
		// 143360 gives 1024). It is capped at 2048, so at most half of 4096 is blended towards the
		// horizon colour.
		int fadeAmount = FP.mulDiv(FP.toFixedPoint(m_zDistanceAtLine[min]) - m_currentSectionOffset, 2048, 286720);
		if (fadeAmount > 2048) fadeAmount = 2048;
		int flg = m_trackMaterialSides[m_sectionAtLine[min]];
		// Left uses bits 4/16/64 and right uses 8/32/128. A later set bit overrides an earlier
		// one, and the default is 4.
		int color = 4;
		if (bLeftSide) {
			if ((flg & 4) != 0) color = 4;
			if ((flg & 16) != 0) color = 8;
			if ((flg & 64) != 0) color = 12;
		} else {
			if ((flg & 8) != 0) color = 4;
			if ((flg & 32) != 0) color = 8;
			if ((flg & 128) != 0) color = 12;
		}
		// The table holds groups of four shades starting at 4, 8 and 12. Entry 16 is the horizon
		// fade colour, so it needs at least 17 entries.
		color = m_sidesColours[color + alternativeChangeColor % 4];
		int colorHorizontFade = m_sidesColours[16];
		return MathUtils.interpColors(color, colorHorizontFade, 0, fadeAmount, 4096);
	}

	/**
	 * Renders the track side panels (outside the track curb)
	 * 
	 * @param g
	 */
	protected final void renderTrackSides(Graphics g) {
		/*
		 * Render the left and right side of the scene between the edge of the
		 * screen and the edge of the track
		 */
		int iScanLine = 0;
		int oldZSegment= m_zDistanceAtLine[0] >>2 ;
		int alternativeChangeColor = oldZSegment;
		int z=0,color;
		int offsetXRenderMultiplier = getXRenderOffset();
		while (iScanLine < m_nScanLinesToDraw) {
			// find the next scanline which lies in a different depth segment
			boolean bMustExitLoop=false;
			int iEndScanLine = iScanLine + 1;
			for (; iEndScanLine < m_nScanLinesToDraw; iEndScanLine++) {
				// Consecutive lines with the same z>>2 form one band. Changing colour per band
				// gives the alternating side stripes.
				if (oldZSegment != m_zDistanceAtLine[adjustScanLine(iEndScanLine)] >>2 ) {
					oldZSegment= m_zDistanceAtLine[adjustScanLine(iEndScanLine)] >> 2;
					break;
				}
			}
			if (iEndScanLine > m_nScanLinesToDraw -1) {
				bMustExitLoop=true;
				iEndScanLine = m_nScanLinesToDraw - 1;
			}

			int x1C = offsetXRenderMultiplier + m_xoff[adjustScanLine(iScanLine)];
			int x2C = offsetXRenderMultiplier + m_xoff[adjustScanLine(iEndScanLine)];
			// For a line marked -21555, z keeps the last valid x. The fill collapses to the screen
			// edge nearest that x, so one side covers the whole width.
			if (x2C != -21555) {
				z = x2C;
			} else {
				if (screenWidth - z < z) {
					x1C= screenWidth;
					x2C= screenWidth;
				} else {
					x1C = 0;
					x2C = 0;
				}
			}
			
			alternativeChangeColor++;
			
			int fadeAmount = getFadeAmount(m_fadeDistanceAtLine[adjustScanLine(iEndScanLine)]);
			color = getSideTrackColor(true, adjustScanLine(iEndScanLine), alternativeChangeColor);
			// The left side fills up to the wider of the two edge positions, and the right side
			// fills from the narrower one, so no gap is left beside the track.
			int posX = Math.max(x1C, x2C);
			color = MathUtils.interpColors(color, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			g.fillRect(0, screenBottom - iEndScanLine, posX, iEndScanLine - iScanLine);

			color = getSideTrackColor(false, adjustScanLine(iEndScanLine), alternativeChangeColor);
			posX = Math.min(x1C, x2C);
			color = MathUtils.interpColors(color, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			g.fillRect(posX, screenBottom - iEndScanLine, screenWidth - posX, iEndScanLine - iScanLine);

			//  for next loop
			iScanLine = iEndScanLine;
			if (bMustExitLoop)
				return;
		}
	}

	
	
	
	protected final void renderTrackBackDropsSides(Graphics g) {
		int horizonStartY = Math.min(horizonY + m_HorizontSpacNearPlaneY , getYRenderOffset() + getScreenDimension() - m_nScanLinesToDraw);
		int color;
		int colorSide = getSideTrackColor(true,adjustScanLine( m_nScanLinesToDraw - 1), 0);
		for (int iLine = m_nScanLinesToDraw ; iLine <= screenBottom - horizonStartY; iLine++) {
			int fadeAmount;
			// The fade table ends at the screen dimension, and lines beyond it get full horizon
			// colour.
			if (iLine < getScreenDimension()) {
				fadeAmount = getFadeAmount(m_fadeDistanceAtLine[adjustScanLine(iLine)]);
			} else {
				fadeAmount = 4096;
			}
			color = MathUtils.interpColors(colorSide, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			g.fillRect(0,screenBottom - iLine, (screenWidth - 0), 1);
		}
		
		for (int iLine = m_nScanLinesToDraw; iLine <= m_nLastScanLine; iLine++) {
			int fadeAmount =  getFadeAmount(m_fadeDistanceAtLine[adjustScanLine(iLine)]);
			color = MathUtils.interpColors(colorSide, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			g.fillRect(0, screenBottom - iLine, (screenWidth - 0), 1);
		}
	}
	
	
	/**
	 * Renders the actual track panel, one textured line per scan line, together
	 * with the bumpers along its edges
	 * 
	 * @param g
	 *            - graphics object to render to
	 */
	private final void renderTrack(Graphics g) {
			// track rendering
		int iScanLine = incrementScanLine();
		int startY = getYRenderOffset() + getScreenDimension() - iScanLine;
		
		int offsetXRenderMultiplier = getXRenderOffset();
		for (int i = 0; i < m_nScanLinesToDraw; i += iScanLine) {
			if (m_xoff[i] != -21555) {
				int x = offsetXRenderMultiplier + m_xoff[i];
				int y = startY - i;
				// Row of the texture to copy for this line, drawn centred on x.
				int sy = m_frame[i];
                int frame;
                if (!DeviceConstants.NEEDS_TRACK_FIX) {
                    frame = m_trackSurfaceIndex[i];
					// Surface indices above 127 are stored as negative bytes; masking restores
					// 0..255.
					if (frame < 0) frame &= 0xff;
				} else {
                    frame = m_trackSurfaceIndexOverloadFix[i];
				}
				// Indices past the last image are clamped to it. No lower clamp is needed after
				// the mask.
				if (frame > m_trackImages.length - 1) frame = m_trackImages.length - 1;
				
				TransformableImage img = m_trackImages[frame];
				int width = img.getWidth();

				do {
					img.drawImage(g, 0, sy, width, 1, 0, x - (width >> 1), y);
					renderBumpers_LeftRight(g, x, y, width, i, 1);
					// the nearest line is repeated down to the bottom of the screen
					if (i == 0) {
						y += 1;
					} else break;
				} while (y < screenBottom);
			}
		}
	}

	/**
	 * Renders the blend texture of the track, tiled across each scan line
	 * 
	 * @param g
	 *            - graphics object to render to
	 */
	private final void renderTrackBlendTexture(Graphics g) {
		int iScanLine = incrementScanLine();
		int startY = getYRenderOffset() + getScreenDimension() - iScanLine;

		int offsetXRenderMultiplier = getXRenderOffset();
		for (int i = 0; i < m_nScanLinesToDraw; i += iScanLine) {
			if (m_xoff[i] != -21555) {
				int x = offsetXRenderMultiplier + m_xoff[i];
				int y = startY - i;
				byte sy = m_frame[i];
				int frame;
				if (!DeviceConstants.NEEDS_TRACK_FIX) {
					frame = m_trackSurfaceIndex[i];
					if (frame < 0) frame &= 0xff;
				} else {
					frame = m_trackSurfaceIndexOverloadFix[i];
				}
				if (frame > m_trackImages.length - 1) frame = m_trackImages.length - 1;

				TransformableImage img = m_trackImages[frame];

				do {
					// There is one blend image per two track images, so m_blendTrack needs at
					// least half as many entries.
					TransformableImage imgBlend = m_blendTrack[frame / 2];
					int widthB = imgBlend.getWidth();
					// tile the blend strip over the visible part of the line
					for (int iImg = -4; iImg < 4; iImg++) {
						// Eight tiles from -4 to 3 widths around x. Only those overlapping the
						// screen are drawn.
						if ((iImg + 1) * widthB + x >= 0 && iImg * widthB + x <= screenWidth) {
							imgBlend.drawImage(g, 0, m_frameBlend[i], widthB, 1, 0, x + iImg * widthB, y);
						}
					}
					if (i == 0) {
						y += 1;
					} else break;
				} while (y < screenBottom);
			}
		}
	}
	
	private final void renderBumpers_LeftRight(Graphics g, int x, int y, int road_width, int scanLine, int height_size) {
		// Each bumper is one fifteenth of the road width; for example, 150 gives 10.
		int width = road_width / 15;
		
		// load flags
		int sideFlags = m_trackMaterialSides[m_sectionAtLine[scanLine]];
		// load color
		g.setColor(m_sidesColours[m_stripeColor[scanLine]]);
		// left
		if ((sideFlags & 1) != 0) {
			g.fillRect(x - (road_width >> 1), y, width, height_size);
		}
		// right
		if ((sideFlags & 2) != 0) {
			g.fillRect(((road_width >> 1)) + x - width, y, width, height_size);
		}
	}
}
