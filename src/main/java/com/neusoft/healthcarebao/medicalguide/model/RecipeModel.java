/*
 * Built by hand rather than parsed: the screen sets one state and the list of RecipeItem that
 * share it. The list is stored by reference, so later changes to it also show here.
 */
package com.neusoft.healthcarebao.medicalguide.model;

import java.util.ArrayList;

/**
 * 按缴费状态归组的处方（界面里组装）。
 */
public class RecipeModel {
    private String stateRecipe;
    private ArrayList<RecipeItem> recipeList;

    public String getStateRecipe() {
        return stateRecipe;
    }

    public void setStateRecipe(String stateRecipe) {
        this.stateRecipe = stateRecipe;
    }

    public ArrayList<RecipeItem> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(ArrayList<RecipeItem> recipeList) {
        this.recipeList = recipeList;
    }
}
