/*
 * Wraps a list of Contact objects, keeping the caller's list reference rather than a copy.
 */
package com.dalretec.modellib.data.param;

import com.dalretec.modellib.data.model.Contact;

import java.util.List;

public class UploadContactParam {

    private List<Contact> contacts;

    public UploadContactParam(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
