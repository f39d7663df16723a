package com.oblera.shared.events.schema.objects;

/**
 * TypedContent is a schema object, modeled after SchemaObjectWithType, used to contain typed content
 * with a specific driver.
 */
public class TypedContent extends SchemaObjectWithType {
    public static enum ContentDriver { Markdown, Stacktrace, Text, URL }
    public static enum ContentType { Generic, Cause, Solution }
    public String content;
    public ContentDriver driver;

    /**
     * Constructs a new TypedContent object. atType will be set to the string representation of type
     * @param type should be set to one of the values in the enum ContentType
     * @param content the string containing the content itself. 
     * @param driver should be set to one of the values in the enum ContentDriver
     */
    public TypedContent(ContentType type, String content, ContentDriver driver) {
        // Replaces the class-name default. For example, Cause gives "@type": "Cause". A null type
        // throws NullPointerException.
        this.atType = type.toString();
        this.content = content;
        this.driver = driver;
    }
}
