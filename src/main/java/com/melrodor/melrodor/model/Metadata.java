package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

/**
 * MetaData part of a response.
 */
public class Metadata {

    @SerializedName("pagination")
    private Pagination mPagination;

    @SerializedName("client")
    private MetadataClient mClient;

    /**
     * Returns the "pagination" part. It is null when the response leaves that key out.
     */
    public Pagination getPageState() {
        return mPagination;
    }

    /**
     * Retrieves the client part of the meta data.
     *
     * @return meta data from the client.
     */
    public MetadataClient getClient() {
        return mClient;
    }
}
