/*
 * Registers a person aggregate on a shared request builder, with an optional parent path and
 * optional options. The only child is an image relation nested under the person path. end()
 * returns the request builder, and up() returns the previous level.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class PersonBuilder<T extends BaseRequestObject.RequestBuilder, X> {
    private String mPrefix = "";
    private T mRequestBuilder;

    private X mPrevious;

    public PersonBuilder(T requestBuilder, X previous) {
        this(requestBuilder, null, previous);
    }

    public PersonBuilder(T requestBuilder, String prefix, X previous) {
        // An empty array gives no parenthesized suffix.
        this(requestBuilder, prefix, previous, new String []{});
    }

    public PersonBuilder(T requestBuilder, String prefix, X previous, String... options) {
        String optionStr = "";
        // Null and empty options alike add nothing. Options {"a=1"} give "(a=1)".
        if (options != null && options.length > 0) {
            optionStr = "(" + TextUtils.join(",", options) + ")";
        }

        String nameAppend = prefix != null ? prefix + "." : "";
        mPrefix = nameAppend + Aggregate.PERSON;
        mRequestBuilder = requestBuilder;
        // Registration happens during construction. mPrefix keeps the bare path for any child.
        mRequestBuilder.addAggregate(mPrefix + optionStr);

        this.mPrevious = previous;
    }

    public T end() {
        return mRequestBuilder;
    }

    public X up() {
        return mPrevious;
    }

    public ImageRelationBuilderExtended<T, PersonBuilder<T, X>> getImageRelation() {
        // Delegates with an empty array, so the image relation gets no options.
        return getImageRelation(new String[]{});
    }

    public ImageRelationBuilderExtended<T, PersonBuilder<T, X>> getImageRelation(String... options) {
        // The image relation's up() and getImages() return to this person level.
        return new ImageRelationBuilderExtended<>(mRequestBuilder, mPrefix, this, options);
    }
}
