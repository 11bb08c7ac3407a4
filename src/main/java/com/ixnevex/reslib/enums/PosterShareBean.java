/*
 * Bound by field name from the share_poster object when the server config is parsed.
 */
package com.ixnevex.reslib.enums;

/** The server config's poster share settings: is_poster 1 offers a poster of the article. */
public class PosterShareBean {
    public int is_poster;
    public String poster_title;
    public String poster_bg_color;
}
