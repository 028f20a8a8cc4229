package com.ixtatec.motogp2012;

import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Vector3D;
import com.ixtatec.game.util.ArrayUtils;
import com.ixtatec.motogp2012.config.DeviceConstants;

public abstract class TrackManager extends CarManager {

	// Track data
	protected byte[] m_trackSection;
	/**
	 * Indexed by section type. 0 means straight, and the sign tells the turn direction.
	 */
	private int[] m_trackSectionCornerRadius;
	/**
	 * Indexed by section type. 0 means flat.
	 */
	private int[] m_trackSectionSlope;
	protected int weatherTimer;
	private int[] m_eventZOffset;
	private byte[] m_eventSection;
	private byte[] m_eventType;
	
	
	//weather pitstop
	private int nextWeatherCheckZ;
	private int weatherStabilityMin;
	private int weatherStabilityMax;
	
	// Internal track manager variables
	private byte[] m_stripeColor;
	private int m_nScanLinesToDraw;
	private int[] m_fadeDistanceAtLine;
	private short[] m_zDistanceAtLine;
	private byte[] m_trackSurfaceIndex;
	private int[] m_trackSurfaceIndexOverloadFix;
	private short[] m_xoff;
	private byte[] m_sectionAtLine;

	private byte[] m_frame;	
	private int horizonY;
	private int m_HorizontSpacNearPlaneY;
	
	private int m_currentTrackIndex;
	private int m_currentSectionOffset;
	private int m_currentTrackSlopeAngle;

	// Object render data
	private short[] m_objectSectionPointerStart;
	/**
	 * Per section type, an inclusive index range into the object arrays. A start of -1 means none.
	 */
	private short[] m_objectSectionPointerEnd;
	private byte[] m_objectType;
	private int[] m_objectZOffset;
	private int[] m_objectXOffset;
	private short[] m_objectRenderID;
	private short[] m_objectNextFenceItem;

	private int m_nObjectsToRender, m_nLastObjectsToRender;
	
	private int m_currentPaceNote;

	// Scratch buffer filled by getDataFence
	private int[] tmpVector;

	protected final void updatePaceNotes(int playerDeltaZ)
	{
		int currentSection =0;
		// Pace notes come from the section after the current one. On the last section the index
		// does not wrap, so the previous note is kept.
		int nextSection = m_currentTrackIndex +1;
		if(nextSection < m_trackSection.length)
		{
			currentSection = m_trackSection[nextSection];
			m_currentPaceNote=getPaceNotesFromSection(currentSection);
		}	
	}
	
	@Override
	protected final int[] getPaceNoteQueryResultAtZ(int dZ)
	{
		// Result layout: [0] distance from the queried point to the end of the section holding it;
		// [1],[2] pace note and gear of that section; [3],[4] the same for the following section,
		// wrapping at the track end.
		int[] result = new int[5];
		
		int cZ = getCurrentSectionLength();
		int plPos = getRiderPosition()[1];
		int leftCurrentSection = cZ-m_currentSectionOffset;
		// Example: section length 1000, offset 300, so 700 is left. A query 200 ahead gives
		// result[0] = 500.
		int lenCounted = dZ - plPos;
		
		int currSecIdx=m_currentTrackIndex;
		
		if( lenCounted < leftCurrentSection)
		{
			// the queried position lies within the current section
			result[0] = leftCurrentSection- lenCounted;
		}
		else
		{
			lenCounted -= leftCurrentSection;
			while(lenCounted > 0)
			{
				currSecIdx++;
				if(currSecIdx == m_trackSection.length)
					currSecIdx =0;
				lenCounted -= getSectionLength(m_trackSection[currSecIdx]);
			}
			
			// The loop stops at zero or below, so the negated remainder is the distance to the end
			// of that section. A query landing exactly on a section end gives 0 and keeps the
			// current index.
			result[0] = -lenCounted;
		}
		
		int sectionType;

		sectionType = m_trackSection[currSecIdx];
		result[1]= getPaceNotesFromSection(sectionType);
		result[2] = getPaceGearFromSection(sectionType);

		currSecIdx++;
		if(currSecIdx == m_trackSection.length)
			currSecIdx =0;
		sectionType = m_trackSection[currSecIdx];
		result[3]= getPaceNotesFromSection(sectionType);
		result[4] = getPaceGearFromSection(sectionType);
		
		return result;
	}
	
	@Override
	protected final int getCurrentSectionLength()
	{
		return getSectionLength(getCurrentTrackSection());
	}
	@Override
	protected final int getCurrentSectionOffset()
	{
		return m_currentSectionOffset;
	}
		
	
	private final void advanceTrackPosition(int dt)
	{
		for(int i = 0; i < dt; i++)
		{
			if (getPlayType() != 2)
			{
				int nextSectionIdx = m_currentTrackIndex+1;
				if (nextSectionIdx == m_trackSection.length)
					nextSectionIdx = 0;
				// Counts a corner as passed cleanly when a curved section is followed by a
				// straight or by a curve bending the other way. This is not counted in play type 2
				// or while riderLap is negative.
				if (riderLap >= 0 && m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] != 0 &&
					(m_trackSectionCornerRadius[m_trackSection[nextSectionIdx]] == 0 ||
					(m_trackSectionCornerRadius[m_trackSection[nextSectionIdx]] > 0 &&
					 m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] < 0) ||
					(m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] > 0 &&
					 m_trackSectionCornerRadius[m_trackSection[nextSectionIdx]] < 0)))
				{
					cleanCurvesPassed++;
					// Every 15th such corner raises comment 10 and restarts the count.
					if (cleanCurvesPassed >= 15)
					{
						setCurrentComment(10, true);
						cleanCurvesPassed = 0;
					}
				}
			}
			m_currentTrackIndex++;

			if (m_currentTrackIndex == m_trackSection.length)
			{
				m_currentTrackIndex = 0;
			}
		}

	}
	
	private final void updateTrack()
	{
		// Events are checked before the offset moves, over the span about to be covered this
		// update.
		checkForEvents(getPlayerDeltaZ(), -1);

		if (getPlayType() == 1)
		{
			int h2hOpponent = getOpponentByStand(0, false, false);
			if (h2hOpponent != -1 && h2hOpponent != ridersStand[0])
				checkForEvents(0, h2hOpponent);
		}

		m_currentSectionOffset += getPlayerDeltaZ();

		int m_currentSectionlength = getCurrentSectionLength();

		if (m_trackSectionSlope[getCurrentTrackSection()] != 0)
		{
			int radius = m_trackSectionSlope[getCurrentTrackSection()];
			// The slope radius is scaled by the same constant used for circumference further down.
			// The angle is the offset along that arc, and a positive slope pitches the other way.
			radius = FP.multiply(Math.abs(radius), 25735);
			int angle = 0;
			// Past the end of the section the offset is clamped to the section length. This stops
			// the pitch overshooting before the loop below rolls over to the next section.
			if (m_currentSectionOffset >= m_currentSectionlength)
				angle = FP.mulDiv(m_currentSectionlength, 25735, radius);
			else
				angle = FP.mulDiv(m_currentSectionOffset, 25735, radius);
			
			if (m_trackSectionSlope[getCurrentTrackSection()]>0)
				angle = -angle;

			setCameraAngleXZ(m_currentTrackSlopeAngle + angle);
		}

		// The offset can exceed several short sections in one update, so keep rolling over until
		// it fits. Before leaving a sloped section, the current camera pitch is saved as the base
		// angle for the next section.
		while (m_currentSectionOffset >= m_currentSectionlength)
		{
			m_currentSectionOffset -= m_currentSectionlength;
			if (m_trackSectionSlope[getCurrentTrackSection()] != 0)
				m_currentTrackSlopeAngle = getCameraAngleXZ();
			advanceTrackPosition(1);
			m_currentSectionlength = getCurrentSectionLength();
		}

		weatherTimer += 120;
		int plZ = getCameraZ();
		// The next check is placed at least weatherStabilityMin ahead. When max does not exceed
		// min, the spacing is exactly min.
		if (plZ > nextWeatherCheckZ && getRaceCompleted() == 1)
		{
			setNextWeatherEffect(0);
			int Rand = weatherStabilityMax - weatherStabilityMin;
			nextWeatherCheckZ = weatherStabilityMin + plZ + (Rand > 0 ? MathUtils.getRand(Rand) : 0);
		}
	}

	private void updateSpeedFx()
	{
	}
	
	protected final int[] findNextCrowdPleaserEvent()
	{
		// jump, tunnel and wheelie events
		int[] eventTypes = {2, 4, 5};
		
		return findNextEventByType(eventTypes, 280*1024, m_currentTrackIndex,
				m_currentSectionOffset+CameraManager.riderZOffset);
	}
	
	protected final int[] findNextEventByType(final int[] eventType, int zDistanceToWatch, int sectionIdx, int sectionZ)
	{
		
		int trackSize = m_trackSection.length;
		
		int secType = m_trackSection[sectionIdx];
	
		int secLen =  getSectionLength(secType);
		
		while(sectionZ>secLen)
		{
			sectionZ -= secLen;
			sectionIdx++;

			if (sectionIdx < trackSize)
			{
				secType = m_trackSection[sectionIdx];
				secLen = getSectionLength(secType);
			}
		}
		
		int numEvent = m_eventType.length;
		int sZ,eZ;
		int t;
	
		eZ=(sectionZ+zDistanceToWatch);
		sZ=-sectionZ;
	
		while(sectionIdx <trackSize && sZ<zDistanceToWatch)
		{
			for(int i=0;i<numEvent;i++)
			{
				// Events are matched by section type, so every section of the same type shares the
				// same events. The first match in array order is returned.
				if(m_eventSection[i]==secType)
				{
					t=ArrayUtils.firstIndexOf(eventType, m_eventType[i]);
					if(t!=-1)
					{
						int eventOffset = sZ+m_eventZOffset[i];
						// Offsets are measured from the starting point and must be strictly
						// positive. The track index does not wrap here, so null is returned when
						// nothing is found before the last section.
						if(eventOffset>0 && eventOffset<eZ)
						{
							final int[] r={eventOffset,eventType[t]};
							return r;
						}
					}
				}
			}
			
			sZ+=secLen;
			sectionIdx++;
			if (sectionIdx < trackSize)
			{
				secType = m_trackSection[sectionIdx];
				secLen = getSectionLength(secType);
			}
		}	
		
		return null;
	}
	

	public final int calculateDistanceDownSection_OldVersion(int distanceFromCamera, final int[] sectionStart, final int[] sectionEnd, int m_currentSectionLength)
	{
		// Calculate proportion of the length of the section
		int distFromSectionStart = distanceFromCamera - sectionStart[2];
		int distFromSectionStartToEnd = sectionEnd[2] - sectionStart[2];

		int distanceDownSection = 0;
		// A zero z span returns 0 to avoid dividing by zero. Otherwise the z fraction maps onto
		// the section length; a point halfway along the z span gives half the length.
		if (distFromSectionStartToEnd != 0)
		{
			distanceDownSection = FP.divide(distFromSectionStart, distFromSectionStartToEnd);
			distanceDownSection = FP.multiply(distanceDownSection, m_currentSectionLength);
		}
		return distanceDownSection;
	}
	public final void projectTrack_OldVersion()
	{
		// Marker stored in m_xoff for lines with no visible track. Objects and rider checks are
		// skipped on those lines.
		final int BLANK_XOFFSET = -0x5433;

		boolean bFoundPlayer = false;
		clearObjectRenderFlags();
		m_nObjectsToRender = 0;
		m_nLastObjectsToRender = 0;

		int[] xAxis = Vector3D.getTemporaryVector3D(1 << 12, 0, 0);
		int[] yAxis = Vector3D.getTemporaryVector3D(0, 1 << 12, 0);
		int[] zAxis = Vector3D.getTemporaryVector3D(0, 0, 1 << 12);

		int[] sectionStart = Vector3D.getTemporaryVector3D();
		sectionStart[0] = 0;
		sectionStart[1] = 0;
		sectionStart[2] = 16384;

		int[] sectionEnd;

		int renderDistance = 16384;
		int sectionCount = 0;
		int renderTrackIndex = m_currentTrackIndex;
		int renderScanLine = getScreenDimension();
		int renderSectionOffset = m_currentSectionOffset;
		int zDistanceStartSection = 0;
		int section = m_trackSection[renderTrackIndex];
		
		int trackSectionLength = getSectionLength(m_trackSection[renderTrackIndex]) - m_currentSectionOffset;

		// Total length travelled down the track from the camera
		int renderLengthDownTrackFromCameraOfStartOfSection = 0;

		// Distance from the camera to the start of the section holding the next object
		int lengthDownTrackFromCameraOfStartOfSection = -m_currentSectionOffset;

		boolean bFarClip = false;
		int nextObjectTrackIndex = renderTrackIndex;
		int nextObjectSectionType = section;
		int nextObjectRenderIndex = m_objectSectionPointerStart[nextObjectSectionType];

		boolean bExit = false;

		// Scanlines are filled from the bottom of the screen upward. At most 5 sections are
		// walked, and nothing at or beyond the far limit of 286720 is drawn.
		while (!bExit && renderScanLine > 0 && renderDistance < 286720 && sectionCount < 5)
		{

			// Track Curvature
			int curveRadius = Math.abs(m_trackSectionCornerRadius[section]);
			int circumference = FP.multiply(25735, curveRadius);
			int curveRadiusSq = FP.multiply(curveRadius, curveRadius);

			// Hills
			int slopRadius = Math.abs(m_trackSectionSlope[section]);
			int slopCircumference = FP.multiply(25735, slopRadius);
			long slopRadiusSq = FP.multiplyL(slopRadius, slopRadius);
			sectionEnd = Vector3D.getTemporaryVector3D(0, 0, 0);
			calculateSectionEnd(section, sectionStart, xAxis, yAxis, zAxis, sectionEnd, trackSectionLength, circumference, curveRadiusSq, slopCircumference, slopRadiusSq, null, false);

			int previousRenderDistance = renderDistance;

			renderDistance = calculateDistanceFromCamera(renderScanLine, section, sectionStart, sectionEnd, yAxis, renderDistance);
			if (renderDistance < sectionStart[2])
				renderDistance = sectionStart[2];

			// Edge case
			if (renderDistance < 0)
			{
				bExit = true;
			}
			int lastDistanceDownSection = renderSectionOffset;
			while (!bExit && renderDistance < 286720 && renderDistance >= sectionStart[2] && renderDistance < sectionEnd[2] && renderScanLine > 0)
			{

				// Scanline
				int yLine = (getScreenDimension() - renderScanLine);

				// Calculate distance down this section
				int distanceDownSection = calculateDistanceDownSection_OldVersion(renderDistance, sectionStart, sectionEnd, trackSectionLength);
				int distanceDownSectionFP = distanceDownSection;

				// Distance down the current section including its starting offset
				int distanceDownCurrentSection = renderSectionOffset + distanceDownSectionFP;

				// Save out neccessary values
				int lastLengthDownTrackFromCameraOfStartOfSection = renderLengthDownTrackFromCameraOfStartOfSection;
				renderLengthDownTrackFromCameraOfStartOfSection += (distanceDownCurrentSection - lastDistanceDownSection);
				// Stripes alternate every 8192 units of track length.
				m_stripeColor[yLine] = (byte) (((distanceDownCurrentSection % 16384) < 8192) ? 0 : 1);
				m_fadeDistanceAtLine[yLine] = renderDistance;
				m_zDistanceAtLine[yLine] = (short) FP.toInt(zDistanceStartSection + distanceDownCurrentSection);

				m_sectionAtLine[yLine] = (byte) section;
				m_xoff[yLine] = (short) calculateXOffset(renderDistance, section, sectionStart, sectionEnd, xAxis, yAxis, zAxis, distanceDownSectionFP, circumference, curveRadiusSq, slopCircumference);
				m_frame[yLine] = (byte) calculateTrackFrame(distanceDownCurrentSection);
				if (!DeviceConstants.NEEDS_TRACK_FIX)
				{
					m_trackSurfaceIndex[yLine] = (byte) calculateTrackPlaneSpac(renderScanLine, renderDistance);
				}
				else
				{
					m_trackSurfaceIndexOverloadFix[yLine] = calculateTrackPlaneSpac(renderScanLine, renderDistance);
				}
				// Render objects
				{
					int distanceOfObjectDownTrackFromCamera = -1;
					if (nextObjectRenderIndex != -1)
					{
						distanceOfObjectDownTrackFromCamera = lengthDownTrackFromCameraOfStartOfSection + m_objectZOffset[nextObjectRenderIndex];
					}
					int realDistance;
					// Only objects whose track distance falls between the previous line and this
					// one are placed. Their depth is interpolated between the two lines'
					// distances.
					while (distanceOfObjectDownTrackFromCamera <= renderLengthDownTrackFromCameraOfStartOfSection)
					{
						int xPos, yPos;
						// Render objects between last length and this length
						if (distanceOfObjectDownTrackFromCamera > lastLengthDownTrackFromCameraOfStartOfSection)
						{
							if (m_xoff[yLine] != BLANK_XOFFSET)
							{
								realDistance = MathUtils.interpL(previousRenderDistance, renderDistance, lastLengthDownTrackFromCameraOfStartOfSection,
										distanceOfObjectDownTrackFromCamera, renderLengthDownTrackFromCameraOfStartOfSection);
								int objXOffsetFP = m_objectXOffset[nextObjectRenderIndex];

								int objectType = m_objectType[nextObjectRenderIndex];
								if (objectType >= 0 && !TrackObject3D.isFarAwardObject(objectType))
								{

									if (m_trackSectionCornerRadius[section] != 0)
									{
										int objectSectionDistDown;

										if (nextObjectSectionType == m_trackSection[m_currentTrackIndex])
											objectSectionDistDown = m_objectZOffset[nextObjectRenderIndex] - m_currentSectionOffset;
										else
											objectSectionDistDown = m_objectZOffset[nextObjectRenderIndex];

										if (section > nextObjectSectionType)
											objectSectionDistDown = 0;
										else if (section < nextObjectSectionType)
											objectSectionDistDown = getSectionLength(section);

										xPos = calculateXOffsetForObjectInCurve(realDistance, section, sectionStart, sectionEnd, xAxis, yAxis, zAxis, circumference, slopCircumference,
												distanceDownSectionFP, objectSectionDistDown, objXOffsetFP);
									}
									else
										xPos = (m_xoff[yLine] - (getScreenDimension() >> 1)) + projectX(objXOffsetFP + getCameraX(), realDistance);

									yPos = projectY(16384 - getCameraY(), realDistance);

									// No fence data unless getDataFence fills it in
									tmpVector[0] = -21555;

									// Is there a collision portion?
									if (m_objectNextFenceItem[nextObjectRenderIndex] >= 0)
									{
										// Uses the render ID stored for the linked item, which is
										// written when that item is added below.
										getDataFence(xPos, yPos, realDistance, nextObjectRenderIndex, m_objectRenderID[m_objectNextFenceItem[nextObjectRenderIndex]], tmpVector);
									}

									m_objectRenderID[nextObjectRenderIndex] = (short) addTrackRenderObject(nextObjectRenderIndex + 1, xPos, yPos, realDistance, 0, objectType, objXOffsetFP,
											(objectType == 96 || objectType == 97), tmpVector[0], tmpVector[1], tmpVector[2]);
								}
							}
						}

						// Increment object
						nextObjectRenderIndex++;
						// The pointer range is inclusive. Past its end the walk moves to the next
						// track section, wrapping, and shifts the base distance by the finished
						// section's length.
						if (nextObjectRenderIndex > m_objectSectionPointerEnd[nextObjectSectionType])
						{
							lengthDownTrackFromCameraOfStartOfSection += getSectionLength(nextObjectSectionType);

							nextObjectTrackIndex++;
							if (nextObjectTrackIndex == m_trackSection.length)
								nextObjectTrackIndex = 0;
							nextObjectSectionType = m_trackSection[nextObjectTrackIndex];
							nextObjectRenderIndex = m_objectSectionPointerStart[nextObjectSectionType];
						}
						if (nextObjectRenderIndex != -1)
						{
							distanceOfObjectDownTrackFromCamera = lengthDownTrackFromCameraOfStartOfSection + m_objectZOffset[nextObjectRenderIndex];
						}
						else
						{
							distanceOfObjectDownTrackFromCamera = -1;
						}
					}
				}

				// Determine if other objects like player, opponets, etc are
				// found on this line.
				if (!bFoundPlayer)
				{
					if (m_xoff[yLine] != BLANK_XOFFSET)
						bFoundPlayer = checkForPlayer_OldVersion(renderLengthDownTrackFromCameraOfStartOfSection, renderScanLine, m_xoff[yLine], renderDistance, lastLengthDownTrackFromCameraOfStartOfSection);
				}

				if (m_xoff[yLine] != BLANK_XOFFSET)
				{
					checkForOpponent_OldVersion(renderLengthDownTrackFromCameraOfStartOfSection, renderScanLine, m_xoff[yLine], renderDistance, lastLengthDownTrackFromCameraOfStartOfSection);
				}
				lastDistanceDownSection = distanceDownCurrentSection;
				int rTmp = renderScanLine;
				renderScanLine -= incrementScanLine();
				previousRenderDistance = renderDistance;
				renderDistance = calculateDistanceFromCamera(renderScanLine, section, sectionStart, sectionEnd, yAxis, renderDistance);

				if (renderDistance < 0)
				{
					bExit = true;
				}
				// The first time the far limit is crossed, the distance is clamped just inside it
				// and the scanline is restored. One last line is then drawn at the limit, and this
				// happens only once.
				if ((renderDistance >= 286720) && !bFarClip)
				{
					bFarClip = true;
					renderDistance = 286720 - 1;
					renderScanLine = rTmp;
				}

			}
			// Axes are turned to the section's end orientation, and its end becomes the next
			// section's start.
			orientateTrack(section, xAxis, yAxis, zAxis, trackSectionLength);
			Vector3D.copy3D(sectionEnd, sectionStart);

			// Change to next section
			renderSectionOffset = 0;
			zDistanceStartSection += getSectionLength(section);
			renderTrackIndex++;
			if (renderTrackIndex == m_trackSection.length)
				renderTrackIndex = 0;
			section = m_trackSection[renderTrackIndex];
			trackSectionLength = getSectionLength(section);
			sectionCount++;

			// Temporary vectors come from a shared pool, so every one taken here must be released.
			Vector3D.releaseTemporaryVector3D(sectionEnd);
		}

		// Here we fill in the empty area below
		m_nScanLinesToDraw = (getScreenDimension()) - renderScanLine;
		int horizonStartY = Math.min(horizonY + m_HorizontSpacNearPlaneY, getYRenderOffset() + getScreenDimension() - m_nScanLinesToDraw);

		// Lines below the last drawn one reuse its fade distance, bounded by the array length.
		for (int i = m_nScanLinesToDraw; i <= screenBottom - horizonStartY; i++)
		{
			if (i >= m_fadeDistanceAtLine.length)
				break;
			m_fadeDistanceAtLine[i] = m_fadeDistanceAtLine[m_nScanLinesToDraw - 1];
		}

		// Clean vectors
		Vector3D.releaseTemporaryVector3D(sectionStart);
		Vector3D.releaseTemporaryVector3D(xAxis);
		Vector3D.releaseTemporaryVector3D(yAxis);
		Vector3D.releaseTemporaryVector3D(zAxis);
	}
}
