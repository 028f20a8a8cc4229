/*
 * Assigns each kind of placeable 3D track object a distinct int code from 25 up to 123, with
 * OBJECT3D_START and OBJECT3D_END bracketing that range. The class holds only constant fields, so
 * an object type is stored and compared as one of these numbers. A test of start <= type < end
 * accepts every listed kind. The fence kinds come as END/START pairs inside 60..95, with the two
 * codes of each pair next to each other.
 */
package com.ixtatec.spac;

public class Object3DType
{
	/**
	 * Shares its value with LAMP, the lowest kind. The block begins at 25, so 0..24 fall outside
	 * it and a range test can tell an object code from a smaller value.
	 */
	public static final int OBJECT3D_START						= 25;
	public static final int LAMP																= 25;
	public static final int BLUEWHITETRIBUNE								= 26;
	public static final int DUNLOPARCH															= 27;
	public static final int ARCHDUNLOPLAGUNASECA									= 28;
	/**
	 * From LAMP to SIDEVALENCIAYELLOWBACK3D each code is one more than the one before, with no
	 * gaps. Apart from OBJECT3D_START sharing 25 with LAMP there are no repeats, so the 99 kinds
	 * fill 25..123 exactly.
	 */
	public static final int BRIDGESIMPLEAD1				= 29;
	public static final int BRIDGESIMPLEAD2												= 30;
	public static final int BRIDGEDOUBLEMETALAD1										= 31;
	public static final int BRIDGEDOUBLEMETALAD2										= 32;
	/**
	 * Numbered 33, directly after the AD2 variant, because there is no AD3, AD4 or AD5 metal
	 * double bridge code. The suffix therefore does not give the offset from BRIDGEDOUBLEMETALAD1.
	 */
	public static final int BRIDGEDOUBLEMETALAD6										= 33;
	/**
	 * BRIDGEDOUBLECONCRETEADn is 33 + n for n from 1 to 8, e.g. AD5 is 38 and AD8 is 41.
	 */
	public static final int BRIDGEDOUBLECONCRETEAD1								= 34;
	public static final int BRIDGEDOUBLECONCRETEAD2								= 35;
	public static final int BRIDGEDOUBLECONCRETEAD3								= 36;
	public static final int BRIDGEDOUBLECONCRETEAD4								= 37;
	public static final int BRIDGEDOUBLECONCRETEAD5								= 38;
	public static final int BRIDGEDOUBLECONCRETEAD6								= 39;
	public static final int BRIDGEDOUBLECONCRETEAD7								= 40;
	public static final int BRIDGEDOUBLECONCRETEAD8								= 41;
	/**
	 * SIDEPILLARADn is 41 + n for n from 1 to 3. SIDEGROUNDADn, further down, is 45 + n for n from
	 * 1 to 5, e.g. SIDEGROUNDAD3 is 48.
	 */
	public static final int SIDEPILLARAD1																	= 42;
	public static final int SIDEPILLARAD2																	= 43;
	public static final int SIDEPILLARAD3																	= 44;
	public static final int SIDEPILLARBLUEAD1													= 45;
	public static final int SIDEGROUNDAD1																		= 46;
	public static final int SIDEGROUNDAD2																		= 47;
	public static final int SIDEGROUNDAD3																		= 48;
	public static final int SIDEGROUNDAD4																		= 49;
	public static final int SIDEGROUNDAD5																		= 50;
	/**
	 * FARADn is 50 + n for n from 1 to 9, e.g. FARAD4 is 54. FARAD9 at 59 sits just below the
	 * first fence code, 60.
	 */
	public static final int FARAD1																								= 51;
	public static final int FARAD2																								= 52;
	public static final int FARAD3																							= 53;
	public static final int FARAD4																								= 54;
	public static final int FARAD5																							= 55;
	public static final int FARAD6																								= 56;
	public static final int FARAD7																								= 57;
	public static final int FARAD8																							= 58;
	public static final int FARAD9																							= 59;
	/**
	 * Each fence style takes two adjacent codes, with END on the even value and START on the odd
	 * one just above it: here END is 60 and START is 61. START is declared first, so the order in
	 * the text is not the numeric order. For a START code s the matching END is s - 1, and for an
	 * END code e the START is e + 1. This holds for all eighteen pairs, through
	 * FENCEBACKUPCONCRETE at 94/95.
	 */
	public static final int FENCEREDWHITESTART																												= 61;
	public static final int FENCEREDWHITEEND																													= 60;
	public static final int FENCEREDYELLOWSTART																												= 63;
	public static final int FENCEREDYELLOWEND 																													= 62;
	public static final int FENCEBLUEWHITESTART																												= 65;
	public static final int FENCEBLUEWHITEEND 																													= 64;
	public static final int FENCERUBBERBLUEWHITESTART																				= 67;
	public static final int FENCERUBBERBLUEWHITEEND																										= 66;
	public static final int FENCERUBBERREDWHITESTART																					= 69;
	public static final int FENCERUBBERREDWHITEEND																										= 68;
	public static final int FENCERUBBERGREENGRAYSTART																					= 71;
	public static final int FENCERUBBERGREENGRAYEND																										= 70;
	public static final int FENCEBLACKORANGESTART																														= 73;
	public static final int FENCEBLACKORANGEEND 																															= 72;
	public static final int FENCECONCRETEYELLOWPILLARSSTART																					= 75;
	public static final int FENCECONCRETEYELLOWPILLARSEND																													= 74;
	public static final int FENCECONCRETEREDWHITESTART																											= 77;
	public static final int FENCECONCRETEREDWHITEEND																														= 76;
	public static final int FENCEMETALGRIDHIGHSTART 																													= 79;
	public static final int FENCEMETALGRIDHIGHEND 																														= 78;
	public static final int FENCESAFETYSTART																																									= 81;
	public static final int FENCESAFETYEND																																									= 80;
	public static final int FENCERUBBERYELLOWSTART																																						= 83;
	public static final int FENCERUBBERYELLOWEND																																							= 82;
	public static final int FENCERUBBERYELLOWFLAGSSTART																																= 85;
	public static final int FENCERUBBERYELLOWFLAGSEND																																	= 84;
	public static final int FENCERUBBERBLUEYELLOWSTART																												= 87;
	public static final int FENCERUBBERBLUEYELLOWEND																																	= 86;
	public static final int FENCECONCRETEBLUEWHITEFLAGSSTART																				= 89;
	public static final int FENCECONCRETEBLUEWHITEFLAGSEND																										= 88;
	/**
	 * From this pair on, END is written before START, but the numbering rule stays the same: END
	 * is 90 and START is 91.
	 */
	public static final int FENCEMETALEND 																																														= 90;
	public static final int FENCEMETALSTART																				= 91;
	public static final int FENCEMETALGRIDEND																				= 92;
	public static final int FENCEMETALGRIDSTART																				= 93;
	public static final int FENCEBACKUPCONCRETEEND																																																= 94;
	public static final int FENCEBACKUPCONCRETESTART																										= 95;
	/**
	 * First code past the fence block, so every fence code lies in 60..95 inclusive and each code
	 * from here to 123 names a single, unpaired kind.
	 */
	public static final int SURFACEGRID																																																											= 96;
	public static final int FINISHLINE																																																											= 97;
	public static final int SIDELIGHTPOLL																																																							= 98;
	public static final int SIDESEMAFOR																																																														= 99;
	public static final int SIDE3DMOBILEONETOWER																																																									= 100;
	public static final int SIDECAIXATOWER																																																									= 101;
	public static final int SIDETRIBUNEROOFBLUE																																																									= 102;
	public static final int SIDETRIBUNENOROOF																																																									= 103;
	public static final int BRIDGEFINISH																																																									= 104;
	public static final int BRIDGEFINISH2																																																						= 105;
	public static final int SIDECORNERWARNING																																																						= 106;
	public static final int BRIDGENEW																																																						= 107;
	public static final int MUGELLOITALYBUILDING																																																						= 108;
	public static final int TTASSEN																																																						= 109;
	public static final int LEMANS																																																						= 110;
	public static final int LEMANSSTART																																																						= 111;
	public static final int ZEPELIN																																																						= 112;
	public static final int CATALUNYA																																																						= 113;
	public static final int TENT																																																						= 114;
	public static final int BLUEBRIDGE																																																						= 115;
	public static final int GREENBUILDING																																																						= 116;
	public static final int MISANOBRIDGE																																																						= 117;
	public static final int ESTORILBRIDGE																																																						= 118;
	public static final int UMBRELLA																																																						= 119;
	public static final int SIDEPAGODA3D																																																						= 120;
	public static final int BRIDGEJEREZUFO																																																						= 121;
	public static final int SIDEVALENCIAYELLOWFRONT3D																																																						= 122;
	public static final int SIDEVALENCIAYELLOWBACK3D																																																						= 123;
	/**
	 * One past the last kind, SIDEVALENCIAYELLOWBACK3D at 123. Use it as an exclusive bound, since
	 * no object kind is given 124.
	 */
	public static final int OBJECT3D_END																																																					= 124;
}
