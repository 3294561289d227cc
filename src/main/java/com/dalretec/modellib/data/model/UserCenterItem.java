/*
 * An app-built entry for a list of functions with an id, a text, an icon resource int and a
 * spacing flag. None of it is read from JSON.
 */
package com.dalretec.modellib.data.model;

/**
 * 功能
 */

public class UserCenterItem {

    public String id, content;


    public int icon;

    public boolean showSpace;

    /**
     * The parameter order is id, icon, content, showSpace, which differs from the order of the
     * fields, so check the argument order at each call.
     */
    public UserCenterItem(String id, int icon, String content, boolean showSpace) {
        this.id = id;
        this.content = content;
        this.icon = icon;
        this.showSpace = showSpace;
    }

}
