/*
 * Holds version 5 of an article body, close to V4 but with its own Author type and components
 * limited to text. Heading's block type is fixed to heading by its field initializer.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class ArticleV5 extends SchemaObjectWithoutType implements Article.VersionedArticle {
  public String schemaVersion;
  public String schemaType;
  public String id;
  public Article.VersionedArticle.State state;
  public Article.VersionedArticle.Text title;
  public Changes changes;
  public Article.VersionedArticle.Source source;
  public Article.VersionedArticle.ArticleVersion version;
  /**
   * Only TextComponent entries fit this list, unlike V4's list of the abstract Component.
   */
  public List<TextComponent> components;
  public Article.VersionedArticle.Story story;
  public Characteristics characteristics;
  public List<Article.VersionedArticle.Tag> tags;
  public SchemaObjectWithType customProperties;
  public Article.VersionedArticle.Section section;
  public Article.VersionedArticle.PromotionContent promotionContent;
  public List<Author> authors;

  /**
   * The argument, named sdrn, is stored as schemaVersion.
   */
  public ArticleV5(String sdrn) {
    this.schemaVersion = sdrn;
  }

  public enum BlockType {
    heading
  }

  public static class Heading {
    public BlockType blockType = BlockType.heading;
  }

  public static class Author {
    public String id;
    public String title;
    public String decription;
    public String image;
    public List<Article.VersionedArticle.Contact> contacts;
  }
}
