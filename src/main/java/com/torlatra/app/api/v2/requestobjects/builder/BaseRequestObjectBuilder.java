/*
 * Base of a fluent builder tree that records dotted, nested aggregate paths on one shared request
 * builder. Every constructor chain ends in the five-argument constructor. It formats the options,
 * joins the parent's path with this level's aggregate() name and calls addAggregate once, so
 * constructing a level is what registers it. Subclasses create child levels by passing their own
 * mPrefix and themselves as parent, which builds paths such as parent.child. end() returns the
 * shared request builder, and up() returns to the level that created this one.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * T is the request builder shared by every level. X is the type that up() returns.
 */
abstract class BaseRequestObjectBuilder<T extends BaseRequestObject.RequestBuilder, X> {
    /**
     * Full dotted path of this level, without options. Child levels use it as their prefix.
     */
    protected final String mPrefix;
    protected final T mRequestBuilder;
    private final X mParentBuilder;

    /**
     * Called from the base constructor before any subclass fields are set, so overrides must not
     * read subclass state. The overrides here return constants.
     */
    protected abstract Aggregate aggregate();

    BaseRequestObjectBuilder(T builder) {
        // Root level: the request builder itself becomes the parent. The cast is unchecked, so if
        // X is not a supertype of T, the ClassCastException appears where up() is used.
        this(builder, null, (X) builder);
    }

    BaseRequestObjectBuilder(T builder, X parent) {
        this(builder, null, parent);
    }

    BaseRequestObjectBuilder(T builder, String prefix, X parent) {
        this(builder, prefix, parent, new String[0]);
    }

    BaseRequestObjectBuilder(T builder, String prefix, X parent, String... options) {
        this(builder, prefix, parent, false, options);
    }

    BaseRequestObjectBuilder(T builder, String prefix, X parent, boolean showPublished, String... options) {
        List<String> optionsOrEmpty = new ArrayList<>();
        // Null and empty options are treated alike, and neither adds parentheses.
        if (options != null && options.length > 0) {
            optionsOrEmpty = Arrays.asList(options);
        }

        // Arrays.asList returns a fixed-size list. Copying it lets add() work without an
        // UnsupportedOperationException.
        List<String> updatedOptions = new ArrayList<>(optionsOrEmpty);
        if (showPublished) {
            updatedOptions.add("showPublished=1");
        }

        // Options are wrapped in parentheses only when there are some. For example,
        // options {"integration=tms"} with showPublished gives
        // "(integration=tms,showPublished=1)".
        String aggregateOptions = "";
        if (!updatedOptions.isEmpty()) {
            aggregateOptions = "(" + TextUtils.join(",", updatedOptions) + ")";
        }

        // A null prefix makes a top-level path. Otherwise a dot separates the levels, so prefix
        // "x" gives "x." followed by the aggregate name.
        prefix = (prefix != null ? prefix + "." : "");
        mPrefix = prefix + aggregate();
        mRequestBuilder = builder;
        // The registered string carries the options, but mPrefix does not, so children nest under
        // the bare path.
        mRequestBuilder.addAggregate(mPrefix + aggregateOptions);

        // The parent is only stored; construction never uses it.
        mParentBuilder = parent;
    }

    public T end() {
        return mRequestBuilder;
    }

    public X up() {
        return mParentBuilder;
    }
}
