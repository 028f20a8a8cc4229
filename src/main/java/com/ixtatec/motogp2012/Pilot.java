/*
 * Holds the game's static rider and circuit tables as flat short arrays and reads them with small
 * accessors that do index arithmetic. Each rider takes a fixed row of PILOT_DATA_SIZE slots in
 * dataPilots, and each circuit takes a block of TRACK_INFO_SIZE slots in trackInfo. The many int
 * constants both fill those arrays and name their slots. The name, short-name and nationality
 * slots hold text ids, which the name methods pass to the inherited getText, while the age and
 * race-number slots hold plain values. No instance state is kept here, so the accessors can be
 * called in any order.
 */
package com.ixtatec.motogp2012;

public abstract class Pilot extends CameraManager {
	/**
	 * Slot offsets inside one rider's row of dataPilots. A slot is read at pilotRealId *
	 * PILOT_DATA_SIZE + slot, so these must match the column order in which the rows are written.
	 */
	public static final int NAME = 0;
	public static final int TEAM = 1;
	public static final int BIKE = 2;
	public static final int RACE_NUMBER = 3;
	public static final int AGE = 4;
	public static final int NATIONALITY = 5;
	public static final int SHORT_NAME = 6;
	/**
	 * Row width of dataPilots: 21 rows of 7 give 147 entries. Adding a slot means widening every
	 * row and raising this value at the same time, or every later row shifts.
	 */
	public static final int PILOT_DATA_SIZE = 7;
	
	/**
	 * Positions inside one four-entry row of favorittesTrackPilots. That array has 18 rows, one
	 * per circuit block in trackInfo, and each row holds four rider indexes.
	 */
	public static final int FAVORITTE_RIDER_0 = 0;
	public static final int FAVORITTE_RIDER_1 = 1;
	public static final int FAVORITTE_RIDER_2 = 2;
	public static final int FAVORITTE_RIDER_3 = 3;
	/**
	 * Row width of favorittesTrackPilots, so a circuit's row starts at its index times 4; for
	 * example, the row for circuit 2 starts at entry 8.
	 */
	public static final int FAVORITTE_SIZE = 4;
	
	/**
	 * Team codes 0 to 20 fill the TEAM slot. Each of the 21 rows in dataPilots uses a different
	 * code, so the codes ending in _2 give a team's second rider a code of its own.
	 */
	public static final int TEAM_DUCATI = 0;
	public static final int TEAM_YAMAHA_TECH_3 = 1;
	public static final int TEAM_PRAMAC_RACING = 2;
	public static final int TEAM_HONDA_GRESINI = 3;
	public static final int TEAM_NGM_MOBILE = 4;
	public static final int TEAM_REPSOL_HONDA = 5;
	public static final int TEAM_YAMAHA_FACTORY = 6;
	public static final int TEAM_ASPAR_MOTOGP = 7;
	public static final int TEAM_IODA_RACING = 8;
	public static final int TEAM_HONDA_LCR = 9;
	public static final int TEAM_PAUL_BIRD = 10;
	public static final int TEAM_CARDION_AB = 11;
	public static final int TEAM_AVINTIA_RACING = 12;
	public static final int TEAM_SPEED_MASTER = 13;
	public static final int TEAM_REPSOL_HONDA_2 = 14;
	public static final int TEAM_YAMAHA_FACTORY_2 = 15;
	public static final int TEAM_ASPAR_MOTOGP_2 = 16;
	public static final int TEAM_HONDA_GRESINI_2 = 17;
	public static final int TEAM_AVINTIA_RACING_2 = 18;
	public static final int TEAM_DUCATI_2 = 19;
	public static final int TEAM_YAMAHA_TECH_3_2 = 20;
	
	//text ids of the full pilot names
	public static final int NAME_STONER =		102;
	/**
	 * Full-name text ids run from 102 to 122 in the same order as the rider indexes, so a rider's
	 * id is 102 plus the rider index.
	 */
	public static final int NAME_BRADL =		103;
	public static final int NAME_EDWARDS =		104;
	public static final int NAME_BARBERA =		105;
	public static final int NAME_PETRUCCI =		106;
	public static final int NAME_SPIES =		107;
	public static final int NAME_ESPARGARO =	108;
	public static final int NAME_ABRAHAM =		109;
	public static final int NAME_BAUTISTA =		110;
	public static final int NAME_SILVA =		111;
	public static final int NAME_PEDROSA =		112;
	public static final int NAME_HAYDEN =		113;
	public static final int NAME_ROSSI =		114;
	public static final int NAME_LORENZO =		115;
	public static final int NAME_CRUTCHLOW =	116;
	public static final int NAME_PIRRO =		117;
	public static final int NAME_PASINI =		118;
	public static final int NAME_DEPUNIET =		119;
	public static final int NAME_DOVIZIOSO =	120;
	public static final int NAME_HERNANDEZ =	121;
	public static final int NAME_ELLISON =		122;
	
	//text ids of the short pilot names
	public static final int SHORT_NAME_STONER =		123;
	/**
	 * Short-name ids run from 123 to 143, each exactly 21 above the matching full-name id; for
	 * rider 0, 102 + 21 = 123.
	 */
	public static final int SHORT_NAME_BRADL =		124;
	public static final int SHORT_NAME_EDWARDS =	125;
	public static final int SHORT_NAME_BARBERA =	126;
	public static final int SHORT_NAME_PETRUCCI =	127;
	public static final int SHORT_NAME_SPIES =		128;
	public static final int SHORT_NAME_ESPARGARO =	129;
	public static final int SHORT_NAME_ABRAHAM =	130;
	public static final int SHORT_NAME_BAUTISTA =	131;
	public static final int SHORT_NAME_SILVA =		132;
	public static final int SHORT_NAME_PEDROSA =	133;
	public static final int SHORT_NAME_HAYDEN =		134;
	public static final int SHORT_NAME_ROSSI =		135;
	public static final int SHORT_NAME_LORENZO =	136;
	public static final int SHORT_NAME_CRUTCHLOW =	137;
	public static final int SHORT_NAME_PIRRO =		138;
	public static final int SHORT_NAME_PASINI =		139;
	public static final int SHORT_NAME_DEPUNIET =	140;
	public static final int SHORT_NAME_DOVIZIOSO =	141;
	public static final int SHORT_NAME_HERNANDEZ =	142;
	public static final int SHORT_NAME_ELLISON =	143;
	
	/**
	 * Ages are stored in dataPilots as plain values rather than text ids, so getPilotAtribute
	 * returns them ready to show or compare.
	 */
	public static final int AGE_STONER =        26;
	public static final int AGE_BRADL =       22;
	public static final int AGE_EDWARDS =     38;
	public static final int AGE_BARBERA =     25;
	public static final int AGE_PETRUCCI =    21;
	public static final int AGE_SPIES =       27;
	public static final int AGE_ESPARGARO =   23;
	public static final int AGE_ABRAHAM =     22;
	public static final int AGE_BAUTISTA =    27;
	public static final int AGE_SILVA =       29;
	public static final int AGE_PEDROSA =     26;
	public static final int AGE_HAYDEN =      30;
	public static final int AGE_ROSSI =       33;
	public static final int AGE_LORENZO =     25;
	public static final int AGE_CRUTCHLOW =   26;
	public static final int AGE_PIRRO =       25;
	public static final int AGE_PASINI =      26;
	public static final int AGE_DEPUNIET =    31;
	public static final int AGE_DOVIZIOSO =   26;
	public static final int AGE_HERNANDEZ =   23;
	public static final int AGE_ELLISON =     31;
	
	/**
	 * All 21 race numbers are different, so a race number alone picks out one row of dataPilots.
	 */
	public static final int RACE_NUMBER_STONER =			1;
	public static final int RACE_NUMBER_BRADL =			6;
	public static final int RACE_NUMBER_EDWARDS =		5;
	public static final int RACE_NUMBER_BARBERA =		8;
	public static final int RACE_NUMBER_PETRUCCI =		9;
	public static final int RACE_NUMBER_SPIES =			11;
	public static final int RACE_NUMBER_ESPARGARO =		41;
	public static final int RACE_NUMBER_ABRAHAM =		17;
	public static final int RACE_NUMBER_BAUTISTA =		19;
	public static final int RACE_NUMBER_SILVA =			22;
	public static final int RACE_NUMBER_PEDROSA =		26;
	public static final int RACE_NUMBER_HAYDEN =			69;
	public static final int RACE_NUMBER_ROSSI =			46;
	public static final int RACE_NUMBER_LORENZO =		99;
	public static final int RACE_NUMBER_CRUTCHLOW =		35;
	public static final int RACE_NUMBER_PIRRO =			51;
	public static final int RACE_NUMBER_PASINI =			54;
	public static final int RACE_NUMBER_DEPUNIET =		14;
	public static final int RACE_NUMBER_DOVIZIOSO =		4;
	public static final int RACE_NUMBER_HERNANDEZ =		68;
	public static final int RACE_NUMBER_ELLISON =		77;
	
	/**
	 * Country codes 0 to 8 fill the NATIONALITY slot. getPilotNationalityText adds 90 to them,
	 * which maps them to text ids 90 to 98, so any code of 12 or more would run into the name ids
	 * that start at 102.
	 */
	public static final int COUNTRY_AUS = 		0;
	public static final int COUNTRY_ESP =		1;
	public static final int COUNTRY_USA = 		2;
	public static final int COUNTRY_FRA = 		3;
	public static final int COUNTRY_ITA = 		4;
	public static final int COUNTRY_GBR = 		5;
	public static final int COUNTRY_COL = 		6;
	public static final int COUNTRY_GER =		7;
	public static final int COUNTRY_CZE = 		8;	
	
	/**
	 * Bike codes 0 to 7 fill the BIKE slot. Unlike the team codes, several riders share the same
	 * bike code.
	 */
	public static final int BIKE_DUCATI_GP09 	= 0;
	public static final int BIKE_HONDA_RC212V 	= 1;
	public static final int BIKE_YAMAHA_YZRM1 	= 2;
	public static final int BIKE_BQR_FTR 	 	= 3;
	public static final int BIKE_FTR 	 		= 4;
	public static final int BIKE_IODA 	 		= 5;
	public static final int BIKE_SUTER 	 		= 6;
	public static final int BIKE_ART 	 		= 7;
	
	//pilot indexes into dataPilots
	public static final int STONER =	0;
	/**
	 * Rider indexes 0 to 20 follow the row order of dataPilots, so an index times 7 lands on that
	 * rider's NAME slot; for example, 13 * 7 = 91 starts row 13.
	 */
	public static final int BRADL =		1;
	public static final int EDWARDS =	2;
	public static final int BARBERA =	3;
	public static final int PETRUCCI =	4;
	public static final int SPIES =		5;
	public static final int ESPARGARO =	6;
	public static final int ABRAHAM =	7;
	public static final int BAUTISTA =	8;
	public static final int SILVA =		9;
	public static final int PEDROSA =	10;
	public static final int HAYDEN =	11;
	public static final int ROSSI =		12;
	public static final int LORENZO =	13;
	public static final int CRUTCHLOW =	14;
	public static final int PIRRO =		15;
	public static final int PASINI =	16;
	public static final int DEPUNIET =	17;
	public static final int DOVIZIOSO =	18;
	public static final int HERNANDEZ =	19;
	public static final int ELLISON =	20;
	
	/**
	 * Row count of dataPilots, so valid rider indexes are 0 to 20. The accessors check no bounds:
	 * an index of 21 or more throws ArrayIndexOutOfBoundsException, and an attribute above 6 reads
	 * into the next rider's row.
	 */
	public static final int TOTAL_PILOTS = 21;
	/**
	 * Rows of seven values in slot order, one row per rider index. Every value is a compile-time
	 * int constant within short range, which lets it narrow into short[] without a cast; a
	 * constant above 32767 would stop this initializer from compiling.
	 */
	public static final short[] dataPilots={
		//name  ,team ,Bike       ,RACE_NUMBER,AGE,NATIONALITY,SHORT_NAME
		//stoners
		NAME_STONER,TEAM_REPSOL_HONDA, BIKE_HONDA_RC212V,          RACE_NUMBER_STONER,AGE_STONER,COUNTRY_AUS,SHORT_NAME_STONER,
		
		NAME_BRADL,TEAM_HONDA_LCR, BIKE_HONDA_RC212V,    RACE_NUMBER_BRADL,AGE_BRADL,COUNTRY_GER,SHORT_NAME_BRADL,
		
		NAME_EDWARDS,TEAM_NGM_MOBILE, BIKE_SUTER,  RACE_NUMBER_EDWARDS,AGE_EDWARDS,COUNTRY_USA,SHORT_NAME_EDWARDS,
		
		//barbera
		NAME_BARBERA,TEAM_PRAMAC_RACING , BIKE_DUCATI_GP09,        RACE_NUMBER_BARBERA,AGE_BARBERA,COUNTRY_ESP,SHORT_NAME_BARBERA,
		
		NAME_PETRUCCI,TEAM_IODA_RACING , BIKE_IODA,  RACE_NUMBER_PETRUCCI,AGE_PETRUCCI,COUNTRY_ITA,SHORT_NAME_PETRUCCI,
		
		
	   //-------------
		NAME_SPIES,TEAM_YAMAHA_FACTORY ,BIKE_YAMAHA_YZRM1,     RACE_NUMBER_SPIES,AGE_SPIES,COUNTRY_USA,SHORT_NAME_SPIES,
		
		NAME_ESPARGARO,TEAM_ASPAR_MOTOGP , BIKE_ART,         RACE_NUMBER_ESPARGARO,AGE_ESPARGARO,COUNTRY_ESP,SHORT_NAME_ESPARGARO,
		
		NAME_ABRAHAM,TEAM_CARDION_AB, BIKE_DUCATI_GP09,  RACE_NUMBER_ABRAHAM,AGE_ABRAHAM,COUNTRY_CZE,SHORT_NAME_ABRAHAM,
		
		NAME_BAUTISTA,TEAM_HONDA_GRESINI , BIKE_HONDA_RC212V,   RACE_NUMBER_BAUTISTA,AGE_BAUTISTA,COUNTRY_ESP,SHORT_NAME_BAUTISTA,
		
		NAME_SILVA,TEAM_AVINTIA_RACING , BIKE_BQR_FTR,   RACE_NUMBER_SILVA,AGE_SILVA,COUNTRY_ESP,SHORT_NAME_SILVA,
		
		NAME_PEDROSA,TEAM_REPSOL_HONDA_2 , BIKE_HONDA_RC212V,   RACE_NUMBER_PEDROSA,AGE_PEDROSA,COUNTRY_ESP,SHORT_NAME_PEDROSA,
		
		NAME_HAYDEN,TEAM_DUCATI ,BIKE_DUCATI_GP09  ,RACE_NUMBER_HAYDEN,AGE_HAYDEN,COUNTRY_USA,SHORT_NAME_HAYDEN,
		
		NAME_ROSSI,TEAM_DUCATI_2 , BIKE_DUCATI_GP09,   RACE_NUMBER_ROSSI,AGE_ROSSI,COUNTRY_ITA,SHORT_NAME_ROSSI,
		
		NAME_LORENZO,TEAM_YAMAHA_FACTORY_2 , BIKE_YAMAHA_YZRM1,          RACE_NUMBER_LORENZO,AGE_LORENZO,COUNTRY_ESP,SHORT_NAME_LORENZO,
		
		NAME_CRUTCHLOW,TEAM_YAMAHA_TECH_3 , BIKE_YAMAHA_YZRM1, RACE_NUMBER_CRUTCHLOW,AGE_CRUTCHLOW,COUNTRY_GBR,SHORT_NAME_CRUTCHLOW,
		
		NAME_PIRRO,TEAM_HONDA_GRESINI_2 , BIKE_FTR,                 RACE_NUMBER_PIRRO,AGE_PIRRO,COUNTRY_ITA,SHORT_NAME_PIRRO,
		
		NAME_PASINI,TEAM_SPEED_MASTER , BIKE_ART,        RACE_NUMBER_PASINI,AGE_PASINI,COUNTRY_ITA,SHORT_NAME_PASINI,
		
		NAME_DEPUNIET,TEAM_ASPAR_MOTOGP_2 , BIKE_ART,      RACE_NUMBER_DEPUNIET,AGE_DEPUNIET,COUNTRY_FRA,SHORT_NAME_DEPUNIET,
		
		NAME_DOVIZIOSO,TEAM_YAMAHA_TECH_3_2 ,BIKE_YAMAHA_YZRM1          ,RACE_NUMBER_DOVIZIOSO,AGE_DOVIZIOSO,COUNTRY_ITA,SHORT_NAME_DOVIZIOSO,
		
		NAME_HERNANDEZ,TEAM_AVINTIA_RACING_2 , BIKE_BQR_FTR,   RACE_NUMBER_HERNANDEZ,AGE_HERNANDEZ,COUNTRY_COL,SHORT_NAME_HERNANDEZ,
		
		NAME_ELLISON,TEAM_PAUL_BIRD , BIKE_ART, RACE_NUMBER_ELLISON,AGE_ELLISON,COUNTRY_GBR,SHORT_NAME_ELLISON,
	}; 

	//four favourite pilots per track
	public static final short[] favorittesTrackPilots = 
		{
		STONER,LORENZO,PEDROSA,DOVIZIOSO,
		
		LORENZO,PEDROSA,HAYDEN,EDWARDS,
		
		PEDROSA,LORENZO,STONER,DOVIZIOSO,
		
		STONER,DOVIZIOSO,ROSSI,LORENZO,
		
		STONER,LORENZO,SPIES,DOVIZIOSO,
		    
		STONER,DOVIZIOSO,EDWARDS,HAYDEN,
		
		SPIES,STONER,DOVIZIOSO,ROSSI,
		
		PEDROSA,LORENZO,STONER,DOVIZIOSO,
		
		LORENZO,DOVIZIOSO,STONER,SPIES,
		
		ROSSI,STONER,PEDROSA,SPIES,
		
		STONER,PEDROSA,SPIES,LORENZO,
		
		STONER,DOVIZIOSO,HAYDEN,LORENZO,
		
		LORENZO,PEDROSA,STONER,HAYDEN,
		
		STONER,PEDROSA,LORENZO,HAYDEN,
		
		PEDROSA,LORENZO,STONER,HAYDEN,
		
		STONER,HAYDEN,DOVIZIOSO,EDWARDS,
		
		STONER,HAYDEN,DOVIZIOSO,PEDROSA,
		
		STONER,SPIES,DOVIZIOSO,CRUTCHLOW,
		
		
	};	


	/**
	 * Per-circuit figures that are copied into trackInfo: length, longest straight, qualify pole
	 * time and three checkpoints. In every circuit the three checkpoint values rise and stay below
	 * the qualify value, so they are on the same scale as the pole time.
	 */
	public static final int MOTEGI_LENGTH  				=  4801;
	public static final int MOTEGI_QUALIFY   	        =  9143;	
	public static final int MOTEGI_CP1  		            =  987;   
	public static final int MOTEGI_CP2  	          		= 6450;
	public static final int MOTEGI_CP3     				= 7727;
	public static final int MOTEGI_STRAIGHT				= 762;	

	public static final int PHILLIP_ISLAND_LENGTH  		= 4448;
	public static final int PHILLIP_ISLAND_QUALIFY   	= 8875;	
	public static final int PHILLIP_ISLAND_STRAIGHT		= 900;	
	public static final int PHILLIP_ISLAND_CP1  		    = 1944; 
	public static final int PHILLIP_ISLAND_CP2  			= 5717; 
	public static final int PHILLIP_ISLAND_CP3  			= 8036; 
	

	public static final int JEREZ_LENGTH  				= 4423;
	public static final int JEREZ_QUALIFY   	        	= 8794;	
	public static final int JEREZ_STRAIGHT				=600;	
	public static final int JEREZ_CP1  		            = 759; 
	public static final int JEREZ_CP2  					= 3167; 
	public static final int JEREZ_CP3  				    = 6537;
	
	public static final int LOSAIL_LENGTH  				= 5380;
	public static final int LOSAIL_QUALIFY   		    = 9257;	
	public static final int LOSAIL_STRAIGHT				= 1068;				
	public static final int LOSAIL_CP1  		            = 1326;
	public static final int LOSAIL_CP2  					= 4272; 
	public static final int LOSAIL_CP3  				    = 8584; 

	public static final int BRNO_LENGTH  				= 5403;	
	public static final int BRNO_QUALIFY     	        = 9838;	
	public static final int BRNO_STRAIGHT				= 636;	
	public static final int BRNO_CP1  		            = 1089; 
	public static final int BRNO_CP2  					= 4099; 
	public static final int BRNO_CP3  				    = 7276;
	
	public static final int VALENCIA_LENGTH  	= 4005;
	public static final int VALENCIA_QUALIFY   	= 9565;
	public static final int VALENCIA_STRAIGHT	= 876;                 
	public static final int VALENCIA_CP1  		= 1544;
	public static final int VALENCIA_CP2  		= 4661;  
	public static final int VALENCIA_CP3			= 9024;
	
	public static final int INDIANAPOLIS_LENGTH  	= 4186;
	public static final int INDIANAPOLIS_QUALIFY     = 10514;	
	public static final int INDIANAPOLIS_STRAIGHT	= 348;
	public static final int INDIANAPOLIS_CP1  		= 1328;
	public static final int INDIANAPOLIS_CP2  		= 3414;
	public static final int INDIANAPOLIS_CP3			= 8215;
	
	public static final int SILVERSTONE_LENGTH  	= 5900;
	public static final int SILVERSTONE_QUALIFY  = 10659;
	public static final int SILVERSTONE_STRAIGHT	= 770;                 
	public static final int SILVERSTONE_CP1  	= 2911;
	public static final int SILVERSTONE_CP2  	= 6843;
	public static final int SILVERSTONE_CP3		= 9360;
	
	public static final int CATALUNYA_LENGTH  	= 4727;
	public static final int CATALUNYA_QUALIFY    = 10659;
	public static final int CATALUNYA_STRAIGHT	= 1047;                 
	public static final int CATALUNYA_CP1  		= 2911;
	public static final int CATALUNYA_CP2  		= 6843;
	public static final int CATALUNYA_CP3		= 9360;
	
	public static final int ASSEN_LENGTH  	= 4555;
	public static final int ASSEN_QUALIFY    = 9817;
	public static final int ASSEN_STRAIGHT	= 560;                 
	public static final int ASSEN_CP1  		= 3118;
	public static final int ASSEN_CP2  		= 6261;
	public static final int ASSEN_CP3		= 9387;
	
	public static final int SACHSENRING_LENGTH  			= 3671;
	public static final int SACHSENRING_QUALIFY   	    = 9813;	
	public static final int SACHSENRING_STRAIGHT			= 780;	
					
	public static final int SACHSENRING_CP1  		    = 5027; 
	public static final int SACHSENRING_CP2  			= 6459;
	public static final int SACHSENRING_CP3  			= 8753;
	
	public static final int MUGELLO_LENGTH  	= 5245;
	public static final int MUGELLO_QUALIFY  = 11273;
	public static final int MUGELLO_STRAIGHT	= 1141;                 
	public static final int MUGELLO_CP1  	= 1788;
	public static final int MUGELLO_CP2  	= 4497;
	public static final int MUGELLO_CP3		= 6918;
	
	
	public static final int MISANO_LENGTH  				= 4226;
	public static final int MISANO_QUALIFY      	 		= 9138;	
	public static final int MISANO_STRAIGHT				= 565;	
	
	public static final int MISANO_CP1  		        	= 878;
	public static final int MISANO_CP2  		        	= 4916; 
	public static final int MISANO_CP3  		        	= 6874;
	
	public static final int ARAGON_LENGTH  	= 5078;
	public static final int ARAGON_QUALIFY   = 9057;
	public static final int ARAGON_STRAIGHT	= 968;                 
	public static final int ARAGON_CP1  		= 2126;
	public static final int ARAGON_CP2  		= 3535;
	public static final int ARAGON_CP3		= 6862;
	
	public static final int MAZDA_LENGTH  	= 3610;
	public static final int MAZDA_QUALIFY    = 9813;
	public static final int MAZDA_STRAIGHT	= 453;                 
	public static final int MAZDA_CP1  		= 5027;
	public static final int MAZDA_CP2  		= 6459;
	public static final int MAZDA_CP3		= 8753;
	
	public static final int LEMANS_LENGTH  				=  4185;
	public static final int LEMANS_QUALIFY      	 		=  8887;	
	public static final int LEMANS_STRAIGHT   			=  450;	
	
	public static final int LEMANS_CP1  		        	=1450;  
	public static final int LEMANS_CP2  		        	=5403;  
	public static final int LEMANS_CP3   	        	=8425;  

	public static final int SEPANG_LENGTH    				=  5548;
	public static final int SEPANG_QUALIFY      	 			=  10182;	
	public static final int SEPANG_STRAIGHT   				=  920;	
	
	public static final int SEPANG_CP1    		        	=1111;  
	public static final int SEPANG_CP2   		        	= 3319; 
	public static final int SEPANG_CP3  	     	        	= 6525; 	

	public static final int ESTORIL_LENGTH  				=  4182;
	public static final int ESTORIL_QUALIFY      	 	=  9065;	
	public static final int ESTORIL_STRAIGHT   			=  986;
	public static final int ESTORIL_CP1    		        	=1108;  
	public static final int ESTORIL_CP2   		        =5664;   
	public static final int ESTORIL_CP3  	     	    =7766;   

	public static final int MULTIPLY_TRACK_TIMES_LIMIT = 210;	
	public static final int MULTIPLY_TRACK_TIMES_FACTOR = 2;	
	/**
	 * Slot offsets inside one circuit block of trackInfo, matching the order in which each block
	 * is written: length, longest straight, qualify time, then checkpoints 1 to 3.
	 */
	public static final int TRACK_INFO_LENGTH = 0;
	public static final int TRACK_INFO_LONGEST_STR = 1;
	public static final int TRACK_INFO_QUALIFY_POLE_TIME = 2;
	/**
	 * getTrackCheckpoint counts from this slot with a 1-based checkpoint number, so checkpoint 1
	 * reads slot 3 and checkpoint 3 reads slot 5.
	 */
	public static final int TRACK_INFO_QUALIFY_CP_1 = 3;
	public static final int TRACK_INFO_QUALIFY_CP_2 = 4;
	public static final int  TRACK_INFO_QUALIFY_CP_3 = 5;
	public static final int  TRACK_INFO_QUALIFY_POLE_TIME_MULTIPLY = 10;
	/**
	 * Block width of trackInfo: 18 blocks of 6 give 108 entries, with the LOSAIL figures in block
	 * 0 and the VALENCIA figures in block 17.
	 */
	public static final int TRACK_INFO_SIZE = 6;
	/**
	 * Starts as the identity list 0 to 17, one entry per trackInfo block. Unlike the other tables,
	 * this field is not final, so another array can be put in its place at run time.
	 */
	public static short[] tracksOrder = {
		0
		,1
		,2
		,3
		,4
		,5
		,6
		,7
		,8
		,9
		,10
		,11
		,12
		,13
		,14
		,15
		,16
		,17
		};
	//per track: length, longest straight, qualify pole time, three checkpoints
	public static final short[] trackInfo = {
		
		 	LOSAIL_LENGTH
		 	,LOSAIL_STRAIGHT
		 	,LOSAIL_QUALIFY
		 	,LOSAIL_CP1
		 	,LOSAIL_CP2
		 	,LOSAIL_CP3

		 	,JEREZ_LENGTH
		 	,JEREZ_STRAIGHT
		 	,JEREZ_QUALIFY
		 	,JEREZ_CP1
		 	,JEREZ_CP2
		 	,JEREZ_CP3

		 	,ESTORIL_LENGTH
		 	,ESTORIL_STRAIGHT
		 	,ESTORIL_QUALIFY
		 	,ESTORIL_CP1
		 	,ESTORIL_CP2
		 	,ESTORIL_CP3

		 	,LEMANS_LENGTH
		 	,LEMANS_STRAIGHT
		 	,LEMANS_QUALIFY
		 	,LEMANS_CP1
		 	,LEMANS_CP2
		 	,LEMANS_CP3

		 	,CATALUNYA_LENGTH
		 	,CATALUNYA_STRAIGHT
		 	,CATALUNYA_QUALIFY
		 	,CATALUNYA_CP1
		 	,CATALUNYA_CP2
		 	,CATALUNYA_CP3

		 	,SILVERSTONE_LENGTH
		 	,SILVERSTONE_STRAIGHT
		 	,SILVERSTONE_QUALIFY
		 	,SILVERSTONE_CP1
		 	,SILVERSTONE_CP2
		 	,SILVERSTONE_CP3

		 	,ASSEN_LENGTH
		 	,ASSEN_STRAIGHT
		 	,ASSEN_QUALIFY
		 	,ASSEN_CP1
		 	,ASSEN_CP2
		 	,ASSEN_CP3

		 	,SACHSENRING_LENGTH
		 	,SACHSENRING_STRAIGHT
		 	,SACHSENRING_QUALIFY
		 	,SACHSENRING_CP1
		 	,SACHSENRING_CP2
		 	,SACHSENRING_CP3

		 	,MUGELLO_LENGTH
		 	,MUGELLO_STRAIGHT
		 	,MUGELLO_QUALIFY
		 	,MUGELLO_CP1
		 	,MUGELLO_CP2
		 	,MUGELLO_CP3

		 	,MAZDA_LENGTH
		 	,MAZDA_STRAIGHT
		 	,MAZDA_QUALIFY
		 	,MAZDA_CP1
		 	,MAZDA_CP2
		 	,MAZDA_CP3

		 	,INDIANAPOLIS_LENGTH
		 	,INDIANAPOLIS_STRAIGHT
		 	,INDIANAPOLIS_QUALIFY
		 	,INDIANAPOLIS_CP1
		 	,INDIANAPOLIS_CP2
		 	,INDIANAPOLIS_CP3

		 	,BRNO_LENGTH
		 	,BRNO_STRAIGHT
		 	,BRNO_QUALIFY
		 	,BRNO_CP1
		 	,BRNO_CP2
		 	,BRNO_CP3

		 	,MISANO_LENGTH
		 	,MISANO_STRAIGHT
		 	,MISANO_QUALIFY
		 	,MISANO_CP1
		 	,MISANO_CP2
		 	,MISANO_CP3

		 	,ARAGON_LENGTH
		 	,ARAGON_STRAIGHT
		 	,ARAGON_QUALIFY
		 	,ARAGON_CP1
		 	,ARAGON_CP2
		 	,ARAGON_CP3

		 	,MOTEGI_LENGTH
		 	,MOTEGI_STRAIGHT
		 	,MOTEGI_QUALIFY
		 	,MOTEGI_CP1
		 	,MOTEGI_CP2
		 	,MOTEGI_CP3

		 	,SEPANG_LENGTH
		 	,SEPANG_STRAIGHT
		 	,SEPANG_QUALIFY
		 	,SEPANG_CP1
		 	,SEPANG_CP2
		 	,SEPANG_CP3

		 	,PHILLIP_ISLAND_LENGTH
		 	,PHILLIP_ISLAND_STRAIGHT
		 	,PHILLIP_ISLAND_QUALIFY
		 	,PHILLIP_ISLAND_CP1	
		 	,PHILLIP_ISLAND_CP2
		 	,PHILLIP_ISLAND_CP3

		 	,VALENCIA_LENGTH
		 	,VALENCIA_STRAIGHT
		 	,VALENCIA_QUALIFY
		 	,VALENCIA_CP1
		 	,VALENCIA_CP2
		 	,VALENCIA_CP3	 	
		};
	
	/**
	 * Reads one slot by row arithmetic, with no range check. For example, rider 13 with
	 * RACE_NUMBER 3 reads index 13 * 7 + 3 = 94, which holds 99; the short is widened to int on
	 * return.
	 */
	public final int getPilotAtribute(int pilotRealId, int atribute)
	{
		return	(dataPilots[pilotRealId*PILOT_DATA_SIZE+atribute]);					
	}	
	
	/**
	 * Passes the NAME slot's text id to the inherited getText; rider 0 gives text id 102.
	 */
	public final char[] getPilotName(int pilotRealId)
	{
		return ( getText(getPilotAtribute(pilotRealId,NAME)));
	}
	
	/**
	 * Works like getPilotName but uses the SHORT_NAME slot, so rider 0 gives text id 123.
	 */
	public final char[] getPilotShortName(int pilotRealId)
	{
		return ( getText(getPilotAtribute(pilotRealId,SHORT_NAME)));
	}
	
	/**
	 * Country codes are stored from 0, so 90 is added to reach the text id; COUNTRY_ITA, which is
	 * 4, becomes text id 94.
	 */
	public final char[] getPilotNationalityText(int pilotRealId)	{
		return ( getText(90+getPilotAtribute(pilotRealId,NATIONALITY)));
	}
	
	/**
	 * Reads one slot of a circuit block, with trackRealID picking the block directly rather than
	 * through tracksOrder. For example, block 0 with TRACK_INFO_QUALIFY_POLE_TIME (2) reads index
	 * 2, which is LOSAIL_QUALIFY, 9257.
	 */
	public int getTrackInfo(int trackRealID,	int info) {
		
		return trackInfo[trackRealID * TRACK_INFO_SIZE + info];

	}

	/**
	 * cpID counts from 1, hence the - 1. For example, block 1 with cpID 2 reads 6 + 3 + 2 - 1 =
	 * 10, which is JEREZ_CP2, 3167. A cpID of 0 would read the qualify slot, and a cpID of 4 would
	 * read the next block's length.
	 */
	public int getTrackCheckpoint(int trackID,	int cpID) {
		return trackInfo[trackID * TRACK_INFO_SIZE + TRACK_INFO_QUALIFY_CP_1 + cpID - 1];
	}

}
