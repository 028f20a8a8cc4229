/*
 * Holds a pack signature string in the same layout as DeviceResources.PACKHANDLER_SIGNATURE:
 * resource paths, each followed by a number between question marks. Its only field is
 * package-private, so only classes in the config package can read it. The class declares no
 * constructor or methods. The value is a compile-time constant, so readers get it inlined and must
 * be recompiled after a change.
 */
package com.ixtatec.motogp2012.config;

/**
 * The class is public and can be instantiated through its implicit constructor. Its only field is
 * package-private, though, so code outside com.ixtatec.motogp2012.config can see the class but not
 * the string.
 */
public class DeviceResourcesPackSignature {

	/**
	 * Each entry has the form '/path?number?', with the number kept as text so that leading zeros
	 * like 012 remain. Every literal after the first is joined with a leading '+'. The slash that
	 * begins a path sits at the end of the previous literal, e.g. '...?053?/' +
	 * '13misano.minimap?012?/' yields '/13misano.minimap?012?'. The last entry,
	 * '/track9.bin?071?', ends with its closing question mark and has no slash after it. This
	 * literal and the one in DeviceResources are separate, so editing one leaves the other
	 * unchanged.
	 */
	static final String PACKHANDLER_SIGNATURE = 
			"/bg16sepang.uspac?060?/riders4.png?316?/bg04lemansoverlay.png?17?/bg14estorilfarhorizon.png?212?/bg14estoril.uspac?058?/bg09sachsenring.uspac?053?/"
			+"13misano.minimap?012?/fontinterface1_enfritdees.font?027?/ridersmenuflags.png?914?/brakes.wav?041?/rider03.png?52?/track11.bin?073?/"
			+"bg10donington.uspac?054?/bg11brnoorizont.png?24?/bg11brnooverlay.png?23?/background.png?35?/bg13misano.uspac?057?/"
			+"bike00.png?81?/fontsmallwhite_enfritdees.font?029?/confetti.png?923?/bg08lagunasecahouses.png?115?/track5.bin?067?/"
			+"hud.uspac?98?/press.png?916?/tune1.mid?039?/11brno.minimap?010?/flagfinish.png?920?/"
			+"riders0.png?312?/bike07.png?61?/fontbigwhite_enfritdees.png?020?/ridersmenu.uspac?310?/motoshadow.png?92?/"
			+"02motegi.minimap?01?/lose.mid?035?/press.uspac?915?/bg06catalunya.uspac?050?/"
			+"rider06.png?70?/effects.png?94?/bg17valenciaorizont.png?218?/track14.bin?076?/"
			+"04lemans.minimap?03?/win.mid?036?/fontsmallblue_enfritdees.png?032?/"
			+"motogp1.uspac?321?/bg08lagunasecatrees.png?114?/track1.bin?063?/"
			+"bg02motegi.uspac?046?/bg02motegiorizont.png?13?/bike03.png?51?/"
			+"bg02motegioverlay.png?12?/standings.png?913?/bg12indianapolisorizont.png?27?/track8.bin?070?/"
			+"bg05mugello.uspac?049?/bg12indianapolisoverlay.png?26?/riders3.png?315?/07assen.minimap?06?/"
			+"hudtop.png?911?/bg14estorilclosehorizon.png?211?/bg01losailhorizon.png?11?/tutorial.png?918?/"
			+"rider02.png?62?/fontcomment_enfritdees.font?023?/blendtrack.png?327?/track10.bin?072?/"
			+"rider09.png?82?/iplaylogo.uspac?319?/fontspeed_enfritdees.png?018?/track4.bin?066?/"
			+"garage.png?37?/bg17valencia.uspac?061?/bike06.png?71?/"
			+"fontbigmenu_enfritdees.png?022?/beep_low.mid?038?/bg15phillipisland.uspac?059?/"
			+"riders6.png?318?/bg17valenciatribune.png?217?/06catalunya.minimap?05?/"
			+"15phillipisland.minimap?014?/track00asphalt.png?326?/bg03jerezsky.png?14?/"
			+"fontrider.png?311?/rider05.png?72?/track13.bin?075?/"
			+"bg10doningtonclouth.png?20?/menu.uspac?30?/hud.png?910?/"
			+"track0.bin?062?/fontbigmenu_enfritdees.font?021?/"
			+"bike02.png?63?/crash.wav?042?/bg15phillipislandorisont.png?214?/"
			+"bg06catalunyaorizont.png?112?/track7.bin?069?/bg04lemans.uspac?048?/"
			+"bg06catalunyaoverlay.png?111?/riders2.png?314?/loadingbar.uspac?38?/"
			+"motowheel.png?91?/effects.uspac?93?/tribunefarad.png?324?/"
			+"HudElements.uspac?95?/16sepang.minimap?015?/10donnington.minimap?09?/"
			+"rider01.png?40?/bg04lemanshorizon.png?18?/bg15phillipislandoverlay.png?213?/"
			+"boost.wav?043?/rider08.png?80?/tribunefarad.uspac?323?/"
			+"05mugello.minimap?04?/track16.bin?078?/fontinterface1_enfritdees.png?028?/"
			+"03jerez.minimap?02?/12indianapolis.minimap?011?/achievements.png?96?/"
			+"fontcomment_enfritdees.png?024?/bg11brno.uspac?055?/bg16sepangorizont.png?216?/"
			+"track3.bin?065?/bg16sepangoverlay.png?215?/"
			+"bg03jerezfarhorizon.png?16?/bg12indianapolis.uspac?056?/bg13misanoorizont.png?210?/"
			+"bike05.png?73?/fontinterface_enfritdees.font?025?/"
			+"bg13misanooverlay.png?29?/bg01losail.uspac?045?/podium.mid?040?/"
			+"riders5.png?317?/bg03jerezclosehorizon.png?15?/iplay.png?033?/"
			+"08lagunaseca.minimap?07?/bg08lagunasecaclouth.png?25?/rider04.png?42?/"
			+"menuicons.png?33?/object3d.bin?325?/podium.png?922?/"
			+"track12.bin?074?/fontbigwhite_enfritdees.font?019?/"
			+"bg07assen.uspac?051?/01losail.minimap?00?/fontspeed_enfritdees.font?017?/"
			+"09sachsenring.minimap?08?/bg08lagunaseca.uspac?052?/motogplogo.png?32?/"
			+"rider.png?34?/beep_high.mid?037?/bg07assenhorizont.png?113?/"
			+"motogp1.png?322?/tutorial.uspac?917?/bg05mugelloorizont.png?110?/"
			+"bike01.png?41?/bg09sachsenringorizont.png?117?/"
			+"fontinterface_enfritdees.png?026?/bg05mugellooverlay.png?19?/"
			+"track6.bin?068?/bg09sachsenringoverlay.png?116?/bg03jerez.uspac?047?/"
			+"fontsmallblue_enfritdees.font?031?/riders1.png?313?/"
			+"menu.mid?034?/bg10doningtonhouses.png?21?/podium.uspac?921?/"
			+"bg01losailsky.png?10?/fontsmallwhite_enfritdees.png?030?/"
			+"rider00.png?50?/logos.png?99?/bump.wav?044?/"
			+"bg14estorilsky.png?28?/menuparts.png?31?/standings.uspac?912?/"
			+"rider07.png?60?/track15.bin?077?/flagfinish.uspac?919?/"
			+"hudelements.png?97?/rider.uspac?90?/loadingbar.png?39?/"
			+"track2.bin?064?/garage.uspac?36?/17valencia.minimap?016?/"
			+"bg10doningtontrees.png?22?/iplaylogo.png?320?/bike04.png?43?/"
			+"14estoril.minimap?013?/track9.bin?071?";

}
