/*
 * Pairs a character label with an integer position; the getters and setters store and return both
 * as they are.
 */
package com.neusoft.healthcarebao.newregistered.models;

public class CharModel {
    private String charName;
    private int charPosition;

    public String getCharName() {
        return charName;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }

    public int getCharPosition() {
        return charPosition;
    }

    public void setCharPosition(int charPosition) {
        this.charPosition = charPosition;
    }
}
