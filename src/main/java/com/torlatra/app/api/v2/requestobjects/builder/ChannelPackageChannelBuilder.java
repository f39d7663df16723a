/*
 * Registers a channel package channel aggregate on a shared request builder, following the same
 * prefix and options scheme as the inheriting builders but on its own. From here a channel level
 * can be nested, and end() or up() return to the request builder or the parent.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class ChannelPackageChannelBuilder<T extends BaseRequestObject.RequestBuilder, X> {
    /**
     * The initial empty string is always replaced in the constructor.
     */
    private String mPrefix = "";
    private T mRequestBuilder;
    private X mPrevious;

    public ChannelPackageChannelBuilder(T requestBuilder, X parent) {
        this(requestBuilder, null, parent);
    }

    public ChannelPackageChannelBuilder(T requestBuilder, String prefix, X parent) {
        // An empty array means no parenthesized suffix.
        this(requestBuilder, prefix, parent, new String[0]);

    }

    public ChannelPackageChannelBuilder(T requestBuilder, X parent, String... options) {
        this(requestBuilder, null, parent, options);
    }

    public ChannelPackageChannelBuilder(T requestBuilder, String prefix, X parent, String... options) {
        StringBuilder optionBuilder = new StringBuilder();
        // options must not be null, because its length is read directly. A null array would throw
        // NullPointerException here.
        if(options.length > 0) {
            optionBuilder.append("(");
            // For example, options {"a=1","b=2"} give "(a=1,b=2)".
            String optionsString = TextUtils.join(",", options);
            optionBuilder.append(optionsString);
            optionBuilder.append(")");
        }

        // A null prefix makes this a top-level path. Otherwise a dot joins it to the parent path.
        prefix = prefix != null ? prefix + "." : "";
        mPrefix = prefix + Aggregate.CHANNEL_PACKAGE_CHANNEL;
        mRequestBuilder = requestBuilder;
        // Registration happens during construction, so creating the builder is enough to request
        // the aggregate.
        mRequestBuilder.addAggregate(mPrefix + optionBuilder.toString());

        this.mPrevious = parent;
    }

    public T end() {
        return mRequestBuilder;
    }

    public X up() {
        return mPrevious;
    }

    public ChannelBuilder<T, ChannelPackageChannelBuilder<T, X>> getChannel() {
        // The nested channel uses this path as its prefix, and its up() returns here.
        return new ChannelBuilder<>(mRequestBuilder, mPrefix, this);
    }
}
