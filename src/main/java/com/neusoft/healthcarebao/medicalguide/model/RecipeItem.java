/*
 * All four values, totCost included, are raw strings from the response; stateRecipe holds the same
 * kind of value RecipeModel groups on.
 */
package com.neusoft.healthcarebao.medicalguide.model;

/**
 * 一张处方的缴费状态、序号、发票号与金额。
 */
public class RecipeItem {
    private String stateRecipe;
    private String recipeSeq;
    private String invoice;
    private String totCost;

    public String getStateRecipe() {
        return stateRecipe;
    }

    public String getRecipeSeq() {
        return recipeSeq;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getTotCost() {
        return totCost;
    }
}
