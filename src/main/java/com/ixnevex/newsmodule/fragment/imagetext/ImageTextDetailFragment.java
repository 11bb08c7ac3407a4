/*
 * Shows one image-text news article and keeps its web body, native media players, like, tip and
 * reads widgets in step with one detail response. The arguments supply the catalog and article.
 * initView may render HTML handed over through the static fields at once, then always asks
 * NormalNewsDetailControl for the full detail, which comes back as a sticky EventBus event matched
 * by the timeStamp object. setData fills the header, like, tip, audio and video widgets.
 * showHTMLData rewrites the HTML with Jsoup on a worker thread in ParseHTMLDataTask before loading
 * it into the WebBrowser, whose page calls back through JavaScript bridges. Lifecycle hooks pause
 * or resume the players by charging state and release everything in onDestroy.
 */
package com.ixnevex.newsmodule.fragment.imagetext;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hqy.admode.IAdResultItem;
import com.hqy.admode.ssp.bean.SSPAdModel;
import com.hqy.app.user.model.UserInfo;
import com.hqy.app.user.utils.RxUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.appfactory.cache.UserRecommend;
import com.ixnevex.appfactory.utils.AfpStaticsUtils;
import com.ixnevex.assembly.util.AssetsManager;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.eventbus.control.NormalNewsDetailControl;
import com.ixnevex.model.eventbus.event.AdEvent;
import com.ixnevex.model.eventbus.event.GetSupportEvent;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.interfaces.InterfaceCommentSet;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.CustomColumns;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.model.utils.SDKNewsItemJump;
import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.model.utils.WebViewUtils;
import com.ixnevex.model.view.WebBrowser;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;
import com.ixnevex.newsmodule.adaptor.adv.DetailAdvBaseHolder;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.fragment.audio.vod.NewsDetailAudioPlayerFragment;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.fragment.recommend.RelatedRecommendationListFragment;
import com.ixnevex.newsmodule.javascript.H5PayJavaScriptInterface;
import com.ixnevex.newsmodule.model.JSImgItem;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.newsdetail_component.NewsDetailComponentUtils;
import com.ixnevex.newsmodule.pay.GiveMoneyDialog;
import com.ixnevex.newsmodule.pay.GivenMoneyPeopleListAdapter;
import com.ixnevex.newsmodule.pay.GivenMoneyResult;
import com.ixnevex.newsmodule.pay.PaidMetas;
import com.ixnevex.newsmodule.pay.PayAmountListener;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.AdDataInvoker;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.AppfacBuyEnableUtils;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.MJavaScriptInterface;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.newsmodule.utils.WebViewInsertHandle;
import com.ixnevex.newsmodule.utils.WebViewLinkCMSNewsHandle;
import com.ixnevex.newsmodule.view.AppfacSpider;
import com.ixnevex.newsmodule.view.ShareComponent;
import com.ixnevex.newsmodule.view.WrapLinearLayout;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.reslib.util.infalte.ImgTxtNewsFontControl;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements DataInvokeCallBack so success and fault receive the detail response. ILikesNumUpdate
 * receives like results from NewsLikePresenter, and ZoomTouchListener receives zoom gestures from
 * the WebBrowser. OnClickListener serves the tip button, and GivenMoneyStatus reports the tip
 * dialog's outcome. All of these share the articleItem field, which success replaces when the
 * detail arrives.
 */
public class ImageTextDetailFragment extends BaseFragment implements DataInvokeCallBack<ArticleItemReciver>, ILikesNumUpdate, WebBrowser.ZoomTouchListener, View.OnClickListener, GiveMoneyDialog.GivenMoneyStatus {
    /**
     * Argument keys for boolean flags read in initArgs; each defaults to false when missing.
     */
    public static final String FROM_MICROLIVE = "FROM_MICROLIVE";
    public static final String FROM_SHANSHIPIN = "FROM_SHANSHIPIN";
    public static final String FROM_VOD = "FROM_VOD";
    public static final String WebImgClick = "webImgClick";
    /**
     * Name under which this fragment is added as a JavaScript bridge, so page scripts can call
     * openImgAlbum and setIFrameHeight on it.
     */
    public static final String Js2GroupImage = "Js2GroupImage";
    /**
     * Prefix put before the cached font path when the font placeholder in the parsed HTML is
     * replaced.
     */
    public static final String NATIVE_STORAGE_PREFIX = "file://";
    /**
     * Placeholder text that parseHTMLNode swaps for the local font file path when the custom-font
     * resource flag is "1".
     */
    public static final String APPFACTORY_CLIENT_LOCAL_FONT_SRC = "APPFACTORY_CLIENT_LOCAL_FONT_SRC";
    public static final String PACKAGE_FONT_SRC = "file:///android_asset/font/font.ttf";
    /**
     * Second bridge name for this same fragment, registered next to Js2GroupImage in
     * initViewChildren.
     */
    public static final String ANDROID_IFRAME = "android_iframe";
    /**
     * Maps a vote act_id, taken from an iframe src, to that iframe's id attribute. It is static,
     * so all instances share it. doInBackground clears it before every parse, and setIFrameHeight
     * reads it on the bridge thread.
     */
    public static final Map<String, String> iframe_vote_relationship = new HashMap<>();
    /**
     * Static hand-off from the list screen: HTML plus media arrays to show before the detail
     * request returns. initView uses them once and resets all three to null.
     */
    public static String listHtmlData = null;
    public static String audio_arr = null;
    public static String video_arr = null;
    CatalogItem catalogItem;
    protected ArticleItem articleItem;
    ShowSwitch mShowSwitch;
    protected String htmlData;
    protected View videoLayout;
    AbsoluteLayout floatPlayerContainer;
    PowerStateReciver powerStateReciver;
    protected View mNewsTitleContainer;
    protected TextView mNewsTitle, mNewsSource, mNewsPublishDate;
    public TextView newsHitCountLabel;
    protected NestedScrollView mNewsdetailContent;
    protected WebBrowser mNewsContentView;
    LinearLayout mRelateRootView;
    protected ImageView hitLogo, newsDetailLike;
    public View hitContainer;
    protected View likeContainer;
    protected TextView mDuty, newsDetailLikeCount, mDisclaimer;
    protected WrapLinearLayout keyContainer;
    LinearLayout normalInfoLayout;
    FragmentManager manager;
    FragmentTransaction transaction;
    public NewsLikePresenter newsLikePresenter;
    ImgTxtNewsFontControl imgTxtNewsFontControl;
    /**
     * Stays -1 until a ReadDataReciver arrives. While it is -1, setData writes the article's own
     * hit count; after that, the received count is kept.
     */
    protected long readsForShow = -1;
    /**
     * Only read in onResume. When true, a logged-in user's return rebuilds the page from
     * originHTMLData.
     */
    boolean isVoteMode = false;
    /**
     * Set when the list hand-off HTML was rendered, so getNormalNewsDetail does not load the
     * detail content a second time.
     */
    boolean isUseListData = false;
    AppfacSpider appfacSpider;
    /**
     * Collected in document order by parseHTMLNode. Each img tag's android_imgindex attribute is
     * its position in this list, and openImgAlbum sends the whole list to the album screen.
     */
    ArrayList<JSImgItem> webImages = new ArrayList<>();
    boolean fromMicroLive = false;
    protected boolean fromShanShiPin = false;
    boolean fromVod = false;
    CollectionController collectionController;
    AppFactoryGlobalConfig.ServerAppConfigInfo serverInfo;
    NormalNewsDetailControl normalNewsAdControl;
    boolean isFullScreen = false;
    /**
     * Held so onDestroy can cancel a parse still running.
     */
    ParseHTMLDataTask task;
    WebViewInsertHandle webViewInsertHandle;
    /**
     * Identity token. It is passed with every request, and events are accepted only when their
     * otherData or timeStamp is this same object (compared with !=, by reference), so responses
     * meant for other detail screens are dropped.
     */
    public Object timeStamp = System.currentTimeMillis();
    DetailAdvBaseHolder detailAdTopHolder, detailAdBottomHolder;
    AdDataInvoker adDataInvoker;
    PayAmountListener amountListener;
    protected VideoPlayer mBaiduPlayer;
    protected ImageView videoThumb;
    AppConfig appConfig;
    RelatedRecommendationListFragment rrf;
    /**
     * Raw HTML given to the last showHTMLData call, kept so onResume can parse and load it again;
     * onDestroy sets it to null.
     */
    String originHTMLData;
    // The page's url, kept on the UI thread for shouldInterceptRequest, which runs off it.
    volatile String pageUrl;
    private TextView qinghaiResourceTv;
    private TextView qinghaiAuthorTv;
    private TextView qinghaiDateTv;
    private TextView qinghaiBianjiTv;
    private RelativeLayout qinghaiLayout;
    private LinearLayout qinghaiLayout2;

    @Override
    public int getLayoutResID() {
        return R.layout.imagetext_detailfragment;
    }

    public void setAmountListener(PayAmountListener amountListener) {
        this.amountListener = amountListener;
    }

    RecyclerView giveMoneyPeople;

    View giveMoney;

    TextView giveMoneyTitle;

    TextView authorName;

    GivenMoneyPeopleListAdapter givenMoneyPeopleListAdapter;

    /**
     * Reads the player's own state rather than the isFullScreen field, which only the player's
     * toggle callback updates.
     */
    public boolean isFullScreen() {
        return mBaiduPlayer != null && mBaiduPlayer.isFullScreen();
    }

    /**
     * Both players are checked, so one back press can leave full screen on both. Returns true if
     * either was toggled, so the caller should not run its own back handling.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
            handled = true;
        }
        if (webViewInsertHandle != null && webViewInsertHandle.isFullScreen()) {
            webViewInsertHandle.toggleFullScreen();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // serverInfo, likeContainer and appConfig are set before super.onViewCreated:
        // initViewChildren reads serverInfo and likeContainer, and the resizeFont call below needs
        // appConfig.
        serverInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity());
        likeContainer = view.findViewById(R.id.likeContainer);
        appConfig = new AppConfig(view.getContext());

        super.onViewCreated(view, savedInstanceState);
        giveMoney = view.findViewById(R.id.giveMoney);
        giveMoneyPeople = view.findViewById(R.id.giveMoneyPeople);
        giveMoneyTitle = view.findViewById(R.id.giveMoneyTitle);
        authorName = view.findViewById(R.id.authorName);

        // Renders at once only for items that are not pay type "1" and already carry real_title
        // from the list. success tests the opposite condition, so setData runs once on either
        // path. Pay-type "1" items or items without real_title wait for the detail; inside
        // ImageTextDetailActivity the buy state is refreshed first.
        if (!"1".equals(articleItem.getPayType()) && articleItem.getReal_title() != null) {
            this.setData(articleItem);
        } else {
            if (getActivity() instanceof ImageTextDetailActivity) {
                AppfacBuyEnableUtils.refresh(getActivity(), false);
            }
        }

        // 设置字体大小
        resizeFont(appConfig.getDetailFontScaleLevel(), AppConfig.zoomSize.get(appConfig.getDetailFontScaleLevel()));
    }

    /**
     * The type is stored on the shared callback before the request, so its success branch knows
     * which slot it is filling: 1 pre-roll, 2 pause, 3 end. A newer request overwrites the type of
     * one still in flight.
     */
    protected void getVideoAd4(int type) {
        videoAdDataCallBack.type = type;
        adDataInvoker.getVideoAd(articleItem.getCatalogId() + "",serverInfo.getAd_host(),getResources().getString(R.string.tenantid),type);
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // Registered here, before the detail request, so the sticky ArticleItemReciver reaches
        // success even if it was posted first.
        EventBus.getDefault().register(this);
        Bundle args = getFragmentArguments();
        catalogItem = args.getParcelable("catalog");

        // Empty items stand in for missing arguments, so later code can call getters on
        // catalogItem and articleItem without null checks.
        if (catalogItem == null) catalogItem = new CatalogItem();
        articleItem = args.getParcelable("data");
        if (articleItem == null) articleItem = new ArticleItem();
        mShowSwitch = articleItem.getmShowSwitch();
        fromVod = getFragmentArguments().getBoolean(FROM_VOD, false);
        fromMicroLive = getFragmentArguments().getBoolean(FROM_MICROLIVE, false);
        fromShanShiPin = getFragmentArguments().getBoolean(FROM_SHANSHIPIN, false);
        if (getActivity() instanceof ImageTextDetailActivity) {
            ImageTextDetailActivity imageTextDetailActivity = (ImageTextDetailActivity) getActivity();
            // Inside ImageTextDetailActivity the presenter also drives the activity's like badge,
            // which updateSupportCount later pairs with the fragment's own like views.
            newsLikePresenter = new NewsLikePresenter(getActivity(), this, imageTextDetailActivity.getLikeBadgeView());
        } else {
            newsLikePresenter = new NewsLikePresenter(getActivity(), this);
        }
        // The receiver records charging state, which onPause uses to decide whether players keep
        // running. It is registered on the activity and unregistered in onDestroy.
        powerStateReciver = new PowerStateReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        getActivity().registerReceiver(powerStateReciver, filter);
        normalNewsAdControl = new NormalNewsDetailControl();
        collectionController = new CollectionController(getActivity(), catalogItem, articleItem, null);

    }


    @Override
    public void initView() {
        initViewChildren();
        appfacSpider = (AppfacSpider) findViewById(R.id.appfacSpider);
        // List hand-off path: the cached HTML is shown before any network reply. The media arrays
        // are written into originDataObject first so the insert handle sees them before the HTML
        // is parsed.
        if (articleItem != null && !TextUtils.isEmpty(listHtmlData) && articleItem.getReal_title() != null) {
            isUseListData = true;

            if (articleItem.originDataObject == null) {
                articleItem.originDataObject = new JSONObject();
            }

            // A null or invalid array string throws here and is ignored, leaving that key unset,
            // so the handle then sees no inline video for this article.
            try {
                articleItem.originDataObject.put("video_arr", new JSONArray(video_arr));
            } catch (Exception e) {
            }
            try {
                articleItem.originDataObject.put("audio_arr", new JSONArray(audio_arr));
            } catch (Exception e) {
            }
            webViewInsertHandle.haveVideoArray(articleItem);
            webViewInsertHandle.haveAudioArray(articleItem);

            showHTMLData(listHtmlData);
            // Cleared right after use so a later detail screen cannot pick up this article's
            // cached HTML or media.
            listHtmlData = null;
            video_arr = null;
            audio_arr = null;

        }
        // The detail request always goes out, even on the list path, because setData, like state,
        // components and ads depend on it.
        getNewsData();

        setFromMicroLive();
        // The loading view is closed later, either by the web view's first height growth in
        // onPreDraw or by the end-ad callback of the video chain.
        showActivityStateView("loading");
    }

    /**
     * Hides the header, like, disclaimer and editor rows for micro-live embedding. success calls
     * it again because setData may have made some of them visible.
     */
    protected void setFromMicroLive() {
        if (fromMicroLive) {
            mNewsTitleContainer.setVisibility(View.GONE);
            likeContainer.setVisibility(View.GONE);
            mDisclaimer.setVisibility(View.GONE);
            mDuty.setVisibility(View.GONE);
        }
    }

    /**
     * Must run at most once per view: the first call replaces the ViewStub in videoLayout with the
     * inflated view, so a second cast would not hold. It wires the ad invoker, the player's
     * settings and listeners, and the media object built from the article's video JSON.
     */
    protected void initVideoInfo() {
        videoAdDataCallBack = new VideoAdDataCallBack();
        adDataInvoker = new AdDataInvoker(videoAdDataCallBack);

        // Outside the VOD flow, other running video screens are cleared and this activity is
        // registered as the one video activity.
        if (!fromVod) {
            VideoAudioActivityRunningTask.clearAllVideoTask();
            VideoAudioActivityRunningTask.VideoActivity.add((BaseBackActivity) getActivity());
        }
        videoLayout = ((ViewStub) videoLayout).inflate();
        mBaiduPlayer = Utility.findViewById(videoLayout, R.id.mBaiduPlayer);
        mBaiduPlayer.setNonWifiTipsMainColor(serverInfo.getMainColor());
        mBaiduPlayer.hideLoadingView();
        // Full screen stays off until the player reports onPrepared, where setVideoPlayerData
        // turns it on.
        mBaiduPlayer.toggleFullScreenEnable(false);
        mBaiduPlayer.setClickable(false);
        mBaiduPlayer.hideButtonBack();
        mBaiduPlayer.fullScreenAdd2WindowContentLayer = true;
        videoThumb = Utility.findViewById(videoLayout, R.id.videoThumb);
        setVideoLayout();
        mBaiduPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBaiduPlayer.setControlanthologyEnable(false);
        mBaiduPlayer.setControlProgrammeEnable(false);
        List<ShareItem> shareItems = new VideoPlayerShareData().getShareItem(getActivity());
        // With no share targets configured, the player's share button is hidden instead of showing
        // an empty list.
        if (shareItems.size() > 0) {
            mBaiduPlayer.setShareItemData(shareItems);
        } else {
            mBaiduPlayer.setShareBtnVisible(false);
        }

        setVideoPlayerData();
        ImageLoader.getInstance().displayImage(articleItem.getVideo_logo(), videoThumb);
        mBaiduPlayer.hideVideoTitle();
        try {
            // Each entry of the address array becomes one quality line, built from its url and
            // title, and every line shares the object's cdnConfigEncrypt value. For example, two
            // address entries give two VideoLineItems. A parse error is logged and leaves the
            // player's media list as it was.
            JSONObject videoObj = new JSONObject(articleItem.getVideo());
            JSONArray videoArray = VideoAddressGet.getAddress(videoObj);
            String cdnConfigEncrypt = videoObj.optString("cdnConfigEncrypt");
            VideoPlayObj s = new VideoPlayObj();
            s.setTitle(articleItem.getTitle());
            s.setVID(articleItem.getVid());
            s.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            s.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
            for (int i = 0; videoArray != null && i < videoArray.length(); i++) {
                JSONObject obj = videoArray.optJSONObject(i);
                VideoPlayObj.VideoLineItem vli = new VideoPlayObj.VideoLineItem();
                vli.setAddress(obj.optString("url"));
                vli.setQuality(obj.optString("title"));
                vli.setCdnEncypt(cdnConfigEncrypt);
                s.getMediaItem().add(vli);
            }
            // The list is cleared first so the player holds only this article's media object.
            mBaiduPlayer.getMediaObjs().clear();
            mBaiduPlayer.addMediaObjs(s);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
        // An ad tap opens the ad URL as a type-4 item with a fixed ad title rather than as a
        // linked news item.
        mBaiduPlayer.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String adUrl, boolean showTitleBar, AdItem adItem) {
                Log.d(TAG, "adclick:" + adUrl);
                ArticleItem articleItem = new ArticleItem();
                articleItem.setUrl(adUrl);
                articleItem.setLinkNews(false);
                articleItem.setTitle(getString(R.string.adtitile));
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), 4, articleItem, null, 0, false, false);
            }
        });
    }

    public void getNewsData() {
        if (articleItem != null) {
            this.getNewsDetail();
        } else {
            fault(null);
        }
    }

    /**
     * catID is empty when there is no catalog. timeStamp travels with the request so the reply can
     * be matched to this instance.
     */
    protected void getNewsDetail() {
        String catID = "";
        if (catalogItem != null) {
            catID = catalogItem.getCatid();
        }
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        normalNewsAdControl.getDetail(articleItem.getId(), catID, userInfo.getUserid(), timeStamp);
    }

    /**
     * Sticky and on the main thread, so a reply posted before registration is still delivered. It
     * is ignored unless it carries this instance's timeStamp object and the fragment still has an
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void success(ArticleItemReciver data) {
        if (data.otherData != timeStamp|| getActivity()==null) {
            return;
        }
        // Removed once handled so the same sticky reply is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(data);
        if (data.state && data.articleItem != null) {
            // The detail item replaces the list item, but the list item's type is carried over
            // onto it.
            int type = articleItem.getType();
            articleItem = data.articleItem;
            articleItem.setType(type);
            if ("1".equals(articleItem.getPayType()) || articleItem.getReal_title() == null) {
                setData(articleItem);
            }
            Log.i(TAG, "addComponentList addComponentList");
            // Extra detail components are appended only on the ordinary path, not from short-video
            // or VOD screens, and they receive the show switch read from the arguments.
            if (!fromShanShiPin && !fromVod && data.components != null && data.components.size() > 0) {
                articleItem.mShowSwitch = mShowSwitch;
                NewsDetailComponentUtils.addComponentList(mRelateRootView, data.components, articleItem, getActivity(), getChildFragmentManager(),1,this);
            }
        } else {
            // A failed or empty reply hides the reads area and shows the network-error state,
            // because fault is given null.
            hitContainer.setVisibility(View.GONE);
            fault(null);
        }

        setFromMicroLive();
    }

    /**
     * Fills every native widget around the web body from the item and the server config, then
     * starts the body rendering through getNormalNewsDetail. Each optional label shows only when
     * its server flag is 1 and the value is non-empty, with optional colour and bold from config.
     * Some steps append views, so it is meant to run once per view.
     */
    protected void setData(ArticleItem item) {
        // Likes are enabled only when the item's tagsflag is 1 and the server's support setting is
        // positive; micro-live mode always hides them.
        boolean zanEnable = item.getTagsflag() == 1 && serverInfo.getOtherFunction() != null && serverInfo.getOtherFunction().getSupport() > 0;
        if (zanEnable && !fromMicroLive) {
            likeContainer.setVisibility(View.VISIBLE);
        } else {
            likeContainer.setVisibility(View.GONE);
        }

        setGiveMoney();

        UserRecommend.addItemKeyWord(item, getActivity());

        // The listener hears whether the article is sold: false with nulls when there is no goods
        // id, otherwise true with the goods id and price.
        if (TextUtils.isEmpty(item.getGoodsID())) {
            if (amountListener != null) {
                amountListener.amount(false, null, null);
            }
        } else {
            if (amountListener != null) {
                amountListener.amount(true, item.getGoodsID(), item.getPrice());
            }
        }

        if (getActivity() instanceof InterfaceCommentSet) {
            ((InterfaceCommentSet) getActivity()).setCommmentNum(item.getCommentCount());
        }
        if (serverInfo.content_show_responsible_editor == 1 && !TextUtils.isEmpty(item.zerenbianji)) {
            mDuty.setText(getString(R.string.dutyEdit) + item.zerenbianji);
            if (!TextUtils.isEmpty(serverInfo.show_responsible_editor_color)) {
                mDuty.setTextColor(Color.parseColor(serverInfo.show_responsible_editor_color));
            }
            if (serverInfo.show_responsible_editor_bold == 1) {
                mDuty.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        } else {
            mDuty.setVisibility(View.GONE);
        }
        // Adds one label per keyword to the wrapping container; calling setData again would append
        // the same keywords a second time.
        if (serverInfo.content_show_keyword == 1 && item.getKeyword() != null && item.getKeyword().size() > 0) {
            View keywordItem;
            TextView ktv;
            for (String keyw : item.getKeyword()) {
                keywordItem = LayoutInflater.from(getActivity()).inflate(R.layout.keyword_item, null);
                ktv = keywordItem.findViewById(R.id.ktv);
                ktv.setText(keyw);
                keyContainer.addView(ktv);

            }
        }
        // The name is shown in bold before a colon. For example, an empty name and the value "X"
        // give the default disclaimer label, then ":X", with the bold span covering only the
        // label. An empty value hides the row.
        if (serverInfo.content_show_disclaimer == 1 && item.getDisclaimer() != null) {
            String disclaimerName = item.getDisclaimer().getName();
            String disclaimerValue = item.getDisclaimer().getValue();
            if (!TextUtils.isEmpty(disclaimerValue)) {
                if (TextUtils.isEmpty(disclaimerName)) {
                    disclaimerName = getString(R.string.disclaimer);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(disclaimerName + ":" + disclaimerValue);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, disclaimerName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDisclaimer.setText(builder);
            } else {
                mDisclaimer.setVisibility(View.GONE);
            }
        } else {
            mDisclaimer.setVisibility(View.GONE);
        }
        //设置关闭赞功能后 标记 点赞图标为灰色
        if (serverInfo.cancelSupport == 0) {
            // With cancelSupport 0 the item is marked as not liked, so the like icon is shown
            // grey.
            item.setIsSupport(0);
        }
        newsDetailLikeCount.setText(String.valueOf(item.getSupportCount()));
        // The standalone audio player fragment is used only when there is no inline audio array
        // but a single audio field is set. stopPlay runs first so background audio services stop
        // before the new player appears.
        if (!webViewInsertHandle.haveAudioArray(item) && !TextUtils.isEmpty(item.getAudio())) {
            stopPlay();
            Bundle arguments = new Bundle();
            ArticleItem audioData = new ArticleItem();
            audioData.setId(item.getId());
            audioData.setAudio(item.getAudio());
            audioData.setAudio_title(item.getAudio_title());
            audioData.setAudio_logo(item.getAudio_logo());
            arguments.putParcelable("data", audioData);
            NewsDetailAudioPlayerFragment audioPlayerFragment = new NewsDetailAudioPlayerFragment();
            audioPlayerFragment.setArguments(arguments);
            manager = getChildFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.audioLayout, audioPlayerFragment);
            transaction.commitAllowingStateLoss();

        }
        // The app name fills in an empty source name, so the spider view and the source label
        // always have text.
        if (TextUtils.isEmpty(item.getReferName())) {
            item.setReferName(getResources().getString(R.string.app_name));
        }
        appfacSpider.setArticleItem(item);
        appfacSpider.appfac(false);
        // 蜘蛛不显示阅读量
        if (item.getSpider() != null) {
            // Spider items hide both the normal info row and the reads container.
            normalInfoLayout.setVisibility(View.GONE);
            hitContainer.setVisibility(View.GONE);
        } else {
            normalInfoLayout.setVisibility(View.VISIBLE);
            if (serverInfo.show_author == 1 && !TextUtils.isEmpty(item.getAuthor())) {
                authorName.setVisibility(View.VISIBLE);
                authorName.setText(item.getAuthor());
                if (!TextUtils.isEmpty(serverInfo.show_author_color)) {
                    authorName.setTextColor(Color.parseColor(serverInfo.show_author_color));
                }
                if (serverInfo.show_author_bold == 1) {
                    authorName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                authorName.setVisibility(View.GONE);
            }

            if (serverInfo.content_show_source == 1 && !TextUtils.isEmpty(item.getReferName())) {
                mNewsSource.setVisibility(View.VISIBLE);
                mNewsSource.setText(item.getReferName());
                if (!TextUtils.isEmpty(serverInfo.show_source_color)) {
                    mNewsSource.setTextColor(Color.parseColor(serverInfo.show_source_color));
                }
                if (serverInfo.show_source_bold == 1) {
                    mNewsSource.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                mNewsSource.setVisibility(View.GONE);
            }

            if (serverInfo.content_show_publish_date == 1 && !TextUtils.isEmpty(item.getPublishdate_format())) {
                mNewsPublishDate.setVisibility(View.VISIBLE);
                mNewsPublishDate.setText(item.getPublishdate_format());
                if (!TextUtils.isEmpty(serverInfo.show_publish_date_color)) {
                    mNewsPublishDate.setTextColor(Color.parseColor(serverInfo.show_publish_date_color));
                }
                if (serverInfo.show_publish_date_bold == 1) {
                    mNewsPublishDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                mNewsPublishDate.setVisibility(View.GONE);
            }

            if (item.getShowreadingcountflag() == 1) {
                hitContainer.setVisibility(View.VISIBLE);
            } else {
                hitContainer.setVisibility(View.GONE);
            }

            if (readsForShow == -1) {
                // Only applied while no reads event has arrived; afterwards reciveReadsCount owns
                // the label.
                if (serverInfo.content_show_hit_count == 1 && !TextUtils.isEmpty(item.getHitCount() + "") && item.getShowreadingcountflag() == 1) {
                    hitLogo.setVisibility(View.VISIBLE);
                    newsHitCountLabel.setVisibility(View.VISIBLE);
                    newsHitCountLabel.setText(item.getHitCount() + "");
                    if (!TextUtils.isEmpty(serverInfo.show_hit_count_color)) {
                        int color = Color.parseColor(serverInfo.show_hit_count_color);
                        newsHitCountLabel.setTextColor(color);
                        hitLogo.setImageDrawable(Utility.tintDrawable(color, ContextCompat.getDrawable(getContext(), R.drawable.common_reads1)));
                    }
                    if (serverInfo.show_hit_count_bold == 1) {
                        newsHitCountLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                } else {
                    hitLogo.setVisibility(View.GONE);
                    newsHitCountLabel.setVisibility(View.GONE);
                }
            }


        }

        // The native video player is set up only outside VOD, when the body has no inline video
        // array and the item has a video field. Background audio is stopped, and then the ad chain
        // starts with the pre-roll request.
        if (!fromVod && !webViewInsertHandle.haveVideoArray(item) && !TextUtils.isEmpty(item.getVideo())) {
            initVideoInfo();
            stopPlay();
            getVideoAd4(1);
        }
        getNormalNewsDetail(item);
        // Points are requested with type 2; the last argument is "1" only when the movie's
        // isStudyContent is "1".
        Addintegral.addintegral(getActivity(), 2, "1".equals(item.getMovie().getIsStudyContent()) ? "1" : "0");
        // false means the like views are set up from the item without asking the server again;
        // onResume passes true.
        updateSupportCount(false);

        CustomColumns customColumns = item.getCustomColumns();
        // The Qinghai header runs last, so it hides the standard labels that setData just made
        // visible.
        if (customColumns != null && customColumns.getIsQinghaiStyle() != null && "1".equals(customColumns.getIsQinghaiStyle()) && !fromMicroLive) {
            setQinghaiStyle(item);
        }

    }

    /**
     * For spider items both Qinghai rows are hidden and nothing else changes. Otherwise the
     * standard source, author, date, reads, editor and disclaimer widgets are hidden in favour of
     * the Qinghai rows.
     */
    private void setQinghaiStyle(ArticleItem item) {
        if (item.getSpider() != null) {
            qinghaiLayout.setVisibility(View.GONE);
            qinghaiLayout2.setVisibility(View.GONE);
            return;
        }
        qinghaiLayout.setVisibility(View.VISIBLE);
        qinghaiLayout2.setVisibility(View.VISIBLE);
        mNewsSource.setVisibility(View.GONE);
        authorName.setVisibility(View.GONE);
        mNewsPublishDate.setVisibility(View.GONE);
        hitLogo.setVisibility(View.GONE);
        newsHitCountLabel.setVisibility(View.GONE);
        hitContainer.setVisibility(View.GONE);
        mDuty.setVisibility(View.GONE);
        mDisclaimer.setVisibility(View.GONE);
        // When the source or date is empty, its label keeps whatever text the layout gave it and
        // stays visible; author and editor are hidden instead.
        if (!TextUtils.isEmpty(item.getReferName())) {
            qinghaiResourceTv.setText("来源：" + item.getReferName());
        }

        if (!TextUtils.isEmpty(item.getCustomColumns().getQinghaiAuthor())) {
            qinghaiAuthorTv.setText("作者：" + item.getCustomColumns().getQinghaiAuthor());
        } else {
            qinghaiAuthorTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getPublishdate_format())) {
            qinghaiDateTv.setText("发布时间：" + item.getPublishdate_format());
        }

        if (!TextUtils.isEmpty(item.getCustomColumns().getQinghaiEditor())) {
            qinghaiBianjiTv.setText("编辑：" + item.getCustomColumns().getQinghaiEditor());
        } else {
            qinghaiBianjiTv.setVisibility(View.GONE);
        }

    }

    /**
     * Applies only to pay type "2" items. It shows the tip button, attaches a five-column grid
     * adapter for tippers and loads the tipper list.
     */
    private void setGiveMoney() {
        if (!"2".equals(articleItem.getPayType())) {
            return;
        }
        if (giveMoney != null) {
            giveMoney.setVisibility(View.VISIBLE);
            giveMoney.setOnClickListener(this);
        }
        givenMoneyPeopleListAdapter = new GivenMoneyPeopleListAdapter(getActivity());
        giveMoneyPeople.setLayoutManager(ViewUtils.generateRecyclerGridLayoutManager(getActivity(), true, 5));
        giveMoneyPeople.setAdapter(givenMoneyPeopleListAdapter);
        refreshGivenMoneyHead();
    }

    /**
     * The dialog is created on the first tap and reused afterwards, keeping its status listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.giveMoney) {
            if (giveMoneyDialog == null) {
                giveMoneyDialog = new GiveMoneyDialog(getActivity(), articleItem);
                giveMoneyDialog.setGivenMoneyStatus(this);
            }
            giveMoneyDialog.show();
        }
    }

    GiveMoneyDialog giveMoneyDialog;

    /**
     * Results that arrive after the fragment is detached, disposed or being removed are dropped.
     * The tipper list is reloaded whether the tip succeeded or failed.
     */
    @Override
    public void givenMoneyStatus(boolean status) {
        if (isDetached() || isDispose() || isRemoving()) return;
        refreshGivenMoneyHead();
        if (status) {
            ToastUtil.showCustomView(getActivity(), "打赏成功");
        } else {
            ToastUtil.showCustomView(getActivity(), "打赏失败");
        }
    }

    /**
     * Fetches the tippers for the article's cps_id, converts the reply to GivenMoneyResult and
     * applies RxUtils.schedulersTransformer to the delivery. Each callback first checks the
     * fragment is still active. A successful non-empty list shows the grid and title and replaces
     * the adapter's data; an empty or failed result leaves the views as they were.
     */
    void refreshGivenMoneyHead() {
        DataInvokeUtil
                .getZiMeiTiApi()
                .getGivenMoneyPeople(0, articleItem.getCps_id())
                .compose(TransUtils.fastJSonTransform(GivenMoneyResult.class))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<GivenMoneyResult>() {
                    @Override
                    public void accept(GivenMoneyResult givenMoneyResult) throws Exception {
                        if (isDetached() || isDispose() || isRemoving()) return;
                        Log.w(TAG, "" + givenMoneyResult);
                        if (givenMoneyResult.state && givenMoneyResult.getData() != null && givenMoneyResult.getData().getMeta() != null && givenMoneyResult.getData().getMeta().size() > 0) {
                            if (giveMoneyPeople != null) {
                                giveMoneyPeople.setVisibility(View.VISIBLE);
                            }
                            if (giveMoneyTitle != null) {
                                giveMoneyTitle.setVisibility(View.VISIBLE);
                            }
                            setGiveMoneyPeoples(givenMoneyResult.getData().getMeta().size());
                            givenMoneyPeopleListAdapter.getData().clear();
                            givenMoneyPeopleListAdapter.getData().addAll(givenMoneyResult.getData().getMeta());
                            givenMoneyPeopleListAdapter.notifyDataSetChanged();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isDetached() || isDispose() || isRemoving()) return;
                        Log.w(TAG, "" + throwable.getMessage());

                    }
                });
    }

    /**
     * The tipper count is inserted into HTML so the number shows in red between grey dashes; for
     * example, 3 tippers give a title with a red 3.
     */
    private void setGiveMoneyPeoples(int size) {
        giveMoneyTitle.setText(Html.fromHtml(String.format("<font color=\"#999999\">-</font> 当前已有 <font color=\"#FF0000\">%s</font> 人打赏文章<font color=\"#999999\"> -</font>", size)));
    }

    /**
     * Player callbacks: preparing enables full screen, pausing requests a pause ad, completion
     * leaves full screen, and toggling swaps the page content for the player.
     */
    public void setVideoPlayerData() {
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onPrepared(int position) {
                super.onPrepared(position);
                mBaiduPlayer.toggleFullScreenEnable(true);
            }

            @Override
            public void onpause(int position) {
                super.onpause(position);
                // Each pause triggers a new type-2 request; its success shows the first returned
                // ad as a closable pause ad.
                getVideoAd4(2);

            }

            @Override
            public void oncomplete(int position) {
                super.oncomplete(position);
                try {
                    if (mBaiduPlayer.isFullScreen()) {
                        mBaiduPlayer.toggleFullScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void ontoggleFullScreen(int position, boolean mode) {
                super.ontoggleFullScreen(position, mode);
                // The player is given to the collection controller on each toggle, and the new
                // mode is posted as a Boolean on EventBus for other listeners.
                collectionController.setVideoPlayer(mBaiduPlayer);
                isFullScreen = mode;
                EventBus.getDefault().post(new Boolean(isFullScreen));
                if (isFullScreen) {//全屏
                    mNewsTitleContainer.setVisibility(View.GONE);
                    mNewsContentView.setVisibility(View.GONE);
                } else {//非全屏
                    mNewsTitleContainer.setVisibility(View.VISIBLE);
                    mNewsContentView.setVisibility(View.VISIBLE);
                    // Posted so the size is recomputed after the player has returned to its inline
                    // layout.
                    mBaiduPlayer.post(new Runnable() {
                        @Override
                        public void run() {
                            setVideoLayout();
                        }
                    });

                }
            }
        });
        mBaiduPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(articleItem, getActivity()));
    }

    /**
     * Sizes the player and thumbnail to 16:9 within the screen width minus both side margins. For
     * example, a width of 1080 px and a margin of 30 px give (1080 − 60) / 1.777… = 573.75, stored
     * as 573 px.
     */
    protected void setVideoLayout() {
        int margin = getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        ViewGroup.LayoutParams params = mBaiduPlayer.getLayoutParams();
        params.height = (int) ((getResources().getDisplayMetrics().widthPixels - margin * 2) / (16f / 9f));
        mBaiduPlayer.setLayoutParams(params);
        videoThumb.getLayoutParams().height = params.height;
        videoThumb.requestLayout();
    }

    /**
     * position is saved as the new level, and s is the percent. The title becomes the base title
     * size times s/100; for example, 54 px at 120 gives 64.8 px. The web view's text zoom is set
     * to the same percent, and native overlays are repositioned for the new layout.
     */
    public void resizeFont(int position, int s) {
        appConfig.saveDetailFontScaleLevel(position);
        float textSize = getActivity().getResources().getDimension(R.dimen.textsize_news_title);
        float nt = textSize * (s / 100.f);
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, nt);
        mNewsContentView.getSettings().setTextZoom(s);
        webViewInsertHandle.resizeNativeControl();
    }


    @Override
    public void zoomLarge() {//放大
        // Steps up one level unless already at the last index of zoomSize. The resize is posted to
        // the UI thread, while native controls are repositioned immediately and again inside
        // resizeFont.
        int position = appConfig.getDetailFontScaleLevel();
        if (position < AppConfig.zoomSize.size() - 1) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resizeFont(position + 1, AppConfig.zoomSize.get(position + 1));
                }
            });
            webViewInsertHandle.resizeNativeControl();
        }
    }

    /**
     * Shows a toast with the font label and posts the type on EventBus for other listeners.
     */
    protected void showCurrentFont(ImgTxtNewsFontControl.TYPE type) {
        String tips = imgTxtNewsFontControl.getWebViewFontLabel(type, getActivity()) + getResources().getString(R.string.fontsizeSuffix);
        ToastUtil.showCustomView(getActivity(), tips);
        EventBus.getDefault().post(type);
    }

    @Override
    public void zoomSmall() {//缩小
        // Mirror of zoomLarge: steps down one level unless already at index 0.
        int position = appConfig.getDetailFontScaleLevel();
        if (position > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resizeFont(position - 1, AppConfig.zoomSize.get(position - 1));
                }
            });
            webViewInsertHandle.resizeNativeControl();
        }

    }

    /**
     * Called by ShareComponent through its annotation; only the tapped item's label is used to
     * choose the share action.
     */
    @ShareComponent.AdapterViewItemClicked
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, ShareGridItem shareGridItem) {
        Log.i(TAG, "@ShareComponent.AdapterViewItemClicked onItemClick" + parent + "view " + view + "position " + position + "id " + id);
        ShareGridClickUtil.ShareGridClickHandle(shareGridItem.label, articleItem, catalogItem, getActivity(), null);
    }

    /**
     * Sends action 4 to both the VOD and live audio services and broadcasts HideAction locally to
     * hide the bottom audio bar. It does nothing once the fragment has no activity.
     */
    public void stopPlay() {
        if(getActivity()==null)return;
        Intent vodStopIntent = new Intent();
        vodStopIntent.putExtra("Action", 4);
        vodStopIntent.setClass(getActivity(), AudioVodPlayService.class);
        getActivity().startService(vodStopIntent);

        Intent liveStopIntent = new Intent();
        liveStopIntent.putExtra("Action", 4);
        liveStopIntent.setClass(getActivity(), AudioLivePlayService.class);
        getActivity().startService(liveStopIntent);

        Intent hideBottomViewIntent = new Intent();
        hideBottomViewIntent.setAction("HideAction");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(hideBottomViewIntent);
    }

    /**
     * null means the request failed, shown as the network state; any other value is treated as
     * empty content.
     */
    @Override
    public void fault(Object data) {
        Log.d(TAG, "fault" + data);
        if (data == null) {
            showActivityStateView("network");
        } else {
            showActivityStateView("noContent");
        }

    }

    /**
     * Sets the title and its alignment, where "2" means centered. The source row is only centered
     * for "2" and otherwise keeps its layout gravity. The body is then rendered unless the list
     * hand-off HTML is already showing.
     */
    protected void getNormalNewsDetail(ArticleItem item) {
        mNewsTitle.setText(item.getTitle());

        String title_align = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.title_align;
        String source_time_align = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.source_time_align;

        final boolean isTitleCenter = "2".equals(title_align);
        final boolean isSourceCenter = "2".equals(source_time_align);

        if (isTitleCenter) {
            mNewsTitle.setGravity(Gravity.CENTER);
        } else {
            mNewsTitle.setGravity(Gravity.LEFT);
        }
        if (isSourceCenter) {
            normalInfoLayout.setGravity(Gravity.CENTER);
        }

        // The title is made bold for every tenant except the one whose tenant id equals
        // tenant_jiangxi.
        if (!getResources().getString(R.string.tenantid).equals(getResources().getString(R.string.tenant_jiangxi))) {
            // 加粗标题
            mNewsTitle.getPaint().setFakeBoldText(true);
        }

        if (!isUseListData) {
            showHTMLData(item.getContent());
        }
    }

    /**
     * Turns on JavaScript, DOM storage and geolocation before the load, then parses on a fresh
     * single-thread executor. shutdown right after submitting lets the one queued task finish and
     * then lets the thread end, so every call gets its own short-lived thread.
     */
    public void showHTMLData(String htmlData) {
        originHTMLData = htmlData;
        mNewsContentView.getSettings().setLoadWithOverviewMode(true);
        mNewsContentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mNewsContentView.getSettings().setJavaScriptEnabled(true);
        mNewsContentView.getSettings().setGeolocationEnabled(true);
        mNewsContentView.getSettings().setDomStorageEnabled(true);
        mNewsContentView.requestFocus();
        task = new ParseHTMLDataTask();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedTransferQueue<Runnable>());
        task.executeOnExecutor(executor, htmlData);
        executor.shutdown();
    }

    /**
     * Chains the video ads: a type-1 reply, even an empty one, requests type 3, and type 3 closes
     * the state view. Type 2 only shows a pause ad. On failure the chain still moves from 1 to 3,
     * and a failed type 3 still closes the state view.
     */
    class VideoAdDataCallBack implements DataInvokeCallBack<AdDataInvoker.AdDataReciver> {
        public int type;

        @Override
        public void success(AdDataInvoker.AdDataReciver data) {
            Log.d(TAG, "ad success");
            switch (type) {
                case 1:
                    if (data.adList != null && data.adList.size() > 0) {
                        mBaiduPlayer.addAdstartItem(data.adList);
                        mBaiduPlayer.setAdStartTotalTime();
                    }
                    getVideoAd4(3);
                    break;
                case 2:
                    if (data.adList != null && data.adList.size() > 0) {
                        // Only the first returned ad is shown, and it is marked closable.
                        AdDataInvoker.AdDataReciver.AdvItemX adItem = data.adList.get(0);
                        adItem.setCanClose(true);
                        mBaiduPlayer.showAdPausevertiseView(adItem);
                    }
                    break;
                case 3:
                    if (data.adList != null && data.adList.size() > 0) {
                        mBaiduPlayer.addAdEndItem(data.adList);
                        mBaiduPlayer.setAdEndTotalTime();
                    }
                    closeActivityStateView();
                    break;
            }
        }

        @Override
        public void fault(Object data) {
            Log.d(TAG, "ad fault");
            if (type == 1) {
                getVideoAd4(3);
            }else if(type==3){
                closeActivityStateView();
            }

        }
    }

    VideoAdDataCallBack videoAdDataCallBack;

    class ParseHTMLDataTask extends AsyncTask<String, Void, String> {
        // Taken on the UI thread: the parse may still run after the fragment has left its activity
        // and dropped its insert handle.
        final Activity activity = getActivity();
        /**
         * The insert handle is captured for the same reason, because onDestroy sets the field to
         * null while a parse may still be using it.
         */
        final WebViewInsertHandle insertHandle = webViewInsertHandle;

        @Override
        protected String doInBackground(String... strings) {
            iframe_vote_relationship.clear();
            final String htmlData = strings[0];
            FileUtil.saveData(htmlData, FileUtil.CACHE, "server_content.html");
            String html = parseHTMLNode(htmlData);
            FileUtil.saveData(html, FileUtil.CACHE, "client_content.html");
            return html;
        }

        /**
         * Appends a CSS rule body to a selector. For example, "img" becomes "img{\tmax-width:100%
         * !important;\tmargin: 0px auto; padding:0px !important;\theight: auto !important;}". The
         * iframe variant below is the same but omits the height rule.
         */
        protected String addImportantHTMLMark(String beforeStr) {
            StringBuilder afterStr = new StringBuilder(beforeStr);
            afterStr.append("{");
            afterStr.append("\tmax-width:100% !important;");
            afterStr.append("\tmargin: 0px auto; padding:0px !important;");
            afterStr.append("\theight: auto !important;}");
            return afterStr.toString();
        }

        protected String addImportantIFrameHTMLMark(String beforeStr) {
            StringBuilder afterStr = new StringBuilder(beforeStr);
            afterStr.append("{");
            afterStr.append("\tmax-width:100% !important;");
            afterStr.append("\tmargin: 0px auto; padding:0px !important;");
            afterStr.append("\t}");
            return afterStr.toString();
        }

        /**
         * Rewrites the article document in a fixed order: head scripts, tenant link filtering,
         * image hooks, removal of media tags, native media nodes, iframe setup, then serialisation
         * and font substitution. It reads articleItem, webImages and fromVod from the fragment and
         * is called only from doInBackground.
         */
        protected String parseHTMLNode(String htmlData) {
            Document docHTMLCopy;

            try {
                docHTMLCopy = Jsoup.parse(htmlData);
            } catch (Exception e) {
                //解析失败直接返回源
                return htmlData;
            }
            // The two asset scripts are appended to the first head only; a document without a head
            // gets neither.
            Elements heads = docHTMLCopy.getElementsByTag("head");
            if (heads != null) {
                if (heads.size() > 0) {
                    heads.get(0).append("\n" + "<script src=\"file:///android_asset/web/webnews.txt\"/>");
                    heads.get(0).append("\n" + "<script src=\"file:///android_asset/web/webiframe.txt\"/>");
                }
            }

            //解析htmlnode
            Elements imgs, videos, iframes, audios;

            // For this tenant, an empty href is removed. Links whose href contains tag=1 or
            // isNative=true are left alone. Any other link loses its href when it or any
            // descendant is an img, since getAllElements includes the element itself.
            if(JiNanTenant.isJiNanQunCheng(activity)){
                Elements links = docHTMLCopy.getElementsByTag("a");
                for (Element element : links) {
                    String href = element.attr("href");
                    if(TextUtils.isEmpty(href)){
                        element.removeAttr("href");
                    }else if(href.contains("tag=1") ||href.contains("isNative=true") ){
                        //过滤cms自添加的组图

                    } else {
                        //网页中有a标签并且包含门户内容连接应该过滤掉
                        boolean removeAHref = false;
                        Elements childrenNodes = element.getAllElements();
                        for(int i=0;i<childrenNodes.size();i++){
                            if("img".equals(childrenNodes.get(i).nodeName())){
                                removeAHref = true;
                                break;
                            }
                        }
                        if(removeAHref){
                            element.removeAttr("href");
                        }
                    }

                }
            }


            // Images with an empty src or a src containing tag=1 are skipped. Every other image
            // gets its index before it is added, so the third counted image is marked "2". It also
            // gets a click hook for the album and load and error hooks that reposition native
            // controls.
            imgs = docHTMLCopy.getElementsByTag("img");
            for (Element element : imgs) {
                String src = element.attr("src");
                if (!TextUtils.isEmpty(src) && !src.contains("tag=1")) {
                    JSImgItem img = new JSImgItem();
                    img.info = articleItem.getTitle();
                    img.src = src;
                    element.attr("android_imgindex", "" + webImages.size());
                    webImages.add(img);
                    element.attr("onclick", "webImgClick(this);");
                    element.attr("onload", "resizeNativeControl(this)");
                    element.attr("onerror", "resizeNativeControl(this)");

                }
            }


            // Plain HTML5 video and audio tags are always removed; only the app-specific tags
            // below can become native players.
            videos = docHTMLCopy.getElementsByTag("video");
            if (videos != null && videos.size() > 0) {
                videos.remove();
            }

            audios = docHTMLCopy.getElementsByTag("audio");
            if (audios != null && audios.size() > 0) {
                audios.remove();
            }
            // In VOD mode the appvideo and appaudio tags are dropped, because the host screen
            // plays the media. Otherwise the insert handle replaces them with native player nodes.
            if (fromVod) {
                videos = docHTMLCopy.getElementsByTag("appvideo");
                if (videos != null && videos.size() > 0) {
                    videos.remove();
                }

                audios = docHTMLCopy.getElementsByTag("appaudio");
                if (audios != null && audios.size() > 0) {
                    audios.remove();
                }
            } else {
                insertHandle.parseHTMLVideoNode(docHTMLCopy);
                insertHandle.parseHTMLAudioNode(docHTMLCopy);
            }
            iframes = docHTMLCopy.getElementsByTag("iframe");

            // Only iframes with both morefun and src are changed: scrolling and borders are turned
            // off, and load and resize hooks reposition native controls.
            for (int i = 0; iframes != null && i < iframes.size(); i++) {
                Element iframeModuleItem = iframes.get(i);
                if (iframeModuleItem.hasAttr("morefun") && iframeModuleItem.hasAttr("src")) {
                    String src = iframeModuleItem.attr("src");
                    String oldid = iframeModuleItem.attr("id");
                    iframeModuleItem.attr("scrolling", "no");
                    iframeModuleItem.attr("frameborder", "no");
                    iframeModuleItem.attr("border", "0");
                    iframeModuleItem.attr("onload", "resizeNativeControl(this)");
                    iframeModuleItem.attr("onresize", "resizeNativeControl(this)");


                    //vote判断
                    if (URLUtil.isNetworkUrl(src)) {
                        Map<String, String> params = WebViewUtils.getUrlParms(src);
                        if (params.containsKey("act_id") && !TextUtils.isEmpty( params.get("act_id") )) {
                            iframe_vote_relationship.put(params.get("act_id"),oldid);
                        }
                    }
                    iframeModuleItem.attr("src", src);


                }

            }

            //scriptstring

            if (docHTMLCopy.getElementsByTag("script") != null && docHTMLCopy.getElementsByTag("script").size() > 0) {
                String domain = null;
                if (!TextUtils.isEmpty(domain)) {
                    StringBuilder scriptString = new StringBuilder();
                    scriptString.append("document.domain = '");
                    scriptString.append(domain).append("';\r\n");
                    Element scriptModuleItem = docHTMLCopy.getElementsByTag("script").get(0);
                    scriptModuleItem.append(scriptString.toString());
                }
            }
            String html = docHTMLCopy.toString();
            if ("1".equals(activity.getResources().getString(R.string.use_custom_font))) {
                int resources = Utility.getResId(activity, "font", "raw");
                if (resources > 0) {
                    try {
                        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                        String version = packageInfo.versionName;
                        String fontPath = FileUtil.CACHE + version + "font.ttf";
                        if (!FileUtil.isFileEnable(fontPath)) {
                            String bSuc = AssetsManager.copyRawFile2SDCard(activity, resources, fontPath);
                            Log.w("APPTAG", "copy font " + bSuc);
                        }
                        html = html.replaceAll(APPFACTORY_CLIENT_LOCAL_FONT_SRC, NATIVE_STORAGE_PREFIX + fontPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            return html;
        }

        @Override
        protected void onPostExecute(String output) {
            super.onPostExecute(output);
            //数据加载完了
            if(getActivity()==null) {
                return;
            }
            htmlData = output;
            //----初始化webview
            mNewsContentView.setWebChromeClient(new WebBrowser.WebChrome(getActivity(), mNewsContentView) {

                // After any confirm, alert or prompt dialog from the page, native controls are
                // repositioned, since the dialog may change the layout. The base result is
                // returned unchanged.
                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    boolean b = super.onJsConfirm(view, url, message, result);
                    if (webViewInsertHandle != null)
                        try {
                            webViewInsertHandle.resizeNativeControl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return b;
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    boolean b = super.onJsAlert(view, url, message, result);
                    if (webViewInsertHandle != null)
                        try {
                            webViewInsertHandle.resizeNativeControl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return b;
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    boolean b = super.onJsPrompt(view, url, message, defaultValue, result);
                    if (webViewInsertHandle != null)
                        try {
                            webViewInsertHandle.resizeNativeControl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return b;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
            mNewsContentView.setWebViewClient(new WebBrowser.WebClient(getActivity(), mNewsContentView) {


                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Recorded once loading ends so the request thread can read the page url
                    // through the volatile field.
                    pageUrl = view.getUrl();
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    if(getActivity()!=null) {
                        HashMap<String, String> params = WebViewUtils.getUrlParms(url);
                        if (WebViewUtils.judgeDelayLoginParam(getActivity(), 2, params)) {
                            if (WebViewUtils.judgeDelayLoginParamAndRefresh(getActivity(), 2, params)) {
                                url = pageUrl;
                            }
                            if (!UserInfo.isLogin(getActivity())) {
                                intoLogin(getActivity());
                            }
                        }
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.w(TAG, "shouldOverrideUrlLoading" + url);
                    url = WebViewUtils.replaceDoubleQuesMark(url);
                    HashMap<String, String> params = WebViewUtils.getUrlParms(url);

                    if (WebViewUtils.judgeDelayLoginParam(getActivity(), 2, params)) {
                        if (WebViewUtils.judgeDelayLoginParamAndRefresh(getActivity(), 2, params)) {
                            url = mNewsContentView.getUrl();
                        }
                        if (!UserInfo.isLogin(getActivity())) {
                            intoLogin(getActivity());
                        }
                    } else {
                        if (WebViewLinkCMSNewsHandle.handleCMSNews(url, getActivity(), articleItem, catalogItem)) {

                        } else if (SDKNewsItemJump.isMoreFunSDK(getActivity(), url)) {

                        } else {

                            //跳comclient的内容
                            final ArticleItem item = new ArticleItem();
                            item.setIsComment("0");
                            item.setContent("APPTAG");
                            item.setLinkNews(false);
                            item.setType(4);
                            item.setUrl(url);
                            item.setTitle("  ");
                            Object needToken = WebViewUtils.getNeedTokenTag(url);
                            // A fallback catalog is created so the open call below never receives
                            // null.
                            if (catalogItem == null) {
                                catalogItem = new CatalogItem();
                            }
                            Intent intent = new Intent();
                            intent.putExtra(Intent.EXTRA_REFERRER, 1);

                            // The referrer extra is set to 1, and the need-token tag from the url
                            // is passed on with two fixed flags.
                            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), item.getType(), item, catalogItem, intent, new Object[]{needToken, false, true});

                        }
                    }

                    return true;
                }
            });

            // Loaded as a string with no base URL, so relative links in the content have nothing
            // to resolve against.
            mNewsContentView.loadDataWithBaseURL(null, htmlData, "text/html; charset=utf-8", "utf-8", null);

            mNewsContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Captured when the listener is created, before the new content is laid out. The
                // first pre-draw with a larger measured height counts as the body having rendered:
                // the loading state closes, native controls are repositioned, and the listener
                // removes itself.
                int oldHeight = mNewsContentView.getMeasuredHeight();

                @Override
                public boolean onPreDraw() {
                    if (mNewsContentView.getMeasuredHeight() > oldHeight) {
                        closeActivityStateView();
                        webViewInsertHandle.resizeNativeControl();
                        mNewsContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    } else {
                        oldHeight = mNewsContentView.getMeasuredHeight();
                    }
                    return true;
                }
            });

            // Set after loading, so zoom gestures from the page reach zoomLarge and zoomSmall.
            mNewsContentView.zoomTouchListener = ImageTextDetailFragment.this;
        }
    }

    public void refreshSupport() {
    }

    public void setMicroLiveWebBackGround() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1090 makes the spider header check the follow state again. Every result is
        // also passed to the web view.
        if (requestCode == 1090) {
            appfacSpider.checkIsAttention();
        }
        mNewsContentView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds views and builds the web view's bridges and insert handle. It must run before the
     * list-data path in initView and before setData, which call webViewInsertHandle without null
     * checks.
     */
    protected void initViewChildren() {
        qinghaiLayout = (RelativeLayout) findViewById(R.id.layout_qinghai);
        qinghaiLayout2 = (LinearLayout) findViewById(R.id.layout_qinghai2);
        qinghaiResourceTv = (TextView) findViewById(R.id.text_qinghai_resource);
        qinghaiAuthorTv = (TextView) findViewById(R.id.text_qinghai_author);
        qinghaiDateTv = (TextView) findViewById(R.id.text_qinghai_publish_data);
        qinghaiBianjiTv = (TextView) findViewById(R.id.text_qinghai_bianji);
        videoLayout = Utility.findViewById(mRootView, R.id.videoLayout);
        mNewsTitleContainer = findViewById(R.id.mNewsTitleContainer);
        mNewsTitle = (TextView) findViewById(R.id.mNewsTitle);
        mNewsSource = (TextView) findViewById(R.id.mNewsSource);
        mNewsPublishDate = (TextView) findViewById(R.id.mNewsPublishDate);
        newsHitCountLabel = (TextView) findViewById(R.id.newsHitCountLabel);
        mRelateRootView = (LinearLayout) findViewById(R.id.relateLayout);
        hitLogo = (ImageView) findViewById(R.id.hitLogo);
        hitContainer = findViewById(R.id.hitContainer);
        newsDetailLike = (ImageView) findViewById(R.id.newsDetailLike);
        mDuty = (TextView) findViewById(R.id.mDuty);
        mDisclaimer = (TextView) findViewById(R.id.mDisclaimer);
        newsDetailLikeCount = (TextView) findViewById(R.id.newsDetailLikeCount);
        keyContainer = (WrapLinearLayout) findViewById(R.id.keyContainer);
        // Sets the like row's starting visibility from the list item; setData sets it again from
        // the detail item.
        boolean zanEnable = articleItem.getTagsflag() == 1 && serverInfo.getOtherFunction() != null && serverInfo.getOtherFunction().getSupport() > 0;
        if (!zanEnable) {
            likeContainer.setVisibility(View.GONE);
        } else {
            likeContainer.setVisibility(View.VISIBLE);
        }

        mNewsdetailContent = (NestedScrollView) findViewById(R.id.mNewsdetailContent);
        mNewsContentView = Utility.findViewById(mRootView, R.id.mNewsContentView);
        // One interface object is registered under two JavaScript names, so page scripts can reach
        // it by either.
        MJavaScriptInterface mjsi = new MJavaScriptInterface(getActivity(), mNewsContentView);
        mNewsContentView.addJavascriptInterface(mjsi, "mfsign");
        mNewsContentView.addJavascriptInterface(mjsi, "android");


        H5PayJavaScriptInterface hpjsi = new H5PayJavaScriptInterface(getActivity());
        mNewsContentView.addJavascriptInterface(hpjsi, "H5APP");

        loadingView=findViewById(R.id.mLoadingView);
        // Touches are forwarded on EventBus unless a player is in full screen. Returning false
        // lets the scroll view still handle them.
        mNewsdetailContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isFullScreen) return false;
                EventBus.getDefault().post(event);
                return false;
            }
        });
        mNewsdetailContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Keeps the floating player layer in step with scrolling. Past the inline player's
            // top, the layer stays pinned there while the player is playing and follows the scroll
            // otherwise. Above it, the layer follows the scroll, and a playing player is paused
            // with its control bar shown once playerTop exceeds scrollY + 2127.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "scrollY > " + scrollY + "    " + webViewInsertHandle.playerTop);
                webViewInsertHandle.scrollY = scrollY;
                if (scrollY > webViewInsertHandle.playerTop) {
                    if (webViewInsertHandle.playerTop > 0) {
                        if (webViewInsertHandle.videoPlayer.isPlaying()) {
                            floatPlayerContainer.scrollTo(0, webViewInsertHandle.playerTop);
                        } else {
                            floatPlayerContainer.scrollTo(0, scrollY);
                        }
                    } else {
                        floatPlayerContainer.scrollTo(0, scrollY);
                    }
                } else {
                    floatPlayerContainer.scrollTo(0, scrollY);
                    if ((scrollY + 2127) < webViewInsertHandle.playerTop) {
                        if (webViewInsertHandle.videoPlayer.isPlaying()) {
                            webViewInsertHandle.videoPlayer.pause();
                            webViewInsertHandle.videoPlayer.controlBarViewControl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        normalInfoLayout = (LinearLayout) findViewById(R.id.normalInfoLayout);
        // The fragment itself is the object behind both bridge names, serving openImgAlbum and
        // setIFrameHeight.
        mNewsContentView.addJavascriptInterface(this, Js2GroupImage);
        mNewsContentView.addJavascriptInterface(this, ANDROID_IFRAME);
        imgTxtNewsFontControl = new ImgTxtNewsFontControl(getActivity());
        imgTxtNewsFontControl.setWebViewFont(mNewsContentView, imgTxtNewsFontControl.getWebViewFont(getActivity()));
        // The insert handle shares the web view and receives the floating container that hosts its
        // native players.
        webViewInsertHandle = new WebViewInsertHandle(getActivity(), articleItem, catalogItem, mNewsContentView);
        floatPlayerContainer = (AbsoluteLayout) findViewById(R.id.floatPlayerContainer);
        webViewInsertHandle.floatPlayerContainer = floatPlayerContainer;
        setMicroLiveWebBackGround();
    }


    @Override
    public void onPause() {
        super.onPause();
        // While charging, players are only flagged as hand-paused and keep running. Otherwise they
        // are paused, the flag is cleared, and the insert handle is paused too.
        if (Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
            //充电，播放器不允许停止
            if(mBaiduPlayer!=null) {
                mBaiduPlayer.isHandModePause = true;
            }
            if(webViewInsertHandle!=null) {
                webViewInsertHandle.setIsHandModePause(true);
            }
        } else {
            //拔电及其他状态，播放器停止
            if(mBaiduPlayer!=null) {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pagePause=true;
                mBaiduPlayer.pause();
            }
            if(webViewInsertHandle!=null) {
                webViewInsertHandle.setIsHandModePause(false);
                webViewInsertHandle.onPause();
            }
        }
        // The state is reset after each pause, so the next decision depends on a new power
        // broadcast arriving in between.
        powerStateReciver.setState(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        collectionController.checkCollection();
        // A reload is needed only in vote mode, with stored HTML and a logged-in user. In that
        // case the old insert handle is not resumed, because it is replaced below.
        boolean refresh = isVoteMode && !TextUtils.isEmpty(originHTMLData) && UserInfo.isLogin(getActivity());
        if (!refresh && webViewInsertHandle != null && !webViewInsertHandle.isHandModePause()) {
            webViewInsertHandle.onResume();
        }
        // The player and its ads resume unless onPause left it flagged as hand-paused.
        if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
            mBaiduPlayer.resume();
            mBaiduPlayer.adResume();
        }
        if (refresh) {
            if (webViewInsertHandle != null) {
                // A fresh insert handle replaces the destroyed one before the blank page and the
                // new parse, so native players are rebuilt for the reloaded content.
                webViewInsertHandle.destory();
                webViewInsertHandle = null;
                webViewInsertHandle = new WebViewInsertHandle(getActivity(), articleItem, catalogItem, mNewsContentView);
            }
            mNewsContentView.loadUrl("about:blank");
            showHTMLData(originHTMLData);
        }
        // true also fetches the current like status from the server for the views.
        updateSupportCount(true);
    }

    /**
     * 更新是否点赞
     *
     * @param refresh
     */
    protected void updateSupportCount(boolean refresh) {
        // With likes enabled, views are grouped for the presenter. Inside ImageTextDetailActivity
        // there are five: the fragment's and the badge's icons at 0 and 1, their counts at 2 and
        // 3, and the badge view at 4. Elsewhere only the fragment's icon and count are used.
        // Nothing happens when likes are disabled.
        View[] showView;
        boolean zanEnable = articleItem.getTagsflag() == 1 && serverInfo.getOtherFunction() != null && serverInfo.getOtherFunction().getSupport() > 0;
        if (!zanEnable) {

        } else {
            if (getActivity() instanceof ImageTextDetailActivity) {
                ImageTextDetailActivity imageTextDetailActivity = (ImageTextDetailActivity) getActivity();
                ImageView[] imgs = new ImageView[]{newsDetailLike, imageTextDetailActivity.getLikeBadgeView().getBadgeImageView()};
                TextView[] texts = new TextView[]{newsDetailLikeCount, imageTextDetailActivity.getLikeBadgeView().getBadgeTextView()};

                showView = new View[5];
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, imgs, texts, articleItem, getActivity(), false);

                System.arraycopy(imgs, 0, showView, 0, 2);
                System.arraycopy(texts, 0, showView, 2, 2);

                showView[4] = imageTextDetailActivity.getLikeBadgeView();
            } else {
                showView = new View[2];
                showView[0] = newsDetailLike;
                showView[1] = newsDetailLikeCount;
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, newsDetailLike, newsDetailLikeCount, articleItem, getActivity());
            }
            if (refresh) {
                LikeRefreshUtils.INSTANCE.getLikeStatus(getActivity(), articleItem.getId(), newsLikePresenter, 1, showView);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSupportButtonStatus(GetSupportEvent event) {
        // Events are filtered by the same timeStamp identity as the detail reply.
        if (event.timeStamp != timeStamp) return;
        if (event.getType() == GetSupportEvent.Invoke) {

        }
    }

    /**
     * Removes this fragment's two bridges and destroys the web view; any exception from a view
     * already torn down is ignored.
     */
    public void clearWebView() {
        if (mNewsContentView != null) {
            try {
                mNewsContentView.removeJavascriptInterface(Js2GroupImage);
                mNewsContentView.removeJavascriptInterface(ANDROID_IFRAME);
                mNewsContentView.destroy();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases in turn EventBus, the detail request, the native players, the parse task, the
        // ad invoker, images, the like request, content, the child recommendation fragment and the
        // power receiver.
        super.onDestroy();
        originHTMLData=null;
        if (EventBus.getDefault().isRegistered(ImageTextDetailFragment.this)) {
            EventBus.getDefault().unregister(ImageTextDetailFragment.this);
        }
        if (normalNewsAdControl != null) {
            normalNewsAdControl.dispose();
        }

        if (webViewInsertHandle != null) {
            webViewInsertHandle.destory();
        }
        webViewInsertHandle = null;

        if (task != null) {
            // A cancelled AsyncTask does not call onPostExecute, so a parse still in progress will
            // not touch the destroyed views.
            task.cancel(true);
        }

        if (mBaiduPlayer != null) {
            try {
                mBaiduPlayer.stop();
                mBaiduPlayer.onUnregisterReceiver();
            } catch (Exception c) {
            }
        }
        if (adDataInvoker != null) {
            adDataInvoker.destory();
        }
        webImages.clear();
        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
        if (articleItem != null) {
            // The article's content is dropped so the large HTML string is not kept by the item.
            articleItem.setContent(null);
        }
        if (rrf != null) {
            try {
                manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.remove(rrf);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {

            }
        }

        // The exception is ignored when the receiver is already unregistered or the activity is
        // gone.
        try {
            getActivity().unregisterReceiver(powerStateReciver);
        } catch (Exception e) {
        }
    }

    /**
     * Posts to the UI thread because shouldInterceptRequest calls it from a web view worker
     * thread.
     */
    protected void intoLogin(Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, R.string.please_login);
                LoginUtils.invokeLogin(context);
            }
        });
    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            int support = Integer.parseInt(newsDetailLikeCount.getText().toString());
            if (!newsDetailLike.isSelected()) {
                if (data.state) {
                    support += 1;
                    newsDetailLikeCount.setText(String.valueOf(support));
                    ToastUtil.show(newsDetailLike.getContext(), R.string.dianzan_true);
                    if (serverInfo.cancelSupport == 0) {
                        newsDetailLike.setSelected(false);
                        newsDetailLikeCount.setSelected(false);
                        articleItem.setIsSupport(0);
                    } else {
                        newsDetailLike.setSelected(true);
                        articleItem.setIsSupport(1);
                        newsDetailLikeCount.setSelected(true);
                        newsDetailLikeCount.setTextColor(DefaultBgUtil.getTintColor(getActivity()));
                    }
                } else {
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (data.state) {
                    support -= 1;
                    newsDetailLikeCount.setText(String.valueOf(support));
                    ToastUtil.show(newsDetailLike.getContext(), R.string.dianzan_fase);
                    newsDetailLike.setSelected(false);
                    newsDetailLikeCount.setSelected(false);
                    newsDetailLikeCount.setTextColor(getResources().getColor(R.color.news_commentnum_color));
                    articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }

            // The new count and like flag are written back to the item and the presenter, so later
            // taps start from this state.
            articleItem.setSupportCount(support);
            newsLikePresenter.setIsSupport(articleItem.getIsSupport());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLikesNum(int likesNum) {

    }

    @Override
    public void updateLikesFault(Object data) {
        if (newsDetailLike.isSelected()) {
            ToastUtil.show(newsDetailLike.getContext(), R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(newsDetailLike.getContext(), R.string.dianzan_fail);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveReadsCount(ReadDataReciver reciver) {
        if (reciver.otherData != timeStamp) return;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (reciver.state) {
            AnalysisUtils.readsAnalysis(getActivity(), articleItem, reciver.virtualIncrement);
            readsForShow = reciver.reads;
            appfacSpider.updateReads(readsForShow);
            if (serverInfo.content_show_hit_count == 1 && !TextUtils.isEmpty(articleItem.getHitCount() + "") && articleItem.getShowreadingcountflag() == 1) {
                hitLogo.setVisibility(View.VISIBLE);
                newsHitCountLabel.setVisibility(View.VISIBLE);
                newsHitCountLabel.setText(readsForShow + "");
            } else {
                hitLogo.setVisibility(View.GONE);
                newsHitCountLabel.setVisibility(View.GONE);
            }
        }else {
            AnalysisUtils.readsAnalysis(getActivity(), articleItem, reciver.virtualIncrement);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveDetailAdData(AdEvent<SSPAdModel> reciver) {
        // Ignored for other instances and in micro-live mode. Only the first ad result is shown in
        // the top ad holder, wrapped as an item of type 1001011 with the full model attached. Any
        // exception, such as an empty result list, is swallowed and no ad is shown.
        if (reciver.otherData != timeStamp) return;
        if(fromMicroLive)return;
        try {
            IAdResultItem item = reciver.getData().getAdResults().get(0);
            detailAdTopHolder = new DetailAdvBaseHolder(Utility.findViewById(mRootView, R.id.detailAdTop));
            ArticleItem articleItem = new ArticleItem();
            articleItem.setType(1001011);
            articleItem.setTitle(item.getAdTitle());
            articleItem.setUrl(item.getClickJumpUrl());
            articleItem.setLogo(item.getSrcUrl());
            articleItem.setExtendField(reciver.getData());
            detailAdTopHolder.setAdData(articleItem);
            AfpStaticsUtils.showStatics(item);

        } catch (Exception e) {

        }

    }


    @JavascriptInterface
    public void openImgAlbum(int x, int y, int width, int height, final String imgIndex) throws JSONException {
        if (webImages.size() > 0 && getActivity() != null) {
            JSONArray array = new JSONArray();
            int index = 0;
            for (JSImgItem item : webImages) {
                array.put(index, item.toJsonObject());
                index++;
            }
            final ArticleItem image = new ArticleItem();
            image.setTitle(articleItem.getTitle());
            image.setImage(array.toString());
            image.setType(2);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(getActivity()!=null) {
                        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), 2, image, catalogItem, imgIndex);
                    }
                }
            });


        }

    }

    @JavascriptInterface
    public void setIFrameHeight(int height, final String id) {
        if (iframe_vote_relationship.containsKey(id)) {
            if(getActivity()==null) return;
            final String jsInject="document.getElementById("+ JSONObject.quote(iframe_vote_relationship.get(id)) +").height="+ height +";";
            Log.w("iframe",jsInject);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mNewsContentView != null) {
                        mNewsContentView.evaluateJavascript(jsInject, null);
                    }
                    if (webViewInsertHandle != null) {
                        webViewInsertHandle.resizeNativeControl();
                    }
                }
            });

        }

    }

    /**
     * State views exist only on ImageTextDetailActivity; in any other host these calls do nothing.
     */
    private void showActivityStateView(String state){
        FragmentActivity activity=getActivity();
        if(activity instanceof ImageTextDetailActivity){
            ((ImageTextDetailActivity) activity).showStateView(state, false);
        }
    }

    private void closeActivityStateView(){
        FragmentActivity activity=getActivity();
        if(activity instanceof ImageTextDetailActivity){
            ((ImageTextDetailActivity) activity).closeStateView();
        }
    }

    public void updateBuyContent(PaidMetas otherData) {
        // Puts the purchased audio and video arrays into the article data and lets the insert
        // handle read them. Audio is written first, so an invalid video array leaves the new audio
        // in place, and the error is printed.
        try {
            if (articleItem != null) {
                articleItem.originDataObject.put("audio_arr", new JSONArray(otherData.getAudio()));
                articleItem.originDataObject.put("video_arr", new JSONArray(otherData.getVideo()));
                webViewInsertHandle.haveAudioArray(articleItem);
                webViewInsertHandle.haveVideoArray(articleItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
