/*
 * Records one image's size, type, width, height and two locations as plain fields, each with a
 * getter and setter and no checks.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * 就诊人的身份证反面等照片
 */

public class ImageInfo implements Serializable {
    /**
     * Field names are capitalised while accessors are not, so the field Height backs the property
     * height; the two spellings differ wherever one of them is used as a key.
     */
    private int Height;
    private String LocalURL;
    private int Size;
    private int Type;
    private String URL;
    private int Width;

    public int getHeight() {
        return Height;
    }

    public String getLocalURL() {
        return LocalURL;
    }

    public int getSize() {
        return Size;
    }

    public int getType() {
        return Type;
    }

    public String getURL() {
        return URL;
    }

    public int getWidth() {
        return Width;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setLocalURL(String localURL) {
        LocalURL = localURL;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Needs this. because the parameter URL has the same name as the field, unlike the other
     * setters, whose lowercase parameters differ from their fields.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
