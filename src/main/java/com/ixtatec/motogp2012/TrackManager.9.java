package com.ixtatec.motogp2012;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.math.FP;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public abstract class TrackManager extends CarManager {

	private short[] m_lstSections;
	public short[] m_minimap;
	public int m_minimapWidth;
	public int m_minimapHeight;
	private int[] m_minimapSectionLengthFp;
	private short[] m_minimapStart;

	private int m_trackLength;

	// profile is only a collection of curve index
	// profile entry value must represent an index in one of the
	// available curve in the current level
	protected byte m_trackSection[]; 

	// specify length of respective curves in above curves lists
	private int m_trackSectionLength[];
	
	public final void loadMinimap(int trackId) {
		try {
			String minimapNameFile = null;
			if (trackId == 0)		minimapNameFile = "/01losail.minimap";
			else if (trackId == 1)		minimapNameFile = "/02jerez.minimap";
			else if (trackId == 2)	minimapNameFile = "/03estoril.minimap";
			else if (trackId == 3)	minimapNameFile = "/04lemans.minimap";
			else if (trackId == 4)		minimapNameFile = "/05catalunya.minimap";
			else if (trackId == 5)	minimapNameFile = "/06silverstone.minimap";
			else if (trackId == 6)	minimapNameFile = "/07assen.minimap";
			else if (trackId == 7)	minimapNameFile = "/08sachsenring.minimap";
			else if (trackId == 8)	minimapNameFile = "/09mugello.minimap";		
			else if (trackId == 9)	minimapNameFile = "/10mazda.minimap";
			else if (trackId == 10)	minimapNameFile = "/11indianapolis.minimap";
			else if (trackId == 11)	minimapNameFile = "/12brno.minimap";
			else if (trackId == 12)	minimapNameFile = "/13misano.minimap";
			else if (trackId == 13)	minimapNameFile = "/14aragon.minimap";
			else if (trackId == 14)	minimapNameFile = "/15motegi.minimap";
			else if (trackId == 15)	minimapNameFile = "/16sepang.minimap";
			else if (trackId == 16)	minimapNameFile = "/17phillipisland.minimap";
			else if (trackId == 17)	minimapNameFile = "/18valencia.minimap";
							
			DataInputStream dis = null;
			try {
				dis = PackHandler.getResourceAsDataStream(minimapNameFile);
				
				final short correctSize = 1;
				
				m_minimapWidth = (short) (dis.readShort() * correctSize);
				m_minimapHeight = (short) (dis.readShort() * correctSize);
				m_minimapStart = new short[4];
				m_minimapStart[0] = (short) (dis.readShort() * correctSize);
				m_minimapStart[1] = (short) (dis.readShort() * correctSize);
				m_minimapStart[2] = (short) (dis.readShort() * correctSize);
				m_minimapStart[3] = (short) (dis.readShort() * correctSize);
				int sizeList = dis.readShort();
				int sizeSections = dis.readByte();
				m_lstSections = new short[sizeSections + 1];
				int idx;
				// one extra point closes the loop back to the first point
				m_minimap = new short[(sizeList + 1) * 3];
				m_minimapSectionLengthFp = new int[sizeSections + 1];
				for (idx = 0; idx < m_minimap.length / 3 - 1; idx++) {
					m_minimap[idx * 3 + 0] = (short) (dis.readByte() * correctSize);
					m_minimap[idx * 3 + 1] = (short) (dis.readByte() * correctSize);
					m_minimap[idx * 3 + 2] = (short) (dis.readShort() * correctSize);
				}
				m_minimap[idx * 3 + 0] = m_minimap[0];
				m_minimap[idx * 3 + 1] = m_minimap[1];
				m_minimap[idx * 3 + 2] = m_minimap[2];

				// m_lstSections holds the first point index of each section, e.g. section sizes 3
				// and 2 give {0, 3, 5}; each section length is the sum of the segment lengths of
				// its points.
				m_lstSections[0] = 0;
				for (int idxSection = 1; idxSection < m_lstSections.length; idxSection++) {
					m_lstSections[idxSection] = (short) (dis.readByte() + m_lstSections[idxSection - 1]);
					for (idx = m_lstSections[idxSection - 1]; idx < m_lstSections[idxSection]; idx++) {
						m_minimapSectionLengthFp[idxSection - 1] += m_minimap[idx * 3 + 2];
					}
				}
			}  finally {
				// Any exception, including one thrown here, is swallowed by the outer catch. A
				// failed load keeps the fields set before the failure.
				dis.close();
			}
		}
		catch (Exception e) {
		}
	}

	public final void renderMinimap(Graphics g, int minimap_x, int minimap_y, int color) {

		g.setColor(color);

		// Each triple is joined to the next one, so the last triple is only ever a line end; the
		// copy of the first point closes the loop.
		for (int idx = 0; idx < m_minimap.length - 3; idx += 3) {


			int x1 = m_minimap[idx + 0] + minimap_x;
			int y1 = m_minimap[idx + 1] + minimap_y;
			int x2 = m_minimap[idx + 0 + 3] + minimap_x;
			int y2 = m_minimap[idx + 1 + 3] + minimap_y;
			// Each line is drawn twice to make it two pixels thick, shifted across its main
			// direction: sideways for mostly vertical lines, down for mostly horizontal ones.
			if (Math.abs(x2 - x1) < Math.abs(y2 - y1)) {
				g.drawLine(x1, y1, x2, y2);
				g.drawLine(x1 + 1, y1, x2 + 1, y2);

			}
			else {
				g.drawLine(x1, y1, x2, y2);
				g.drawLine(x1, y1 + 1, x2, y2 + 1);
			}

		}
	}

	public final void updateMinimap() {
	}

	public final void drawMinimapImage(Graphics g, int x , int y) {
	}

	
	protected final void renderAllPlayersOnMinimap(Graphics g, int minimap_x, int minimap_y) {
		int x1 = m_minimapStart[0] + minimap_x;
		int y1 = m_minimapStart[1] + minimap_y;
		int x2 = m_minimapStart[2] + minimap_x;
		int y2 = m_minimapStart[3] + minimap_y;

		g.setColor(0xff);

		if (Math.abs(x2 - x1) < Math.abs(y2 - y1)) {
			g.drawLine(x1, y1, x2, y2);
			g.drawLine(x1 + 1, y1, x2 + 1, y2);

		}
		else {
			g.drawLine(x1, y1, x2, y2);
			g.drawLine(x1, y1 + 1, x2, y2 + 1);
		}

		// draw opponents, the player last

		for (int iOpponent = 1; iOpponent <= getNumberOfRiders(); iOpponent++) {
			int z = 0;
			
			int opponent_z;

			// The last pass draws rider 0, the player, so the player's mark is drawn over the
			// others.
			if (iOpponent == getNumberOfRiders()) {
				opponent_z = ridersPosition[0][1];
			}
			else {
				opponent_z = ridersPosition[iOpponent][1];
			}
			
			// Positions keep growing over laps, so only the distance into the current lap is used.
			opponent_z %= m_trackLength;

			for (int iSection = 0; iSection < m_trackSection.length; iSection++) {

				int z1 = z;
				z += m_trackSectionLength[m_trackSection[iSection]];

				if (opponent_z < z) {

					// yes -> this is the section of the opponent

					int x, y;

					int off_start_section = m_lstSections[m_trackSection[iSection]] * 3;
					// The last track section ends where the first track section starts, so the lap
					// wraps around.
					int off_end_section = (iSection < m_trackSection.length - 1 ? m_lstSections[m_trackSection[iSection] + 1] :
					                       m_lstSections[m_trackSection[0]]) * 3;

					// Progress through this track section relative to its length, with 4096
					// standing for the whole section.
					int offset = FP.mulDiv(opponent_z - z1, 4096, z - z1);

					// display the opponent biker on the section

					if (off_start_section + 3 == off_end_section) {        // first check if it is only one section

						x = FP.toInt((m_minimap[off_end_section + 0] - m_minimap[off_start_section + 0]) * offset) + m_minimap[off_start_section + 0];
						y = FP.toInt((m_minimap[off_end_section + 1] - m_minimap[off_start_section + 1]) * offset) + m_minimap[off_start_section + 1];

					}
					else {                                                // extract section

						if (off_start_section != off_end_section) {

							// seek to section when sum of sections less (which index is < position index)
							// or equal to position of player

							int distZ = 0;
							// Shifted by 5 so it is on the same scale as distZ, which adds segment
							// lengths shifted by 5.
							int zPos = m_minimapSectionLengthFp[m_trackSection[iSection]] << 5;
							zPos = FP.multiplyS(offset, zPos);

							for (int j = off_start_section; j < off_end_section; j += 3) {

								int d = distZ;
								distZ += m_minimap[j + 2] << 5;

								if (zPos < distZ) {
									// The rider's progress is measured again within the one
									// segment found. If none is found, the whole section span is
									// used.
									offset = FP.mulDiv(zPos - d, 4096, distZ - d);

									// update indexes of start section and end section to compute
									// position of the opponent biker

									off_start_section = j;
									off_end_section = j + 3;
									break;

								}
							}
						}

						x = FP.toInt((m_minimap[off_end_section + 0] - m_minimap[off_start_section + 0]) * offset) + m_minimap[off_start_section + 0];
						y = FP.toInt((m_minimap[off_end_section + 1] - m_minimap[off_start_section + 1]) * offset) + m_minimap[off_start_section + 1];
					}

					// ------------------------------------------------------------
					int x_ = x + minimap_x;
					int y_ = y + minimap_y;
					renderRiderOnMinimap(g, x_, y_, iOpponent == getNumberOfRiders() , false);
					if (iOpponent == getNumberOfRiders()) {
						// The player's screen position is kept in playerOnMinimapX and
						// playerOnMinimapY.
						playerOnMinimapX = x_;
						playerOnMinimapY = y_;
					}

					break;
				}
			}
		}
	}

	public void renderRiderOnMinimap(Graphics g, int x_, int y_, boolean player, boolean flashing) {
		if (player) {
			// The player is a 6x6 disc; when flashing, the fill takes the outline colour.
			g.setColor(0xd58e72);
			g.drawArc(x_ - 2, y_ - 2, 6, 6, 0, 360);
			
			g.setColor(flashing?0xd58e72:0xc5081e);
			g.fillArc(x_ - 2, y_ - 2, 6, 6, 0, 360);
		}
		else {
			// Other riders are a white plus with a grey 2x2 centre.
			g.setColor(0xffffff);
			g.fillRect(x_ - 1, y_, 4, 2);
			g.fillRect(x_, y_ - 1, 2, 4);

			g.setColor(0x4f4f4f);
			g.fillRect(x_, y_, 2, 2);
		}
	}

	
	public abstract int getUpperHudHeight();

	public final void computeBikeExtends() {
		getPlayerSpac().getFrameRect(0, tempRect, 0);
		// The width is 90% of the first frame's width in world units; the length is set to the
		// same value.
		bikeExtentsWidth = (CameraManager.convertImageWidthToWorldWidth(tempRect[2], riderZOffset) * 9 ) / 10;
		bikeExtentsLength = bikeExtentsWidth;
	}
	private int[] qualifyFinalGrid;
	
	@Override
	public  int[] getQualifyFinalGrid() {
		return qualifyFinalGrid;
	}
	
	public void setQualifyFinalGrid(int[] qualifyFinalGrid) {
		this.qualifyFinalGrid = qualifyFinalGrid;
	}
	protected abstract void setNumCheckPoints(int numCheckPoints);
	@Override
	protected abstract void processTrackEvent(int event, int xPos, int yPos);
}
