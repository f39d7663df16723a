/*
 * Describes an article as base content of kind "article". It also holds the shared vocabulary that
 * the versioned article bodies build on. Each constructor fills a different subset: a category or
 * tags, with the title stored in name, or a VersionedArticle body with its schema string.
 * VersionedArticle is a marker interface whose nested enums and classes are implicitly public and
 * static, so ArticleV3, ArticleV4 and ArticleV5 reach them as inherited member types.
 */
package com.oblera.shared.events.schema.objects;

import java.util.List;

public class Article extends BaseContent {
  public String category;
  public List<String> tags;
  public Article.VersionedArticle article;
  public String articleSchema;
  public Article.AccessLevel accessLevel;

  /**
   * The title goes into the inherited name field; tags, article and articleSchema stay null.
   */
  public Article(String businessDomain, String entityIdOrSdrn, String category, String title) {
    super(businessDomain, "article", entityIdOrSdrn);
    this.category = category;
    this.name = title;
  }

  public Article(String businessDomain, String entityIdOrSdrn, List<String> tags, String title) {
    super(businessDomain, "article", entityIdOrSdrn);
    this.tags = tags;
    this.name = title;
  }

  /**
   * This form leaves name unset; the body and its schema string carry the content.
   */
  public Article(String businessDomain, String entityIdOrSdrn, VersionedArticle article, String articleSchema) {
    super(businessDomain, "article", entityIdOrSdrn);
    this.article = article;
    this.articleSchema = articleSchema;
  }

  public interface VersionedArticle {
    /**
     * The constant names are lowercase, so Gson writes them exactly as declared, such as "draft".
     */
    enum State {
      done,
      draft,
      published
    }

    enum ComponentType {
      list,
      text
    }

    class Tag {
      public String id;
      public String title;
      public String type;
    }

    class Section {
      public String id;
      public String title;
      public Boolean enabled;
    }

    class Source {
      public String id;
      public String type;
      public String title;
      public String reference;
      public List<String> authors;
    }

    class ArticleVersion {
      public Integer sequenceNo;

      public ArticleVersion(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
      }
    }

    class Contact {
      public String type;
      public String value;
    }

    class Changes {
      public Integer created;
      public Integer updated;
      public Integer published;
      public Integer deleted;
      public Integer firstPublished;
    }

    class Characteristics {
      public Integer lifetime;
      public Integer hotness;

      /**
       * Hotness comes first, the reverse of field order: new Characteristics(5, 30) sets hotness 5
       * and lifetime 30.
       */
      public Characteristics(Integer hotness, Integer lifetime) {
        this.hotness = hotness;
        this.lifetime = lifetime;
      }
    }

    /**
     * Abstract, so each concrete component is a subclass that fixes type in its own constructor.
     */
    abstract class Component {
      public ComponentType type;
    }

    class Markup {
      public Integer offset;
      public Integer length;
      public Integer endOffset;
      public String type;
      public String symbol;
      public String uri;

      /**
       * The parameters run endOffset, length, offset: new Markup(10, 4, 6) stores offset 6, length
       * 4 and endOffset 10.
       */
      public Markup(Integer endOffset, Integer length, Integer offset) {
        this.endOffset = endOffset;
        this.length = length;
        this.offset = offset;
      }
    }

    class Text {
      public String value;
      public List<Markup> markup;
    }

    class TextComponent extends Component {
      public Article.VersionedArticle.Text text;
      public String sourceType;
      public String subtype;

      public TextComponent() {
        this.type = ComponentType.text;
      }
    }

    class ImageAsset {
      public String id;
      public Size size;
    }

    class Size {
      public Integer width;
      public Integer height;

      /**
       * Height comes before width, so new Size(600, 800) is 800 wide and 600 high.
       */
      public Size(Integer height, Integer width) {
        this.height = height;
        this.width = width;
      }
    }

    class PromotionContent {
      public Article.VersionedArticle.Text title;
      public Article.VersionedArticle.Text decription;
      public Article.VersionedArticle.ImageAsset imageAsset;
    }

    class Story {
      public String id;
      public Integer updated;
      public String title;
      public String description;
      public Boolean enabled;
    }
  }

  public enum AccessLevel {
    Free, Paid
  }
}
