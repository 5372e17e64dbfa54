package com.evtanix.optimize;

/**
 * A reply of the trading server: control data (CtrlStruct) or a text (TextStruct).
 */
public abstract class ResponseStruct {
}
