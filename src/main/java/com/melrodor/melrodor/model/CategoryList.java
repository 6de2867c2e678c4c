/*
 * Holds the list read from a JSON object's categories key; the getter returns that list itself,
 * null when the key is absent.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryList {

    @SerializedName("categories")
    List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
