/*
 * Registers a person participation aggregate on a shared request builder, with optional options. A
 * person level can be nested below it, giving paths like participation path dot person.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class PersonParticipationBuilder<T extends BaseRequestObject.RequestBuilder, X> {
    private String mPrefix = "";
    private T mRequestBuilder;

    private X mPrevious;

    public PersonParticipationBuilder(T requestBuilder, X previous) {
        this(requestBuilder, null, previous);
    }

    public PersonParticipationBuilder(T requestBuilder, String prefix, X previous) {
        this(requestBuilder, prefix, previous, new String []{});
    }

    /**
     * Null or empty options add no parentheses. Otherwise they are joined with commas inside them.
     */
    public PersonParticipationBuilder(T requestBuilder, String prefix, X previous, String... options) {
        String optionStr = "";
        if (options != null && options.length > 0) {
            optionStr = "(" + TextUtils.join(",", options) + ")";
        }

        String nameAppend = prefix != null ? prefix + "." : "";
        mPrefix = nameAppend + Aggregate.PERSON_PARTICIPATION;
        mRequestBuilder = requestBuilder;
        // Construction alone registers this aggregate. mPrefix is kept without options for
        // nesting.
        mRequestBuilder.addAggregate(mPrefix + optionStr);

        this.mPrevious = previous;
    }

    public T end() {
        return mRequestBuilder;
    }

    public X up() {
        return mPrevious;
    }

    public PersonBuilder<T, PersonParticipationBuilder<T ,X>> getPerson() {
        // The nested person's up() returns to this participation level.
        return new PersonBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public PersonBuilder<T, PersonParticipationBuilder<T, X>> getPerson(String... options) {
        // The options apply to the person path, not to this participation path.
        return new PersonBuilder<>(mRequestBuilder, mPrefix, this, options);
    }

}
