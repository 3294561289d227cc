package com.obdetec.llws.data;

import com.obdetec.llws.event.DealEvent;

/** 不携带任何数据的消息.
 */
public class AssetChangedEvent extends DealEvent {
}
