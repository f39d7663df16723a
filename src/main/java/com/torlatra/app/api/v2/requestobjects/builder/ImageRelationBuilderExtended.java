/*
 * Registers an image relation aggregate under an optional parent path. It then either adds the
 * image leaf and returns to the previous level, or hands back the shared request builder. Y is the
 * type of that previous level.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class ImageRelationBuilderExtended<T extends BaseRequestObject.RequestBuilder, Y> {
    private String mPrefix;
    private T mRequestBuilder;

    /**
     * Set in every constructor before registration, and never changed.
     */
    private final Y mPrevious;

    /**
     * Package-private, so these are created from the builders in this package.
     */
    ImageRelationBuilderExtended(T requestBuilder, Y previous) {
        this.mPrevious = previous;
        // An empty varargs array is passed, so no parentheses are added.
        setImageRelation(requestBuilder, null);
    }

    ImageRelationBuilderExtended(T requestBuilder, String prefix, Y previous) {
        this.mPrevious = previous;
        setImageRelation(requestBuilder, prefix);
    }

    ImageRelationBuilderExtended(T requestBuilder, String prefix, Y previous, String... options) {
        this.mPrevious = previous;
        setImageRelation(requestBuilder, prefix, options);
    }

    private void setImageRelation(T requestBuilder, String prefix, String... options) {
        String optionStr = "";
        if (options != null && options.length > 0) {
            optionStr = "(" + TextUtils.join(",", options) + ")";
        }

        // A null prefix gives a top-level path. Otherwise a dot joins the image relation to the
        // parent path.
        String nameAppend = prefix != null ? prefix + "." : "";
        mPrefix = nameAppend + Aggregate.IMAGERELATION;
        mRequestBuilder = requestBuilder;
        // The registered string includes the options. mPrefix keeps the bare path used by
        // getImages.
        mRequestBuilder.addAggregate(mPrefix + optionStr);
    }

    public Y getImages() {
        // Adds the image leaf under the image relation path, then returns the previous level,
        // which closes this level in a chain.
        mRequestBuilder.addAggregate(mPrefix + "." + Aggregate.IMAGE);

        return mPrevious;
    }

    public T end() {
        // Returns the shared request builder to finish the chain.
        return mRequestBuilder;
    }

    public Y up() {
        // Unlike getImages, this returns to the previous level without adding the image leaf.
        return mPrevious;
    }
}
