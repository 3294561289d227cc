package com.obdetec.llws.event;

/**
 * Says that a deal changed the user's assets, so shown balances should be loaded again.
 */
public class DealEvent {
}
