/*
 * Holds version 3 of an article body, one implementation of Article.VersionedArticle, with a plain
 * string title and its own source, change, author, meta and category types. The nested types
 * declared here with the same names as the interface's (Source, Changes, Component, ComponentType)
 * shadow them. Inside this class the unqualified names therefore mean the V3 versions. Meta, like
 * Characteristics, takes hotness before lifetime.
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleV3 extends SchemaObjectWithoutType implements Article.VersionedArticle {
  public String schemaVersion;
  public String schemaType;
  public String id;
  public String title;
  public ArticleV3.Changes changes;
  public ArticleV3.Source source;
  public Article.VersionedArticle.ArticleVersion version;
  public List<ArticleV3.Component> components;
  public Article.VersionedArticle.Story story;
  public Meta meta;
  public List<Tag> tags;
  public SchemaObjectWithType additionalProperties;
  public Category category;
  public List<Author> authors;

  /**
   * The single argument is stored as schemaVersion; every other field starts null.
   */
  public ArticleV3(String sdrn) {
    this.schemaVersion = sdrn;
  }

  /**
   * A dash can't appear in a Java identifier, so the dashed JSON names map through SerializedName.
   * The other constants serialize under their own names.
   */
  public enum ComponentType {
    article,
    breakpoint,
    image,
    @SerializedName("deprecated-integration") deprecatedIntegration,
    @SerializedName("deprecated-internal-comment") deprecatedInternalComment,
    @SerializedName("deprecated-markup") deprecatedMarkup,
    fact,
    gmap,
    grade,
    subheading,
    table,
    text,
    url,
    video
  }

  public static class Source {
    public String id;
    public String type;
    public String title;
    public String reference;
    public List<Author> authors;
  }

  public static class Changes {
    public Integer created;
    public Integer updated;
    public Integer published;
    public Integer deleted;
  }

  public static class Author {
    public String id;
    public String title;
    public String decription;
    public String image;
    public List<Article.VersionedArticle.Contact> contact;
  }

  public static class Meta {
    public Integer lifetime;
    public Integer hotness;

    public Meta(Integer hotness, Integer lifetime) {
      this.hotness = hotness;
      this.lifetime = lifetime;
    }
  }

  public static class Component {
    public ArticleV3.ComponentType type;
  }

  public static class Color {
    public Integer blue;
    public Integer green;
    public Integer red;
  }

  public static class Category {
    public String title;
    /**
     * "public" is a Java keyword, so the field is named isPublic and SerializedName restores the
     * JSON key.
     */
    @SerializedName("public")
    public Boolean isPublic;
    public Boolean enabled;
    public Integer order;
    public Color color;
  }
}
