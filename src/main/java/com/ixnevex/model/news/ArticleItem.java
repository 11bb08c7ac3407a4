/*
 * Holds one article as fastjson maps it from the server JSON, along with the original JSONObject.
 * fromJson fills both. writeToParcel writes two strings, the object re-serialised by fastjson and
 * then the original JSON, and CREATOR reads them back in the same order. Disclaimer, Movie and
 * Spider map nested objects of the same JSON through their getters and setters.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One article of the CMS. Its JSON property names are its field names; it is parcelled as that JSON.
 */
public class ArticleItem implements Parcelable {
    /**
     * Kept apart from the mapped fields; writeToParcel sends it as its own string. It is null for
     * items built without fromJson, and for unparcelled items whose original was null or would not
     * parse.
     */
    public transient JSONObject originDataObject;
    /**
     * Public with a getter but no setter; code sets it by direct assignment.
     */
    public ShowSwitch mShowSwitch;
    /**
     * A public field with no accessors, so fastjson reads and writes it through the field itself
     * under that same name.
     */
    public String zerenbianji;
    /**
     * Counts default to 0 when the JSON lacks them; the like badge, for one, hides itself at 0.
     */
    private long id, supportCount, commentCount, hitCount;
    /**
     * Property names keep the server's casing and underscores, such as publishdate_format and
     * pay_tips. Strings missing from the JSON stay null, and flags such as isComment and payType
     * are strings, not numbers.
     */
    private String title, summary, url, content, referName, author, publishdate, publishdate_format, payType, goodsID,
            price, pay_tips, cps_id, video, video_logo, vid, audio, audio_title, audio_logo, image, logo, isComment,
            referSourceID, real_title, catalogId;
    /**
     * Int flags default to 0 when absent, so a missing isSupport reads as not liked.
     */
    private int type, tagsflag, isSupport, showreadingcountflag, fromComponent, isAdvertisement, isBarrage;
    /**
     * Starts as true and stays true when the JSON has no linkNews, because fastjson only sets
     * properties that are present.
     */
    private boolean linkNews = true;
    /**
     * Takes whatever value fastjson produces for this property, so its runtime type depends on the
     * JSON.
     */
    private Object extendField;
    /**
     * Null when the JSON has none; UserRecommend skips such items.
     */
    private List<String> keyword;
    private Disclaimer disclaimer;
    /**
     * May be null after parsing, but getMovie hides that from callers.
     */
    private Movie movie;
    private Spider spider;
    private CustomColumns customColumns;

    /**
     * Goes through o's text so fastjson can map it, then keeps o itself. A property whose type
     * can't be mapped makes parseObject throw, and the detail fetch catches that as a failed
     * request.
     */
    public static ArticleItem fromJson(JSONObject o) {
        ArticleItem item = JSON.parseObject(o.toString(), ArticleItem.class);
        item.originDataObject = o;
        return item;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getSupportCount() { return supportCount; }
    public void setSupportCount(long supportCount) { this.supportCount = supportCount; }
    public long getCommentCount() { return commentCount; }
    public void setCommentCount(long commentCount) { this.commentCount = commentCount; }
    public long getHitCount() { return hitCount; }
    public void setHitCount(long hitCount) { this.hitCount = hitCount; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getReferName() { return referName; }
    public void setReferName(String referName) { this.referName = referName; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getPublishdate() { return publishdate; }
    public void setPublishdate(String publishdate) { this.publishdate = publishdate; }
    public String getPublishdate_format() { return publishdate_format; }
    public void setPublishdate_format(String publishdate_format) { this.publishdate_format = publishdate_format; }
    public String getPayType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public String getGoodsID() { return goodsID; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPay_tips() { return pay_tips; }
    public void setPay_tips(String pay_tips) { this.pay_tips = pay_tips; }
    public String getCps_id() { return cps_id; }
    public void setCps_id(String cps_id) { this.cps_id = cps_id; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getVideo_logo() { return video_logo; }
    public void setVideo_logo(String video_logo) { this.video_logo = video_logo; }
    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getAudio() { return audio; }
    public void setAudio(String audio) { this.audio = audio; }
    public String getAudio_title() { return audio_title; }
    public void setAudio_title(String audio_title) { this.audio_title = audio_title; }
    public String getAudio_logo() { return audio_logo; }
    public void setAudio_logo(String audio_logo) { this.audio_logo = audio_logo; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getIsComment() { return isComment; }
    public void setIsComment(String isComment) { this.isComment = isComment; }
    public String getReferSourceID() { return referSourceID; }
    public void setReferSourceID(String referSourceID) { this.referSourceID = referSourceID; }
    public String getReal_title() { return real_title; }
    public void setReal_title(String real_title) { this.real_title = real_title; }
    public String getCatalogId() { return catalogId; }
    public void setCatalogId(String catalogId) { this.catalogId = catalogId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getTagsflag() { return tagsflag; }
    public void setTagsflag(int tagsflag) { this.tagsflag = tagsflag; }
    public int getIsSupport() { return isSupport; }
    public void setIsSupport(int isSupport) { this.isSupport = isSupport; }
    public int getShowreadingcountflag() { return showreadingcountflag; }
    public void setShowreadingcountflag(int showreadingcountflag) { this.showreadingcountflag = showreadingcountflag; }
    public int getFromComponent() { return fromComponent; }
    public void setFromComponent(int fromComponent) { this.fromComponent = fromComponent; }
    public int getIsAdvertisement() { return isAdvertisement; }
    public void setIsAdvertisement(int isAdvertisement) { this.isAdvertisement = isAdvertisement; }
    public int getIsBarrage() { return isBarrage; }
    public void setIsBarrage(int isBarrage) { this.isBarrage = isBarrage; }
    public boolean isLinkNews() { return linkNews; }
    public void setLinkNews(boolean linkNews) { this.linkNews = linkNews; }
    public Object getExtendField() { return extendField; }
    public void setExtendField(Object extendField) { this.extendField = extendField; }
    public List<String> getKeyword() { return keyword; }
    public void setKeyword(List<String> keyword) { this.keyword = keyword; }
    public Disclaimer getDisclaimer() { return disclaimer; }
    public void setDisclaimer(Disclaimer disclaimer) { this.disclaimer = disclaimer; }
    /**
     * Never returns null. When movie is absent, each call returns a new, empty Movie that is not
     * stored, so setters called on it change nothing in this item.
     */
    public Movie getMovie() { return movie != null ? movie : new Movie(); }
    public void setMovie(Movie movie) { this.movie = movie; }
    public Spider getSpider() { return spider; }
    public void setSpider(Spider spider) { this.spider = spider; }
    public CustomColumns getCustomColumns() { return customColumns; }
    public void setCustomColumns(CustomColumns customColumns) { this.customColumns = customColumns; }
    public ShowSwitch getmShowSwitch() { return mShowSwitch; }

    /** The disclaimer shown under the article: its label and text. */
    public static class Disclaimer {
        /**
         * Label and text as strings; either may be null when the JSON omits it.
         */
        private String name, value;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    /** Study settings of the article; "1" marks study content. */
    public static class Movie {
        /**
         * Kept as a string, so callers compare text, not numbers.
         */
        private String isStudyContent;

        public String getIsStudyContent() { return isStudyContent; }
        public void setIsStudyContent(String isStudyContent) { this.isStudyContent = isStudyContent; }
    }

    /** The outside source an article was collected from. */
    public static class Spider {
        /**
         * Both kept as strings, the id included.
         */
        private String id, name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the mapped JSON goes first and the original JSON second, matching
        // CREATOR's reads.
        dest.writeString(JSON.toJSONString(this));
        // A null original is written as a null string and read back as null.
        dest.writeString(originDataObject == null ? null : originDataObject.toString());
    }

    public static final Creator<ArticleItem> CREATOR = new Creator<ArticleItem>() {
        @Override
        public ArticleItem createFromParcel(Parcel in) {
            // Rebuilt with the same fastjson mapping that fromJson uses.
            ArticleItem item = JSON.parseObject(in.readString(), ArticleItem.class);
            String origin = in.readString();
            try {
                // Malformed original text leaves originDataObject null instead of failing the
                // whole unparcel.
                item.originDataObject = origin == null ? null : new JSONObject(origin);
            } catch (JSONException e) {
                item.originDataObject = null;
            }
            return item;
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };
}
