package com.ixtatec.motogp2012;

import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Rect;
import com.ixtatec.game.math.Vector3D;
import com.ixtatec.motogp2012.config.DeviceConstants;

public abstract class TrackManager extends CarManager{
    private int m_currentSectionOffset;
    private int m_currentTrackIndex;
    public static int m_sidesColours[];
    private static final int mCosPiOn8 = 25735;
    /**
     * With 4096 as 1.0, the near plane 16384 is 4.0 and the far plane 286720 is 70.0.
     */
    private final static int DEFAULT_NEAR_PLANE = 16384;
    private final static int DEFAULT_FAR_PLANE = 286720;
    private final static int DISPLACEMENT_PARALLEL = 16384;
    private final static int QUARTER_TURN = 6433;
    private final static int MAX_TRACK_TURN = 9650;

    private final static int TRACK_SUB_DIVISIONS = 5;

    //object to render
    private final static int OBJ_TYPE = 3;
    private final static int OBJ_OFFSET_Z = 2;
    private final static int OBJ_OFFSET_X = 4;
    private final static int OBJ_DISTANCE_FROM_CAM = 8;

    /**
     * Render slot layout: 0 screen x, 1 screen y, OBJ_OFFSET_Z depth, OBJ_TYPE type, OBJ_OFFSET_X
     * lateral offset, OBJ_DISTANCE_FROM_CAM track distance.
     */
    private final static int OBJECT_DATA_LENGTH = 10;

    private int horizonY;
    private int m_HorizontSpacNearPlaneY;

    //local calculation variable for projection
    private short[] m_xoff;
    private int[] m_renderObj;
    private int m_maxDistanceZ_WhereTrackIsProjected;
    private int m_nScanLinesToDraw;
    private int m_nObjectsToRender;
    private int m_nLastObjectsToRender;
    private int m_nLastScanLine;
    private int[] m_fadeDistanceAtLine;
    private short[] m_zDistanceAtLine;
    private byte[] m_sectionAtLine;
    private byte[] m_trackSurfaceIndex;
    private int[] m_trackSurfaceIndexOverloadFix;
    private byte[] m_stripeColor;
    private byte[] m_frame;

    //Track data;
    private int[] m_trackSectionCornerRadius;
    private int[] m_trackSectionSlope;
    protected byte[] m_trackSection;

    private byte[] m_objectType;
    private int[] m_objectXOffset;

    public static TrackObject3D m_listObjects3D[];

    int prevSectionHeight;
    int prevSqrtRadius;
    int prevSqrtSlope;

    /**
     * Exchange sort over the render slots, OBJECT_DATA_LENGTH ints each. Whenever the object in
     * slot i is judged behind the one in slot j, it is moved to the later slot. With zero or one
     * object nothing runs. The pairwise rule is not a strict ordering, so the result can depend on
     * the order in which pairs are visited.
     */
    private void sortRenderObjects(){

        int slotI, slotJ;
        int i, j;

        int nbObjects = m_nObjectsToRender - m_nLastObjectsToRender;

        int[] tmp = new int[OBJECT_DATA_LENGTH];
        int[] i_Corners = new int[4];
        int[] j_Corners = new int[4];

        for(i = 0; i < nbObjects-1;++i){

            for(j = (i + 1); j < nbObjects;++j){


                slotI = i * OBJECT_DATA_LENGTH;
                slotJ = j * OBJECT_DATA_LENGTH;

                int i_Type = m_renderObj[slotI + OBJ_TYPE];
                int j_Type = m_renderObj[slotJ + OBJ_TYPE];

                // A pair involving type 96 is never compared or swapped, so it keeps its order.
                final boolean bDrawBrakeLights = i_Type == 96 || j_Type == 96;

                if(!bDrawBrakeLights){

                    // Types 25 and up use their 3D visibility bounds. Lower types are bikes: a box
                    // bikeExtentsLength wide, centred on the X offset, with zero depth. Corners
                    // hold x0, z0, x1, z1.
                    if(i_Type >= 25){

                        m_listObjects3D[i_Type].getVisibilityBounds(i_Corners, m_renderObj[slotI + OBJ_OFFSET_Z], m_renderObj[slotI + OBJ_OFFSET_X]);

                        // For fences, the first corner's z is replaced by the slot's distance from
                        // the camera.
                        if(TrackObject3D.isFenceObject(i_Type) >= 0){
                        	i_Corners[1] = m_renderObj[slotI + OBJ_DISTANCE_FROM_CAM];
                        }
                    }
                    else{
                        final int widthCar = bikeExtentsLength;
                        Rect.setRectCorners(i_Corners, (m_renderObj[slotI + OBJ_OFFSET_X] - (widthCar / 2)), m_renderObj[slotI + OBJ_OFFSET_Z], widthCar, 0);
                    }

                    if(j_Type >= 25){

                        m_listObjects3D[j_Type].getVisibilityBounds(j_Corners, m_renderObj[slotJ + OBJ_OFFSET_Z], m_renderObj[slotJ + OBJ_OFFSET_X]);
                        
                        if(TrackObject3D.isFenceObject(j_Type) >= 0){
                        	j_Corners[1] = m_renderObj[slotJ + OBJ_DISTANCE_FROM_CAM];
                        }
                    }
                    else{
                        final int widthCar = bikeExtentsLength;
                        Rect.setRectCorners(j_Corners, (m_renderObj[slotJ + OBJ_OFFSET_X] - (widthCar / 2)), m_renderObj[slotJ + OBJ_OFFSET_Z], widthCar, 0);
                    }

                    final int camX = getCameraX();
                    final int camZ = 0;

                    // One object can only hide the other when their Z spans overlap. Otherwise the
                    // track distance alone decides.
                    boolean bIsBehind = false;

                    //Each object forms a triangle with the camera and the two corners of its bounds.
                    //If a corner of one object lies inside the other object's triangle, the other object is behind it.
                    
                    //find if there is a Z overlap between two objects.
                    if (i_Corners[3] > j_Corners[1] && i_Corners[1] < j_Corners[3])
                    {

                        //test the corners of each object against the other object's triangle.
                        boolean p0_i_j = testPointInTriangle(camX, camZ, 
                                                i_Corners[0], i_Corners[1], i_Corners[2], i_Corners[3], 
                                                j_Corners[0], j_Corners[1]);

                        boolean p1_i_j = testPointInTriangle(camX, camZ, 
                                                i_Corners[0], i_Corners[1], i_Corners[2], i_Corners[3], 
                                                j_Corners[2], j_Corners[3]);

                        boolean p0_j_i = testPointInTriangle(camX, camZ, 
                                                j_Corners[0], j_Corners[1], j_Corners[2], j_Corners[3], 
                                                i_Corners[0], i_Corners[1]);

                        boolean p1_j_i = testPointInTriangle(camX, camZ, 
                                                j_Corners[0], j_Corners[1], j_Corners[2], j_Corners[3], 
                                                i_Corners[2], i_Corners[3]);

                        // A corner of j inside the triangle from the camera to i's bounds puts j
                        // between the camera and i, so i is behind. When both directions hit, the
                        // i-to-j test wins.
                        if(p0_i_j ||  p1_i_j){
                            bIsBehind = true;
                        }else if(p0_j_i ||  p1_j_i){
                            bIsBehind = false;
                        }
                        else
                        {
                            //here get the order by depth in the track
                            if(m_renderObj[slotI + OBJ_DISTANCE_FROM_CAM] > m_renderObj[slotJ + OBJ_DISTANCE_FROM_CAM]){
                                  // Neither corner test hit, so the larger track distance counts
                                  // as behind. Equal distances keep the current order.
                                  bIsBehind = true;
                            }
                        }
                    }
                    else
                    {
                        //here get the order by depth in the track
                        if(m_renderObj[slotI + OBJ_DISTANCE_FROM_CAM] > m_renderObj[slotJ + OBJ_DISTANCE_FROM_CAM]){
                              bIsBehind = true;
                        }
                    }

                    if(bIsBehind){
                        System.arraycopy(m_renderObj, slotI, tmp, 0, OBJECT_DATA_LENGTH);
                        System.arraycopy(m_renderObj, slotJ, m_renderObj, slotI, OBJECT_DATA_LENGTH);
                        System.arraycopy(tmp, 0, m_renderObj, slotJ, OBJECT_DATA_LENGTH);
                    }

                }   //if bDrawBrakeLights
            }//end j
        }//end i
    }

    /**
     * Tests whether (x, z) lies inside the triangle p1-p2-p3, using the sign of each of its three
     * edge functions.
     */
    private static boolean testPointInTriangle(final int p1_x, final int p1_z, 
                                        final int p2_x, final int p2_z, 
                                        final int p3_x, final int p3_z,
                                        final int x, final int z)
    {

        // The products are taken in long so that multiplying two coordinate differences cannot
        // overflow int. XOR of two longs is positive only when their sign bits agree and the
        // values differ. All three edge functions must share a sign, whichever way the triangle
        // winds.
        final long fAB = ((long)(z - p1_z)) * (p2_x - p1_x) - ((long)(x - p1_x)) * (p2_z - p1_z);
        final long fBC = ((long)(z - p2_z)) * (p3_x - p2_x) - ((long)(p3_z - p2_z)) * (x - p2_x);
        final long fCA = ((long)(z - p3_z)) * (p1_x - p3_x) - ((long)(p1_z - p3_z)) * (x - p3_x);
	
	    //test for same signs.
	    if ( ( ( fAB ^ fBC ) > 0 ) && ( ( fBC ^ fCA ) > 0 ) ){
		    return true;
	    }
	    return false;
    }

    private void getObjectPositionOnTrack(int[] position, int[] worldPosition, final int currentSectionId, final int obj_off_z, int obj_off_x, final int[] currentSectionStart, final int[] currentSectionEnd, final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis, final boolean bAdjustInCurve, final int adjustCurveCoef){


        final int distanceDownSection;

        int obj_side_position_x;
        int obj_bank_position_y;
        int obj_side_position_z;

        // In the section the camera is in, distance is measured from the camera's offset into that
        // section. Later sections start at zero.
        if(currentSectionId == m_trackSection[m_currentTrackIndex]){
            distanceDownSection = obj_off_z - m_currentSectionOffset;
        }
        else{
            distanceDownSection = obj_off_z;
        }

        final long radiusSlopeSquared = FP.multiplyL(m_trackSectionSlope[currentSectionId], m_trackSectionSlope[currentSectionId]);

        int[] result;
        if(m_trackSectionCornerRadius[currentSectionId] != 0){

            //distance down section
            final int distForBankCenterAngle = distanceDownSection;
            final int sectionCornerRadius = m_trackSectionCornerRadius[currentSectionId];
            // The angle swept along the corner is distance over radius. The radius sign carries
            // the turn direction, and only its magnitude sets the angle.
            final int radiusCurentSection = Math.abs(sectionCornerRadius);
            //angle with object on section
            final int tetaAngleObject = FP.divide(distForBankCenterAngle,radiusCurentSection);

            int radiusToObject;

            // The object's radius shrinks by its lateral offset. With bAdjustInCurve, that offset
            // is first scaled by adjustCurveCoef and by cos of the angle.
            if(bAdjustInCurve)
            {
                final int objectOffset = obj_off_x;
                radiusToObject = sectionCornerRadius - FP.multiply(objectOffset, FP.multiply(adjustCurveCoef, FP.cos(tetaAngleObject)));
            }else
            {
                final int objectOffset = obj_off_x;

                radiusToObject = sectionCornerRadius - objectOffset;
            }

            int distanceDownSectionZTrack =  Math.abs(FP.multiplyS(sectionCornerRadius, FP.sin(tetaAngleObject)));
            int distanceDownSectionZAxis =  Math.abs(FP.multiplyS(radiusToObject, FP.sin(tetaAngleObject)));
            int distanceDownSectionXAxis =  sectionCornerRadius - FP.multiply(radiusToObject,FP.cos(tetaAngleObject));

            // Beyond a quarter turn (6433, pi/2 with 4096 as 1.0) the angle is capped and the
            // remainder runs straight along X. At theta 8192, X gains radiusToObject * (8192 -
            // 6433) / 4096.
            if(tetaAngleObject > QUARTER_TURN)//past a quarter turn the rest of the corner is treated as straight
            {
                    distanceDownSectionZTrack =  Math.abs(FP.multiplyS(sectionCornerRadius, FP.sin(QUARTER_TURN)));
                    distanceDownSectionZAxis =  Math.abs(FP.multiply(radiusToObject, FP.sin(QUARTER_TURN)));
                    distanceDownSectionXAxis =  sectionCornerRadius - FP.multiply(radiusToObject,FP.cos(QUARTER_TURN));

                    distanceDownSectionXAxis = distanceDownSectionXAxis + FP.multiplyS(radiusToObject,tetaAngleObject - QUARTER_TURN);

            }

                // Temporaries are released in reverse order of acquisition before returning.
                result = Vector3D.getTemporaryVector3D();
                Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);

                int[] result2 = Vector3D.getTemporaryVector3D();
                Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);

                //vertical chase of worldspace object pos
                obj_bank_position_y = getSectionBoundsHeight(currentSectionId, distanceDownSectionZTrack, radiusSlopeSquared);

                int[] result3 = Vector3D.getTemporaryVector3D();
                Vector3D.multiply(trackYAxis, obj_bank_position_y, result3);
                Vector3D.add(result, result3, result);
                Vector3D.releaseTemporaryVector3D(result3);

                Vector3D.add(result, result2, result);
                Vector3D.add(result, currentSectionStart, result);

            // worldPosition may be null. position always receives screen x, screen y and depth.
            if(worldPosition != null)
            {
                worldPosition[0] = result[0];
                worldPosition[1] = result[1] + DISPLACEMENT_PARALLEL - getCameraY();
                worldPosition[2] = result[2];
            }

            position[2] = result[2];
            position[0] = projectX(result[0], result[2]);
            position[1] = projectY(result[1] + DISPLACEMENT_PARALLEL - getCameraY(), result[2]);


            Vector3D.releaseTemporaryVector3D(result2);
            Vector3D.releaseTemporaryVector3D(result);
        }
        else{

            result = Vector3D.getTemporaryVector3D();
            Vector3D.multiply(trackZAxis, distanceDownSection, result);

            //vertical chase of worldspace object pos
            obj_bank_position_y = getSectionBoundsHeight(currentSectionId, distanceDownSection, radiusSlopeSquared);

            int[] result3 = Vector3D.getTemporaryVector3D();
            Vector3D.multiply(trackYAxis, obj_bank_position_y, result3);
            Vector3D.add(result, result3, result);
            Vector3D.releaseTemporaryVector3D(result3);

            Vector3D.add(result, currentSectionStart, result);

            if(bAdjustInCurve)
            {
                final int objectOffset = obj_off_x;
                obj_off_x = FP.multiply(objectOffset, adjustCurveCoef);
            }

            // Side direction is perpendicular to the track: (z, -x) of trackZAxis times the
            // offset. Only Z is written back into result; X is added at projection.
            obj_side_position_x = FP.multiplyS(trackZAxis[2], obj_off_x);
            obj_side_position_z = FP.multiplyS(-trackZAxis[0], obj_off_x);
            result[2] = result[2] + obj_side_position_z;

            if(worldPosition != null)
            {
                worldPosition[0] = result[0] + obj_side_position_x;
                worldPosition[1] = result[1] + DISPLACEMENT_PARALLEL - getCameraY();
                worldPosition[2] = result[2];
            }

            position[0] = projectX(result[0] + obj_side_position_x, result[2]);
            position[1] = projectY(result[1] + DISPLACEMENT_PARALLEL - getCameraY(), result[2]);
            position[2] = result[2];
            Vector3D.releaseTemporaryVector3D(result);
        }
    }

    public final void projectTrack(){

        // The square-root and height caches are per section. They are reset here and again after
        // each section's end is computed.
        prevSqrtSlope = -1;
        FP.prevSqrtArcSin = -1;
        prevSqrtRadius = -1;
        prevSectionHeight = -1;
        int zDistanceStartSection;
        int scanline;
        int incScanline;
        int prevScanLine;
        int distStandardObject;
        int distCurentSection;

        int[] currentSectionStart;
        int[] trackXAxis;
        int[] trackYAxis;
        int[] trackZAxis;
        int currentRenderingSectionId;
        int currentSectionLength;
        int trackIndex;

        int[] currentSectionEnd;
        int cornerCircumference;
        int sectionCornerRadius;
        int cornerRadiusSquared;
        int sectionSlope;
        int slopeCircumference;
        long slopeRadiusSquared;
        int[] sectionMaxVisibility;
        int currentSectionOffset;
        boolean bSkip = false;

        boolean bInvalidDistanceValue = false;

        m_maxDistanceZ_WhereTrackIsProjected = 0;
        int nbSectionsFront = 0;
        int camHeigth = 0;

        int deltaScanlines = 0;

        m_nLastScanLine = 0;

        trackXAxis = Vector3D.getTemporaryVector3D(4096, 0, 0);
        trackYAxis = Vector3D.getTemporaryVector3D(0, 4096, 0);
        trackZAxis = Vector3D.getTemporaryVector3D(0, 0, 4096);

        currentSectionStart = Vector3D.getTemporaryVector3D();
        currentSectionStart[0] = 0;
        currentSectionStart[1] = 0;
        currentSectionStart[2] = DEFAULT_NEAR_PLANE;


        distStandardObject = DEFAULT_NEAR_PLANE;
        trackIndex = m_currentTrackIndex;
        scanline = getScreenDimension();
        prevScanLine = scanline;
        currentSectionOffset = m_currentSectionOffset;
        zDistanceStartSection = 0;
        currentRenderingSectionId = m_trackSection[trackIndex];
        currentSectionLength = getSectionLength(m_trackSection[trackIndex]) - m_currentSectionOffset;

        boolean send = false;

            // At most TRACK_SUB_DIVISIONS sections are projected. The loop stops at the far plane
            // or once every row is filled.
            while(!send && distStandardObject < DEFAULT_FAR_PLANE &&
                    nbSectionsFront < TRACK_SUB_DIVISIONS && scanline > 0)
            {

            sectionCornerRadius = Math.abs(m_trackSectionCornerRadius[currentRenderingSectionId]);
            cornerCircumference = FP.multiply(mCosPiOn8, sectionCornerRadius);
            cornerRadiusSquared = FP.multiply(sectionCornerRadius,sectionCornerRadius);
            sectionSlope = Math.abs(m_trackSectionSlope[currentRenderingSectionId]);
            slopeCircumference = FP.multiply(mCosPiOn8,sectionSlope);
            slopeRadiusSquared = FP.multiplyL(sectionSlope,sectionSlope);

            currentSectionEnd = Vector3D.getTemporaryVector3D(0,0,0);
            sectionMaxVisibility = Vector3D.getTemporaryVector3D(0,0,0);


                calculateSectionEnd( currentRenderingSectionId,
                                     currentSectionStart,
                                     trackXAxis,
                                     trackYAxis,
                                     trackZAxis,
                                     currentSectionEnd,
                                     currentSectionLength,
                                     cornerCircumference,
                                     cornerRadiusSquared,
                                     slopeCircumference,
                                     slopeRadiusSquared,
                                     sectionMaxVisibility,
                                     false);

                //reset the cached values for the new section
                prevSqrtSlope = -1;
                FP.prevSqrtArcSin = -1;
                prevSqrtRadius = -1;
                prevSectionHeight = -1;

                boolean bDoFirstTest = true;
                distCurentSection = 0;

            while(!send && scanline > 0){

                // Rows are scanned from the screen bottom upward, so yLine 0 is the bottom row. A
                // break does not advance the row, so the same row is retried against the next
                // section.
                final int yLine = getScreenDimension() - scanline;

                distStandardObject = calculateDistanceFromCamera(scanline, currentRenderingSectionId, currentSectionStart, sectionMaxVisibility, trackYAxis, distStandardObject);

                // A -1 distance sets a sticky flag. From then on the running maximum stops
                // growing, and the final far-plane default is skipped.
                if(distStandardObject == -1){
                    bInvalidDistanceValue = true;
                }

                //if the bike travels backwards, do not render pixels from track below the bike
                if(currentSectionStart[2] < DEFAULT_NEAR_PLANE)
                {
                    break;
                }


                // The first row of a section is clamped to the section's start depth so it cannot
                // fall before it.
                if (bDoFirstTest)
                {
                    if (distStandardObject < currentSectionStart[2] )
                    {
                        distStandardObject  = currentSectionStart[2];
                    }
                }
                bDoFirstTest = false;

                if (distStandardObject < 0){
                    //end of the list
                    send = true;
                    break;
                }
                else if(distStandardObject >= DEFAULT_FAR_PLANE)
                {
                    // The first time a row projects beyond the far plane, it is clamped to just
                    // inside and the previous row is redone. bSkip limits this to once per
                    // projection.
                    if(!bSkip)
                    {
                        bSkip = true;
                        distStandardObject = DEFAULT_FAR_PLANE - 1;
                        scanline = prevScanLine;
                    }
                }

                // A row at the far plane, or outside [section start, section max visibility), ends
                // this section, not the projection.
                if( distStandardObject >= DEFAULT_FAR_PLANE  ||
                    distStandardObject < currentSectionStart[2]  ||
                    distStandardObject >= sectionMaxVisibility[2] ){
                    break;
                }


                int prevdist = distCurentSection;

                int distanceDownSection = calculateDistanceDownSection(distStandardObject, currentRenderingSectionId, currentSectionStart, currentSectionEnd, currentSectionLength, trackZAxis, trackXAxis);

                // -21555 from the section walk ends the projection and is stored in m_xoff as the
                // end marker for this row.
                if(distanceDownSection == -21555)
                {
                    send = true;
                    m_xoff[yLine] = (short)-21555;
                    break;
                }

            	distCurentSection = currentSectionOffset + distanceDownSection;

                deltaScanlines += distCurentSection - prevdist;

                m_stripeColor[yLine] = (byte)getStripeColor(distCurentSection);

                m_fadeDistanceAtLine[yLine] = distStandardObject;
                // Whole-unit track distance from the camera, cumulative across sections, cast to
                // short.
                m_zDistanceAtLine[yLine] =  (short)FP.toInt((zDistanceStartSection + distCurentSection));
                m_sectionAtLine[yLine] = (byte)currentRenderingSectionId;

                //horizontal offset of the track at this line
                m_xoff[yLine] = ((short)calculateXOffset(distStandardObject, currentRenderingSectionId, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, distanceDownSection, cornerCircumference, cornerRadiusSquared, slopeCircumference));


                if(!bInvalidDistanceValue)
                {
                    m_maxDistanceZ_WhereTrackIsProjected = Math.max(m_maxDistanceZ_WhereTrackIsProjected, distStandardObject);
                }

                m_nLastScanLine = Math.max(m_nLastScanLine, yLine);

                m_frame[yLine] = (byte)(calculateTrackFrame(distCurentSection));
                // Under NEEDS_TRACK_FIX the surface index is kept in an int array, so values
                // outside byte range are not truncated.
                if(!DeviceConstants.NEEDS_TRACK_FIX)
                {
                     m_trackSurfaceIndex[yLine] = (byte)calculateTrackPlaneSpac(scanline, distStandardObject);
                }else
                {
                     m_trackSurfaceIndexOverloadFix[yLine] = calculateTrackPlaneSpac(scanline, distStandardObject);
                }

                prevScanLine = scanline;
                incScanline = incrementScanLine();
                scanline = scanline - incScanline;

            }

            camHeigth = camHeigth + orientateTrack(currentRenderingSectionId, trackXAxis, trackYAxis, trackZAxis, currentSectionLength);
            Vector3D.copy3D(currentSectionEnd, currentSectionStart);
            zDistanceStartSection += getSectionLength(currentRenderingSectionId);
            //cycle through track sections
            trackIndex++;
            // The section list is a loop; wrap to the first entry.
            if(trackIndex == m_trackSection.length){
                trackIndex = 0;
            }
            currentRenderingSectionId = m_trackSection[trackIndex];

            currentSectionLength = getSectionLength(currentRenderingSectionId);
            nbSectionsFront++;
            currentSectionOffset = 0;
            Vector3D.releaseTemporaryVector3D(sectionMaxVisibility);
            Vector3D.releaseTemporaryVector3D(currentSectionEnd);
            // Stop once the accumulated orientation reaches MAX_TRACK_TURN in either direction.
            if(camHeigth >= MAX_TRACK_TURN || camHeigth <= -MAX_TRACK_TURN){
                break;
            }
        }

        // With no invalid distance, the projected depth is reported as the full far plane.
        if(!bInvalidDistanceValue)
            m_maxDistanceZ_WhereTrackIsProjected = DEFAULT_FAR_PLANE;


        m_nScanLinesToDraw = getScreenDimension() - scanline;


            int minEndScanLine = Math.min(horizonY + m_HorizontSpacNearPlaneY, getYRenderOffset() + getScreenDimension() - (m_nScanLinesToDraw));

            // Rows past the last projected one repeat its fade distance. The fill is bounded by
            // the horizon-based end row and by the array length.
            for(int i = m_nScanLinesToDraw ; i <= screenBottom - minEndScanLine && i < m_fadeDistanceAtLine.length; ++i)
            {

                m_fadeDistanceAtLine[i] = m_fadeDistanceAtLine[m_nScanLinesToDraw - 1];

            }

        Vector3D.releaseTemporaryVector3D(currentSectionStart);
        Vector3D.releaseTemporaryVector3D(trackXAxis);
        Vector3D.releaseTemporaryVector3D(trackYAxis);
        Vector3D.releaseTemporaryVector3D(trackZAxis);
    }



    private final int getStripeColor(final int aDistance)
    {
    	int color;
        // The stripe pattern repeats every 16384 of track distance. Negative distances give a
        // negative remainder and fall in the first band.
        final int aDist = aDistance % 16384;

        
        // A fourth side colour of 0xFF00FF selects three bands of about 16384 / 3 each instead of
        // four bands of 4096.
        if(m_sidesColours[3] == 0xFF00FF){
        	
        	if(aDist < 5461){
        		color = 0;
        	}
        	else if(aDist < 10922){
        		color = 1;
        	}
        	else{
        		color = 2;
        	}
        }
        else  if(aDist < 4096)
        {
            color = 0;
        }
        else if(aDist < 8192)
        {
            color = 1;
        }
        else if(aDist < 12288)
        {
            color = 2;
        }
        else
        {
            color = 3;
        }

        return color;
    }


    /**
     * One row per step, so every row from the bottom up is filled.
     */
    private final int incrementScanLine(){
        return 1;
    }


    private final int[] getDataFence(int obj_x, int obj_y, int obj_z, final int objectIndex, final int nextFence, int[] fence_next_data)
    {

    	// Preset marker. For a non-fence object, null is returned and this entry keeps -21555.
    	fence_next_data[0] = -21555;
    	
        final int objectType = m_objectType[objectIndex];
        int[] fenceData = null;
        if(TrackObject3D.isFenceObject(objectType) >= 0)
        {
            int diff_y;

            // With a following fence, the deltas point to its screen position. The top edge uses
            // the fence height projected at that fence's depth.
            if(nextFence != -1)  //the object after the current one is also a fence, use its position in the render list
            {
                final int fenceSlotData = nextFence * OBJECT_DATA_LENGTH;

                final int fence_height = m_listObjects3D[objectType].getFenceHeight();

                final int fence_next_perspz = m_renderObj[fenceSlotData + OBJ_OFFSET_Z];
                diff_y = CameraManager.projectY_fast(fence_height, fence_next_perspz) - CameraManager.projectY_fast(0, fence_next_perspz);

                fence_next_data[0] = m_renderObj[fenceSlotData + 0] - obj_x;
                fence_next_data[1] = m_renderObj[fenceSlotData + 1] - obj_y;
                fence_next_data[2] = m_renderObj[fenceSlotData + 1] - obj_y + diff_y;
                
                fenceData = fence_next_data;

            }
            else
            {
                // Without a following fence, the endpoint is interpolated toward the fence's
                // projection at the near plane, over the fence length.
                final int fence_height = m_listObjects3D[objectType].getFenceHeight();
                final int len = m_listObjects3D[objectType].getFenceLength();

                final int next_fence_x0 = m_xoff[0] - (getScreenDimension() >> 1) + projectX(getCameraX() + m_objectXOffset[objectIndex], DEFAULT_NEAR_PLANE);
                final int next_fence_y0 = projectY(DISPLACEMENT_PARALLEL - getCameraY(), DEFAULT_NEAR_PLANE);
                final int next_fence_y1 = projectY(fence_height + DISPLACEMENT_PARALLEL - getCameraY(), DEFAULT_NEAR_PLANE);

                final int fence_y1 = projectY(fence_height + DISPLACEMENT_PARALLEL - getCameraY(), obj_z);

                final int x0 = MathUtils.interp(obj_x, next_fence_x0, obj_z, obj_z - len, DEFAULT_NEAR_PLANE);
                final int y0 = MathUtils.interp(obj_y, next_fence_y0, obj_z, obj_z - len, DEFAULT_NEAR_PLANE);
                final int y1 = MathUtils.interp(fence_y1, next_fence_y1, obj_z, obj_z - len, DEFAULT_NEAR_PLANE);

                fence_next_data[0] = x0 - obj_x;
                fence_next_data[1] = y0 - obj_y;
                fence_next_data[2] = y1 - obj_y;

                fenceData = fence_next_data;
            }
        }
        return  fenceData;
    }

}
