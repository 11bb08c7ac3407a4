/*
 * Parses assets/app_config.json with fastjson on the first call and caches the result in a static
 * field, so every later call returns the same mutable instance for the life of the process. The
 * method is synchronized, so concurrent first calls parse only once. Top-level keys bind to
 * ServerAppConfigInfo fields by name. The four otherConfig strings are copied by hand into static
 * OtherConfig fields, because static fields are not bound.
 */
package com.ixnevex.reslib.enums;

import android.content.Context;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnevex.assembly.util.AssetsManager;

/** The app's server config, read once from the settings file assets/app_config.json. */
public class AppFactoryGlobalConfig {
    private static ServerAppConfigInfo serverAppConfigInfo;

    public static synchronized ServerAppConfigInfo getAppServerConfigInfo(Context context) {
        // Only the first successful call reads the asset, so edits made to the returned object
        // persist and later file changes are never seen.
        if (serverAppConfigInfo == null) {
            JSONObject config = JSON.parseObject(AssetsManager.getTextFromAssetsFile(context, "app_config.json"));
            serverAppConfigInfo = config.toJavaObject(ServerAppConfigInfo.class);
            JSONObject other = config.getJSONObject("otherConfig");
            ServerAppConfigInfo.OtherConfig.vms_cdn_iv = other.getString("vms_cdn_iv");
            ServerAppConfigInfo.OtherConfig.vms_cdn_key = other.getString("vms_cdn_key");
            ServerAppConfigInfo.OtherConfig.title_align = other.getString("title_align");
            ServerAppConfigInfo.OtherConfig.source_time_align = other.getString("source_time_align");
        }
        return serverAppConfigInfo;
    }

    /**
     * Public fields whose names match the JSON keys, so a key renamed in the file leaves its field
     * at 0 or null.
     */
    public static class ServerAppConfigInfo {
        public int base, cancelSupport, content_show_source, content_show_publish_date, content_show_hit_count,
                content_show_keyword, content_show_disclaimer, content_show_responsible_editor, show_author,
                show_author_bold, show_source_bold, show_publish_date_bold, show_hit_count_bold,
                show_responsible_editor_bold;
        public String mainColor, content_show, ad_host, show_author_color, show_source_color, show_publish_date_color,
                show_hit_count_color, show_responsible_editor_color;
        public OtherFunction otherFunction;
        public PosterShareBean share_poster;
        public NavigateBarStyle imgtxtNewsBar;

        public int getBase() {
            return base;
        }

        /**
         * Parses on every call using android.graphics.Color.parseColor, which throws
         * IllegalArgumentException for a string it cannot read.
         */
        public int getMainColor() {
            return Color.parseColor(mainColor);
        }

        public String getContent_show() {
            return content_show;
        }

        public String getAd_host() {
            return ad_host;
        }

        public OtherFunction getOtherFunction() {
            return otherFunction;
        }

        public PosterShareBean getShare_poster() {
            return share_poster;
        }

        public NavigateBarStyle getImgtxtNewsBar() {
            return imgtxtNewsBar;
        }

        /** Settings that the player and the article layout read statically. */
        public static class OtherConfig {
            /**
             * One shared copy per process, written only by the first load in
             * getAppServerConfigInfo.
             */
            public static String vms_cdn_iv, vms_cdn_key, title_align, source_time_align;
        }

        /** Extra functions; support above 0 turns likes on. */
        public static class OtherFunction {
            /**
             * Bound from the otherFunction object of the config file.
             */
            public int support;

            public int getSupport() {
                return support;
            }
        }

        /** The look of a detail screen's bars: the icon urls of its buttons. */
        public static class NavigateBarStyle {
            public ShowIcon showIcon;

            public ShowIcon getShowIcon() {
                return showIcon;
            }

            public static class ShowIcon {
                public String collection_button_on_icon, collection_button_un_icon;
            }
        }
    }
}
