/*
 * An image relation whose previous level is the request builder itself, so up() and getImages()
 * both return that builder. It suits an image relation requested outside any other builder level.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;

public class ImageRelationBuilder<T extends BaseRequestObject.RequestBuilder> extends ImageRelationBuilderExtended<T, T> {

    public ImageRelationBuilder(T requestBuilder) {
        // A null prefix registers a top-level image relation with no options.
        super(requestBuilder, null, requestBuilder);
    }

    public ImageRelationBuilder(T requestBuilder, String prefix) {
        super(requestBuilder, prefix, requestBuilder);
    }

    public ImageRelationBuilder(T requestBuilder, String prefix, String... options) {
        // The options become the parenthesized suffix of the image relation path.
        super(requestBuilder, prefix, requestBuilder, options);
    }

    /**
     * Lets the caller choose which request builder up() and getImages() return.
     */
    public ImageRelationBuilder(T requestBuilder, String prefix, T parent, String... options) {
        super(requestBuilder, prefix, parent, options);
    }
}
