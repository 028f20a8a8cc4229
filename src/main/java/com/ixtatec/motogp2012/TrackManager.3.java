package com.ixtatec.motogp2012;

import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Vector2D;
import com.ixtatec.game.math.Vector3D;
import com.ixtatec.game.spac.SpacSprite;
import com.ixtatec.motogp2012.config.DeviceConstants;

/**
 * The track is a sequence of section ids in m_trackSection. Length, corner radius, slope and the
 * object range are looked up per id, not per position in the sequence.
 */
public abstract class TrackManager extends CarManager
{
    protected byte[] m_trackSection;
    private int[] m_trackSectionLength;

    private int[] m_trackSectionCornerRadius;

    private int[] m_trackSectionSlope;
    private int nextWeatherCheckZ;
    private int nextWeatherEffect;
    private int activeWeatherEffect;
    private int weatherProbability;
    private int weatherType;
    private int weatherStabilityMin;
    private int weatherStabilityMax;

    private byte            m_eventType[];
    private byte[]          m_eventSection;
    private int[]           m_eventZOffset;
    public static TrackObject3D[]   m_listObjects3D;
    private byte[]			m_objectType;
    private int[]			m_objectXOffset;
    private int[]			m_objectZOffset;
    private short[]			m_objectNextFenceItem;    
    private short[]			m_objectSectionPointerStart;												//! pointer to track objects groups array (start)
    private short[]			m_objectRenderID;
    private short[]			m_objectSectionPointerEnd;
    private int m_currentTrackIndex;
    private int m_activeVariableObjectIndex;
    private int m_currentPaceNote;
    private int m_currentSectionOffset;
    private int m_currentTrackSlopeAngle;
    private int m_xLand1;
    private int m_xLand2;
    protected int weatherTimer;
    private int tmpVector[];
    private boolean allowCollisionSlide;
    private int collisionType;
    private SpacSprite flagFinish;
    private int m_nObjectsToRender;
    private int m_nLastObjectsToRender;
    private int m_nLastScanLine;
    /**
     * Render list, ten ints per entry: 0 screen x, 1 screen y, 2 distance from camera, 3 object
     * type, 4 x offset, 5-7 next fence point, 8 sort depth, 9 owner id. An entry's id is its start
     * index divided by ten. The list holds at most 45 entries.
     */
    private int[] m_renderObj;
    int prevSqrtSlope;
    int prevSqrtRadius;
    int prevSectionHeight;

    private static int[] startGridPositionsFP;
    
    /**
     * Writes 21 grid slots, then the pit lane and the start/finish line, as seven-int entries: 0
     * type, 1 x, 2 segment, 3 section. objects needs room for (startindex + 23) * 7 ints. The last
     * index of m_trackSection is used as a section id and must appear in m_trackSection, or the
     * distance loop runs past the end.
     */
    private final void addStartingGrid(int startindex, int[] objects, int z_offset, int first_on_left)
    {
    	startGridPositionsFP = new int[21 * 2];
        final int START_SECTION = m_trackSection.length - 1;
        final int sectionLengthFp = getSectionLength(START_SECTION);
        final int numSegmentsFp = sectionLengthFp / 2;
        final int total_segments = (numSegmentsFp >> 12);

        // Together with getStartGridPosition this puts grid slot i at segment total_segments - 1 -
        // i * z_offset. With 50 segments and z_offset 2, pole is at 49, slot 1 at 47 and slot 20
        // at 9. The section needs more than 20 * z_offset segments or the back slots go negative.
        final int SEGMENT_OFFSET = total_segments - (z_offset * 21) + z_offset;

        for (int i = 0; i < 21; i++)
        {
            int[] ret = getStartGridPosition(i, z_offset, first_on_left);
            final int offset = (startindex + i) * 7;

            objects[offset + 0] = 96; // courtesy flag
            objects[offset + 1] = ret[1];
            objects[offset + 3] = START_SECTION;
            objects[offset + 2] = ret[0] + SEGMENT_OFFSET;
            
            if(DeviceConstants.FIX_PLAYERS_POSITIONS)
            {
               startGridPositionsFP[(i*2) + 0] = getHalfTrackWidth()*ret[1]/40;
            }else
            if(DeviceConstants.FIX_PLAYERS_POSITIONS_1)
            {
              startGridPositionsFP[(i*2) + 0] = ((getHalfTrackWidth()*ret[1])/65);
            }else
            {
              // x offsets are in units where the divisor equals half the track width. With divisor
              // 30, x = 18 gives 0.6 of the half width.
              startGridPositionsFP[(i*2) + 0] = (getHalfTrackWidth()*ret[1])/30;    
            }                    

            int totalZfp = 0;
            // Track distance to the start of the grid section, summed over the sections that come
            // before it in m_trackSection.
            for (int j = 0; m_trackSection[j] != START_SECTION; j++)
            {
                totalZfp += m_trackSectionLength[m_trackSection[j]];
            }
            // The section length cancels out, so every segment spans two fixed-point units:
            // segment s lands at about (s + 1) * 8192 into the section.
            int offsetIntoSectionFp = FP.mulDiv(FP.toFixedPoint(objects[offset + 2] + 1), sectionLengthFp, numSegmentsFp);

            startGridPositionsFP[(i*2) + 1] = totalZfp + ((int)(offsetIntoSectionFp));
        }
        int i;
        i = (startindex + 21) * 7;
        objects[i + 0] = 105; // pit lane
        objects[i + 1] = 0;
        // Pit lane and start/finish sit at segment 0 of the following section id, wrapping to 0
        // after the last id.
        objects[i + 3] = START_SECTION + 1 == m_trackSection.length ? 0 : START_SECTION + 1;
        objects[i + 2] = 0;

        i += 7;
        objects[i + 0] = 97; // start/finish line
        objects[i + 1] = 0;
        objects[i + 3] = START_SECTION + 1 == m_trackSection.length ? 0 : START_SECTION + 1;
        objects[i + 2] = 0;
    }    
    
    
    /**
     * Returns {segment, x}. Slots fill rows of three: left, centre, right when first_on_left is 1,
     * mirrored for any other value.
     */
    private int[] getStartGridPosition(int position, int z_offset, int first_on_left)
    {
        int ret[] = new int[2];
        final int Z_SPACING = z_offset;
        final boolean FIRST_LEFT = (first_on_left == 1) ? true : false;
        int segment_offset = -1;
        int segment = segment_offset;
        segment += (20 - position) * Z_SPACING;

        int xOffset = 0;
        final int baseXOff = 18;
        int x_1st = (FIRST_LEFT) ? -baseXOff : baseXOff;
        final int pos = position % 3;
        if (pos == 0)
        {
            xOffset = x_1st;
        }
        else if (pos == 1)
        {
            xOffset = 0;
        }
        else
        {
            xOffset = -x_1st;
        }
        ret[0] = segment;
        ret[1] = xOffset;

        return ret;
    }

    protected final void resetTrack()
    {
        weatherTimer = 0;

        // If track has weather effects randomly check for stability/instability
        if (MathUtils.getRand(100) < weatherProbability)
        {
            activeWeatherEffect = nextWeatherEffect = weatherType;
        }
        else
        {
            nextWeatherEffect = activeWeatherEffect = 0;
        }
        int stabilityRange = (weatherStabilityMax - weatherStabilityMin);
        // The next weather check falls between min (included) and max. When max is not above min
        // it is exactly min.
        this.nextWeatherCheckZ = weatherStabilityMin + ((stabilityRange > 0) ? MathUtils.getRand(stabilityRange) : 0);

        m_currentTrackIndex = 0;
        // The camera starts riderZOffset behind the player's track distance.
        m_currentSectionOffset = (-riderZOffset) + ridersPosition[0][1];
        cameraZ = m_currentSectionOffset;
        m_xLand1 = FP.toFixedPoint(0);
        m_xLand2 = FP.toFixedPoint(0);

        m_currentTrackSlopeAngle = 0;
        m_currentPaceNote = -1;
        initBoostEffect();
    }

    private final void setNumTrackEvents(int numTrackEvents)
    {
        m_eventSection = new byte[numTrackEvents];
        m_eventZOffset = new int[numTrackEvents];
        m_eventType = new byte[numTrackEvents];
    }

    private final void addTrackEvent(int index, int type, int section, int segment)
    {
        final int sectionLengthFp = getSectionLength(section);
        final int numSegmentsFp = sectionLengthFp / 2;

        int offsetIntoSectionFp = FP.mulDiv(FP.toFixedPoint(segment), sectionLengthFp, numSegmentsFp);

        // Section and type are stored as bytes, so values above 127 wrap negative.
        m_eventSection[index] = (byte) section;
        m_eventZOffset[index] = offsetIntoSectionFp;
        m_eventType[index] = (byte) type;

    }

    private final void setNumTrackObjects(int numTrackObjects)
    {
        m_objectZOffset = new int[numTrackObjects];
        m_objectType = new byte[numTrackObjects];
        m_objectXOffset = new int[numTrackObjects];

        m_objectNextFenceItem = new short[numTrackObjects];
        m_objectRenderID = new short[numTrackObjects];
    }

    /**
     * Objects must be added with ascending indices grouped by section. The first object sets the
     * section's start pointer, which must hold -1 until then, and every call moves the end
     * pointer. Readers walk start..end as one contiguous range.
     */
    private final void addTrackObject(int index, int type, int xOffset, int section, int segment, int nextFence)
    {
        final int sectionLengthFp = getSectionLength(section);
        final int numSegmentsFp = sectionLengthFp / 2;

        int offsetIntoSectionFp = FP.mulDiv(FP.toFixedPoint(segment), sectionLengthFp, numSegmentsFp);

        // Clamped so an object never lies past the end of its section.
        if (offsetIntoSectionFp > sectionLengthFp)
        {
            offsetIntoSectionFp = sectionLengthFp;
        }
        final int WIDTH = (DeviceConstants.FIX_PLAYERS_POSITIONS_1)?65:(DeviceConstants.FIX_PLAYERS_POSITIONS)?40:30;
        
        int offsetXFp = (getHalfTrackWidth() * xOffset)/WIDTH;
       
        if (m_objectSectionPointerStart[section] == -1)
        {
            m_objectSectionPointerStart[section] = (short) index;
        }
        m_objectSectionPointerEnd[section] = (short) index;
        m_objectZOffset[index] = offsetIntoSectionFp;
        m_objectType[index] = (byte) type;
        m_objectXOffset[index] = offsetXFp;
        m_objectNextFenceItem[index] = (short) nextFence;
        // -1 means the object is not in this frame's render list.
        m_objectRenderID[index] = -1;
    }

    /**
     * Adds an object into a temporary array which is used by a very basic sort
     * routine used so the farthest away objects get drawn first. This avoids
     * while sprites/objects being hidden behind larger ones if the out of order
     *
     * @param idTrackObject - The ID of the track object
     * @param x - The X position of the object PROJECTED! screen coordinates
     * @param y - The Y position of the object PROJECTED! screen coordinates
     * @param distanceZFromCamera - distance from camera
     * @param objectType - The object type
     * @param obj_offset_x_fp - The offset x position of the object
     * @param fence_next_x - The x position of next Projected object in the
     * fence, this is a HACK only used when storing PillarFences and MarkerRope
     * data on a Fence Object
     * @param fence_next_bottom_y - The bottom y position of next Projected
     * object in the fence, this is a HACK only used when storing PillarFences
     * and MarkerRope data on a Fence Object
     * @param fence_next_up_y - The top y position of next Projected object in
     * the fence, this is a HACK only used when storing PillarFences and
     * MarkerRope data on a Fence Object
     * @return The ID can be used to set values for the object and if the first
     * object on the fence it can be updated
     */
    private int addTrackRenderObject(int idTrackObject, int x, int y, int distanceZFromCamera, int zSortingObject, int objectType, int obj_offset_x_fp, boolean bMustBeLastInserted, int fence_next_x, int fence_next_bottom_y, int fence_next_up_y)
    {
        if (m_nObjectsToRender >= 45 || objectType == -1)
        {
            return -1;
        }

        int index;

        // Ordinary entries go just before the tail group of must-be-last entries, and that whole
        // group moves up one slot. With 6 entries of which 2 are tail, the new entry takes slot 4
        // and the old slots 4-5 become 5-6.
        if (bMustBeLastInserted == false)
        {
            index = (m_nObjectsToRender - m_nLastObjectsToRender) * 10;
            if (m_nLastObjectsToRender > 0)
            {
                System.arraycopy(m_renderObj, index, m_renderObj, index + 10, m_nLastObjectsToRender * 10);
            }
        }
        else
        {
            index = m_nObjectsToRender * 10;
            m_nLastObjectsToRender++;
        }


        m_renderObj[index + 0] = x;
        m_renderObj[index + 1] = y;
        m_renderObj[index + 2] = distanceZFromCamera;

        m_renderObj[index + 8] = zSortingObject;
        m_renderObj[index + 3] = objectType;

        m_renderObj[index + 4] = obj_offset_x_fp;
        m_renderObj[index + 9] = idTrackObject;

        // Only slot 5 is cleared here. When fence_next_x is 0, slots 6 and 7 keep whatever the
        // previous user of the slot wrote, so read slot 5 before them.
        m_renderObj[index + 5] = 0;
        if(fence_next_x != 0)
        {
          if( m_renderObj[index + 2]  > 0)
          {
           m_renderObj[index + 5] = fence_next_x;
           m_renderObj[index + 6] = fence_next_bottom_y;
           m_renderObj[index + 7] = fence_next_up_y;                
          }else
          {
           m_renderObj[index + 5] = -21555;
           m_renderObj[index + 6] = -21555;
           m_renderObj[index + 7] = -21555;      
          }
        }

        m_nObjectsToRender++;

        return index / 10;
    }

    @Override
    protected final int checkForCollision()
    {
        final int section = getCurrentTrackSection();
        int collided = -1;
        // Collision with objects on track
        final int[] objectPosition = new int[2];
        final int[] objectExtents = Vector2D.createVector2d(bikeExtentsWidth, bikeExtentsLength), // object extents.
                playerCarPosition = Vector2D.createVector2d(getRiderPosition()), // riders position.
                playerCarPreviousPosition = Vector2D.createVector2d(getPlayerCarPreviousPosition()); // riders previous position.
        playerCarPosition[0] -= bikeExtentsWidth / 2;
        playerCarPreviousPosition[0] -= bikeExtentsLength / 2;

        // Only objects in the current section are tested, and the loop stops at the first hit.
        // Returns that object index, or -1.
        for (int j = m_objectSectionPointerStart[section]; j != -1 && collided == -1 && j <= m_objectSectionPointerEnd[section]; j++)
        {
            int objectType = m_objectType[j];
            boolean isActiveVariableTrackObject = (j == m_activeVariableObjectIndex);
            boolean isCollidableObject = (TrackObject3D.isFenceObject(objectType) >= 0);

            if (isActiveVariableTrackObject || isCollidableObject)
            {
                objectPosition[0] = m_objectXOffset[j];
                // Object z moved into the rider's coordinate frame, in which the camera sits
                // riderZOffset behind the rider.
                objectPosition[1] = getCameraZ() + riderZOffset - m_currentSectionOffset + m_objectZOffset[j];

                objectPosition[0] -= objectExtents[0] / 2;
                // collision test using swept test
                int result = Vector2D.sweepTest(playerCarPosition, playerCarPreviousPosition, getRiderExtents(), objectPosition, objectPosition, objectExtents);
                // A sweep result from 0 to 4096 is a hit within this frame's movement.
                if ((result != -1) && (result <= 4096))
                {
                    int objectX = objectPosition[0];
                    int objectZ = objectPosition[1];
                    // allowCollisionSlide is true if car tip lies under object
                    allowCollisionSlide = (playerCarPreviousPosition[1] + bikeExtentsLength <= objectZ) && (playerCarPreviousPosition[0] < objectX + objectExtents[0]) && (playerCarPreviousPosition[0] + bikeExtentsWidth > objectX);
                    // 1 steers right after hitting an object on the left, -1 steers left after
                    // hitting one on the right, and 0 when objectX is exactly 0.
                    collisionType = 0;
                    int objectCentreX = objectX + objectExtents[0] / 2;
                    // check object left
                    if (objectX < 0)
                    {
                        if (objectCentreX < playerCarPreviousPosition[0])
                        {
                            collisionType = 1;
                        } // trajectory will point right

                    }
                    else if (objectX > 0 && objectCentreX > playerCarPreviousPosition[0] + bikeExtentsLength / 2)
                    {
                        collisionType = -1;
                    }// trajectory will point left

                    collided = j;
                }
            }
        }

        return collided;
    }
    
    /**
     * Clear the last rendered object information that checks if the track object
     * has been rendered as it set by an ID.
     */
    private final void clearObjectRenderFlags()
    {
        // Owner ids above zero are track object index plus one, so 0 and the negative rider and
        // flag ids are never mistaken for track objects. With an empty list the loop starts at -10
        // and does nothing.
        for (int id = (m_nObjectsToRender - 1) * 10; id >= 0; id -= 10)
        {
            final int idx = m_renderObj[id + 9];
            if (idx > 0)
            {
                m_objectRenderID[idx - 1] = -1;
            }
        }
    }
    
    public final void projectTrackObjects()
    {
        prevSqrtSlope = -1;
        FP.prevSqrtArcSin = -1;
        prevSqrtRadius = -1;
        prevSectionHeight = -1;

        // This must run before the count is reset, because it walks the previous frame's entries
        // using m_nObjectsToRender.
        clearObjectRenderFlags();
        m_nObjectsToRender = 0;
        m_nLastObjectsToRender = 0;

        int startCurrentSectionDistZ = 0; // current section starts at beginning
        for (int iSection = 0; iSection < m_currentTrackIndex; iSection++)
        {
            startCurrentSectionDistZ += getSectionLength(iSection);
        }

        int totalTrackDistZ = 0;

        for (int iSection = 0; iSection < m_trackSection.length; iSection++)
        {
            totalTrackDistZ += getSectionLength(iSection);
        }


        int angleTrackZ = 0; 

        int trackXAxis[] = Vector3D.getTemporaryVector3D(4096,0,0);
        int trackYAxis[] = Vector3D.getTemporaryVector3D(0,4096,0);
        int trackZAxis[] = Vector3D.getTemporaryVector3D(0,0,4096);

        int currentSectionStart[] = Vector3D.getTemporaryVector3D();
        currentSectionStart[0] = 0;
        currentSectionStart[1] = 0;
        currentSectionStart[2] = 16384;


        int sectionMaxVisibility[] = Vector3D.getTemporaryVector3D(0, 0, 0);
        int currentSectionEnd[] = Vector3D.getTemporaryVector3D(0, 0, 0);

        int objPosition[] = Vector3D.getTemporaryVector3D(0, 0, 0);
        int objWorldPosition[] = Vector3D.getTemporaryVector3D(0, 0, 0);

        int sectionOffset = m_currentSectionOffset;
        int distanceDownTrackFromCameraOfStartOfSection = -m_currentSectionOffset;

        int adjustCurveCoef = 4096;
        int coefCurve = 4096;

        // Walks the current section and the four after it, wrapping around the lap. Only the first
        // section is shortened by the camera's offset into it.
        for (int sectionCount = 0; sectionCount < 5; sectionCount++)
        {
            final int trackIndex = (m_currentTrackIndex + sectionCount) % m_trackSection.length;
            final int currentSectionId = m_trackSection[trackIndex];
            final int currentSectionLength = getSectionLength(m_trackSection[trackIndex]) - sectionOffset;
            final int cornerRadiusAbs = Math.abs(m_trackSectionCornerRadius[currentSectionId]);
            final int cornerCircumference = FP.multiply(102942 >> 2, cornerRadiusAbs);
            final int cornerRadiusSquared = FP.multiply(cornerRadiusAbs, cornerRadiusAbs);
            final int slopeRadiusAbs = Math.abs(m_trackSectionSlope[currentSectionId]);
            final int slopeCircumference = FP.multiply(102942 >> 2, slopeRadiusAbs);
            final long slopeRadiusSquared = FP.multiplyL(slopeRadiusAbs, slopeRadiusAbs);
                      
            adjustCurveCoef = FP.multiply(adjustCurveCoef, coefCurve);

            // calculate the coordinates at the section end
            coefCurve = calculateSectionEnd(currentSectionId, currentSectionStart, trackXAxis, trackYAxis, trackZAxis, currentSectionEnd, currentSectionLength, cornerCircumference, cornerRadiusSquared, slopeCircumference, slopeRadiusSquared, sectionMaxVisibility, true);

            // Cleared before each section so nothing computed for the previous section carries
            // over.
            prevSqrtSlope = -1;
            FP.prevSqrtArcSin = -1;
            prevSqrtRadius = -1;
            prevSectionHeight = -1;

            // Once the accumulated turn reaches ±9650 the rest is not drawn, but the geometry
            // still advances every pass.
            if (angleTrackZ < 9650 && angleTrackZ > -9650)
            {

                if (sectionCount == 0)
                {
                    int distanceFromNearClip = riderZOffset - 16384;
                    this.addTrackRenderObject(-1, getScreenDimension() >> 1, projectY(getPlayerCarY(), riderZOffset), distanceFromNearClip, distanceFromNearClip, 1, 0, false, -21555,0,0);
                }
                final int curentSectionLenght = getSectionLength(currentSectionId);
                for (int rider = 1; rider < getNumberOfRiders(); rider++)
                {
                    final int startSectionDistZ = startCurrentSectionDistZ % totalTrackDistZ;
                    // Rider distances are wrapped into one lap so they can be compared with the
                    // section's start distance.
                    final int opponent_z = (getOpponentCarPosition(rider)[1] - 16384) % totalTrackDistZ;

                    if (opponent_z >= startSectionDistZ && opponent_z < (startSectionDistZ + curentSectionLenght))
                    {
                        final int obj_off_z = opponent_z - startSectionDistZ;
                        final int obj_off_x = getOpponentCarPosition(rider)[0];
                        final int distObjDownTrackFromCamera = distanceDownTrackFromCameraOfStartOfSection + obj_off_z;

                        // Only things from 0 to 286720 in front of the camera are drawn.
                        if (distObjDownTrackFromCamera < 0 || distObjDownTrackFromCamera > 286720)
                        {
                            continue;
                        }
                        if (m_nObjectsToRender >= 45)
                        {
                            break;
                        }

                        getObjectPositionOnTrack(objPosition, null, currentSectionId, obj_off_z, obj_off_x, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, true, adjustCurveCoef);
                        addTrackRenderObject(-rider - 1, objPosition[0], objPosition[1], objPosition[2], objPosition[2], rider + 3, obj_off_x,false,-21555,0,0);
                    }

                }// opponent behind last

                int lastOpponentXPos = getOpponentBehindXPos();
                // The rider behind is drawn only on the first section and only when its x is at
                // least -49152.
                if (lastOpponentXPos >= -49152 && sectionCount == 0)
                {
                    final int startSectionDistZ = startCurrentSectionDistZ % totalTrackDistZ;
                    final int player_z = ((getOpponentCarPosition(0)[1] - 16384) % totalTrackDistZ) - startSectionDistZ;
                    getObjectPositionOnTrack(objPosition, null, currentSectionId, player_z, lastOpponentXPos, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, true, adjustCurveCoef);
                    this.addTrackRenderObject(-20, objPosition[0], projectY(getPlayerCarY(), riderZOffset), objPosition[2], objPosition[2], 2, 0,false,-21555,0,0);
                }
                int startIDObject = m_objectSectionPointerStart[currentSectionId];
                int endIDObject = m_objectSectionPointerEnd[currentSectionId];
                for (int objectIndex = startIDObject; objectIndex <= endIDObject && objectIndex >= 0; objectIndex++)
                {
                    int objectType = m_objectType[objectIndex];

                    int obj_off_x = m_objectXOffset[objectIndex];
                    final int obj_off_z = m_objectZOffset[objectIndex];
                    final int distObjDownTrackFromCamera = distanceDownTrackFromCameraOfStartOfSection + obj_off_z;
                    if (distObjDownTrackFromCamera < 0 || distObjDownTrackFromCamera > 286720)
                    {
                        continue;
                    }
                    if (m_nObjectsToRender >= 45)
                    {
                        break;
                    }
                    if (m_nObjectsToRender >= 45)
                    {
                        break;
                    }
                    if (objectType < 0 || TrackObject3D.isFarAwardObject(objectType))
                    {
                        continue;
                    }

                    getObjectPositionOnTrack(objPosition, objWorldPosition, currentSectionId, obj_off_z, obj_off_x, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, false, 4096);

                    int x = objPosition[0];
                    int y = objPosition[1];
                    int z = objPosition[2];
                    

                    // Objects closer than 8192 are not drawn.
                    if (z >= 8192)
                    {
                        int zNearPillarFence = z;
                        tmpVector[0] = -21555;
                        // A next fence item that already has a render id this frame supplies its
                        // depth and screen points. Otherwise the fence end is estimated from the
                        // fence length.
                        if (m_objectNextFenceItem[objectIndex] >= 0)
                        {
                            int next_fence_id = m_objectRenderID[m_objectNextFenceItem[objectIndex]];
                            if (next_fence_id >= 0)
                            {
                                zNearPillarFence = m_renderObj[next_fence_id * 10 + 2];// next z in m_renderObj ID
                                getDataFence(x, y, z, objectIndex, next_fence_id, tmpVector);
                            }
                            else
                            {
                                // next fence item not rendered: project the fence end from its length
                                zNearPillarFence = objWorldPosition[2] - m_listObjects3D[objectType].getFenceLength();

                                // Keeps the estimated fence end at least 2048 in front of the
                                // camera before projecting it.
                                if (zNearPillarFence < 2048)
                                {
                                    zNearPillarFence = 2048;
                                }
                                tmpVector[0] = projectX(objWorldPosition[0], zNearPillarFence) - x;
                                tmpVector[1] = projectY(objWorldPosition[1], zNearPillarFence) - y;

                                int fence_height = m_listObjects3D[objectType].getFenceHeight();
                                tmpVector[2] = projectY(objWorldPosition[1] + fence_height, zNearPillarFence) - y;

                            }
                        }

                        // Track objects are stored as index plus one. The courtesy flag (96) and
                        // start/finish line (97) go into the must-be-last tail group. Gets -1 when
                        // the list is full.
                        m_objectRenderID[objectIndex] = (short) addTrackRenderObject(objectIndex + 1, x, y, z, zNearPillarFence, objectType, obj_off_x, objectType == 96 || objectType == 97, tmpVector[0], tmpVector[1], tmpVector[2]);
                        

                        // If last lap add track objects flag
                        if (objectType == 97)
                        {
                           // In qualifying (play type 2) the flag follows qualifyFinalLap.
                           // Otherwise it appears once the player is half a lap into the final
                           // lap: with 3 laps and a track length of 100000 that is 350000.
                           if((getPlayType() == 2 && qualifyFinalLap) || ((getPlayType() != 2 && (ridersPosition[0][1] >= currentRaceTotalLaps * getTrackLength() + getTrackLength() / 2))))
                           {
                            final int flag_off_x = getHalfTrackWidth();

                            getObjectPositionOnTrack(objPosition, objWorldPosition, currentSectionId, obj_off_z, flag_off_x, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, false, 4096);

                            int xFlag = objPosition[0];
                            addTrackRenderObject(-21, xFlag, y, z, zNearPillarFence, 24, flag_off_x, false, tmpVector[0], tmpVector[1], tmpVector[2]);
                            flagFinish.updateSprite();
                            }
                        }

                        m_nLastScanLine = Math.max(m_nLastScanLine, getScreenDimension() - y);
                    }
                }// end loop objects
            }// end if angle visible

            // Turns the axes by this section so the next one starts in the right direction.
            angleTrackZ += this.orientateTrack(currentSectionId, trackXAxis, trackYAxis, trackZAxis, currentSectionLength);

            // Reset values for next iteration
            Vector3D.copy3D(currentSectionEnd, currentSectionStart);
            startCurrentSectionDistZ += getSectionLength(currentSectionId);
            distanceDownTrackFromCameraOfStartOfSection += getSectionLength(currentSectionId);
            sectionOffset = 0;
        }// end loop sections

       // Each temporary vector taken above is given back here.
       Vector3D.releaseTemporaryVector3D(objWorldPosition);
       Vector3D.releaseTemporaryVector3D(objPosition);
       Vector3D.releaseTemporaryVector3D(currentSectionEnd);
       Vector3D.releaseTemporaryVector3D(sectionMaxVisibility);
       Vector3D.releaseTemporaryVector3D(currentSectionStart);

       Vector3D.releaseTemporaryVector3D(trackXAxis);
       Vector3D.releaseTemporaryVector3D(trackYAxis);
       Vector3D.releaseTemporaryVector3D(trackZAxis);

        sortRenderObjects();
    }
}
