/*
 * Video content whose constructor passes the type "video" to BaseContent, plus optional display
 * and access flags.
 */
package com.oblera.shared.events.schema.objects;

public class Video extends BaseContent {
    public Video(String orgId, String id) {
        super(orgId, "video", id);
    }

    public String category;
    public String subCategory;
    public String preamble;
    public String accessControl;
    public Boolean autoplay;
    public Boolean embed;
    public Boolean muted;
}
