package com.dalretec.modellib.data.model;

/**
 * class: 通讯录联系人, element of UploadContactParam.contacts
 */
public class Contact {
}
