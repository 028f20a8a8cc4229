"""English text for text_en.utf8, in file order (global index = position; section 0: 0-338, 1: 339-444,
2: 445-450, matching com.ixtatec.text.Text). '$n' appears only where the code passes n+1 tokens (achievement
descriptions 5, 7, 8, 9 and 16 get their threshold from MotoGPGame.getAchievementTokens)."""
LANGS = ['English', 'Français', 'Italiano', 'Deutsch', 'Español', 'Português']

TRACKS = ['Losail', 'Jerez', 'Estoril', 'Le Mans', 'Catalunya', 'Silverstone', 'Assen', 'Sachsenring', 'Mugello',
          'Monterey', 'Indianapolis', 'Brno', 'Misano', 'Aragon', 'Motegi', 'Sepang', 'Phillip Island', 'Valencia']
RIDERS = ['Adam Cole', 'Bruno Diaz', 'Carl Eder', 'Dario Fini', 'Emil Gray', 'Felix Hart', 'Gino Ivani', 'Hugo Janssen',
          'Ivo Kral', 'Jack Lane', 'Kurt Mayer', 'Luca Neri', 'Marco Ortiz', 'Nils Paulsen', 'Oscar Quinn', 'Paolo Ricci',
          'Quentin Roux', 'Raul Soto', 'Sam Taylor', 'Tom Usher', 'Victor Wolf']
BIOS = ['Late braker, calm in the rain.', 'Quick starter off the line.', 'Veteran who never gives up.',
        'Fearless in fast corners.', 'Young talent from the junior class.', 'Smooth and steady all race long.',
        'Loves long straights.', 'Strong in the last laps.', 'Hard to pass in the corners.', 'A wet track specialist.',
        'Known for clean overtakes.', 'Fast from pole, hard to catch.', 'Quiet rider, loud results.',
        'Never misses a podium chance.', 'Best on tight tracks.', 'Rides hard from the first lap.',
        'Saves his tyres for the end.', 'Bold on the brakes.', 'Good at reading the race.', 'Rookie with big plans.',
        'Experienced test rider.']
TIPS = ['Brake before the corner, not in it.', 'Use boost on long straights.', 'Stay on the asphalt: grass and sand slow you down.',
        'Tap the top left or top right of the screen to steer.', 'Tap the bottom left of the screen to brake.',
        'Tap the bottom right of the screen to boost.', 'The boost bar fills while you ride cleanly.',
        'Upgrades make your bike faster: win points in the season.', 'A good qualifying lap gives a better grid place.',
        'Watch the corner signs on the screen.', 'Avoid touching other riders.', 'Take the inside line to overtake.',
        'Tilt steering can be set in the options.', 'Finish in the top three to reach the podium.',
        'Lap records earn extra upgrade points.', 'Every race counts in the season standings.',
        'Pause the race with the pause button.', 'Wide corners can be taken at full speed.',
        'Hairpins need hard braking.', 'Rain makes the track slippery.', 'Awards can be seen in the Awards menu.',
        'Change km/h or mph in the game settings.', 'The minimap shows where every rider is.',
        'Check the standings after each race.', 'Keep the bike straight when you boost.']
UPGRADES = ['Engine', 'Traction control', 'Brakes', 'Gearbox', 'Weight', 'Tyres', 'Aerodynamics', 'Exhaust',
            'Fuel system', 'Suspension']
ACH = [('Pole Position', 'Start a race from pole position.'),
       ('Double First', 'Win qualifying and the race on the same track.'),
       ('No Boost', 'Win a race without using boost.'),
       ('Boost Burner', 'Use boost five times in one race.'),
       ('Clean Ride', 'Finish a race without a fall or a contact.'),
       ('Dazzling Overtake', 'Pass $0 riders in one race.'),
       ('Top Speed', 'Reach the top speed of your bike.'),
       ('Hat Trick', 'Win $0 races in a row.'),
       ('Comeback', 'Win a race after being in place $0 or lower.'),
       ('Wheelie', 'Ride a wheelie for $0.'),
       ('Corner Master', 'Take ten corners without leaving the track.'),
       ('Season Hero', 'Win five races in one season.'),
       ('Champion', 'Win the season.'),
       ('Full Upgrade', 'Get every upgrade for your bike.'),
       ('Lap Record', 'Set a new lap record.'),
       ('Clear Champion', 'Win the season before the last race.'),
       ('Long Ride', 'Ride $0 without leaving the track.'),
       ('Last Chance', 'Take the lead on the last lap and win.')]
TEAMS = ['Red Arrow Racing', 'Blue Line Team', 'Green Valley Moto', 'Yellow Peak Racing', 'Orange Star Team',
         'Silver Wing Racing', 'Black Rock Moto', 'White Hawk Racing', 'Purple Storm Team', 'Golden Gate Moto',
         'Ocean Racing', 'Desert Fox Team', 'Mountain Moto', 'City Lights Racing']
BIKES = ['Falcon RV', 'Comet GP', 'Vortex 1000', 'Arrow R1', 'Titan 990', 'Nova X', 'Orion S', 'Zephyr 12']

S0 = ['Yes', 'No', 'OK', 'Back', 'Delete', 'Select', 'Pause', 'Menu', 'Main', 'Cancel', 'More', 'Help', 'Exit',
      'Press OK to continue', 'Tap the screen to continue', 'Leave the game to see more games?', 'Enter your name',
      'Main menu', 'Leave the game to visit the store?', 'Do you want to quit the game?', 'Reset game',
      'Erase all progress and start again?', 'Language', 'Yes', 'No', 'OK', 'Back', 'Delete', 'Select', 'Pause',
      'Menu', 'Cancel', 'Help', 'Exit', 'About', 'Options', 'More games', 'Loading...', 'Loading menu...',
      'Quit the race and go back to the menu?', 'Paused', 'Controls', 'Overview',
      'Race against 20 riders on 18 tracks. Win races in the season to earn upgrade points for your bike, '
      'and become the champion.',
      '...', 'On', 'Off', 'Sound: $0', 'Cursor on', 'Cursor off',
      'OK', 'X', '<', '>', 'Back', 'II', 'Undo', '^', 'v', 'Menu', 'Locked', 'Open',
      '<s>Tap the top left or top right of the screen to steer. <b>Tap the bottom left to brake.</b> '
      'Tap the bottom right to boost.</s>',
      '<s>Tap the top left or top right of the screen to steer. Tap the bottom left to brake.\n<b>$0</b>'
      'Tap $1 to pause the race.</s>',
      '<s>Steer with the top corners of the screen. <b>Brake with the bottom left.</b> Boost with the bottom right.</s>',
      'When the boost bar is full, tap the bottom right of the screen to boost.', 'Tap II to pause the race.',
      'Continue', 'Riders', 'Rider', 'No.', 'Pts']
S0 += TRACKS
S0 += ['AUS', 'ESP', 'USA', 'FRA', 'ITA', 'GBR', 'COL', 'GER', 'CZE']
S0 += ['Race', 'Short race', 'Qualifying']
S0 += RIDERS + ['%s. %s' % (n[0], n.split()[1]) for n in RIDERS] + BIOS
S0 += ['Placeholder art and text. All riders and teams are fictional.', 'Great race!', 'You finished', '1st', '2nd',
       '3rd', 'th']
S0 += UPGRADES
S0 += ['The season has 18 races. Score points in every race: the rider with the most points after the last race '
       'is the champion.', 'New award!', 'New achievement!', 'New lap record!', 'Online ranking', 'Online points',
       'Upgrade won!', 'No upgrade this time', 'Rewards', 'Quit qualifying',
       'Qualifying over', 'Championship standings', 'Qualifying: set your fastest lap to win a good grid place.',
       'Race: finish in the top three to reach the podium.']
S0 += TIPS
S0 += ['After $0, $1 is already the champion with $2 races still to go!',
       "That's it, the season is over! $0 is the champion.",
       'With this result, $0 leads the championship after $1!',
       'Bad news: $0 has taken the championship lead from $1.',
       '$0 is here to fight for the title.',
       'The team thinks $0 can win today.',
       '$0 can win this one!',
       'Watch the points at $0: every place counts.',
       '$0, defend your $1 points from $2 and $3!',
       'Finish well at $0 and $1 will be world champion!',
       'Finish well at $0 and the title is yours!',
       '$1 is $0 points behind $2.',
       'Enjoy $1, $0. The race starts in a moment!',
       '$0 was first on the attack!',
       '$0 is ours: well done $1, now $2 in the standings.',
       'Come on $0, fight for the win next time!',
       'Too many mistakes today, $0.',
       'Bad day for $0, but it happens.',
       'Keep going $0, never give up!',
       'After $0, $1 is $2 in the championship. Let us go!',
       'Magic $0, you are $1 in the standings!',
       'No mistakes now, $0: you are $1!',
       '$1 for now. You can still climb, $0!']
S0 += ['Rookie', 'Amateur', 'Racer', 'Pro', 'Star', 'Legend', 'Upgrades', '$0 is yours. It cost $1 points.',
       '$0 needs $1 upgrade points.', 'Awards', 'Tutorial', 'km', 'mile', 'miles', 'Brake', 'Boost', 'Left', 'Right']
S0 += [d for n, d in ACH] + [n for n, d in ACH]
S0 += ['Overtake!', 'You fell!', 'Crash!', 'Final lap!', 'You are in the lead!', 'Lead lost!', 'Speeding up!',
       'Tough luck!', 'Off the track!', 'Crash ahead!', 'Hard corner!', 'Contact!', 'GO!', 'Long corner!',
       'Falling behind!', 'Pole position lost!', 'Back on the track', 'Boost ready!', 'Another one passed!']
S0 += ['min', 'Lap', 'Name', 'Pos', 'Lap', 'Time', 'Upgrades obtained', 'Play', 'Options & help', 'Game settings',
       'Tilt on', 'Vibration: $0',
       '<P>Play: a quick race or a whole season.</P><A>Awards: see what you have won.</A>'
       '<O>Options: sound, controls and help.</O><MG1>Get more games. <MG2>Buy the full game.</MG>',
       'Set up controls', 'Tap: touch the top left or top right of the screen to steer.',
       'Tilt: tilt the device left or right to steer.', 'Tap', 'Tilt', 'Upgrade points', 'Steering: $0',
       '<s>Steer with 4 and 6. <b>Brake with 8.</b> Boost with 5.</s>',
       'When the boost bar is full, press 5 to boost.']
S1 = ['Turn the sound on?', '-', '.', '$0\nVersion $1\n$2\n\nA road racing game for touch screens.',
      'Season', 'Quick race', 'Start a new season? Your saved season will be lost.', 'Leaderboard', 'Select rider',
      'Select track', 'Season tracks', 'Standings']
S1 += TEAMS + BIKES
S1 += ['Cancel the licence?', 'Team: $0', 'Bike: $0', 'Number: $0', 'Age: $0', 'Country: $0', 'Pole position',
       'Length: $0 m', 'Longest straight: $0 m', 'Lap record: $0', 'Pole record: $0', 'Start position: $0 of $1',
       'Season: race $0 of $1', 'Next race: $0', 'Season complete!', 'Your place: $0', 'Season standings',
       'Speed: $0', 'km/h', 'mph', 'Statistics', 'Best rating', 'Current rating', 'Longest win streak',
       'More games*Buy the full game', 'Difficulty: Easy', 'Thanks for playing!', 'Difficulty: Pro', 'Get ready!',
       'Summary', 'Items', 'Items help', 'Points:', 'Demo', 'Record', 'Sponsors']
S1 += ['Grand Prix of %s' % t for t in TRACKS]
S1 += ['%s sponsor' % t for t in TRACKS]
S2 = ['Resume', 'Quit to menu', 'Restart the race?', 'Restart race', 'Race summary', 'Starting grid']

TEXT = [(0, s) for s in S0] + [(1, s) for s in S1] + [(2, s) for s in S2]
