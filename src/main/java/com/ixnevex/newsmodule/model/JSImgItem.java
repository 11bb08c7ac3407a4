/*
 * One image of an article body; toJsonObject puts its src and info into a new JSON object.
 */
package com.ixnevex.newsmodule.model;

import org.json.JSONException;
import org.json.JSONObject;

/** An image of the article body. */
public class JSImgItem {
    public String info, src;

    public JSONObject toJsonObject() throws JSONException { return new JSONObject().put("src", src).put("info", info); }
}
