package com.ixtatec.motogp2012;

public abstract class SoftkeyHandler extends InputHandlerExtensions {

    /**
     * This flag specifies whether the softkeys are rendered by the framework
     */
	public static final boolean RENDERED_SOFTKEYS = true;

    /**
     * Both hold the array reference passed to the setter and stay null until it is called.
     */
    private char[] positiveCommand;
    private char[] negativeCommand;

    /**
     * Sets the positive softkey text
     * 
     * @param positive
     *            The text for the positive softkey
     */
    public final void setPositiveSoftkey(char[] positive) {
    	positiveCommand = positive;
    }

    /**
     * Sets the negative softkey text
     * 
     * @param negative
     *            The text for the negative softkey
     */
    public final void setNegativeSoftkey(char[] negative) {
    	negativeCommand = negative;
    }

    /**
     * Returns the same array last passed to setPositiveSoftkey, or null if it was never set.
     */
    public char[] getPositiveSoftkey() {
        return positiveCommand;
    }

    public char[] getNegativeSoftkey() {
        return negativeCommand;
    }

}
