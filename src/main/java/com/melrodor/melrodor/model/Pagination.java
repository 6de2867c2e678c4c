/*
 * Tracks paging state for a list. The current page, total pages, item count and URL come from
 * JSON, while the first page, last page and refreshed flag are set only in code. Callers move
 * through pages with stepForward and stepBackwards and ask isFirstPage and hasMorePages what to
 * load. The Builder, often started from copy, makes a new instance with some values changed.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Pagination {

    @SerializedName("current")
    private int mCurrentPage;

    @SerializedName("total")
    private int mTotalPages;

    @SerializedName("items")
    private int mItems;

    /**
     * No JSON key; stays 1 unless the Builder sets it, so for instances from the constructors or
     * Gson, isFirstPage is true when the current page is 1.
     */
    private int mFirstPage = 1;

    /**
     * No JSON key; stays 0 unless the Builder sets it, and at 0 hasMorePages is false for any
     * current page of 0 or more.
     */
    private int mLastPage;

    @SerializedName("url")
    private RecipeCommentUrl mUrl;

    /**
     * No JSON key; set by the constructor or setIsRefreshed, or carried over by the Builder's
     * copy.
     */
    private boolean mIsRefreshed;

    public Pagination() {
        this(false);
    }

    public Pagination(boolean isRefreshed) {
        mIsRefreshed = isRefreshed;
    }

    private Pagination(final Builder builder) {
        mCurrentPage = builder.currentPage;
        mTotalPages = builder.totalPages;
        mFirstPage = builder.firstPage;
        mLastPage = builder.lastPage;
        mIsRefreshed = builder.mIsRefreshed;
        mItems = builder.mItems;
        mUrl = builder.mUrl;
    }

    /**
     * Null-safe check: a missing pagination counts as not refreshed.
     */
    public static boolean wasRefreshed(final Pagination pagination) {
        if (pagination == null) {
            return false;
        }

        return pagination.isRefreshed();
    }

    public RecipeCommentUrl getmUrl() {
        return mUrl;
    }

    public void setmUrl(final RecipeCommentUrl url) {
        this.mUrl = url;
    }

    public void stepBackwards() {
        // Stops at 0, not at mFirstPage: from 1 it goes to 0, and from 0 it stays at 0.
        if (mCurrentPage > 0) {
            mCurrentPage--;
        }
    }

    public void stepForward() {
        // Has no upper limit; hasMorePages is the separate check against mLastPage.
        mCurrentPage++;
    }

    public boolean isFirstPage() {
        return mCurrentPage == mFirstPage;
    }

    public boolean hasMorePages() {
        return mCurrentPage < mLastPage;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(final int currentPage) {
        this.mCurrentPage = currentPage;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    public int getItemCount() {
        return mItems;
    }

    /**
     * Computes the current page plus one without moving, so 3 gives 4; only stepForward changes
     * the page.
     */
    public int getNextPage() {
        return mCurrentPage + 1;
    }

    public boolean isRefreshed() {
        return mIsRefreshed;
    }

    public void setIsRefreshed(final boolean isRefreshed) {
        mIsRefreshed = isRefreshed;
    }

    public static class Builder {
        private int currentPage;
        private int totalPages;
        /**
         * Starts at 0, not the 1 the constructors give, so build() without firstPage() or copy()
         * yields a first page of 0.
         */
        private int firstPage;
        private int mItems;
        private int lastPage;
        private RecipeCommentUrl mUrl;
        /**
         * Has no setter; only copy() fills it, so a fresh Builder builds an instance that is not
         * refreshed.
         */
        private boolean mIsRefreshed;

        /**
         * Copies every field, with the URL as the same object reference, so later setters change
         * only what they touch.
         */
        public Builder copy(final Pagination pagination) {
            this.currentPage = pagination.mCurrentPage;
            this.totalPages  = pagination.mTotalPages;
            this.firstPage   = pagination.mFirstPage;
            this.lastPage    = pagination.mLastPage;
            this.mIsRefreshed = pagination.mIsRefreshed;
            this.mItems = pagination.mItems;
            this.mUrl = pagination.mUrl;
            return this;
        }

        public Builder currentPage(final int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        public Builder totalPages(final int totalPages) {
            this.totalPages = totalPages;
            return this;
        }

        public Builder totalItems(final int totalItems) {
            this.mItems = totalItems;
            return this;
        }

        public Builder firstPage(final int firstPage) {
            this.firstPage = firstPage;
            return this;
        }

        public Builder lastPage(final int lastPage) {
            this.lastPage = lastPage;
            return this;
        }

        public Builder url(final RecipeCommentUrl url) {
            this.mUrl = url;
            return this;
        }

        public Pagination build() {
            return new Pagination(this);
        }
    }
}
