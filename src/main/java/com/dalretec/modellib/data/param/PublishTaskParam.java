/*
 * Describes a task by name, comment, image list, per-ad fee as text and an int publish count;
 * BuyTaskParam carries the same five fields plus payment data.
 */
package com.dalretec.modellib.data.param;

import java.util.List;

public class PublishTaskParam {

    private String name;

    private String comment;

    private List<String> images;

    private String singleAdFee;

    private int publishNumber;

    public PublishTaskParam(String name, String comment, List<String> images, String singleAdFee, int publishNumber) {
        this.name = name;
        this.comment = comment;
        this.images = images;
        this.singleAdFee = singleAdFee;
        this.publishNumber = publishNumber;
    }
}
