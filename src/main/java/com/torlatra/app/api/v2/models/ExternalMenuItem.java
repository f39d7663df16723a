/*
 * Copies one menu entry from the external configuration into an app model, turning its type string
 * into a Category.ExternalMenuType via fromString both here and in setType.
 */
package com.torlatra.app.api.v2.models;

import com.torlatra.app.externalconfig.dto.MenuItem;

public class ExternalMenuItem {
    private String name;
    private Category.ExternalMenuType type;
    private int sortorder;
    private String adsection;
    private String url;

    /**
     * Reads every field from the given MenuItem, so a null argument throws.
     */
    public ExternalMenuItem(MenuItem menuItem) {
        this.name = menuItem.getName();
        this.type = Category.ExternalMenuType.fromString(menuItem.getType());
        this.sortorder = menuItem.getSortorder();
        this.adsection = menuItem.getAdsection();
        this.url = menuItem.getUrl();
    }

    public String getAdsection() {
        return adsection;
    }

    public String getIdent() {
        // Returns the name as identifier, substituting an empty string so the result is never
        // null.
        return this.name!=null?this.name:"";
    }

    public String getName() {
        return name;
    }

    public int getSortorder() {
        return sortorder;
    }

    public Category.ExternalMenuType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAdsection(String adsection) {
        this.adsection = adsection;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortorder(int sortorder) {
        this.sortorder = sortorder;
    }

    public void setType(String type) {
        this.type = Category.ExternalMenuType.fromString(type);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
