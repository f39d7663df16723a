/*
 * A UI element inside a content document, with an id that combines the document and element
 * identifiers.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.util.Preconditions;

import java.util.regex.Pattern;

public class UIElement extends BaseContent {
    public static enum UIType {
            @SerializedName("content") Content,
            @SerializedName("article") Article,
            @SerializedName("classified") Classified,
            @SerializedName("product") Product,
            @SerializedName("listing") Listing
    }

    public UIElement(String orgId, UIType type, String documentIdentifier, String elementIdentifier) {
        // Verify that the document identifier doesn't contain any ':' and is not null
        super(orgId, type.toString().toLowerCase(), checkIdentifier(documentIdentifier) + ":element:" + elementIdentifier);
    }

    public String elementType;

    private static String checkIdentifier(String identifier) {
        Preconditions.checkNotNull(identifier);
        Preconditions.checkArgument(Pattern.matches("[^:]+", identifier), "id must match [^:]+");
        return identifier;
    }
}
