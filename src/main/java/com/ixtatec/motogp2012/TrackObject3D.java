/*
 * Loads track-side objects from a packed resource into the global TrackManager table and draws
 * them with CameraManager's projection. Each object is a list of short arrays whose first value is
 * a part type: info, rectangle, 2D or 3D vertex list, lines, triangles, sprite or border. Loading
 * reads the parts, records per-sprite scales and writes bounds into the info part. Rendering walks
 * the parts in stored order. Vertex-list parts fill the shared static s_vertexBuff, and the line
 * and triangle parts after them index into it. Fence objects are paired through ids in the info
 * flags and can stretch their mesh toward the next fence's pillar.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.AbstractData;
import com.ixtatec.game.DeviceGraphics;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.spac.ScaledSpacFile;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class TrackObject3D extends AbstractData {
	/**
	 * Sized from the count at the end of the resource, with two ints per vertex, so 40 vertices
	 * give 80 entries; renderObject needs it allocated first.
	 */
	public static final void allocVertexBuffer(int verticesCnt) {
		s_vertexBuff = new int[verticesCnt * Buff.SIZE_XY_BUFF];
	}

	public TrackObject3D() {
		super(0);
	}

	/**
	 * Reads the pair id from part 0, which must be the Info part. Indices below 25 have no entry
	 * and yield -1, as do indices beyond the table.
	 */
	private final static int getFencePairId(int type) {
		final int arrPosCnt = TrackManager.m_listObjects3D.length;
		if (type >= 0 && type < arrPosCnt) {
			TrackObject3D trkPosJ = TrackManager.m_listObjects3D[type];

			if (trkPosJ != null) {
				short[] dataJ = (short[]) trkPosJ.getData(0);
				int id = dataJ[Info.FENCE_FLAGS] & FENCE_MSK_PAIR_ID;
				return id;
			}
		}

		return -1;
	}

	// the pair id in the fence flags is the table index (minus 25) of the
	// paired object; an object whose pair id points to itself is a fence
	// object, any other one links to that object
	public final static int getLinkEndIDForStartIDFence(int type) {
		final int pairID = getFencePairId(type);
		// Pair id 0 counts as no link. Example: type 30 with pair id 7 links to entry 32, while
		// type 32 with pair id 7 is itself a fence and returns -1 here.
		if (pairID > 0 && pairID + 25 != type) {
			return pairID + 25;
		}
		return -1;
	}

	public final static int isFenceObject(int type) {
		final int pairID = getFencePairId(type);
		// The same test inverted: only a self-referencing pair id, such as 7 at index 32, returns
		// the index.
		if (pairID > 0 && pairID + 25 == type) {
			return type;
		}

		return -1;
	}

	/**
	 * Checks only the table index, fixed to 51 through 59, and not the Info side value that
	 * loadObject3d uses for far sprites.
	 */
	public final static boolean isFarAwardObject(int type) {
		return (51 == type
				|| 52 == type
				|| 53 == type
				|| 54 == type
				|| 55 == type
				|| 56 == type
				|| 57 == type
				|| 58 == type || 59 == type);
	}

	public static int[] loadMeshObjects(TrackManager trackManager) {
		// Scale per sprite id, filled by loadObject3d. A zero entry means not yet set, and
		// negative values come from objects whose Info side is 2.
		int[] loadedSprites = new int[4];

		DataInputStream dis = null;
		try {
			dis = PackHandler.getResourceAsDataStream("/object3d.bin");
			// Layout: a short count, then each object's parts in turn, then a short giving the
			// vertex buffer size.
			final int obj3dCount = dis.readShort();
			// the 3D objects are stored from index 25 on
			TrackManager.m_listObjects3D = new TrackObject3D[obj3dCount + 25];
			for (int i = 0; i < obj3dCount; i++) {
				TrackObject3D obj3dRet = new TrackObject3D();
				obj3dRet.loadObject3d(dis, loadedSprites);

				// Must be stored before the next line, because isFenceObject looks the object up
				// in the table by this index.
				TrackManager.m_listObjects3D[i + 25] = obj3dRet;

				obj3dRet.setVisibilityBounds(isFenceObject(i + 25) >= 0);
			}

			final int maxVertexBuffCnt = dis.readShort();
			allocVertexBuffer(maxVertexBuffCnt);
		} catch (Exception e) {
			// a loading error keeps what has been loaded so far
		} finally {
			try {
				// If opening threw, dis is still null, and the resulting exception from close is
				// swallowed like any other.
				dis.close();
			} catch (Exception e) {
			}
		}

		return loadedSprites;
	}

	/**
	 * Reads one object: a part count byte, then for each part a type byte and its payload, stored
	 * at the part's index with the type as first value. Type 1 stores nothing and only updates
	 * scaleLoadSprites. A type outside the listed cases reads no payload. Any read error ends
	 * loading silently, leaving later parts unset.
	 */
	public final void loadObject3d(DataInputStream dis, int[] scaleLoadSprites) {
		short[] rVector;

		try {
			boolean bFarAward = false;

			int type;
			int trisCnt;
			int idx;

			trisCnt = dis.readByte();
			datas = new Object[trisCnt];

			for (int iSubMesh = 0; iSubMesh < trisCnt; iSubMesh++) {
				type = (short) dis.readByte();

				switch (type) {
				case 0: {
					// Info
					rVector = new short[Info.SIZE];

					idx = 0;
					// Only type, side and fence flags come from the file; the four bound fields
					// stay 0 until setVisibilityBounds fills them.
					rVector[idx++] = (short) type;
					rVector[idx++] = (short) dis.readByte();
					rVector[idx++] = (short) dis.readByte();

					// Side 2 affects only the sprite scales of parts read after this one.
					if (rVector[Info.SIDE] == 2) {
						bFarAward = true;
					}

					setData(iSubMesh, rVector);
					break;
				}

				case 1: {
					// Sprite2DScale
					int idSprite = dis.readShort();
					// The scale goes through fp, so a stored 256 becomes 4096, and the sign
					// carries the far flag.
					int sprScale = (fp(dis.readShort()));

					if (bFarAward) {
						scaleLoadSprites[idSprite] = -sprScale;
					} else {
						scaleLoadSprites[idSprite] = sprScale;
					}
					break;
				}

				case 2:
				case 11: {
					// Rect2D, filled or outlined
					rVector = new short[Rect2D.SIZE];

					idx = 0;
					rVector[idx++] = (short) type;
					rVector[idx++] = (short) dis.readShort();
					rVector[idx++] = (short) dis.readShort();
					rVector[idx++] = (short) dis.readShort();
					rVector[idx++] = (short) dis.readShort();
					rVector[idx++] = (short) dis.readShort();
					rVector[idx++] = (short) dis.readShort();
					setData(iSubMesh, rVector);
					break;
				}

				case 4:
				case 6:
				case 7: {
					// Mesh2D or Line: two values per entry
					short color1 = dis.readShort();
					short color2 = dis.readShort();
					int nbVert = dis.readShort();
					// Entries are stored raw; for example, 3 entries give 4 + 6 = 10 shorts.
					rVector = new short[Mesh2D.VERTEX0 + (nbVert * Mesh2D.SIZE_XY)];

					idx = 0;
					rVector[idx++] = (short) type;
					rVector[idx++] = color1;
					rVector[idx++] = color2;
					rVector[idx++] = (short) nbVert;

					for (int q = 0; q < nbVert * Mesh2D.SIZE_XY; q++) {
						// x,y values or the two point indices of a line
						rVector[idx++] = dis.readShort();
					}

					setData(iSubMesh, rVector);
					break;
				}

				case 5:
				case 8:
				case 9: {
					// Mesh3D or Triangle: three values per entry
					short color1 = dis.readShort();
					short color2 = dis.readShort();
					int nbTris = dis.readShort();
					// For example, 2 entries give 4 + 6 = 10 shorts. Mesh3D uses the same offsets
					// as Triangle.
					rVector = new short[Triangle.TRI0 + (nbTris * Triangle.SIZE_TRI)];

					idx = 0;
					rVector[idx++] = (short) type;
					rVector[idx++] = color1;
					rVector[idx++] = color2;
					rVector[idx++] = (short) nbTris;

					for (int q = 0; q < nbTris * Triangle.SIZE_TRI; q++) {
						// x,y,z values or the three point indices of a triangle
						rVector[idx++] = dis.readShort();
					}

					setData(iSubMesh, rVector);
					break;
				}

				case 10: {
					// Sprite2D
					rVector = new short[Sprite2D.SIZE];

					idx = 0;
					rVector[idx++] = (short) type;
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();

					setData(iSubMesh, rVector);

					// sprites without an explicit scale get the default one
					if (scaleLoadSprites[rVector[Sprite2D.IDX_SPRITE]] == 0) {
						if (bFarAward) {
							scaleLoadSprites[rVector[Sprite2D.IDX_SPRITE]] = -4096;
						} else {
							scaleLoadSprites[rVector[Sprite2D.IDX_SPRITE]] = 4096;
						}
					}
					break;
				}

				case 12: {
					// Border
					rVector = new short[Border.SIZE];

					idx = 0;
					rVector[idx++] = (short) type;
					// Payload order: two colours for the side bars, two for the top and bottom
					// bars, then X1, Y1, X2, Y2, SIZE_LR and SIZE_TB.
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();
					rVector[idx++] = dis.readShort();

					setData(iSubMesh, rVector);
					break;
				}

				default:
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills s_vertexBuff for a fence mesh stretched toward the next fence. The four fixed vertices
	 * are the own pillar from the model and the next pillar as pixel offsets from the own lower
	 * point. Those offsets are linkPairedZ for x and linkFenceMinZ/linkFenceMaxZ for y. Any
	 * further vertex is placed from its model position between the two pillars.
	 */
	private final void buildLinkedFenceVertex(short[] rVector, int worldX,
			int worldY, int y_fp, int x_origin_fp, int linkPairedZ,
			int linkFenceMinZ, int linkFenceMaxZ) {
		// Screen position of the object origin. Subtracting it and adding worldX and worldY moves
		// the projected model so its origin lands at worldX, worldY.
		final int x_origin_tmp = CameraManager.projectX_fast(x_origin_fp, y_fp);
		final int y_origin_tmp = CameraManager.projectY_fast(0, y_fp);

		// offsets of the fence vertices in the mesh
		final int nextDn = Mesh2D.VERTEX0 + FENCE_NEXT_DN * Mesh2D.SIZE_XY;
		// With two values per vertex, the offsets come out as 4, 6, 8 and 10: next lower, next
		// upper, own lower and own upper vertex.
		final int nextUp = Mesh2D.VERTEX0 + FENCE_NEXT_UP * Mesh2D.SIZE_XY;
		final int pillarDn = Mesh2D.VERTEX0 + FENCE_PILLAR_DN * Mesh2D.SIZE_XY;
		final int pillarUp = Mesh2D.VERTEX0 + FENCE_PILLAR_UP * Mesh2D.SIZE_XY;

		final int x3, y3, x4, y4;
		int myFencePillarX, myFencePillarY, myPillarY, nextPillarY;
		int idx;

		x3 = CameraManager.projectX_fast(fp(rVector[pillarDn + Mesh2D.X])
				+ x_origin_fp, y_fp)
				+ worldX - x_origin_tmp;
		y3 = CameraManager
				.projectY_fast(fp(rVector[pillarDn + Mesh2D.Y]), y_fp)
				+ worldY - y_origin_tmp;
		x4 = CameraManager.projectX_fast(fp(rVector[pillarUp + Mesh2D.X])
				+ x_origin_fp, y_fp)
				+ worldX - x_origin_tmp;
		y4 = CameraManager
				.projectY_fast(fp(rVector[pillarUp + Mesh2D.Y]), y_fp)
				+ worldY - y_origin_tmp;

		// One and a half screen dimensions: with 240 this is 360, so linkPairedZ 400 hides the
		// whole fence while 300 draws it.
		int heightObj = TrackManager.getScreenDimension()
				+ (TrackManager.getScreenDimension() >> 1);

		// the fence is linked only while the next pillar is near the screen
		if (linkPairedZ < (heightObj) && linkPairedZ >= (-(heightObj))) {
			// own pillar
			s_vertexBuff[4 + 0] = x3;
			s_vertexBuff[4 + 1] = y3;

			s_vertexBuff[4 + 2] = x4;
			s_vertexBuff[4 + 3] = y4;

			// pillar of the next fence
			s_vertexBuff[0] = x3 + linkPairedZ;
			// Both next-pillar points share the x value x3 + linkPairedZ; only their y values
			// differ, taken from the two z limits.
			s_vertexBuff[1] = y3 + linkFenceMinZ;

			s_vertexBuff[2] = x3 + linkPairedZ;
			s_vertexBuff[3] = y3 + linkFenceMaxZ;

			// the remaining vertices are interpolated between both pillars
			for (int j = FENCE_NB_VERTEX; j < rVector[Mesh2D.NB_VERTEX]; j++) {
				idx = (j * Mesh2D.SIZE_XY) + Mesh2D.VERTEX0;
				myFencePillarX = fp(rVector[idx + Mesh2D.X]);
				myFencePillarY = fp(rVector[idx + Mesh2D.Y]);

				// The vertex's model x, lying between the own lower pillar x and the next lower
				// pillar x, is passed to MathUtils.interp with the screen span 0..linkPairedZ.
				s_vertexBuff[(j * 2) + Buff.X] = MathUtils.interp(0,
						linkPairedZ, fp(rVector[pillarDn + Mesh2D.X]),
						myFencePillarX, fp(rVector[nextDn + Mesh2D.X]))
						+ x3;
				// y is found in steps: a height on the own pillar from the model y between its
				// lower and upper vertex, then one on the next pillar, and both are blended by
				// model x below.
				myPillarY = MathUtils.interp(0, y4 - y3,
						fp(rVector[pillarDn + Mesh2D.Y]), myFencePillarY,
						fp(rVector[pillarUp + Mesh2D.Y]));
				nextPillarY = MathUtils.interp(linkFenceMinZ, linkFenceMaxZ,
						fp(rVector[nextDn + Mesh2D.Y]), myFencePillarY,
						fp(rVector[nextUp + Mesh2D.Y]));
				s_vertexBuff[(j * 2) + Buff.Y] = MathUtils.interp(myPillarY,
						nextPillarY, fp(rVector[pillarDn + Mesh2D.X]),
						myFencePillarX, fp(rVector[nextDn + Mesh2D.X]))
						+ y3;
			}
		} else {
			// -21555 marks a vertex that must not be drawn
			for (int j = 0; j < FENCE_NB_VERTEX * Buff.SIZE_XY_BUFF; j++) {
				// The first eight entries cover the four fixed vertices. The triangle pass skips
				// any triangle that touches this marker.
				s_vertexBuff[j] = -21555;
			}
			for (int j = FENCE_NB_VERTEX; j < rVector[Mesh2D.NB_VERTEX]; j++) {
				s_vertexBuff[(j * 2) + Buff.X] = -21555;
				s_vertexBuff[(j * 2) + Buff.Y] = -21555;
			}
		}

	}

	/**
	 * Uses the first type 4 part: indices 4 and 5 are the next lower vertex, 7 is the next upper y
	 * and 8 is the own lower x. The result is in fp units, so y values 0 and -30 give |0 - (-480)|
	 * = 480. Returns 0 when no such part exists.
	 */
	private int getFenceLengthOrHeight(boolean bHeight) {
		int mTypeSize = getSizeObject();
		for (int objCnt = 0; objCnt < mTypeSize; objCnt++) {
			short[] rVector = (short[]) getData(objCnt);
			if (rVector != null && rVector[0] == 4) {
				// height: between both vertices of the next pillar,
				// length: between the next pillar and the own pillar
				return bHeight ? Math.abs(fp(rVector[5]) - fp(rVector[7]))
						: Math.abs(fp(rVector[4]) - fp(rVector[8]));
			}
		}

		return 0;
	}

	public final int getFenceHeight() {
		return getFenceLengthOrHeight(true);
	}

	public final int getFenceLength() {
		return getFenceLengthOrHeight(false);
	}

	/**
	 * Writes min x, min z, max x and max z into bounds[0..3] from the first Info part, in fp units
	 * offset by the given origin. Example: MIN_X -10 with origin 1000 gives -160 + 1000 = 840.
	 * Without an Info part, a zero-size box at the origin is written.
	 */
	public void getVisibilityBounds(int[] bounds, int y_fp, int x_origin_fp) {
		int mTypeSize = getSizeObject();

		short[] rVector;

		for (int objCnt = 0; objCnt < mTypeSize; objCnt++) {
			rVector = (short[]) getData(objCnt);

			if (rVector == null) {
				continue;
			}

			switch (rVector[0]) {
			case 0:
				bounds[0] = fp(rVector[Info.MIN_X]) + x_origin_fp;
				bounds[1] = fp(rVector[Info.MIN_Z]) + y_fp;
				bounds[2] = fp(rVector[Info.MAX_X]) + x_origin_fp;
				bounds[3] = fp(rVector[Info.MAX_Z]) + y_fp;
				return;
			default:
				break;
			}
		}

		bounds[0] = x_origin_fp;
		bounds[1] = y_fp;
		bounds[2] = x_origin_fp;
		bounds[3] = y_fp;
	}

	/**
	 * Computes raw model-unit extents from rectangle, mesh and border parts and writes them into
	 * the Info part. It requires an Info part, because that array receives the result.
	 */
	public void setVisibilityBounds(boolean bLinkFence) {
		int mTypeSize = getSizeObject();

		short[] rVector;
		short[] rTarget = null;

		// min max x value
		int px = Integer.MAX_VALUE;
		// py holds the maximum x, not a y value.
		int py = Integer.MIN_VALUE;
		// min max z value
		int pz = Integer.MAX_VALUE;
		int pw = Integer.MIN_VALUE;

		for (int objCnt = 0; objCnt < mTypeSize; objCnt++) {
			rVector = (short[]) getData(objCnt);

			if (rVector == null) {
				continue;
			}

			switch (rVector[0]) {
			case 0:
				// the bounds are stored in the Info part
				rTarget = rVector;
				break;

			case 2:
			case 11:
				px = Math.min(px, rVector[Rect2D.X1]);
				py = Math.max(py, rVector[Rect2D.X1]);

				px = Math.min(px, rVector[Rect2D.X2]);
				py = Math.max(py, rVector[Rect2D.X2]);
				break;

			case 4:
				// a fence keeps the x extent of its first vertices as z bounds
				if (bLinkFence) {
					// Only the four fixed vertices count here, so interpolated fence vertices
					// never widen the z bounds.
					int nbPoints = FENCE_NB_VERTEX;
					int off = Mesh2D.VERTEX0;
					for (int q = 0; q < nbPoints; q++) {
						pz = Math.min(pz, rVector[off + Mesh2D.X]);
						pw = Math.max(pw, rVector[off + Mesh2D.X]);
						off += Mesh2D.SIZE_XY;
					}
				} else // not a fence we must get x boundaries
				{
					int off = Mesh2D.VERTEX0;
					// Twice the vertex count stepped by two gives one pass per vertex.
					int nbPoints = (rVector[Mesh2D.NB_VERTEX] * 2);
					for (int q = 0; q < nbPoints; q += 2) {
						px = Math.min(px, rVector[off + Mesh2D.X]);
						py = Math.max(py, rVector[off + Mesh2D.X]);
						off += Mesh2D.SIZE_XY;
					}
				}
				break;

			case 5: {
				int off = Mesh3D.VERTEX0;
				int nbPoints = (rVector[Mesh3D.NB_VERTEX] * 2);
				for (int q = 0; q < nbPoints; q += 2) {
					px = Math.min(px, rVector[off + Mesh3D.X]);
					py = Math.max(py, rVector[off + Mesh3D.X]);
					pz = Math.min(pz, rVector[off + Mesh3D.Z]);
					pw = Math.max(pw, rVector[off + Mesh3D.Z]);
					off += Mesh3D.SIZE_XYZ;
				}
				break;
			}

			case 12:
				// The border's side bars reach SIZE_LR beyond X1 and X2; for example, X1 10, X2 50
				// and SIZE_LR 5 give 5..55.
				px = Math.min(px, rVector[Border.X1] - rVector[Border.SIZE_LR]);
				py = Math.max(py, rVector[Border.X1] - rVector[Border.SIZE_LR]);

				px = Math.min(px, rVector[Border.X2] + rVector[Border.SIZE_LR]);
				py = Math.max(py, rVector[Border.X2] + rVector[Border.SIZE_LR]);
				break;

			default:
				break;
			}

		}
		// set max boundaries

		if (pz == Integer.MAX_VALUE) {
			pz = 0;
		}

		if (pw == Integer.MIN_VALUE) {
			pw = 0;
		}

		if (px == Integer.MAX_VALUE) {
			px = 0;
		}

		if (py == Integer.MIN_VALUE) {
			py = 0;
		}

		// Stored unscaled; getVisibilityBounds applies fp when reading.
		rTarget[Info.MIN_X] = (short) px;
		rTarget[Info.MIN_Z] = (short) pz;
		rTarget[Info.MAX_X] = (short) py;
		rTarget[Info.MAX_Z] = (short) pw;
	}

	/**
	 * Draws the parts in stored order at depth y_fp, shifted so the model origin at x_origin_fp
	 * lands at screen (x, y). Types 4 and 5 only fill s_vertexBuff; the lines and triangles that
	 * follow read it, so each must come after its vertex list. A linkPairedZ of -21555 means no
	 * fence link, and state is passed to setColor as the fade.
	 */
	public void renderObject(Graphics g, int x, int y, int y_fp,
			ScaledSpacFile[] scaledSpac3D, int x_origin_fp, int linkPairedZ,
			int linkFenceMinZ, int linkFenceMaxZ, int state) {
		// Mirror factor for model x. It changes only when the Info part is reached, so parts
		// stored before it are never mirrored.
		int offX = 1;

		final int mTypeSize = getSizeObject();

		final int x0 = CameraManager.projectX_fast(x_origin_fp, y_fp);
		final int y0 = CameraManager.projectY_fast(0, y_fp);

		final int xt = x - x0;
		final int yt = y - y0;

		for (int objCnt = 0; objCnt < mTypeSize; objCnt++) {
			short[] rVector = (short[]) getData(objCnt);

			if (rVector == null) {
				continue;
			}

			switch (rVector[0]) {
			case 0:
				// mirror the object when its side and its offset differ in sign
				if (rVector[Info.SIDE] * x_origin_fp < 0) {
					offX = -1;
				}
				break;

			case 2:
			case 11: {
				setColor(g, state, rVector[Rect2D.COLOR1], rVector[Rect2D.COLOR2]);

				int tx1 = xt
						+ CameraManager.projectX_fast(fp(rVector[Rect2D.X1])
								* offX + x_origin_fp, y_fp);
				int tx2 = xt
						+ CameraManager.projectX_fast(fp(rVector[Rect2D.X2])
								* offX + x_origin_fp, y_fp);
				int ty1 = yt
						+ CameraManager.projectY_fast(fp(rVector[Rect2D.Y1]),
								y_fp);
				int ty2 = yt
						+ CameraManager.projectY_fast(fp(rVector[Rect2D.Y2]),
								y_fp);

				// type 11 is drawn as an outline
				if (tx2 > tx1) {
					if (rVector[0] == 11) {
						g.drawRect(tx1, ty2, tx2 - tx1, ty1 - ty2);
					} else {
						g.fillRect(tx1, ty2, tx2 - tx1, ty1 - ty2);
					}
				} else {
					if (rVector[0] == 11) {
						g.drawRect(tx2, ty2, tx1 - tx2, ty1 - ty2);
					} else {
						g.fillRect(tx2, ty2, tx1 - tx2, ty1 - ty2);
					}
				}
				break;
			}

			case 4: {
				// A linked fence writes the buffer itself and skips the plain projection below.
				if (linkPairedZ != -21555) {
					buildLinkedFenceVertex(rVector, x, y, y_fp, x_origin_fp,
							linkPairedZ, linkFenceMinZ, linkFenceMaxZ);
					break;
				}

				int off = Mesh2D.VERTEX0;
				int nbPoints = rVector[Mesh2D.NB_VERTEX] * Mesh2D.SIZE_XY;
				// Mesh2D and the buffer both use two values per vertex, so i and off advance
				// together.
				for (int i = 0; i < nbPoints; i += Buff.SIZE_XY_BUFF) {
					s_vertexBuff[i + Buff.X] = xt
							+ CameraManager.projectX_fast(
									fp(rVector[off + Mesh2D.X]) * offX
											+ x_origin_fp, y_fp);
					s_vertexBuff[i + Buff.Y] = yt
							+ CameraManager.projectY_fast(
									fp(rVector[off + Mesh2D.Y]), y_fp);
					off += Mesh2D.SIZE_XY;
				}
				break;
			}

			case 5: {
				int off = Mesh3D.VERTEX0;
				int nbPoints = rVector[Mesh3D.NB_VERTEX] * Buff.SIZE_XY_BUFF;
				for (int i = 0; i < nbPoints; i += Buff.SIZE_XY_BUFF) {
					int tz = fp(rVector[off + Mesh3D.Z]) + y_fp;
					// vertices behind the camera are marked as not drawable
					if (tz > 0) {
						s_vertexBuff[i + Buff.X] = xt
								+ CameraManager.projectX_fast(
										fp(rVector[off + Mesh3D.X]) * offX
												+ x_origin_fp, tz);
						s_vertexBuff[i + Buff.Y] = yt
								+ CameraManager.projectY_fast(
										fp(rVector[off + Mesh3D.Y]), tz);
					} else {
						s_vertexBuff[i + Buff.X] = -21555;
						s_vertexBuff[i + Buff.Y] = -21555;
					}
					off += Mesh3D.SIZE_XYZ;
				}
				break;
			}

			case 6:
			case 7: {
				setColor(g, state, rVector[Line.COLOR1], rVector[Line.COLOR2]);

				int off = Line.LINE0;
				int p0;
				int p1;
				// Each entry holds two vertex numbers, doubled to reach their x slots in
				// s_vertexBuff; markers are not checked here.
				for (int i = 0; i < rVector[Line.NB_LINES]; i++) {
					p0 = rVector[off + Line.POINT0] * Buff.SIZE_XY_BUFF;
					p1 = rVector[off + Line.POINT1] * Buff.SIZE_XY_BUFF;
					g.drawLine(s_vertexBuff[p0 + Buff.X],
							s_vertexBuff[p0 + Buff.Y],
							s_vertexBuff[p1 + Buff.X],
							s_vertexBuff[p1 + Buff.Y]);
					off += Line.SIZE_LINE;
				}
				break;
			}

			case 8:
			case 9: {
				setColor(g, state, rVector[Triangle.COLOR1],
						rVector[Triangle.COLOR2]);

				int p0;
				int p1;
				int p2;
				int off = Triangle.TRI0;
				for (int i = 0; i < rVector[Triangle.NB_TRIS]; i++) {
					p0 = rVector[off + Triangle.POINT0] * Buff.SIZE_XY_BUFF;
					p1 = rVector[off + Triangle.POINT1] * Buff.SIZE_XY_BUFF;
					p2 = rVector[off + Triangle.POINT2] * Buff.SIZE_XY_BUFF;

					// A triangle is drawn only if none of its three vertices carries the -21555
					// marker in x.
					if (s_vertexBuff[p0 + Buff.X] != -21555
							&& s_vertexBuff[p1 + Buff.X] != -21555
							&& s_vertexBuff[p2 + Buff.X] != -21555) {
						DeviceGraphics.fillTriangle(g, s_vertexBuff[p0
								+ Buff.X], s_vertexBuff[p0 + Buff.Y],
								s_vertexBuff[p1 + Buff.X],
								s_vertexBuff[p1 + Buff.Y], s_vertexBuff[p2
										+ Buff.X], s_vertexBuff[p2 + Buff.Y]);
					}

					off += Triangle.SIZE_TRI;
				}
				break;
			}

			case 10:
				// Needs a loaded sprite set for the id and a non-negative frame; y_fp is passed on
				// as depth.
				if (scaledSpac3D[rVector[Sprite2D.IDX_SPRITE]] != null) {
					if (rVector[Sprite2D.IDX_FRAME] >= 0) {
						int tx1 = xt
								+ CameraManager.projectX_fast(
										fp(rVector[Sprite2D.X]) * offX
												+ x_origin_fp, y_fp);
						int ty = yt
								+ CameraManager.projectY_fast(
										fp(rVector[Sprite2D.Y]), y_fp);
						scaledSpac3D[rVector[Sprite2D.IDX_SPRITE]]
								.renderFrame(g, rVector[Sprite2D.IDX_FRAME],
										-1, tx1, ty, y_fp);
					}
				}
				break;

			case 12: {
				int tx1 = xt
						+ CameraManager.projectX_fast(
								fp(rVector[Border.X1]) * offX + x_origin_fp,
								y_fp);
				int tx2 = xt
						+ CameraManager.projectX_fast(
								fp(rVector[Border.X2]) * offX + x_origin_fp,
								y_fp);
				int py = yt
						+ CameraManager.projectY_fast(fp(rVector[Border.Y1]),
								y_fp);
				int ty = yt
						+ CameraManager.projectY_fast(fp(rVector[Border.Y2]),
								y_fp);

				// Turns the side width into pixels at this depth by projecting it as an x offset
				// and removing the origin's projection.
				int szLR = CameraManager.projectX_fast(
						fp(rVector[Border.SIZE_LR]) + x_origin_fp, y_fp)
						- x0;
				int szTB = CameraManager.projectY_fast(
						fp(rVector[Border.SIZE_TB]), y_fp) - y0;

				szTB = Math.abs(szTB);

				setColor(g, state, rVector[Border.COLOR_LR1],
						rVector[Border.COLOR_LR2]);
				// Side bars sit just outside tx1 and tx2, between ty and py. Top and bottom bars
				// span the full width including both side bars. Example: tx1 100, tx2 140 and szLR
				// 5 give side bars at 95 and 140, and top and bottom bars 50 wide from 95.
				g.fillRect(tx1 - szLR, ty, szLR, py - ty);
				g.fillRect(tx2, ty, szLR, py - ty);

				setColor(g, state, rVector[Border.COLOR_TB1],
						rVector[Border.COLOR_TB2]);
				g.fillRect(tx1 - szLR, ty - szTB, (tx2 - tx1) + 2 * szLR, szTB);
				g.fillRect(tx1 - szLR, py, (tx2 - tx1) + 2 * szLR, szTB);
				break;
			}

			default:
				break;
			}
		}
	}

	/**
	 * Packs two 16-bit halves into one colour int, so 0x00FF and 0x8040 give 0x00FF8040; the mask
	 * stops color1's sign from filling the high half. The result is passed to
	 * MathUtils.interpColors with entry 16 of TrackManager.m_sidesColours and fade over the range
	 * 0..4096.
	 */
	private final static void setColor(Graphics g, int fade, int color0,
			int color1) {
		int color = (color0 << 16) | (0xFFFF & color1);
		color = MathUtils.interpColors(color,
				TrackManager.m_sidesColours[16], 0, fade, 4096);
		g.setColor(color);
	}

	/**
	 * Converts a stored model short into the units used for projection by multiplying by 16, so 10
	 * becomes 160 and -3 becomes -48.
	 */
	public static final int fp(short v) {
		return v << 4;
	}

	/**
	 * Scratch buffer shared by all objects, holding screen x,y pairs by vertex number. Each
	 * vertex-list part overwrites it.
	 */
	private static int[] s_vertexBuff;

	public static class Buff {
		public static final int X = 0;
		public static final int Y = 1;

		public static final int SIZE_XY_BUFF = 2;
	}

	/**
	 * Same offsets as Mesh2D, since the loader reads types 6 and 7 like a vertex list; each entry
	 * is a pair of vertex numbers.
	 */
	public static class Line {
		public static final int COLOR1 = 1;
		public static final int COLOR2 = 2;

		public static final int NB_LINES = 3;
		public static final int POINT0 = 0;

		public static final int POINT1 = 1;

		public static final int SIZE_LINE = 2;
		public static final int TYPE = 0;

		public static final int LINE0 = 4;
	}

	/**
	 * Matches the Mesh3D offsets; each entry is three vertex numbers.
	 */
	public static class Triangle {
		public static final int TYPE = 0;
		public static final int COLOR1 = 1;
		public static final int COLOR2 = 2;
		public static final int NB_TRIS = 3;

		public static final int POINT0 = 0;
		public static final int POINT1 = 1;
		public static final int POINT2 = 2;

		public static final int SIZE_TRI = 3;
		public static final int TRI0 = 4;
	}

	/**
	 * In renderObject, Y1 is the bottom edge and Y2 the top, and both sizes are model units
	 * projected at draw time.
	 */
	public static class Border {
		public static final int TYPE = 0;
		public static final int COLOR_LR1 = 1;
		public static final int COLOR_LR2 = 2;

		public static final int COLOR_TB1 = 3;
		public static final int COLOR_TB2 = 4;

		public static final int X1 = 5;
		public static final int Y1 = 6;

		public static final int X2 = 7;
		public static final int Y2 = 8;

		public static final int SIZE_LR = 9;
		public static final int SIZE_TB = 10;

		public static final int SIZE = 11;
	}

	public static class Rect2D {
		public static final int TYPE = 0;
		public static final int COLOR1 = 1;
		public static final int COLOR2 = 2;
		public static final int X1 = 3;
		public static final int Y1 = 4;
		public static final int X2 = 5;
		public static final int Y2 = 6;
		public static final int SIZE = 7;
	}

	public static class Sprite2D {
		public static final int TYPE = 0;
		public static final int IDX_SPRITE = 1;
		public static final int IDX_FRAME = 2;
		public static final int X = 3;
		public static final int Y = 4;
		public static final int SIZE = 5;
	}

	public static class Sprite2DScale {
		public static final int TYPE = 0;
		public static final int IDX_SPRITE = 1;
		public static final int SCALE = 2;
		public static final int SIZE = 3;
	}

	public static class Mesh3D {
		public static final int TYPE = 0;
		public static final int COLOR1 = 1;
		public static final int COLOR2 = 2;
		public static final int NB_VERTEX = 3;
		public static final int SIZE_XYZ = 3;

		public static final int VERTEX0 = 4;

		public static final int X = 0;
		public static final int Y = 1;
		public static final int Z = 2;

	}

	public static class Mesh2D {
		public static final int TYPE = 0;
		public static final int COLOR1 = 1;
		public static final int COLOR2 = 2;
		public static final int NB_VERTEX = 3;
		public static final int SIZE_XY = 2;

		public static final int VERTEX0 = 4;

		public static final int X = 0;
		public static final int Y = 1;
	}

	/**
	 * The bound fields hold raw model units written by setVisibilityBounds. SIDE 2 marks far
	 * sprites, and the sign of SIDE decides mirroring.
	 */
	public static class Info {
		public final static int TYPE = 0;
		public final static int SIDE = 1;
		public final static int FENCE_FLAGS = 2;
		public final static int MIN_X = 3;
		public final static int MIN_Z = 4;
		public final static int MAX_X = 5;
		public final static int MAX_Z = 6;
		public final static int SIZE = 7;
	}

	public static final int INFO_EXPORTED_FIELD = 0;
	public static final int RESIZE_EXPORTED_FIELD = 1;

	public final static int FENCE_TYPE_SHF = 0x2000;
	/**
	 * The low 12 bits of FENCE_FLAGS hold the pair id read by getFencePairId.
	 */
	public static final int FENCE_MSK_PAIR_ID = 0xfff;
	public static final int FENCE_ISMULTIPLICATIVE = 0x1000;
	public static final int FENCE_TYPE_MSK = 0x3;

	/**
	 * Vertex order of a fence mesh: the next pillar's lower and upper points, then the own
	 * pillar's. Vertices from FENCE_NB_VERTEX on are interpolated.
	 */
	public static final int FENCE_NEXT_DN = 0x0;
	public static final int FENCE_NEXT_UP = 0x1;
	public static final int FENCE_PILLAR_DN = 0x2;
	public static final int FENCE_PILLAR_UP = 0x3;
	public static final int FENCE_NB_VERTEX = 0x4;
	public static final int FENCE_CHAIN = 0x1000;
	public static final int TYPE_POS = 0;
}
