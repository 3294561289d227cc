/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalretec.modellib.data.model;

public class resp {}
