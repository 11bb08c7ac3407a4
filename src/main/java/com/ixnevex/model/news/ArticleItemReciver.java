/*
 * Posted sticky by the detail fetch; otherData holds the request's time stamp, and state is true
 * only when the article parsed.
 */
package com.ixnevex.model.news;

import java.util.List;

/** The answer to an article detail request: the article and the components shown under it. */
public class ArticleItemReciver {
    public boolean state;
    public ArticleItem articleItem;
    public Object otherData;
    public List<ArticleItem> components;
}
