package com.ixtatec.motogp2012;

import com.ixtatec.game.math.MathUtils;

/**
 * Game Announcer class
 * 
 * The announcer comments loading state race stats and end state race stats.
 * Depending on the current champ stand informations, each comment has a different probability
 * 
 */
public abstract class GameAnnouncer extends MotoGPGame {
	
	//Arguments of the current announcer comment
	private char [][] announcerTokens;	
	
	private boolean [] endRaceStringAvailable;
	private short [] endRaceStringChances;
	private boolean [] loadingStringAvailable;
	private short [] loadingStringChances;
	
	//The probability for each comment
	private final short ANNOUNCER_LOADING_1_CHANCE 	= 25;
	private final short ANNOUNCER_LOADING_2_CHANCE 	= 5;
	private final short ANNOUNCER_LOADING_3_CHANCE 	= 5;
	private final short ANNOUNCER_LOADING_4_CHANCE 	= 10;
	private final short ANNOUNCER_LOADING_5_CHANCE 	= 4;
	private final short ANNOUNCER_LOADING_6_CHANCE 	= 3;
	private final short ANNOUNCER_LOADING_7_CHANCE 	= 3;
	private final short ANNOUNCER_LOADING_8_CHANCE 	= 10;	
	private final short ANNOUNCER_LOADING_9_CHANCE 	= 25;
	
	protected final short ANNOUNCER_LOADING_1		= 0;
	protected final short ANNOUNCER_LOADING_2		= 1;
	protected final short ANNOUNCER_LOADING_3		= 2;
	protected final short ANNOUNCER_LOADING_4		= 3;
	protected final short ANNOUNCER_LOADING_5		= 4;
	protected final short ANNOUNCER_LOADING_6		= 5;
	protected final short ANNOUNCER_LOADING_7		= 6;	
	protected final short ANNOUNCER_LOADING_8		= 7;	
	protected final short ANNOUNCER_LOADING_9		= 8;	
	
	
	private final short ANNOUNCER_END_1_CHANCE 	= 9;//player is on podium
	private final short ANNOUNCER_END_2_CHANCE 	= 3;//player is on podium
	private final short ANNOUNCER_END_3_CHANCE 	= 3;//player is on podium
	private final short ANNOUNCER_END_4_CHANCE 	= 9;//player is off podium
	private final short ANNOUNCER_END_5_CHANCE 	= 3;//player is off podium
	private final short ANNOUNCER_END_6_CHANCE 	= 3;//player is off podium
	private final short ANNOUNCER_END_7_CHANCE 	= 18;
	private final short ANNOUNCER_END_8_CHANCE 	= 17;
	private final short ANNOUNCER_END_9_CHANCE 	= 18;
	private final short ANNOUNCER_END_10_CHANCE = 17;
	
	protected final short ANNOUNCER_END_1		= 0;
	protected final short ANNOUNCER_END_2		= 1;
	protected final short ANNOUNCER_END_3		= 2;
	protected final short ANNOUNCER_END_4		= 3;
	protected final short ANNOUNCER_END_5		= 4;
	protected final short ANNOUNCER_END_6		= 5;
	protected final short ANNOUNCER_END_7		= 6;	
	protected final short ANNOUNCER_END_8		= 7;
	protected final short ANNOUNCER_END_9		= 8;
	protected final short ANNOUNCER_END_10		= 9;
	protected final short ANNOUNCER_HP_END_1	= 10;
	protected final short ANNOUNCER_HP_END_2	= 11;
	protected final short ANNOUNCER_HP_END_3	= 12;
	protected final short ANNOUNCER_HP_END_4	= 13;
	
	
	
	//Helper CONDITIONS
	//This are the conditions needed for a comment to be used
	protected boolean announcerCondition1st;
	protected boolean announcerCondition2nd;
	protected boolean announcerCondition3rd;
	protected int leaderDifferencePts;
	
	/**
	 * The array order must match the ANNOUNCER_LOADING_n indices. A fresh array is built on each
	 * call, so every flag starts false.
	 */
	protected final void initAnnouncerLoadingStrings()
	{
		/* their probabilities */
		loadingStringChances = new short[] { ANNOUNCER_LOADING_1_CHANCE,
												ANNOUNCER_LOADING_2_CHANCE,
												ANNOUNCER_LOADING_3_CHANCE,
												ANNOUNCER_LOADING_4_CHANCE,
												ANNOUNCER_LOADING_5_CHANCE,
												ANNOUNCER_LOADING_6_CHANCE,
												ANNOUNCER_LOADING_7_CHANCE,
												ANNOUNCER_LOADING_8_CHANCE,
												ANNOUNCER_LOADING_9_CHANCE};
		
		loadingStringAvailable = new boolean[loadingStringChances.length];
		
		for (int i=0; i<loadingStringAvailable.length; ++i)
		{
			loadingStringAvailable[i] = false;
		}
	}
	
	/**
	 * The array order must match ANNOUNCER_END_1..10. The HP_END ids 10..13 have no weight and are
	 * never picked at random.
	 */
	protected final void initAnnouncerEndRaceStrings()
	{
		/* their probabilities */
		endRaceStringChances = new short[] { 	ANNOUNCER_END_1_CHANCE,
													ANNOUNCER_END_2_CHANCE,
													ANNOUNCER_END_3_CHANCE,
													ANNOUNCER_END_4_CHANCE,
													ANNOUNCER_END_5_CHANCE,
													ANNOUNCER_END_6_CHANCE,
													ANNOUNCER_END_7_CHANCE,
													ANNOUNCER_END_8_CHANCE,
													ANNOUNCER_END_9_CHANCE,
													ANNOUNCER_END_10_CHANCE};
		
		endRaceStringAvailable = new boolean[endRaceStringChances.length];
		
		for (int i=0; i<endRaceStringAvailable.length; ++i)
		{
			endRaceStringAvailable[i] = false;
		}
	}	
	
	/**
	 * True only when the player leads and the lead can no longer be caught. The check assumes 18
	 * races and at most 25 points per race. Example: at track index 15, remainingRaces is 3, so a
	 * lead of 75 or more returns true.
	 */
	protected final boolean isWinnerBeforeLastRace()
	{
		return isLeadUncatchable(18 - getCurrentTrack());
	}

	// End race variant: the race just finished no longer counts as remaining
	protected final boolean isWinnerAfterRace()
	{
		return isLeadUncatchable(17 - getCurrentTrack());
	}

	private boolean isLeadUncatchable(int remainingRaces)
	{
		if (getPlayerChampionshipPosition() == 0 && !isChampionshipComplete())
		{
			if (championshipPoints[getPlayerByPosition(0)] - championshipPoints[getPlayerByPosition(1)] >=
				remainingRaces * 25)
			{
				return true;
			}
		}
		
		return false; 
	}
	
	protected final boolean isChampionshipComplete()
	{
		return championshipComplete;
	}
	
	/**
	 * The first race is excluded from this and the next three checks because
	 * playerLastChampionshipStand has no earlier race behind it there.
	 */
	protected final boolean isPlayerNewLeader()
	{
		return !isFirstSeasonRace() && getPlayerChampionshipPosition() == 0 && playerLastChampionshipStand != 0;
	}	
	
	protected final boolean isPlayerJustLostLead()
	{
		return !isFirstSeasonRace() && getPlayerChampionshipPosition() != 0 && playerLastChampionshipStand == 0;
	}	
	
	protected final boolean didPlayerImprovedStand()
	{
		return !isFirstSeasonRace() && getPlayerChampionshipPosition() < playerLastChampionshipStand;
	}	
	
	protected final boolean didPlayerWorsedStand()
	{
		return !isFirstSeasonRace() && getPlayerChampionshipPosition() > playerLastChampionshipStand;
	}

	/**
	 * As a side effect this stores the gap between the first two standings in leaderDifferencePts,
	 * except in the first race. It is true only for a player 1st or 2nd with a gap of 1..14.
	 */
	protected final boolean isLeadingBy15Points()
	{
		if (isFirstSeasonRace())
		{
			return false;
		}
		
		final int playerStand = getPlayerChampionshipPosition();
		
		leaderDifferencePts = championshipPoints[getPlayerByPosition(0)] - championshipPoints[getPlayerByPosition(1)];
		
		if ((playerStand == 0 || playerStand == 1) && leaderDifferencePts < 15 && leaderDifferencePts > 0)
		{
			//This is necessary in order to filter the ANNOUNCER_LOADING_8 which does not have the difference
			//between the first 2 standings
			return true;
		}
		
		return false;
	}

	/**
	 * True when the player is not first and the leader's points minus the player's are under 25.
	 * getChampionshipTeam serves as the player's index into championshipPoints.
	 */
	protected final boolean isCPULeadingBy25Points()
	{
		if (isFirstSeasonRace())
		{
			return false;
		}
		
		final int playerStand = getPlayerChampionshipPosition();
		
		if (playerStand != 0)
		{
			if (championshipPoints[getPlayerByPosition(0)] - championshipPoints[getChampionshipTeam()] < 25)
			{
				return true;
			}
		}

		return false;
	}
	
	protected final boolean isPlayerFirst()
	{
		if (isFirstSeasonRace())
		{
			return false;
		}
		
		final int playerStand = getPlayerChampionshipPosition();
		
		return playerStand == 0;
	}
	
	/**
	 * Track index 0 counts as the first race of the season.
	 */
	protected final boolean isFirstSeasonRace()
	{
		return getCurrentTrack() == 0;
	}
	
	/*
	 * marks the available loading announcer strings and returns the sum of their chances
	 */
	protected final int checkAnnouncerLoading()
	{
		int totalChances = 0;
		
		// Pole position adds this comment in every race, including the first one.
		if (playerQualifyPosition == 0)
		{
			loadingStringAvailable[ANNOUNCER_LOADING_9] = true;
			totalChances += loadingStringChances[ANNOUNCER_LOADING_9];
		}
		
		/*
		 * here we need the appropriate condition for each string
		 */
		if (isFirstSeasonRace())
		{
			loadingStringAvailable[ANNOUNCER_LOADING_1] = true;
			totalChances += loadingStringChances[ANNOUNCER_LOADING_1];
		}
		else
		{
			
		if (isCPULeadingBy25Points())
		{
			loadingStringAvailable[ANNOUNCER_LOADING_2] = true;
			totalChances += loadingStringChances[ANNOUNCER_LOADING_2];
			loadingStringAvailable[ANNOUNCER_LOADING_3] = true;
			totalChances += loadingStringChances[ANNOUNCER_LOADING_3];
		}

		// Exactly one of the two branches below runs. A player not in first place gets comment 4,
		// and a leader gets 5 plus either 6 or 7.
		if (!isPlayerFirst())
		{
			loadingStringAvailable[ANNOUNCER_LOADING_4] = true;
			totalChances += loadingStringChances[ANNOUNCER_LOADING_4];
		}
		
		if (isPlayerFirst())
		{
			loadingStringAvailable[ANNOUNCER_LOADING_5] = true;
			totalChances += loadingStringChances[ANNOUNCER_LOADING_5];
			
			if (!isWinnerBeforeLastRace())
			{
				loadingStringAvailable[ANNOUNCER_LOADING_6] = true;
				totalChances += loadingStringChances[ANNOUNCER_LOADING_6];
			}
			else
			{
				loadingStringAvailable[ANNOUNCER_LOADING_7] = true;
				totalChances += loadingStringChances[ANNOUNCER_LOADING_7];
			}
		}

		if (isLeadingBy15Points())
		{
			loadingStringAvailable[ANNOUNCER_LOADING_8] = true;
			totalChances += loadingStringChances[ANNOUNCER_LOADING_8];
		}
		
		}
		
		return totalChances;
	}
	
	
	/**
	 * Weighted pick over the entries marked available, in index order. Each entry covers the
	 * window from crtChange to crtChange + chance, upper bound included. Example: only indices 3
	 * (10) and 8 (25) available, total 35. Draws 0..10 give 3 and 11..34 give 8.
	 */
	protected final int getLoadingStringID(int totalChances)
	{
		int crtChange = 0, tempChance;
		
		final int randChance = MathUtils.getRand(totalChances); //[0+totalChances)
		
		for (int i=0; i<loadingStringChances.length; ++i)
		{
			if (loadingStringAvailable[i])
			{
				tempChance = loadingStringChances[i];
			}
			else
			{
				continue;
			}
			
			if (crtChange <= randChance && crtChange + tempChance >= randChance)
			{
				return i;
			}
			else
			{
				crtChange += tempChance;
			}
		}
		
		// Reached only when no available entry matched, for example when none is marked. The
		// caller then gets index 0.
		return 0;
	}
	
	/*
	 * initializes the message (should be called in loading state)
	 */
	@Override
	protected final int computeAnnouncerLoadingString(int debugLoadingString) 
	{
		int loadingStringID;
		
		if (debugLoadingString == -1)
		{
			initAnnouncerLoadingStrings();
			final int totalChances = checkAnnouncerLoading();
			loadingStringID = getLoadingStringID(totalChances);
		}
		else
		{
			loadingStringID = debugLoadingString;
		}
		
		
		// Each branch sizes announcerTokens with getTextTokensNo for its text id. It fills exactly
		// the arguments listed in its comment, which the text expects.
		if (loadingStringID == 0)
		{
			/*
			 * Number of tokens : 1
				args[0] : player name
				Comment : I'm for the title

			 */
			
			announcerTokens = new char[getTextTokensNo(225)][];
			announcerTokens[0] = getPilotName(getChampionshipTeam());
			
			
			return 225;
		}
		
		if (loadingStringID == 1)
		{
			/*
			 * 
			 * Number of tokens : 1
				args[0] : player name
				Comment : Our team has the best chances to win
			 
			 */
			
			announcerTokens = new char[getTextTokensNo(226)][];
			announcerTokens[0] = getPilotName(getChampionshipTeam());
			
			return 226;
		}
		
		if (loadingStringID == 2)
		{
			/*
			 * 
				Number of tokens : 1
				args[0] : player name
				Comment : And we CAN WIN
				 
			 */
			
			announcerTokens = new char[getTextTokensNo(227)][];
			announcerTokens[0] = getPilotName(getChampionshipTeam());
			
			
			return 227;
		}		
		
		if (loadingStringID == 3)
		{
			/*
			 * 
				Number of tokens : 1
				args[0] : track name
				Comment : Watch the points here
				 
			 */
			
			announcerTokens = new char[getTextTokensNo(228)][];
			// The track name text id is the track's tracksOrder entry offset by 72. This same
			// expression is used for every track token.
			announcerTokens[0] = getText(tracksOrder[getCurrentTrack()] + 72);
			
			
			return 228;
			
		}		
		
		

		if (loadingStringID == 4)
		{
			/*
			 * Number of tokens : 4
				args[0] : player name
				args[1] : leader points
				args[2] : 2nd stand pilot name
				args[3] : 3rd stand pilot name
				Comment : Defend your points of : [xxx] from [yyy] and [zzz]
				
			 */
			
			announcerTokens = new char[getTextTokensNo(229)][];
			announcerTokens[0] = getPilotName(getChampionshipTeam());
			// The points of the championship leader, turned into chars for substitution.
			announcerTokens[1] = ("" + (int) championshipPoints[getPlayerByPosition(0)]).toCharArray();
			announcerTokens[2] = getPilotName(getPlayerByPosition(1));
			announcerTokens[3] = getPilotName(getPlayerByPosition(2));			
			
			return 229;
		}
		
		if (loadingStringID == 5)
		{
			/*
			 * 					
			 * Number of tokens : 2
				args[0] : track name
				args[1] : player name
				Comment : Finish here and you will be world champion: [PlayerName]
				
			 */
			
			
			announcerTokens = new char[getTextTokensNo(230)][];
			announcerTokens[0] = getText(tracksOrder[getCurrentTrack()] + 72);
			announcerTokens[1] = getPilotName(getChampionshipTeam());
			
			return 230;
		}		
		
		if (loadingStringID == 6)
		{
			/*
			 * 
				Number of tokens : 1
				args[0] : track name
				Comment : Finish here and you will be world champion
				 
			 */
			
			announcerTokens = new char[getTextTokensNo(231)][];
			announcerTokens[0] = getText(tracksOrder[getCurrentTrack()] + 72);
			
			
			return 231;
		}		
		
		if (loadingStringID == 7)
		{
			/*
			 * 
				Number of tokens : 3
				args[0] : leaderPointsDifference
				args[1] : 2nd stand player name
				args[2] : 1st stand player name
				Comment : [1] Difference between [2] and [3] is [0]
				
			 */
			
			final int pointsDifference = championshipPoints[getPlayerByPosition(0)] - championshipPoints[getPlayerByPosition(1)];
			
			announcerTokens = new char[getTextTokensNo(232)][];
			announcerTokens[0] = ("" + pointsDifference).toCharArray();
			announcerTokens[1] = getPilotName(getPlayerByPosition(1));
			announcerTokens[2] = getPilotName(getPlayerByPosition(0));	
			
			return 232;
		}
		
		if (loadingStringID == 8)
		{
			/*
			 * 
				Number of tokens : 2
				args[0] player first name
				args[1]  : track name
				
				Enjoy [0] the track [1]. One more second!
				 
			 */
			
			announcerTokens = new char[getTextTokensNo(233)][];
			announcerTokens[0] = getPilotName(getChampionshipTeam());
			announcerTokens[1] = getText(tracksOrder[getCurrentTrack()] + 72);
			
			return 233;
		}
		

		announcerTokens = new char[getTextTokensNo(225)][];
		announcerTokens[0] = getPilotName(getChampionshipTeam());

		return 225;
	}

	/**
	 * Method computing all the conditions which might be use for an announcer procedural message;
	 * returns the sum of the chances of the available messages
	 */
	protected final int checkAnnouncerEndRace()
	{
		// ridersStand[0] holds the player's finishing place in this race, 0 based, so 0..2 is a
		// podium.
		final int playerStand = ridersStand[0];
		int totalChances = 0;

		if (playerStand <= 2) //got a podium place
		{
			if (isFirstSeasonRace())
			{
				endRaceStringAvailable[ANNOUNCER_END_1] = true;
				totalChances += endRaceStringChances[ANNOUNCER_END_1];
			}
			//end race, player got on podium;
			endRaceStringAvailable[ANNOUNCER_END_2] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_2];
			endRaceStringAvailable[ANNOUNCER_END_3] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_3];
		}
		
		if (playerStand > 2) //not a podium finish
		{
			if (isFirstSeasonRace())
			{
				endRaceStringAvailable[ANNOUNCER_END_4] = true;
				totalChances += endRaceStringChances[ANNOUNCER_END_4];
			}
			//end race, player NOT got on podium;
			endRaceStringAvailable[ANNOUNCER_END_5] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_5];
			endRaceStringAvailable[ANNOUNCER_END_6] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_6];
		}

		// Both this and the next check compare against playerLastChampionshipStand. Both are false
		// in the first race or when the stand did not change, so a non-podium finish can then
		// total as little as 6.
		if (didPlayerImprovedStand())
		{
			endRaceStringAvailable[ANNOUNCER_END_7] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_7];
			endRaceStringAvailable[ANNOUNCER_END_8] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_8];
		}
	
		if (didPlayerWorsedStand())
		{
			endRaceStringAvailable[ANNOUNCER_END_9] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_9];
			endRaceStringAvailable[ANNOUNCER_END_10] = true;
			totalChances += endRaceStringChances[ANNOUNCER_END_10];
		}
		
		return totalChances;
	}
	
	/**
	 * Same weighted walk as getLoadingStringID, over the end race chances. Example: a podium in
	 * the first race marks 0, 1 and 2 for a total of 15. Draws 0..9 give 0, 10..12 give 1 and
	 * 13..14 give 2.
	 */
	protected final int getEndRaceStringID(int totalChances)
	{
		int crtChange = 0, tempChance;
		
		final int randChance = MathUtils.getRand(totalChances); //[0+totalChances)
		
		for (int i=0; i<endRaceStringChances.length; ++i)
		{
			if (endRaceStringAvailable[i])
			{
				tempChance = endRaceStringChances[i];
			}
			else
			{
				continue;
			}
			
			if (crtChange <= randChance && crtChange + tempChance >= randChance)
			{
				return i;
			}
			else
			{
				crtChange += tempChance;
			}
		}
		
		return 0;
	}
	
	/*
	 * initializes the end race message
	 */
	@Override
	protected final int computeAnnouncerEndString(int debugEndString)
	{
		int textId;
		
		// The branches run in priority order: title clinched, season complete, new leader, lead
		// lost, then the weighted procedural comments. A debug value 10..13 forces the matching
		// branch.
		if (isWinnerAfterRace() || debugEndString == ANNOUNCER_HP_END_1)
		{
			
			/*
			 * Number of tokens : 3
				args[0] : track name
				args[1] : player name
				args[2] : number of remaining races
				Comment : You are already 25 points closer than the 2nd stand player
			 */
			
			final int remainingRaces = 17 - getCurrentTrack(); //-1 coz we re now on end race state
			
			announcerTokens = new char[getTextTokensNo(221)][];
			
			announcerTokens[0] = getText(tracksOrder[getCurrentTrack()] + 72);
			announcerTokens[1] = getPilotName(getPlayerByPosition(0));
			announcerTokens[2] = ("" + remainingRaces).toCharArray();
			
			textId = 221;
			endRaceStringID = textId;
		}
		else if (isChampionshipComplete() || debugEndString == ANNOUNCER_HP_END_2)
		{
			
			/*
			 * 
				That's it, done, finished!
				Number of tokens : 1
				args[0] : 1st stand player name
				
			 */
			
			announcerTokens = new char[getTextTokensNo(222)][];
			
			announcerTokens[0] = getPilotName(getPlayerByPosition(0));

			textId = 222;
			endRaceStringID = textId;
		}
		else if (isPlayerNewLeader() || debugEndString == ANNOUNCER_HP_END_3)
		{
			
			/*
			 * 
				Number of tokens : 2
				args[0] : player name
				args[1] : track name
				Comment : With this, [0] is now leader of the championship
			 */
			
			announcerTokens = new char[getTextTokensNo(223)][];
			
			announcerTokens[0] = getPilotName(getChampionshipTeam());
			announcerTokens[1] = getText(tracksOrder[getCurrentTrack()] + 72);

			textId = 223;
			endRaceStringID = textId;
		}
		else if (isPlayerJustLostLead() || debugEndString == ANNOUNCER_HP_END_4)
		{
			
			/*
			 * 
				Number of tokens : 2
				args[0] : 1st stand player name
				args[1] : player name
				
				TIP BEGIN
				Comment : Bad news, your leader st [1] championship points except 15 pts
				
				TIP END
				Comment : You must recover your difference of 15 points
			 */
			
			announcerTokens = new char[getTextTokensNo(224)][];
			
			announcerTokens[0] = getPilotName(getPlayerByPosition(0));
			announcerTokens[1] = getPilotName(getChampionshipTeam());

			textId = 224;
			endRaceStringID = textId;
		}
		else
		{
			/*typically within the normal procedural comments*/
			int endRaceStringID;

			if (debugEndString == -1)
			{
				initAnnouncerEndRaceStrings();
				final int totalChances = checkAnnouncerEndRace();
				endRaceStringID = getEndRaceStringID(totalChances);
			}
			else
			{
				endRaceStringID = debugEndString;
			}
			
			if (endRaceStringID == 0)
			{
				/*
				 * 
					Number of tokens : 1
					args[0] : played name
					Comment : First on the attack!			
				 */
				
				announcerTokens = new char[getTextTokensNo(234)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());

				textId = 234;
			}
			else if (endRaceStringID == 1)
			{
				/*
				 * 
					Number of tokens : 3
					args[0] : track name
					args[1] : player name
					args[2] : final stand
					Comment : The track well is ours: congratulations to our [1]. [2]
				 */
				
				final int playerStand = ridersStand[0];
				
				announcerTokens = new char[getTextTokensNo(235)][];
				announcerTokens[0] = getText(tracksOrder[getCurrentTrack()] + 72);
				announcerTokens[1] = getPilotName(getChampionshipTeam());
				announcerTokens[2] = getPositionAsString(playerStand);

				textId = 235;
			}
			else if (endRaceStringID == 2)
			{
				/*
				 * 
					Number of tokens : 1
					args[0] : played name
					Comment : Ah, [name], why do you not fight for victories?
				 */
				
				announcerTokens = new char[getTextTokensNo(236)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());

				textId = 236;
			}
			else if (endRaceStringID == 3)
			{
				/*
				 * 
					Number of tokens : 1
					args[0] : played name
					Comment : Too many mistakes. For 2012, makes up [name]!
				 */
				
				announcerTokens = new char[getTextTokensNo(237)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());

				textId = 237;
			}
			else if (endRaceStringID == 4)
			{
				/*
				 * 
					Number of tokens : 1
					args[0] : player name
					Comment : Bad day for [name], but it happens...
				 */
				
				announcerTokens = new char[getTextTokensNo(238)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());

				textId = 238;
			}
			else if (endRaceStringID == 5)
			{
				/*
				 * 
					Number of tokens : 1
					args[0] : player name
					Comment : Forward [name]. Do not give up!
				 */
				
				announcerTokens = new char[getTextTokensNo(239)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());
				
				textId = 239;
			}
			else if (endRaceStringID == 6)
			{
				/*
				 * 
					Number of tokens : 3
					args[0] : track name
					args[1] : player name
					args[2] : final stand
					Comment : [2] posted by [1]. Let's go
				 */
				
				final int playerStand = getPlayerChampionshipPosition();
				
				announcerTokens = new char[getTextTokensNo(240)][];
				announcerTokens[0] = getText(tracksOrder[getCurrentTrack()] + 72);
				announcerTokens[1] = getPilotName(getChampionshipTeam());
				announcerTokens[2] = getPositionAsString(playerStand);
				
				textId = 240;
			}
			else if (endRaceStringID == 7)
			{
				/*
				 * 
					Number of tokens : 2
					args[0] : player name
					args[1] : final stand
					Comment : Magic [name], you posted [2]. Let's go!
				 */
				
				final int playerStand = getPlayerChampionshipPosition();
				
				announcerTokens = new char[getTextTokensNo(241)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());
				announcerTokens[1] = getPositionAsString(playerStand);
				
				textId = 241;
			}
			else if (endRaceStringID == 8)
			{
				/*
				 * 
				 * 
					Number of tokens : 2
					args[0] : player name
					args[1] : final stand
					Comment : Do not make mistakes, it's your second [2]!
					
				 */
				
				final int playerStand = getPlayerChampionshipPosition();
				
				announcerTokens = new char[getTextTokensNo(242)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());
				announcerTokens[1] = getPositionAsString(playerStand);
				
				textId = 242;
			}
			else if (endRaceStringID == 9)
			{
				/*
				 * 
					Number of tokens : 2
					args[0] : player name
					args[1] : final stand
					Comment : A [2]. You can still grow up, [name]
				 */
				
				final int playerStand = getPlayerChampionshipPosition();
				
				announcerTokens = new char[getTextTokensNo(243)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());
				announcerTokens[1] = getPositionAsString(playerStand);
				
				textId = 243;
			}
			else
			{
				final int playerStand = getPlayerChampionshipPosition();
				
				announcerTokens = new char[getTextTokensNo(241)][];
				announcerTokens[0] = getPilotName(getChampionshipTeam());
				announcerTokens[1] = getPositionAsString(playerStand); 
				
				textId = 241;
			}
		}
		
		return textId;
	}
	
	
	

	
	/**
	 * loadingStringID and endRaceStringID are inherited fields.
	 */
	public int getLoadingStringID()
	{
		return loadingStringID;
	}
	
	public void setLoadingStringID(int ID)
	{
		 loadingStringID = ID;
	}
	
	public int getEndRaceStringID()
	{
		return endRaceStringID;
	}
	
	public void setEndRaceStringID(int ID)
	{
		 endRaceStringID = ID;
	}	
	
	public char [][] getAnnouncerTokens()
	{
		return announcerTokens;
	}
}
