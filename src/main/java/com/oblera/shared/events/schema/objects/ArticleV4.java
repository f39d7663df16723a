/*
 * Holds version 4 of an article body. The title becomes a Text that can carry markup, and it adds
 * state, characteristics, section and promotion content, reusing the shared types from
 * Article.VersionedArticle.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class ArticleV4 extends SchemaObjectWithoutType implements Article.VersionedArticle {
  public String schemaVersion;
  public String schemaType;
  public String id;
  public Text title;
  public Changes changes;
  public Article.VersionedArticle.Source source;
  public Article.VersionedArticle.State state;
  public Article.VersionedArticle.ArticleVersion version;
  public List<Component> components;
  public Article.VersionedArticle.Story story;
  public Characteristics characteristics;
  public List<Tag> tags;
  public SchemaObjectWithType customProperties;
  public Section section;
  public PromotionContent promotionContent;
  public List<ArticleV4.Originator> authors;

  /**
   * Stores the given string as schemaVersion; nothing else is set.
   */
  public ArticleV4(String schemaVersion) {
    this.schemaVersion = schemaVersion;
  }

  public enum ListComponentSubtype {
    unordered, ordered
  }

  /**
   * This is an inner class, not a static one, so it can only be created from an ArticleV4
   * instance, as article.new ListComponent(). Its type is fixed to list.
   */
  public class ListComponent extends Component {
    public ArticleV4.ListComponentSubtype subtype;
    public List<Article.VersionedArticle.Text> items;

    public ListComponent() {
      this.type = ComponentType.list;
    }
  }

  public static class Originator {
    public String id;
    public String title;
    public String description;
    public String image;
    public List<Article.VersionedArticle.Contact> contacts;
  }
}
