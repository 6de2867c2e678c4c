/*
 * Records a search term with a position, built through the nested builder or read by Gson from the
 * keys position and searchTerm. Two entries are equal when their search terms match after
 * trimming. Entries that differ only in position or in surrounding spaces therefore count as one
 * in sets and maps.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class SearchHistory {

    @SerializedName("position")
    private int position;

    @SerializedName("searchTerm")
    private String searchTerm;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * Copies both builder fields; an unset position stays 0 and an unset term stays null.
     */
    private SearchHistory(Builder builder) {
        this.position = builder.position;
        this.searchTerm = builder.searchTerm;
    }

    public static class Builder {

        private int position;

        private String searchTerm;


        public SearchHistory.Builder position(int position) {
            this.position = position;
            return this;
        }

        public SearchHistory.Builder searchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public SearchHistory build() {
            return new SearchHistory(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        // Requires the exact same class, so a subclass instance never equals a SearchHistory.
        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SearchHistory compared = (SearchHistory)obj;
        // Trimming makes surrounding spaces irrelevant: " pasta " and "pasta" compare equal.
        // "Pasta" and "pasta" do not, because String.equals is case-sensitive, and position is
        // ignored.
        String localSearchTerm = searchTerm.trim();
        String otherSearchTerm = compared.searchTerm.trim();

        if(localSearchTerm != null) {
            return localSearchTerm.equals(otherSearchTerm);
        }
        else if(otherSearchTerm != null) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses only the trimmed search term, matching equals, with the usual 31 multiplier. A
        // null term contributes 0.
        int hash = 0;
        hash = 31 * hash + (searchTerm != null ? searchTerm.trim().hashCode() : 0);
        return hash;
    }
}
