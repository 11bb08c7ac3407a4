/*
 * Holds three string columns as a plain bean. As the type of ArticleItem.customColumns, fastjson
 * fills it from the article JSON through its setters; it stays null when the JSON has no such
 * object.
 */
package com.ixnevex.model.news;

/** Tenant-specific columns of an article. */
public class CustomColumns {
    private String isQinghaiStyle, qinghaiAuthor, qinghaiEditor;

    public String getIsQinghaiStyle() { return isQinghaiStyle; }
    public void setIsQinghaiStyle(String isQinghaiStyle) { this.isQinghaiStyle = isQinghaiStyle; }
    public String getQinghaiAuthor() { return qinghaiAuthor; }
    public void setQinghaiAuthor(String qinghaiAuthor) { this.qinghaiAuthor = qinghaiAuthor; }
    public String getQinghaiEditor() { return qinghaiEditor; }
    public void setQinghaiEditor(String qinghaiEditor) { this.qinghaiEditor = qinghaiEditor; }
}
