/*
 * Declares an empty subclass, so all its members come from DefaultRecordStoreHandlerConstants
 * unchanged.
 */
package com.ixtatec.game;

public class RecordStoreHandlerConstants
extends DefaultRecordStoreHandlerConstants 
{

}
