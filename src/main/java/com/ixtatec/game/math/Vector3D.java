package com.ixtatec.game.math;

import com.ixtatec.game.AbstractData;

/**
 * All members are static and work on plain int[SIZE] arrays indexed by X, Y and Z. Result arrays
 * are supplied by the caller and returned, so calls can be chained.
 */
public abstract class Vector3D extends AbstractData {
    public static final int SIZE = 3;
    public static final int X = 0;
    public static final int Y = 1;
    public static final int Z = 2;
    // Pool of reusable temporary vectors
    private static int stackPosition;
    private static int[][] temporaryVector3DStack;

    public static int[] createVector3d() {
        return new int[SIZE];
    }

    public static int[] createVector3d(final int[] oldVector3d) {
        // Only the first SIZE elements of oldVector3d are copied, so it needs at least three.
        final int[] vector3d = new int[SIZE];
        System.arraycopy(oldVector3d, 0, vector3d, 0, SIZE);
        return vector3d;
    }

    public static int[] createVector3d(final int x, final int y, final int z) {
        final int[] vector3d = { x, y, z };
        return vector3d;
    }

    /** copy vectors */
    public static final void copy3D(final int[] vecSource, final int[] vecDest) {
        vecDest[X] = vecSource[X];
        vecDest[Y] = vecSource[Y];
        vecDest[Z] = vecSource[Z];
    }

    /**
     * Don't forget to release vector<br>
     * When you don't need it anymore !
     */
    public static void initTemporaryVector3DStack(final int stackSize) {
        // Calling this again replaces the whole pool, and the position restarts at the top
        // regardless of vectors still in use. A size of 0 leaves the position at -1, so the first
        // get fails.
        temporaryVector3DStack = new int[stackSize][];
        for (int i = 0; i < temporaryVector3DStack.length; i++) {
            temporaryVector3DStack[i] = new int[SIZE];
        }
        stackPosition = temporaryVector3DStack.length - 1;
    }

    /**
     * Don't forget to release vector<br>
     * When you don't need it anymore !
     */
    public static int[] getTemporaryVector3D() {
        // The pool is used top-down: after initTemporaryVector3DStack(4) the position is 3, and
        // after two gets it is 1. The returned vector is always zeroed first. Calling this before
        // the pool is initialised throws NullPointerException, and calling it with no free slot
        // throws ArrayIndexOutOfBoundsException.
        int[] temporaryVector3D = temporaryVector3DStack[stackPosition];
        temporaryVector3D = resetVector3d(temporaryVector3D);
        stackPosition--;
        return temporaryVector3D;
    }

    public static int[] getTemporaryVector3D(final int x, final int y,
            final int z) {
        final int[] temporaryVector3D = getTemporaryVector3D();
        temporaryVector3D[X] = x;
        temporaryVector3D[Y] = y;
        temporaryVector3D[Z] = z;
        return temporaryVector3D;
    }

    public static int[] getTemporaryVector3D(final int[] vector3D) {
        final int[] temporaryVector3D = getTemporaryVector3D();
        temporaryVector3D[X] = vector3D[X];
        temporaryVector3D[Y] = vector3D[Y];
        temporaryVector3D[Z] = vector3D[Z];
        return temporaryVector3D;
    }

    /**
     * Each get must be matched by exactly one release, since only the position counts. The array
     * passed in is put back into the freed slot, so whatever is released is what a later get hands
     * out.
     */
    public static void releaseTemporaryVector3D(final int[] temporaryVector) {
        stackPosition++;
        temporaryVector3DStack[stackPosition] = temporaryVector;
    }

    public static int[] resetVector3d(final int[] vector3d) {
        vector3d[X] = 0;
        vector3d[Y] = 0;
        vector3d[Z] = 0;
        return vector3d;
    }

    public static boolean equals(final int[] firstVector3d,
            final int[] secondVector3d) {
        // The non-short-circuit & always evaluates all three comparisons. The result is the same
        // as with &&.
        return (firstVector3d[X] == secondVector3d[X])
                & (firstVector3d[Y] == secondVector3d[Y])
                & (firstVector3d[Z] == secondVector3d[Z]);
    }

    public static int length(final int[] vector3d) {
        int result = FP.multiply(vector3d[X], vector3d[X])
                + FP.multiply(vector3d[Y], vector3d[Y])
                + FP.multiply(vector3d[Z], vector3d[Z]);
        // FP.sqrt is only called with a non-zero sum.
        if (result != 0) {
            result = FP.sqrt(result, -1);
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * A zero-length vector leaves resultVector unwritten, so it keeps its previous contents.
     */
    public static int[] unit(final int[] vector3d, final int[] resultVector) {
        final int length = length(vector3d);
        return (length != 0) ? divide(vector3d, length, resultVector)
                : resultVector;
    }

    public static int[] add(final int[] firstVector3d,
            final int[] secondVector3d, final int[] resultVector) {
        resultVector[X] = firstVector3d[X] + secondVector3d[X];
        resultVector[Z] = firstVector3d[Z] + secondVector3d[Z];
        resultVector[Y] = firstVector3d[Y] + secondVector3d[Y];
        return resultVector;
    }

    public static int[] subtract(final int[] firstVector3d,
            final int[] secondVector3d, final int[] resultVector) {
        resultVector[X] = firstVector3d[X] - secondVector3d[X];
        resultVector[Z] = firstVector3d[Z] - secondVector3d[Z];
        resultVector[Y] = firstVector3d[Y] - secondVector3d[Y];
        return resultVector;
    }

    public static int[] multiply(final int[] vector3d, final int factor,
            final int[] resultVector) {
        resultVector[X] = FP.multiply(vector3d[X], factor);
        resultVector[Z] = FP.multiply(vector3d[Z], factor);
        resultVector[Y] = FP.multiply(vector3d[Y], factor);
        return resultVector;
    }

    /**
     * @param vector3d1
     *            is not modified
     * @param vector3d2
     *            is not modified
     * @return resultVector The 3d vector multiplication result
     */
    public static int[] multiply(final int[] vector3d1, final int[] vector3d2,
            final int[] resultVector) {
        // This is a component-wise product, not a dot or cross product.
        resultVector[X] = FP.multiply(vector3d1[X], vector3d2[X]);
        resultVector[Z] = FP.multiply(vector3d1[Z], vector3d2[Z]);
        resultVector[Y] = FP.multiply(vector3d1[Y], vector3d2[Y]);
        return resultVector;
    }

    public static int[] divide(final int[] vector3d, final int value,
            final int[] resultVector) {
        resultVector[X] = FP.divide(vector3d[X], value);
        resultVector[Z] = FP.divide(vector3d[Z], value);
        resultVector[Y] = FP.divide(vector3d[Y], value);
        return resultVector;
    }

    public static int dotProduct(final int[] firstVector,
            final int[] secondVector) {
        final int result = FP.multiply(firstVector[X], secondVector[X])
                + FP.multiply(firstVector[Y], secondVector[Y])
                + FP.multiply(firstVector[Z], secondVector[Z]);
        return result;
    }

    public static int[] crossProduct(int[] firstVector,
            int[] secondVector, final int[] resultVector) {
        // Each output component reads input components written earlier in this method, so when
        // resultVector is the same array as an input, that input is copied first. Otherwise
        // resultVector[X] would already be overwritten when the Y and Z terms read firstVector[X]
        // or secondVector[X].
        if (firstVector == resultVector) {
            firstVector = createVector3d(firstVector);
        }
        if (secondVector == resultVector) {
            secondVector = createVector3d(secondVector);
        }
        resultVector[X] = FP.multiply(firstVector[Y], secondVector[Z])
                - FP.multiply(firstVector[Z], secondVector[Y]);
        resultVector[Y] = FP.multiply(firstVector[Z], secondVector[X])
                - FP.multiply(firstVector[X], secondVector[Z]);
        resultVector[Z] = FP.multiply(firstVector[X], secondVector[Y])
                - FP.multiply(firstVector[Y], secondVector[X]);
        return resultVector;
    }

    /**
     * The point of intersection, if any, where r0 must be a point and rd must
     * be a unit vector. plane is the normal to the plane and planeX is the
     * offset of the plane from the origin. The resulting intersection point is
     * placed in result.
     *
     * @param r0
     *            Starting point of intersection ray
     * @param rd
     *            Direction of intersection ray
     * @param plane
     *            Normal of plane intersecting
     * @param planeX
     *            The plane is offset from the origin by this amount
     * @param result
     *            Where the intersection point is computed
     * @return The position along the ray at which the intersection is found,
     *         greater than zero is a valid point, should be multiplied by the
     *         length of the ray to obtain the actual distance.
     */
    public static int rayIntersection(final int[] r0, final int[] rd,
            final int[] plane, final int planeX, final int[] result) {
        int t = 0;
        final int vD = dotProduct(rd, plane);
        if (vD != 0) {
            // A ray parallel to the plane (vD == 0) returns 0, and result is written only when t >
            // 0. A negative t is still returned, with result untouched.
            final int v0 = planeX - dotProduct(r0, plane);
            t = FP.divide(v0, vD);
            if (t > 0) {
                result[X] = r0[X] + FP.multiply(rd[X], t);
                result[Y] = r0[Y] + FP.multiply(rd[Y], t);
                result[Z] = r0[Z] + FP.multiply(rd[Z], t);
            }
        }
        return t;
    }

    /**
     * The point of intersection, if any, where r0 is a point r within a volume
     * defined by minBounds and maxBounds representing {minBoundsX <= rX <=
     * maxBoundsX, minBoundsY <= rY <= maxBoundsY, minBoundsZ <= rZ <=
     * maxBoundsZ} and rd must be a unit vector. The resulting intersection point
     * is placed in intersects.
     *
     * @param r0
     *            Starting point of intersection ray
     * @param rd
     *            Direction of intersection ray
     * @param minBounds
     *            Smallest bounds of the area to be tested for exit intersection
     * @param maxBounds
     *            Largest bounds of the area to be tested for exit intersection
     * @param intersects
     *            Where the intersection point is computed
     * @return The time in the ray at which the intersection is found, greater
     *         than zero is a valid point, should be multiplied by the length of
     *         the ray to obtain the actual distance
     */
    public static int exitsAABB(final int[] r0, final int[] rd,
            final int[] minBounds, final int[] maxBounds, final int[] intersects) {
        // This takes one slot from the temporary pool and gives it back before returning, so the
        // pool must be initialised and have a free slot.
        final int[] minimumTs = getTemporaryVector3D();
        final boolean[] infinite = { true, true, true };
        int minimumT = 0;

        boolean infiniteT = true;
        for (int i = 0; i < SIZE; i++) {
            int newMinimumT = 0;
            if (rd[i] < 0) {
                minimumTs[i] = FP.divide(minBounds[i] - r0[i], rd[i]);
                newMinimumT = minimumTs[i];
                intersects[i] = minBounds[i];
                infinite[i] = false;
            } else if (rd[i] > 0) {
                minimumTs[i] = FP.divide(maxBounds[i] - r0[i], rd[i]);
                newMinimumT = minimumTs[i];
                intersects[i] = maxBounds[i];
                infinite[i] = false;
            }
            // The first axis the ray is not parallel to sets minimumT even when its t is negative.
            // Later axes only replace it with a smaller t that is not negative. If rd is zero on
            // every axis, 0 is returned and intersects is set to r0.
            if (infiniteT && (!infinite[i])) // Set the min T intersection
            {
                minimumT = newMinimumT;
                infiniteT = false;
            } else if ((!infinite[i]) && (newMinimumT < minimumT)
                    && (newMinimumT >= 0)) // Pick the minimum intersection
            {
                minimumT = newMinimumT;
            }
        }

        // Calculate the actual values of intersection on the other two
        // dimensions
        for (int i = 0; i < intersects.length; i++) {
            // An axis whose own t equals minimumT keeps its bound value, the face the ray leaves
            // through. Other axes are recomputed along the ray at minimumT. intersects must have
            // exactly SIZE elements, because infinite is indexed by the same i.
            if ((!infinite[i])
                    && ((minimumTs[i] > minimumT) || (minimumTs[i] < 0))) {
                intersects[i] = r0[i] + FP.multiply(minimumT, rd[i]);
            } else if (infinite[i]) {
                intersects[i] = r0[i];
            }
        }
        releaseTemporaryVector3D(minimumTs);

        return minimumT;
    }

    /**
     * The point of intersection, if any, where r0 is a point r outside a volume
     * defined by minBounds and maxBounds representing {minBoundsX <= rX <=
     * maxBoundsX, minBoundsY <= rY <= maxBoundsY, minBoundsZ <= rZ <=
     * maxBoundsZ} and rd must be a unit vector. The resulting intersection point
     * is placed in intersects.<br>
     * <br>
     * If the ray misses the volume then t = 0; if r0 is inside the volume then
     * intersects is set to r0 and t = -1.
     *
     * @param r0
     *            Starting point of intersection ray outside the volume
     * @param rd
     *            Direction of intersection ray
     * @param minBounds
     *            Smallest bounds of the area to be tested for entry intersection
     * @param maxBounds
     *            Largest bounds of the area to be tested for entry intersection
     * @param intersects
     *            Where the intersection point is computed
     * @param surfaceNormal
     *            Placed with normal vector of the surface intersected
     * @return The time in the ray at which the intersection is found, greater
     *         than zero is a valid point, should be multiplied by the length of
     *         the ray to obtain the actual distance
     */
    public static int entersAABB(final int[] r0, final int[] rd,
            final int[] minBounds, final int[] maxBounds,
            final int[] intersects, final int[] surfaceNormal) {
        boolean inside = true;
        // Axes where r0 lies within the slab, or where rd is 0, keep this initial value, so they
        // only win the selection below if no axis has a larger t. If the largest t is still
        // negative, the result becomes 0, meaning a miss.
        final int[] maximumTs = createVector3d(-4096, -4096, -4096);
        int maximumT = 0;

        // Keep track of which plane intersects for the greatest time
        for (int i = 0; i < SIZE; i++) {
            if (r0[i] < minBounds[i]) {
                intersects[i] = minBounds[i];
                surfaceNormal[i] = -4096;
                inside = false;
                if (rd[i] != 0) {
                    maximumTs[i] = FP.divide(minBounds[i] - r0[i], rd[i]);
                }
            } else if (r0[i] > maxBounds[i]) {
                intersects[i] = maxBounds[i];
                surfaceNormal[i] = 4096;
                inside = false;
                if (rd[i] != 0) {
                    maximumTs[i] = FP.divide(maxBounds[i] - r0[i], rd[i]);
                }
            }
        }

        // Check that point is outside volume
        if (inside) {
            // Inside the box, surfaceNormal is left untouched. Both a miss and a hit at t = 0
            // return 0.
            maximumT = -1;
            System
                    .arraycopy(r0, 0, intersects, 0,
                            intersects.length);
        } else {
            // Selection needs a strictly greater t, so ties keep Z over Y and Y over X.
            int whichPlane = Z;
            if (maximumTs[Y] > maximumTs[whichPlane]) {
                whichPlane = Y;
            }
            if (maximumTs[X] > maximumTs[whichPlane]) {
                whichPlane = X;
            }
            maximumT = maximumTs[whichPlane];

            // Calculate the value on the other two planes
            if (maximumT >= 0) {
                for (int i = 0; i < SIZE; i++) {
                    if (i != whichPlane) {
                        // surfaceNormal on the chosen axis keeps the sign set in the first loop;
                        // every other axis is zeroed here.
                        intersects[i] = r0[i]
                                + FP.multiply(maximumTs[whichPlane], rd[i]);
                        surfaceNormal[i] = 0;
                        if (intersects[i] < minBounds[i]
                                || intersects[i] > maxBounds[i]) {
                            // Returning here on a miss leaves intersects and surfaceNormal partly
                            // overwritten.
                            return 0;
                        }
                    }
                }
            } else {
                maximumT = 0;
            }
        }

        return maximumT;
    }

    /**
     * The point of intersection, if any, where r0 is a point r outside or on a
     * cylinder aligned with the given axis, defined by a point on the base of
     * the cylinder, the height of that cylinder and the radius around it. The
     * resulting intersection point is placed in intersects and the normal of
     * the surface hit in surfaceNormal.<br>
     * <br>
     * If no intersections of this volume exist then t = 0 and intersects and
     * surfaceNormal are left unchanged.
     *
     * @param r0
     *            Starting point of intersection ray outside the volume
     * @param rd
     *            Direction of intersection ray
     * @param cylinderBase
     *            The point on the base of the cylinder to intersect with
     * @param axis
     *            The axis (X, Y or Z) the cylinder is aligned with
     * @param radius
     *            The radius of the cylinder
     * @param height
     *            The height of the cylinder along its axis
     * @param intersects
     *            Where the intersection point is computed
     * @param surfaceNormal
     *            Returned with the normal of the surface intersected
     * @return The time in the ray at which the intersection is found, greater
     *         than zero is a valid point, should be multiplied by the length of
     *         the ray to obtain the actual distance
     */
    public static int entersAACylinder(final int[] r0, final int[] rd,
            final int[] cylinderBase, final int axis, final int radius,
            final int height, final int[] intersects,
            final int[] surfaceNormal) {
        int t = 0;

        // Test end cylinder end intersection
        final int[] intersectsCylinderEnd = new int[SIZE];
        final int[] surfaceNormalWithCylinderEnd = new int[SIZE];
        int tWithCylinderEnd = 0;
        // The end cap is only tested when r0 lies beyond one of the two caps along the axis. A
        // start between the caps relies on the side test alone.
        if (r0[axis] > cylinderBase[axis] + height) {
            intersectsCylinderEnd[axis] = cylinderBase[axis] + height;
            surfaceNormalWithCylinderEnd[axis] = 4096;
            if (rd[axis] != 0) {
                tWithCylinderEnd = FP.divide(cylinderBase[axis] + height
                        - r0[axis], rd[axis]);
            }
        } else if (r0[axis] < cylinderBase[axis]) {
            intersectsCylinderEnd[axis] = cylinderBase[axis];
            surfaceNormalWithCylinderEnd[axis] = -4096;
            if (rd[axis] != 0) {
                tWithCylinderEnd = FP.divide(cylinderBase[axis] - r0[axis],
                        rd[axis]);
            }
        }

        // Calculate the value on the other two planes if within the cylinder
        // circle
        if (tWithCylinderEnd > 0) {
            for (int i = 0; i < SIZE; i++) {
                if (i != axis) {
                    intersectsCylinderEnd[i] = r0[i]
                            + FP.multiply(tWithCylinderEnd, rd[i]);
                    surfaceNormalWithCylinderEnd[i] = 0;
                }
            }
            // Ensure that the intersection is within the cylinder
            final int[] cylinderBaseToIntersectsCylinderEnd = subtract(
                    cylinderBase, intersectsCylinderEnd, new int[SIZE]);
            // Only the distance across the axis is compared with radius. The operand order of the
            // subtraction does not matter for the length.
            cylinderBaseToIntersectsCylinderEnd[axis] = 0;
            if (Vector3D.length(cylinderBaseToIntersectsCylinderEnd) > radius) {
                tWithCylinderEnd = 0;
            }
        }

        // The around cylinder section of the intersection
        final int[] intersectsCylinder = new int[SIZE];
        final int[] surfaceNormalWithCylinder = new int[SIZE];
        int tWithCylinder = 0;

        // Use the orientation axis to find the normalized axis vector
        int[] axisVector = new int[SIZE];
        // If axis is not X, Y or Z, this stays a zero vector, so the side test below still runs.
        if (axis == X) {
            axisVector = createVector3d(4096, 0, 0);
        } else if (axis == Y) {
            axisVector = createVector3d(0, 4096, 0);
        }
        if (axis == Z) {
            axisVector = createVector3d(0, 0, 4096);
        }

        // Skip the side of the cylinder when the ray runs parallel to its axis
        if (Math.abs(dotProduct(axisVector, rd)) != 4096) {
            // These defaults are the off-axis pair used when axis is Z.
            int axis1 = X;
            int axis2 = Y;
            if (axis == X) {
                axis1 = Y;
                axis2 = Z;
            } else if (axis == Y) {
                axis1 = X;
                axis2 = Z;
            }

            // Evaluate t around the cylinder by solving 0 = a*t²+b*t+c
            final int[] cylinderBaseToR0 = new int[SIZE];
            subtract(r0, cylinderBase, cylinderBaseToR0);
            // a, b and c are the terms of |p(t) - cylinderBase|² - radius² over axis1 and axis2
            // only, with p(t) = r0 + t·rd. c expands |r0 - cylinderBase|² into base² + r0² minus
            // the doubled cross term.
            final int a = FP.multiply(rd[axis1], rd[axis1])
                    + FP.multiply(rd[axis2], rd[axis2]);
            final int b = FP.multiply(FP.multiply(rd[axis1],
                    cylinderBaseToR0[axis1])
                    + FP.multiply(rd[axis2], cylinderBaseToR0[axis2]), 8192);
            final int c = FP.multiply(cylinderBase[axis1],
                    cylinderBase[axis1])
                    + FP.multiply(cylinderBase[axis2],
                            cylinderBase[axis2])
                    + FP.multiply(r0[axis1], r0[axis1])
                    + FP.multiply(r0[axis2], r0[axis2])
                    -
                    FP.multiply(FP.multiply(cylinderBase[axis1], r0[axis1])
                            + FP.multiply(cylinderBase[axis2], r0[axis2]),
                            8192)
                    - FP.multiply(radius, radius);
            final int discriminant = FP.multiply(b, b)
                    - FP.multiply(FP.multiply(FP.toFixedPoint(4), a), c);

            if (discriminant < 0) {
                tWithCylinder = 0;
            } else if (discriminant == 0) {
                tWithCylinder = FP.divide(-b, a * 2);
                multiply(rd, tWithCylinder, intersectsCylinder);
                add(r0, intersectsCylinder, intersectsCylinder);
                subtract(intersectsCylinder, cylinderBase, surfaceNormalWithCylinder);
                surfaceNormalWithCylinder[axis] = 0;
                unit(surfaceNormalWithCylinder, surfaceNormalWithCylinder);
            } else if (discriminant > 0) {
                final int tWithCylinder1 = FP
                        .divide(
                                -b
                                        + FP.sqrt(
                                                discriminant,
                                                -1), a * 2);
                final int tWithCylinder2 = FP
                        .divide(
                                -b
                                        - FP.sqrt(
                                                discriminant,
                                                -1), a * 2);

                // The smaller root is taken even when it is negative. So a ray starting inside the
                // circle gets no side hit, because the positive root is dropped.
                tWithCylinder = tWithCylinder1;
                if (tWithCylinder2 < tWithCylinder1) {
                    tWithCylinder = tWithCylinder2;
                }

                // Calculate this values intersection
                multiply(rd, tWithCylinder, intersectsCylinder);
                add(r0, intersectsCylinder, intersectsCylinder);
                subtract(intersectsCylinder, cylinderBase, surfaceNormalWithCylinder);
                surfaceNormalWithCylinder[axis] = 0;
                unit(surfaceNormalWithCylinder, surfaceNormalWithCylinder);
            }
            // A side hit counts only between the base and base + height along the axis, both ends
            // included.
            if ((tWithCylinder > 0)
                    && ((intersectsCylinder[axis] < cylinderBase[axis]) || (intersectsCylinder[axis] > cylinderBase[axis]
                            + height))) {
                tWithCylinder = 0;
            }
        }

        // Pick which intersection to return
        if ((tWithCylinderEnd > 0) || (tWithCylinder > 0)) {
            if ((tWithCylinderEnd > 0) && (tWithCylinder <= 0)) {
                t = tWithCylinderEnd;

                System.arraycopy(intersectsCylinderEnd, 0,
                        intersects, 0, intersects.length);

                System.arraycopy(surfaceNormalWithCylinderEnd, 0,
                        surfaceNormal, 0, surfaceNormal.length);
            } else if ((tWithCylinderEnd <= 0) && (tWithCylinder > 0)) {
                t = tWithCylinder;

                System.arraycopy(intersectsCylinder, 0,
                        intersects, 0, intersects.length);

                System.arraycopy(surfaceNormalWithCylinder, 0,
                        surfaceNormal, 0, surfaceNormal.length);
            } else if (tWithCylinderEnd > tWithCylinder) {
                t = tWithCylinderEnd;

                System.arraycopy(intersectsCylinderEnd, 0,
                        intersects, 0, intersects.length);

                System.arraycopy(surfaceNormalWithCylinderEnd, 0,
                        surfaceNormal, 0, surfaceNormal.length);

            } else {
                t = tWithCylinder;

                System.arraycopy(intersectsCylinder, 0,
                        intersects, 0, intersects.length);

                System.arraycopy(surfaceNormalWithCylinder, 0,
                        surfaceNormal, 0, surfaceNormal.length);
            }
        }

        return t;
    }

    public static boolean overlaps(
            final int[] cube1MinBounds, final int[] cube1MaxBounds,
            final int[] cube2MinBounds, final int[] cube2MaxBounds) {
        // On each axis, checks that the box starting later begins within the
        // extent of the box starting earlier.
        boolean overlaps = true;
        for (int j = 0; j < SIZE; j++) {
            // Touching boxes count as overlapping: box 1 spanning 0..10 and box 2 starting at 10
            // give 10 <= 10. Each box's max must not be below its min.
            if (cube1MinBounds[j] < cube2MinBounds[j]) {
                overlaps &= ((cube2MinBounds[j] - cube1MinBounds[j]) <= (cube1MaxBounds[j] - cube1MinBounds[j]));
            } else
            {
                overlaps &= ((cube1MinBounds[j] - cube2MinBounds[j]) <= (cube2MaxBounds[j] - cube2MinBounds[j]));
            }
        }
        return overlaps;
    }

    public static int[] rotateZ(final int[] vector3d, final int q,
            final int[] resultant) {
        final int sineOfAngle = FP.sin(q);
        final int cosineOfAngle = FP.cos(q);
        // X is held in a local because resultant may be the same array as vector3d, and the Y line
        // still needs the original X. Only X and Y are written; resultant[Z] is left as it was, so
        // a separate result array does not receive the Z of vector3d.
        final int x = FP.multiply(vector3d[X], cosineOfAngle)
                - FP.multiply(vector3d[Y], sineOfAngle);
        resultant[Y] = FP.multiply(vector3d[X], sineOfAngle)
                + FP.multiply(vector3d[Y], cosineOfAngle);
        resultant[X] = x;
        return resultant;
    }

    public static int[] rotateX(final int[] vector3d, final int q,
            final int[] resultant) {
        final int sineOfAngle = FP.sin(q);
        final int cosineOfAngle = FP.cos(q);
        // Y is kept in a local so resultant may alias vector3d; resultant[X] is never written.
        final int y = FP.multiply(vector3d[Y], cosineOfAngle)
                - FP.multiply(vector3d[Z], sineOfAngle);
        resultant[Z] = FP.multiply(vector3d[Y], sineOfAngle)
                + FP.multiply(vector3d[Z], cosineOfAngle);
        resultant[Y] = y;
        return resultant;
    }

    public static int[] rotateY(final int[] vector3d, final int q,
            final int[] resultant) {
        final int sineOfAngle = FP.sin(q);
        final int cosineOfAngle = FP.cos(q);
        // Z is kept in a local so resultant may alias vector3d; resultant[Y] is never written.
        final int z = FP.multiply(vector3d[Z], cosineOfAngle)
                - FP.multiply(vector3d[X], sineOfAngle);
        resultant[X] = FP.multiply(vector3d[Z], sineOfAngle)
                + FP.multiply(vector3d[X], cosineOfAngle);
        resultant[Z] = z;
        return resultant;
    }

    public static String toString(int[] vector) {
        // The printed length is computed with length(), so it goes through the same FP calls as
        // the rest of the class.
        return "[" + FP.toString(vector[X]) + ","
                + FP.toString(vector[Y]) + ","
                + FP.toString(vector[Z]) + "] length="
                + FP.toString(Vector3D.length(vector));
    }
}
