package com.obdetec.llws.data;

/** 不携带任何数据的消息.
 */
public class UserInfoEditedEvent extends UserInfoUpdateEvent {
}
