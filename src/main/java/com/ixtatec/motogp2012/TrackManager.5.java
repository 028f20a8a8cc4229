package com.ixtatec.motogp2012;
import com.ixtatec.game.image.TransformableImage;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Vector3D;

/**
 * Track geometry for the renderer. Per-section arrays are indexed by section id; a corner radius
 * of 0 means straight, negative turns left and positive right, and a slope radius of 0 means flat.
 */
public abstract class TrackManager extends CarManager {

	private int m_currentTrackIndex;
	private int m_currentSectionOffset;

	private int[] m_objectXOffset;

	private short[][] m_sectionFarAward;

	protected byte[] m_trackSection;

	private TransformableImage[] m_blendTrack;

	private int[] m_trackSectionSlope;

	private int[] m_trackSectionLength;

	private int[] m_trackSectionCornerRadius;

	private int m_currentTrackAngle;

	private int m_xLand1;
	private int m_xLand2;

	private int horizonY;

	/**
	 * Bends the caller's axes in place, turning Z and X about Y by the corner angle and then Z and
	 * Y about X by the slope angle. Returns the corner angle, or 0 for a straight.
	 */
	public final int orientateTrack(final int sectionId, final int[] trackXAxis,
			final int[] trackYAxis, final int[] trackZAxis,
			final int sectionLength) {
		// orientate the corner
		int angleZ = 0;
		if (m_trackSectionCornerRadius[sectionId] != 0) {
			final int radiusFp = m_trackSectionCornerRadius[sectionId];
			// The same constant scales both this value and the numerator below, so the angle grows
			// with section length and shrinks as the radius widens.
			final int circumference = FP
					.multiply(Math.abs(radiusFp), 25735);
			angleZ = FP.mulDiv(sectionLength, 25735,
					circumference);
			if (radiusFp < 0) {
				// left curve
				angleZ = -angleZ;
			}
			// Only the section the player is on updates m_currentTrackAngle.
			if (sectionId == getCurrentTrackSection()) {
				m_currentTrackAngle = angleZ;
			}
			// The source is copied to a temporary first because the rotation writes into the axis
			// it reads from. The temporary must be released on every path.
			final int[] temp = Vector3D.getTemporaryVector3D(trackZAxis);
			Vector3D.rotateY(temp, angleZ, trackZAxis);
			Vector3D.copy3D(trackXAxis, temp);
			Vector3D.rotateY(temp, angleZ, trackXAxis);
			Vector3D.releaseTemporaryVector3D(temp);
		} 

		// orientate the slope
		if (m_trackSectionSlope[sectionId] != 0) {
			final int radius = m_trackSectionSlope[sectionId];
			final int circumference = FP
					.multiply(Math.abs(radius), 25735);
			int angle = FP.mulDiv(sectionLength, 25735,
					circumference);
			if (radius > 0) {
				// downward slope
				angle = -angle;
			}
			final int[] temp = Vector3D.getTemporaryVector3D(trackZAxis);
			Vector3D.rotateX(temp, angle, trackZAxis);
			Vector3D.copy3D(trackYAxis, temp);
			Vector3D.rotateX(temp, angle, trackYAxis);
			Vector3D.releaseTemporaryVector3D(temp);
		} 
		
		return angleZ;
	}

	public final int calculateTrackPlaneSpac(final int scanline,
			final int distanceFromCamera) {
		// Clamped so a point projecting below the screen gives 0, never a negative value.
		int plane = getScreenDimension()
				- projectY(getCameraY() - 16384, distanceFromCamera);
		if (plane < 0) {
			plane = 0;
		}
		return plane;
	}

	public final int calculateTrackFrame(final int distanceDownSectionFp) {
		// Double modulo wraps negative distances into range. For example, -10240 becomes 30720, so
		// the frame is 4 * 30720 / 40960 = 3. The result is always 0..3.
		final int textureOffset = ((distanceDownSectionFp % 40960) + 40960)
				% 40960;
		final int frame = 4 * textureOffset / 40960;
		return frame;
	}

	public final int calculateTrackFrameBlend(int distanceDownSectionFp) {
		// Same wrap as above, mapped onto the blend image height. With a height of 64, an offset
		// of 16384 gives row 32.
		final int textureOffset = ((distanceDownSectionFp % 32768) + 32768)
				% 32768;
		final int frame = m_blendTrack[0].getHeight() * textureOffset / 32768;
		return frame;
	}

	/**
	 * Returns -21555 when the point lies beyond the curve, and callers must check for it. The
	 * curve branch reads m_angleStartSection, so calculateSectionEnd must have run for this
	 * section with a non-null visibility array.
	 */
	public final int calculateDistanceDownSection(final int distanceFromCamera,
			final int currentRenderingSectionId, final int[] sectionStart,
			final int[] sectionEnd, final int sectionLengthFp,
			final int[] trackZAxis, int[] trackXAxis) {

		int distanceDownSection = 0;
		if (m_trackSectionCornerRadius[currentRenderingSectionId] != 0) {

			final int radius = Math
					.abs(m_trackSectionCornerRadius[currentRenderingSectionId]);
			final int centerCircle_z = sectionStart[2]
					+ FP.multiply(
							trackXAxis[2],
							m_trackSectionCornerRadius[currentRenderingSectionId]);
			int distanceDownSectionZCenterCircle = distanceFromCamera
					- centerCircle_z;
			int lenDistance = FP.divide(distanceDownSectionZCenterCircle,
					radius);
			// Very small ratios are treated as straight, so the plain z difference is used.
			if (lenDistance < 60) {
				distanceDownSection = distanceFromCamera
						- sectionStart[2];
			} else if (lenDistance > 4096) {
				// out of range marker
				distanceDownSection = -21555;
			} else {
				int tetaAngelDis = FP.arcSin(lenDistance, true) - m_angleStartSection;

				distanceDownSection = FP.multiplyS(tetaAngelDis, radius);
			}
		} else {

			int distFromSectionStart = (distanceFromCamera - sectionStart[2]);
			int distFromSectionStartToEnd = (sectionEnd[2] - sectionStart[2]);
			// If start and end share a z, the result stays 0 and no division by zero happens.
			// Otherwise z maps linearly; for example, span 4000, length 8000 and 2000 in gives
			// 4000.
			if (distFromSectionStartToEnd != 0) {
				distanceDownSection = FP.mulDiv(distFromSectionStart,
						sectionLengthFp, distFromSectionStartToEnd);
			}
		}

		return distanceDownSection;

	}

	public final int calculateXOffset(final int distanceFromCamera, final int currentRenderingSectionId,
			final int[] sectionStart, final int[] sectionEnd,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis,
			final int distanceDownSection, final int sectionBoundsLengthCurve,
			final int sectionBoundsRadiusSuare,
			final int sectionBoundsLengthSlope) {

		int xOffset;
		if (m_trackSectionCornerRadius[currentRenderingSectionId] != 0) {

			final int distanceDownSectionZAxis = getSectionBoundsLength(
					currentRenderingSectionId, distanceDownSection,
					sectionBoundsLengthCurve, sectionBoundsLengthSlope, true);

			final int distanceDownSectionXAxis = getSectionBoundsWidth(
					currentRenderingSectionId, distanceDownSectionZAxis,
					sectionBoundsRadiusSuare);

			// -1412584499 is the width marker for a point outside the curve
			if (distanceDownSectionXAxis == -1412584499) {
				xOffset = -21555;
			} else {
				final int[] result = Vector3D.getTemporaryVector3D();
				Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);
				final int[] result2 = Vector3D.getTemporaryVector3D();
				Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);
				Vector3D.add(result, result2, result);
				Vector3D.add(result, sectionStart, result);
				// In curves the point is projected at its own z. Straights use distanceFromCamera.
				xOffset = projectX(result[0], result[2]);
				Vector3D.releaseTemporaryVector3D(result);
				Vector3D.releaseTemporaryVector3D(result2);
			}
		} else {
			final int[] result = Vector3D.getTemporaryVector3D();
			Vector3D.multiply(trackZAxis, distanceDownSection, result);
			Vector3D.add(result, sectionStart, result);
			xOffset = projectX(result[0], distanceFromCamera);
			Vector3D.releaseTemporaryVector3D(result);
		}
		return xOffset;
	}

	/**
	 * Allocates a new two-element array per call, holding the x then y projection.
	 */
	public final int[] calculateObjectPositionInCurve(final int distanceFromCamera,
			final int currentRenderingSectionId, final int[] sectionStart, final int[] sectionEnd,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis,
			final int sectionBoundsLengthCurve, final int sectionBoundsLengthSlope, 
			final int sectionDownDis,final int distToObjUntilSectionEnd, final int offsetXObject) { // returns the projected x and y offsets
		final int radiusCurentSection = m_trackSectionCornerRadius[currentRenderingSectionId];
		final int radius = Math.abs(radiusCurentSection);
		final int tetaAngelObject = FP.divide(distToObjUntilSectionEnd, radius);

		// x,z position of the object on the curve
		final int radius_deltaTime = radiusCurentSection - offsetXObject;
		// abs keeps the z component pointing down the track for either turn direction.
		final int distanceDownSectionZAxis = Math.abs(FP.multiplyS(radius_deltaTime,
				(FP.sin(tetaAngelObject))));

		final int distanceDownSectionXAxis = radiusCurentSection
				- FP.multiplyS(radius_deltaTime, FP.cos(tetaAngelObject));

		final int[] result = Vector3D.getTemporaryVector3D();
		Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);
		final int[] result2 = Vector3D.getTemporaryVector3D();
		Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);
		Vector3D.add(result, result2, result);
		Vector3D.add(result, sectionStart, result);
		int[] ret = new int[2];
		int xOffset = projectX(result[0], result[2]);

		// Uses the same 16384 height offset as calculateTrackPlaneSpac, so the object sits on the
		// track plane.
		int yOffset = projectY(result[1] + 16384
				- getCameraY(), result[2]);

		Vector3D.releaseTemporaryVector3D(result);
		Vector3D.releaseTemporaryVector3D(result2);
		ret[0] = xOffset;
		ret[1] = yOffset;
		return ret;

	}

	public final int calculateXOffsetForObjectInCurve(final int distanceFromCamera,
			final int currentRenderingSectionId, final int[] sectionStart, final int[] sectionEnd,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis,
			final int sectionBoundsLengthCurve, final int sectionBoundsLengthSlope, 
			final int sectionDownDis,final int distToObjUntilSectionEnd, final int offsetXObject) {

		// x offset of the object on the curve, z taken from the section bounds
			final int radiusCurentSection = m_trackSectionCornerRadius[currentRenderingSectionId];
			final int radius = Math.abs(radiusCurentSection);
			final int tetaAngelObject = FP.divide(distToObjUntilSectionEnd, radius);

			final int radius_deltaTime = radiusCurentSection - offsetXObject;
			// z comes from the section bounds, not the object's angle, and the projection uses
			// distanceFromCamera.
			final int distanceDownSectionZAxis = getSectionBoundsLength(
					currentRenderingSectionId, sectionDownDis,
					sectionBoundsLengthCurve, sectionBoundsLengthSlope, true);

			final int distanceDownSectionXAxis = radiusCurentSection
					- FP.multiplyS(radius_deltaTime, FP.cos(tetaAngelObject));

			final int[] result = Vector3D.getTemporaryVector3D();
			Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);
			final int[] result2 = Vector3D.getTemporaryVector3D();
			Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);
			Vector3D.add(result, result2, result);
			Vector3D.add(result, sectionStart, result);
			int xOffset = projectX(result[0], distanceFromCamera);

			Vector3D.releaseTemporaryVector3D(result);
			Vector3D.releaseTemporaryVector3D(result2);
			return xOffset;

	}
	/**
	 * Written by calculateSectionEnd and read by calculateDistanceDownSection.
	 */
	int m_angleStartSection;
	/**
	 * Returns -1 when the scanline ray misses the section surface.
	 */
	public final int calculateDistanceFromCamera(final int scanline,
			final int sectionId, final int[] sectionStart,
			final int[] sectionEnd, final int[] trackYAxis,
			final int prevScanlineDistanceFromCamera) {

		// intersect the slope circle with the ray through the scanline

		int z;
		if (m_trackSectionSlope[sectionId] != 0) {
			int[] centreOfCircle = Vector3D
					.getTemporaryVector3D();
			final int radiusOfCircle = m_trackSectionSlope[sectionId];
			int[] sectionStartToCentreOfCircle = Vector3D
					.getTemporaryVector3D();
			sectionStartToCentreOfCircle = Vector3D.multiply(trackYAxis, radiusOfCircle,
					sectionStartToCentreOfCircle);

			centreOfCircle = Vector3D.add(sectionStart, sectionStartToCentreOfCircle,
					centreOfCircle);
			int[] startOfLine = Vector3D.getTemporaryVector3D(0,
					getCameraY(), 0);
			// Scanline 0 aims at cameraY + 16384 and the last scanline at cameraY - 16384.
			// Mid-screen aims level, at cameraY.
			final int y = (getCameraY() + 16384 - (32768
					* scanline / getScreenDimension()));
			int[] endOfLine = Vector3D.getTemporaryVector3D(0, y,
					16384);

			// line/circle intersection in the Z-Y plane, relative to the circle centre
			startOfLine = Vector3D.subtract(startOfLine, centreOfCircle, startOfLine);
			endOfLine = Vector3D.subtract(endOfLine, centreOfCircle, endOfLine);

			final int dx = endOfLine[2] - startOfLine[2];
			final int dy = endOfLine[1] - startOfLine[1];
			final int drSquared = FP.multiply(dx, dx) + FP.multiplyS(dy, dy);
			final int D = FP.multiply(startOfLine[2],
					endOfLine[1])
					- FP.multiply(endOfLine[2], startOfLine[1]);

			final long radiusOfCircleSquared = FP.multiplyL(radiusOfCircle,
					radiusOfCircle);

			final long part1 = FP.multiplyL(radiusOfCircleSquared, drSquared);
			final long part2 = FP.multiplyL(D, D);

			final long disCriminant = part1 - part2;
			if (disCriminant < 0) {
				// no intersection
				z = -1;
			} else if (disCriminant == 0) {
				// there is only one solution
				final int xAxisIntersectionPoint = FP.mulDiv(D, dy,
						drSquared);
				z = centreOfCircle[2] + xAxisIntersectionPoint;
			} else {

				// there are 2 solutions
				int csx = 4096;
				if (dy < 0) {
					csx = -4096;
				}

				final int Ddy = FP.multiply(D, dy);
				final int sgnXdx = FP.multiply(csx, dx);
				// The previous root is passed in and stored back, so consecutive scanlines share
				// it.
				final int sqrtDiscriminant  =  FP.sqrtL(disCriminant, prevSqrtSlope);
				prevSqrtSlope = sqrtDiscriminant;
				
				// The root is picked by ray direction and by whether the slope circle lies above
				// or below the section start.
				if (sgnXdx > 0) {

					if (radiusOfCircle > 0) {
						final int xAxisIntersectionPoint = FP
								.divide(FP.multiply(sgnXdx,
										sqrtDiscriminant)
										+ Ddy, drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					} else {
						final int xAxisIntersectionPoint = FP
								.divide(
										Ddy
												- FP.multiply(sgnXdx,
														sqrtDiscriminant),
										drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					}

				} else {
					if (radiusOfCircle > 0) {

						final int xAxisIntersectionPoint = FP
								.divide(
										Ddy
												- FP.multiply(sgnXdx,
														sqrtDiscriminant),
										drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					} else {

						final int xAxisIntersectionPoint = FP
								.divide(FP.multiply(sgnXdx,
										sqrtDiscriminant)
										+ Ddy, drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					}
				}

			}
			Vector3D.releaseTemporaryVector3D(centreOfCircle);
			Vector3D.releaseTemporaryVector3D(sectionStartToCentreOfCircle);
			Vector3D.releaseTemporaryVector3D(startOfLine);
			Vector3D.releaseTemporaryVector3D(endOfLine);

			// tolerate small precision errors against the previous scanline
			final int error_accepted = Math.abs(radiusOfCircle) / 2048;

			if (z < prevScanlineDistanceFromCamera
					&& (prevScanlineDistanceFromCamera - z) < error_accepted) {

				z = prevScanlineDistanceFromCamera;

			}

		} else if (sectionStart[1] != sectionEnd[1]) {

			// Straight but sloped section: the ray and the section line are intersected by
			// Cramer's rule.
			final int y = (getCameraY() + 16384 - (32768
					* scanline / getScreenDimension()));
			final int a1 = y - getCameraY();
			final int b1 = -16384;

			final int c1 = FP.multiply(b1, getCameraY());

			final int a2 = sectionEnd[1] - sectionStart[1];
			final int b2 = sectionStart[2] - sectionEnd[2];
			final int c2 = FP.multiply(a2, sectionStart[2])
					+ FP.multiply(b2, sectionStart[1]);

			final long det = FP.multiplyL(a1, b2) - FP.multiplyL(a2, b1);
			// A zero determinant means the lines are parallel, which is reported as -1.
			if (det == 0) {
				z = -1;
			} else {

				final long z_det = FP.multiplyL(b2, c1) - FP.multiplyL(b1, c2);
				z = FP.divideL(z_det, det);
			}
		} else {
			// because y1 = y2 so z1 = z2 = z, we project to find z:
			z = reverseProjectZ(scanline, 0);
		}
		return z;
	}

	int prevSqrtRadius;
	int prevSqrtSlope;

	int prevSectionHeight;

	/**
	 * Writes the section end into result and returns a curve coefficient. That is 4096 unless
	 * bAdjustCoef is set on a curve: then cos(theta), or 0 past 6433. With a non-null
	 * sectionMaxVisibility, it also sets m_angleStartSection and fills the farthest visible point.
	 */
	public final int calculateSectionEnd(final int sectionId, final int[] currentSectionStart,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis, final int[] result,
			final int distanceDownSection, final int sectionBoundsLengthCurve,
			final int sectionBoundsRadiusSuare, final int sectionBoundsLengthSlope,
			final long sectionBoundsRadiusSuareSlope, final int[] sectionMaxVisibility, final boolean bAdjustCoef) {
	
		///////// calculate end of section

		int adjustCurveCoef = 4096;
		// Passing false caps the curve length at the radius instead of extending past 6433.
		final int sectionBoundLength = getSectionBoundsLength(
				sectionId, distanceDownSection, sectionBoundsLengthCurve,
				sectionBoundsLengthSlope, false);
		final int[] zComponent = Vector3D.getTemporaryVector3D(0, 0,
				0);
		Vector3D.multiply(trackZAxis, sectionBoundLength, zComponent);

		final int sectionBoundsWidth = getSectionBoundsWidth(
				sectionId, sectionBoundLength, sectionBoundsRadiusSuare);
		final int[] xComponent = Vector3D.getTemporaryVector3D(0, 0,
				0);
		Vector3D.multiply(trackXAxis, sectionBoundsWidth, xComponent);

		final int sectionBoundsHeight = getSectionBoundsHeight(
				sectionId, sectionBoundLength, sectionBoundsRadiusSuareSlope);
		final int[] yComponent = Vector3D.getTemporaryVector3D(0, 0,
				0);
		Vector3D.multiply(trackYAxis, sectionBoundsHeight, yComponent);

		Vector3D.add(zComponent, xComponent, result);
		Vector3D.add(result, yComponent, result);
		Vector3D.add(currentSectionStart, result, result);
		Vector3D.releaseTemporaryVector3D(zComponent);
		Vector3D.releaseTemporaryVector3D(xComponent);
		Vector3D.releaseTemporaryVector3D(yComponent);
		
		////////////////////////start return max visibility...special for gameplay curve
		if(sectionMaxVisibility!=null){
			if (m_trackSectionCornerRadius[sectionId] != 0) {
				final int centerCircle_z = currentSectionStart[2]
						+ FP.multiply(
								trackXAxis[2],
								m_trackSectionCornerRadius[sectionId]);
				
				final int centerCircle_x = currentSectionStart[0]
				          						+ FP.multiply(
				          								trackXAxis[0],
				          								m_trackSectionCornerRadius[sectionId]);
				final int radius = Math.abs(m_trackSectionCornerRadius[sectionId]);
				
				m_angleStartSection = FP.arcSin(
						FP.divide(
								currentSectionStart[2] - centerCircle_z, radius),
						false);

				//adjust coef
				if(bAdjustCoef){
					final int theta = FP.mulDiv(distanceDownSection, 25735, sectionBoundsLengthCurve);
					if (theta > 6433){
						adjustCurveCoef = 0;
					}else{
						adjustCurveCoef = FP.cos(theta);							
					}
				}
				
				//check whether the curve is visible
				if(		((currentSectionStart[0] >= centerCircle_x) && (centerCircle_x >= result[0]))
							|| ((currentSectionStart[0] <= centerCircle_x) && (centerCircle_x <= result[0]))
							){
					
					if((currentSectionStart[2] >= centerCircle_z) || (centerCircle_z <= result[2])){
						final int maxVisibilityAngle = Math.abs(6433 - m_angleStartSection);
						final int angleCurve = FP.divide(getSectionLength(sectionId), radius);
						sectionMaxVisibility[2] = Math.abs(m_trackSectionCornerRadius[sectionId]) + centerCircle_z;
						sectionMaxVisibility[0] = centerCircle_x;
						// Height at that point is interpolated between start and end heights by
						// the angle fraction.
						sectionMaxVisibility[1] = MathUtils.interpL(currentSectionStart[1] , result[1] ,0, maxVisibilityAngle, angleCurve);
						
						return adjustCurveCoef;
					}
						
				}					
			} 
				
			Vector3D.copy3D(result, sectionMaxVisibility);
		}
		return adjustCurveCoef;
	}

	/**
	 * Converts distance along the section to straight-line z. Curves use radius * sin(theta).
	 * Below 60 the distance is used as is. Past 6433 it either clamps to the radius or continues
	 * beyond it, per bTetaGreatThanPI_2. The result then goes through the slope circle the same
	 * way.
	 */
	public final int getSectionBoundsLength(final int section, final int sectionLength,
			final int sectionLengthCurve, final int sectionLengthSlope, final boolean bTetaGreatThanPI_2) {
		int worldZ;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = Math.abs(m_trackSectionCornerRadius[section]);
			final int theta = FP.mulDiv(sectionLength, 25735,
					sectionLengthCurve);
			if (theta > 6433){
				if (bTetaGreatThanPI_2){
					worldZ = FP.multiply(radius, FP.sin(theta - 6433) + 4096);
				}else{
					worldZ = radius;
				}
					
			} else if (theta < 60) {
				worldZ = sectionLength;
			} else {
				worldZ = FP.multiply(radius, FP.sin(theta));
			}
		} else {
			worldZ = sectionLength;
		}
		if (m_trackSectionSlope[section] != 0) {
			final int radius = Math.abs(m_trackSectionSlope[section]);
			final int theta = FP.mulDiv(worldZ, 25735,
					sectionLengthSlope);
			if (theta >= 60) {
				worldZ = FP.multiply(radius, (FP.sin(theta)));
			}
		}
		return worldZ;
	}

	/**
	 * Sideways offset r - sqrt(r^2 - z^2): 0 at z = 0, reaching r at z = r. It is negated for left
	 * turns. radiusSquared must match this section's radius.
	 */
	public final int getSectionBoundsWidth(final int section, final int z, 
			final int radiusSquared) {
		int xOffset = 0;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = Math.abs(m_trackSectionCornerRadius[section]);
			final int zIntoSectionSquared = FP.multiply(z, z);
			
			xOffset = radiusSquared - zIntoSectionSquared;
			// A z past the radius has no point on the circle. The -1412584499 marker is returned,
			// and calculateXOffset tests for it.
			if (xOffset < 0) {
				// point lies outside the curve
				xOffset = -1412584499;
			} else {
				
				// The previous root is passed in and stored back, shared across calls.
				final int sqrtRet  = FP.sqrt(xOffset, prevSqrtRadius);
				prevSqrtRadius = sqrtRet;
				xOffset =  radius - sqrtRet;
				if (m_trackSectionCornerRadius[section] < 0) {
					xOffset = -xOffset;
				}
			}
		}
		return xOffset;
	}

	/**
	 * Vertical counterpart of getSectionBoundsWidth, using the slope radius. The sign follows the
	 * slope radius.
	 */
	public final int getSectionBoundsHeight(final int section, final int z,
			final long slopeRadiusSquared) {
		int height = 0;
		if (m_trackSectionSlope[section] != 0) {
			final int radius = Math.abs(m_trackSectionSlope[section]);
			final int worldZIntoSectionSquared = FP.multiply(z, z);

			final int sqrtRes  = FP.sqrtL(slopeRadiusSquared - worldZIntoSectionSquared, prevSectionHeight) ;
			prevSectionHeight = sqrtRes;
			
			height = radius - sqrtRes;
			if (m_trackSectionSlope[section] < 0) {
				height = -height;
			}
		}
		return height;
	}
	
	public final int getSectionLength(int section) {
		return m_trackSectionLength[section];
	}

	private final void updateBackground() {
		// The horizon row follows the camera pitch, projected at a fixed far distance.
		final int worldHorizonY = FP.tan(getCameraAngleXZ())
				* 70;
		horizonY = (getYRenderOffset())
				+ projectY(worldHorizonY, 286720);

		/* update land and land scape */

		// scroll the land layers while in a corner
		if (m_trackSectionCornerRadius[getCurrentTrackSection()] != 0) {
			// The second land layer scrolls at twice the first layer's rate, giving parallax.
			final int dx = -20 * getCornerOffset(getPlayerDeltaZ());
			if (dx != 0) {
				m_xLand1 += (dx / 2);
				m_xLand2 += (dx);
			}
		} 

		final int section = m_trackSection[m_currentTrackIndex];
		if (m_trackSectionCornerRadius[section] != 0) {
			final int lenTrack = getSectionLength(m_currentTrackIndex);
			// Both offsets share the same scale. At half the section length they cancel, so far
			// objects sit at screen centre; before and after that they slide sideways.
			final int max_offset = FP
					.divide(7 * (lenTrack / 2) * -40, m_trackSectionCornerRadius[section]);
			final int x_offset = FP.divide(7 * m_currentSectionOffset * -40,
					m_trackSectionCornerRadius[section]);
			int object_id = 0;
			for (int i = 0; i < m_sectionFarAward[section].length; i++) {
				object_id = m_sectionFarAward[section][i];
				m_objectXOffset[object_id] = FP.toFixedPoint(getScreenDimension() / 2)
						+ x_offset - max_offset;

			}
		}
	}

	@Override
	protected final int getPaceGearFromSection(final int section) {
		// Straights get gear 6, curves tighter than 221184 get 3, and wider curves get 4. Left
		// curves mirror right ones by absolute radius.
		int paceGear = 6;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = m_trackSectionCornerRadius[section];
			if (radius > 0) {
				// right curve
				if (radius < 192512) {
					paceGear = 3;
				} else if (radius < 221184) {
					paceGear = 3;
				} else if (radius < 409600) {
					paceGear = 4;
				} else {
					paceGear = 4;
				}
			} else if (radius < 0) {
				// left curve
				if (radius > -192512) {
					paceGear = 3;
				} else if (radius > -221184) {
					paceGear = 3;
				} else if (radius > -409600) {
					paceGear = 4;
				} else {
					paceGear = 4;
				}
			}
		}
		return paceGear;
	}

	protected final int getPaceNotesFromSection(final int section) {
		// -1 marks no note. Right curves give 6, 4 or 0 from tightest to widest, and left curves
		// give 7, 5 or 1.
		int paceNotes = -1;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = m_trackSectionCornerRadius[section];
			final int slope = m_trackSectionSlope[section];
			if (radius > 0) {
				// right curve
				if (radius < 192512) {
					paceNotes = 6;
				} else if (radius < 221184) {
					paceNotes = 4;
				} else if (radius < 409600) {
					paceNotes = 0;
				} else {
					paceNotes = 0;
				}
			} else if (radius < 0) {
				// left curve
				if (radius > -192512) {
					paceNotes = 7;
				} else if (radius > -221184) {
					paceNotes = 5;
				} else if (radius > -409600) {
					paceNotes = 1;
				} else {
					paceNotes = 1;
				}
			} else {
				if((slope > 2048) || (slope < -2048)){
					paceNotes = -1;
				}
			}
		} 
		return paceNotes;
	}

	
}
