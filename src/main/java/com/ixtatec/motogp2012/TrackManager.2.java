package com.ixtatec.motogp2012;

import com.ixtatec.game.PackHandler;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.game.spac.SpacSprite;

import java.io.DataInputStream;

/**
 *The TrackManager class holds all information and data related to the track : length, objects
 */
public abstract class TrackManager extends CarManager
{

	private SpacFile				m_Horizon;
	
	private int						m_HorizonSpac_Layer1Frame, m_HorizonSpac_Layer2Frame, m_HorizonSpac_SkyFrame;
	private int						m_HorizontSpacNearPlaneY;

	protected int[]						m_backdropColours;

	protected byte[]					m_trackSection;
	
	private	byte[]					m_trackMaterialSides;

	private	int[]					m_trackSectionLength;
	private	int[]					m_trackSectionCornerRadius;
	private	int[]					m_trackSectionSlope;

	private short[]                     m_objectSectionPointerStart;
	private short[]                     m_objectSectionPointerEnd;
	private short[][]					m_sectionFarAward;

	/** True if the car was upgraded */
	private boolean 					m_carUpgraded;

	/** The position we need to finish the race */
	private int							m_positionNeededToPassTrack;

	private int							m_teamPositions[];

	private int							weatherProbability;

	/** Weather stability range, as a share of the track length */
	private int							weatherStabilityMin, weatherStabilityMax;

	/** The weather */
	private int							weatherType;

	/** Total length of the track */
	private int							m_trackLength;


	protected final void loadBackdropImages(int trackId){
		// choose the horizon spac and its images for the track
		String spacfile = null;
		String imgtext = null;
		
		if (trackId == 0){ // Losail
		spacfile = "/bg01losail.uspac";
		imgtext = "/bg01losailsky.png"+","+"/bg01losailhorizon.png";
		m_HorizonSpac_Layer2Frame = 2;
		m_HorizonSpac_Layer1Frame = 0;
		m_HorizonSpac_SkyFrame = 1;
		}
		else if (trackId == 1){ // Jerez
			spacfile = "/bg02jerez.uspac";
			imgtext = "/bg02jerezsky.png"+","+"/bg02jerezclosehorizon.png"+","+"/bg02jerezfarhorizon.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 2){ //Estoril
			spacfile = "/bg03estoril.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg03estorilclosehorizon.png"+","+"/bg03estorilfarhorizon.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 3){ // Le Mans
			spacfile = "/bg04lemans.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg04lemansoverlay.png"+","+"/bg04lemanshorizon.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 4){ // Catalunya
			spacfile = "/bg05catalunya.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg05catalunyaoverlay.png"+","+"/bg05catalunyaorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 5){ // Silverstone
			spacfile = "/bg06silverstone.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg06silverstonehouses.png"+","+"/bg06silverstonetrees.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 6){ // Assen
			spacfile = "/bg07assen.uspac";
			imgtext = "/bg02jerezsky.png"+","+"/bg07assenhorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 7){ // Sachsenring
			spacfile = "/bg08sachsenring.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg08sachsenringoverlay.png"+","+"/bg08sachsenringorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 8){ // Mugello
			spacfile = "/bg09mugello.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg09mugellooverlay.png"+","+"/bg09mugelloorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 9){ // Laguna Seca
			spacfile = "/bg10mazda.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg10mazdatrees.png"+","+"/bg10mazdahouses.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 10){ // Indianapolis
			spacfile = "/bg11indianapolis.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg11indianapolisoverlay.png"+","+"/bg11indianapolisorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 11){ // Brno
			spacfile = "/bg12brno.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg12brnooverlay.png"+","+"/bg12brnoorizont.png";
			// Only Brno swaps layers 1 and 2, so the near plane is measured on frame 1.
			m_HorizonSpac_Layer2Frame = 1;
			m_HorizonSpac_Layer1Frame = 2;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 12){ // Misano
			spacfile = "/bg13misano.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg13misanooverlay.png"+","+"/bg13misanoorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 13){ // Aragon
			spacfile = "/bg14aragon.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg14aragonhouses.png"+","+"/bg14aragontrees.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 14){ // Motegi
			spacfile = "/bg15motegi.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg15motegioverlay.png"+","+"/bg15motegiorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 15){ // Sepang
			spacfile = "/bg16sepang.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg16sepangoverlay.png"+","+"/bg16sepangorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 16){ // PhillipIsland
			spacfile = "/bg17phillipisland.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg17phillipislandoverlay.png"+","+"/bg17phillipislandorisont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 17){ // Valencia
			spacfile = "/bg18valencia.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg18valenciatribune.png"+","+"/bg18valenciaorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		// load horizon image
		m_Horizon = SpacFile.loadSpac( spacfile, imgtext );
		// The near-plane Y comes from the layer 2 frame; layer 1 is used only when layer 2 has a
		// negative frame index. For a trackId outside 0..17 both file names stay null and the
		// frame indexes keep their earlier values.
		if (m_HorizonSpac_Layer2Frame>=0){
			m_Horizon.getFrameRect(m_HorizonSpac_Layer2Frame, tempRect);
			// Sum of rect entries 1 and 3 of the chosen frame, e.g. 40 + 25 = 65.
			m_HorizontSpacNearPlaneY = tempRect[1]+tempRect[3];	
		}
		else
			if (m_HorizonSpac_Layer1Frame>=0){
				m_Horizon.getFrameRect(m_HorizonSpac_Layer1Frame, tempRect);
				m_HorizontSpacNearPlaneY = tempRect[1]+tempRect[3];				
			}		
	}
	
	
	private ScaledSpacFile[] m_obj3DSpac;
	private SpacSprite flagFinish;

	public static TrackObject3D[] m_listObjects3D;
	public static int[] m_sidesColours;

	/** Creates the scaled SPACs for the track objects */
	public final void loadTrackObjectsSpac( int[] loadedSprites ){
		// Slots match loadedSprites indexes 0..3, so loadedSprites needs at least 4 entries. A
		// nonzero entry is passed as both size arguments. Slot 2 has no file names and stays null.
		m_obj3DSpac = new ScaledSpacFile[4];
		
		for( int iSprite=0; iSprite < 4; iSprite++)
		{
			if( loadedSprites[iSprite]!=0)
			{

				String spacName=null;
				String imgName=null;
				if (iSprite == 0) {
					spacName = "/iplaylogo.uspac";
					imgName  = "/iplaylogo.png";
				} 
				else if (iSprite == 1) {
					spacName = "/motogp1.uspac";
					imgName  = "/motogp1.png";
				} 
				else if (iSprite == 3) {
					spacName = "/tribunefarad.uspac";
					imgName  = "/tribunefarad.png";
				}

				// create scaled spac file
				if( spacName !=null )
					m_obj3DSpac[iSprite] = new ScaledSpacFile( spacName, imgName, 4096, loadedSprites[iSprite], loadedSprites[iSprite], 10 );
			}
		}
		// The finish flag is loaded regardless of loadedSprites.
		ScaledSpacFile flagFinishSpac = new ScaledSpacFile( "/flagfinish.uspac", "/flagfinish.png", 16384, 4096, 4096, 30 );
		flagFinish = new SpacSprite(null,flagFinishSpac,0,true);
		flagFinish.setSequence(0, 1, 0, true);
	}
	
	/** read the track data from its resource file */
	protected final void readTrack ( int trackId ){

		// Any read error ends loading without notice, leaving only the fields filled so far.
		try
		{
			String trackFile = null;
			if (trackId == 0)
				trackFile = "/track0.bin";
			else if (trackId ==1)
				trackFile = "/track1.bin";
			else if (trackId ==2)
				trackFile = "/track2.bin";
			else if (trackId ==3)
				trackFile = "/track3.bin";
			else if (trackId ==4)
				trackFile = "/track4.bin";
			else if (trackId ==5)
				trackFile = "/track5.bin";
			else if (trackId ==6)
				trackFile = "/track6.bin";
			else if (trackId ==7)
				trackFile = "/track7.bin";
			else if (trackId ==8)
				trackFile = "/track8.bin";
			else if (trackId ==9)
				trackFile = "/track9.bin";
			else if (trackId ==10)
				trackFile = "/track10.bin";
			else if (trackId ==11)
				trackFile = "/track11.bin";
			else if (trackId ==12)
				trackFile = "/track12.bin";
			else if (trackId ==13)
				trackFile = "/track13.bin";
			else if (trackId ==14)
				trackFile = "/track14.bin";
			else if (trackId ==15)
				trackFile = "/track15.bin";
			else if (trackId ==16)
				trackFile = "/track16.bin";
			else if (trackId ==17)
				trackFile = "/track17.bin";
			DataInputStream dis = PackHandler.getResourceAsDataStream( trackFile );
			try{
				// Fields must be read in exactly this order, because every block follows the
				// previous one in the stream.
				int numTrackSections = dis.readUnsignedByte();
				m_trackSection = new byte[numTrackSections];				
				for (int i = 0; i < numTrackSections; i++) {
					m_trackSection[i] = dis.readByte();
				}

				// One extra entry past the last section; -1 means the section has no objects.
				m_objectSectionPointerStart = new short[numTrackSections+1];
				m_objectSectionPointerEnd = new short[numTrackSections+1];
				
				for (int i = 0; i < numTrackSections+1; i++) {
					m_objectSectionPointerStart[i] = -1;
					m_objectSectionPointerEnd[i] = -1;
				}


				// Opponent, unique-section first byte and times values are read so the following
				// fields line up.
				int numOpponents = dis.readUnsignedByte();
				byte[] opponents = new byte[numOpponents];
				for (int i = 0; i < numOpponents; i++) {
					opponents[i] = dis.readByte();
				}

				getPlayType();

				// track materials, lengths, radius and slope
				int numUniqueTrackSections = dis.readUnsignedByte();
				m_trackSectionLength = new int[numUniqueTrackSections];
				m_trackSectionCornerRadius = new int[numUniqueTrackSections];
				m_trackSectionSlope = new int[numUniqueTrackSections];
				m_trackMaterialSides = new byte[numUniqueTrackSections];
				for (int i = 0; i < numUniqueTrackSections; i++) {
					dis.readUnsignedByte();
					m_trackMaterialSides[i] = (byte)dis.readUnsignedByte();
					int radius = dis.readShort(); 
					int slope = dis.readShort(); 
					int length = dis.readShort(); 
					m_trackSectionLength[i] = length * 8192; 
					// Radius is halved and converted to fixed point, e.g. 20 becomes
					// 20*8192*50/100 = 81920. The sign is kept so addFences can tell the corner's
					// side. A |radius| above 5242 overflows the intermediate product.
					m_trackSectionCornerRadius[i] = (radius * 8192 * 50) / 100;
					if (radius != 0) {
						int halfWidth = Math.abs(m_trackSectionCornerRadius[i]);

						// a corner section is at most about 3/4 * PI times its radius long
						halfWidth = FP.multiply(halfWidth, 19301);
						if (m_trackSectionLength[i] > halfWidth)
							m_trackSectionLength[i] = halfWidth;
					}
					m_trackSectionSlope[i] = slope * 8192;
				}

				//reading track objects and adding fences
				int numObjects = dis.readShort();
				// Seven ints per object: 0 type, 1 x offset, 2 segment, 3 section, 4
				// previous-fence link, 5 original id.
				int[] objects1 = new int[ numObjects * 7 ];
				int objectType, xOffset, sectionIndex, segmentIndex, eventType;
				int iObject;
				for( iObject = 0; iObject < numObjects * 7; iObject += 7)
				{
					objectType 		= dis.readUnsignedByte();
					xOffset = dis.readByte();
					sectionIndex = dis.readUnsignedByte();
					segmentIndex = dis.readShort();
					
					// An out-of-range section is clamped to the last unique section at segment 0.
					if (sectionIndex >= numUniqueTrackSections) {
						sectionIndex = numUniqueTrackSections - 1;
						segmentIndex = 0;
					}

					objects1[iObject + 0]  = objectType;
					objects1[iObject + 1] = xOffset;
					objects1[iObject + 2] = segmentIndex;
					objects1[iObject + 3] = sectionIndex;
					}

				// count the objects including the fences between linked objects
				int nAllObjects = addFences( objects1, numObjects, true );
			
				// 23 extra records after the fences are reserved for the starting grid.
				int total_objects = nAllObjects + 23;
				int[] objects = new int[total_objects*7];
				int i,j = 0;

				System.arraycopy( objects1, 0, objects, j, numObjects*7 );
				Util.System_gc();
				// Runs before the writing pass of addFences, which then overwrites slot 4 of fence
				// pieces only.
				for( j=0; j < total_objects; j++)
				{
					objects[j*7 + 4] = -1; // set no nextfence
					objects[j*7 + 5]= j; // save id of object
				}
				
				setNumTrackObjects( total_objects ); // init the arrays
				
				addFences( objects, numObjects, false );

				int z_offset = dis.readByte();
				int first_on_left = dis.readByte();

				addStartingGrid( nAllObjects, objects, z_offset, first_on_left );

				// Sorting must come before addTrackObject and the far-award lists, because both
				// use the final indexes.
				sortObjects( objects, total_objects );

				for( iObject=0; iObject < total_objects; iObject++){
					addTrackObject( iObject, objects[iObject*7 + 0],
							objects[iObject*7 + 1],
							objects[iObject*7 + 3],
							objects[iObject*7 + 2],
							objects[iObject*7 + 4] );
				}	
				// count the far award objects per section
				int[] numObjects_F = new int[numUniqueTrackSections];
				// Two passes: count per section, allocate exact arrays, then fill. Indexes end up
				// ascending within each section.
				for( iObject=0; iObject < total_objects; iObject++){
					if (TrackObject3D.isFarAwardObject(objects[iObject*7 + 0])){
						int section = objects[iObject*7 + 3];
						numObjects_F[section]++;
					}
				}
				
				m_sectionFarAward = new short[numUniqueTrackSections][] ;
				
				for ( i = 0; i < numUniqueTrackSections; i++) {
					m_sectionFarAward[i] = new short[numObjects_F[i]];
				}
				
				numObjects_F = new int[numUniqueTrackSections];
					for( iObject=0; iObject < total_objects; iObject++){
						if (TrackObject3D.isFarAwardObject(objects[iObject*7 + 0])){
							int section = objects[iObject*7 + 3];
							m_sectionFarAward[section][numObjects_F[section]++] = (short) iObject;
						}
					}
					

				// read events
				int numEvents = dis.readShort();
				setNumTrackEvents(numEvents);
				int numCheckPoints = 0;
				for (int e = 0; e < numEvents; e ++) {
					eventType = dis.readUnsignedByte();
					sectionIndex = dis.readUnsignedByte();
					// Event segments are one unsigned byte, while object segments are shorts.
					segmentIndex = dis.readUnsignedByte();
					if (sectionIndex >= numUniqueTrackSections) {
						sectionIndex = numUniqueTrackSections - 1;
						segmentIndex = 0;
					}
					// Type 6 events are counted as checkpoints.
					if (eventType == 6) {
						numCheckPoints++;
					}
					addTrackEvent(e, eventType, sectionIndex, segmentIndex);
				}
				setNumCheckPoints(numCheckPoints);

				// calculate track length
				for (i = 0; i < numTrackSections; i++) {
					m_trackLength += getSectionLength(m_trackSection[i]);
				}

				// read colour information
					m_backdropColours = new int[dis.readUnsignedByte()];
					for (i = 0; i < m_backdropColours.length; i++) {
						m_backdropColours[i] = dis.readInt();
					}

				// read track side
				int numSides=17;
					m_sidesColours = new int[numSides];
					for (i = 0; i < m_sidesColours.length; i++) {
						m_sidesColours[i] = dis.readInt();
					}

				// read positions
				m_positionNeededToPassTrack = dis.readUnsignedByte();
				m_carUpgraded = dis.readBoolean();
				int[] times_tmp = new int[dis.readUnsignedByte()];
				for (i = 0; i < times_tmp.length; i++) {
					times_tmp[i] = dis.readInt();
				}
				m_teamPositions = new int[dis.readUnsignedByte()];
				for (i = 0; i < m_teamPositions.length; i++) {
					m_teamPositions[i] = dis.readInt();
				}

				// read weather info
				weatherProbability = dis.readUnsignedByte();
				int stabilityPercentMin = dis.readUnsignedByte();
				int stabilityPercentMax = dis.readUnsignedByte();
				// Dividing first keeps the product in range, e.g. length 1000000 at 30% gives
				// 10000*30 = 300000. Up to 99 units are dropped by the division.
				weatherStabilityMin = (m_trackLength / 100) * stabilityPercentMin;
				weatherStabilityMax = (m_trackLength / 100) * stabilityPercentMax;
				weatherType = dis.readUnsignedByte();

			}
		finally
		{					
				// The stream is closed even when a read throws.
				dis.close();					
		}			
		}catch (Exception e){
		}

	}

	
	/**
	 * Record slot 5 holds the id an object had before sorting. After the exchange sort, slot 4
	 * still holds an old id and is remapped to the new array index; -1 (no link) is left alone.
	 */
	private final void sortObjects(int[] objects, int total_objects) {
		int[] tmp = new int[7];
		int iObjA, iObjB;
		
		// order by section, then segment, then object type
		for (iObjA = 0; iObjA < total_objects; iObjA++) {
			for (iObjB = iObjA + 1; iObjB < total_objects; iObjB++) {
				// The names are crossed: iObjAx7 addresses record iObjB and iObjBx7 addresses
				// record iObjA. The test swaps when the earlier record is greater, giving
				// ascending section, then segment, then type.
				int iObjAx7 = iObjB * 7;
				int iObjBx7 = iObjA * 7;

				if (objects[iObjBx7 + 3] > objects[iObjAx7 + 3]
						|| ((objects[iObjBx7 + 3] == objects[iObjAx7 + 3])
								&& (objects[iObjBx7 + 2] > objects[iObjAx7 + 2]))
						|| ((objects[iObjBx7 + 3] == objects[iObjAx7 + 3])
								&& (objects[iObjBx7 + 2] == objects[iObjAx7 + 2])
								&& (objects[iObjBx7 + 0] > objects[iObjAx7 + 0]))) {

					System.arraycopy(objects, iObjBx7, tmp, 0, 7);
					System.arraycopy(objects, iObjAx7, objects, iObjBx7, 7);
					System.arraycopy(tmp, 0, objects, iObjAx7, 7);
				}
			}
		}
		
		//fix indexes in the previous link 
		for (iObjA = 0; iObjA < total_objects; iObjA++) {
			int tmp_prev_index = objects[iObjA * 7 + 4];
			if (tmp_prev_index >= 0) {
				for (iObjB = 0; iObjB < total_objects; iObjB++) {
					if (objects[iObjB * 7 + 5] == tmp_prev_index) {
						objects[iObjA * 7 + 4] = iObjB;
						break;
					}
				}
			}
		}

	}

	private final void setIgnoreAllFences() {
		// Covers ids 25..123, matching the 124-entry static mask shared by every instance.
		for (int i = 25; i < 124; i++) {
			if( TrackObject3D.getLinkEndIDForStartIDFence(i) >= 0 || TrackObject3D.isFenceObject(i)>=0)
				mskIgnoreObjects[i] = true;
		}
		
	}


	static boolean[] mskIgnoreObjects = new boolean[124];
	
	/**
	 * With bTest true this only counts fence pieces; with false it writes them, so the array must
	 * be sized from an earlier counting run. Returns numObjects plus the pieces added.
	 */
	private final int addFences( int[] objects, int numObjects, boolean bTest ){
		int nObj = numObjects;
		// check if we need to put fences in between a fence start object and its end object
		
		for( int iObj=0; iObj < numObjects-1; iObj++)
		{
			int endFenceID = TrackObject3D.getLinkEndIDForStartIDFence(objects[iObj*7 + 0]);
			if( endFenceID>=0 )
			{	
				int fence_length = m_listObjects3D[endFenceID].getFenceLength();
				int endSection = -1; // place to stop at
				int endOffZ = 0;
				int sectionObject = objects[iObj*7 + 3]; // section where the object is located
				int segmentObject = objects[iObj*7 + 2];
				int offXObject = objects[iObj*7 + 1];

				// search the following objects for the matching end object
				for( int iPairFence=iObj+1; iPairFence < numObjects; iPairFence++)
				{
					int offset = iPairFence*7;
					if(  (objects[offset + 0] == endFenceID)&&
							(objects[offset+1] * offXObject > 0 /* multiplication is used to check for the same sign */  ))
					{//here we search on the same side
						endSection = objects[offset + 3];
						endOffZ = objects[offset + 2]*8192;
						break;
					}
				}
				
				// add new fence objects between segmentObject and endSegment
				int segmentLengthFp;
				
				if( endSection >=0 ){
					int oldFence = -1; // no previous fence
					int section = sectionObject;
					segmentLengthFp = getSectionLength(section); // get length of current section
					int current_z_fp = segmentObject * (8192);
					// Walks in fixed point (8192 = one segment) from the start object to the end
					// object. When z passes the section length, the excess carries into the next
					// section.
					while( section != endSection || current_z_fp < endOffZ )
					{
						if( current_z_fp > segmentLengthFp )
						{
							current_z_fp -= segmentLengthFp;
							++section;
							segmentLengthFp = getSectionLength(section);
						}
						
						int radius = m_trackSectionCornerRadius[section];
						// An offset of 30 reaches the track half width, e.g. half width 40960 and
						// offset 15 give 20480.
						int adjustedXOffset = getHalfTrackWidth() * offXObject/30;

						// A piece is placed on straights, and on corners only while the offset
						// stays short of the radius on the corner's side.
						if( radius==0 
								|| (radius<0 && radius-adjustedXOffset<0)
								|| (radius>0 && radius-adjustedXOffset>0)
								)
						{
							nObj++;
							if (bTest == false) {
								int offset = nObj*7;
								// Each piece links to the previous piece's index, which equals its
								// slot 5 id until sortObjects remaps it.
								objects[offset + 2] = current_z_fp/8192;
								objects[offset + 1] = offXObject;
								objects[offset + 3] = section;

								objects[offset + 0 ] = endFenceID;
								// id of previous fence
								objects[ offset + 4] = oldFence;
								oldFence = nObj;
							}
						}
						current_z_fp = current_z_fp + fence_length;
					}
				}
			}
		}
		return nObj;
	}

}
