/*
 * Shows one image-and-text article. The ArticleItem and CatalogItem come from a deep-link URI or
 * from intent extras, and an ImageTextDetailFragment loads and renders the article. The fragment
 * reports back over EventBus: an ArticleItemReciver carries the loaded article, a Boolean switches
 * full screen, a MotionEvent closes the comment input, and a LoginEvent triggers a reload. The
 * title bar, bottom comment/collect/like bar, share popup with its poster mode, font dialog and
 * pay views all read the shared articleItem field, which is replaced when loading succeeds. Browse
 * statistics go out on worker threads, and reading enter/exit are reported in onStart and onStop.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chinamcloud.collect.AcquisitionManager;
import com.hqy.app.user.model.UserInfo;
import com.pdmi.module_uar.bean.param.PageInfoBean;
import com.pdmi.module_uar.http.UarStatisticsUtils;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.FontResizeView;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.model.eventbus.event.LoginEvent;
import com.ixnevex.model.interfaces.InterfaceCommentSet;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.fragment.imagetext.ImageTextDetailFragment;
import com.ixnevex.newsmodule.pay.NormalPayUtil;
import com.ixnevex.newsmodule.pay.PaidContentListener;
import com.ixnevex.newsmodule.pay.PaidMetas;
import com.ixnevex.newsmodule.pay.PayAmountListener;
import com.ixnevex.newsmodule.pay.PayContentResultRefreshListener;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.DisplayCutoutManager;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.newsmodule.view.FontResizeDialog;
import com.ixnevex.newsmodule.view.PosterShareGridPop;
import com.ixnevex.reslib.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.PosterShareBean;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the listener for the share grid (onItemClick), collection results, paid-content
 * refreshes and font-size changes.
 */
public class ImageTextDetailActivity extends StyleSetActivity implements AdapterView.OnItemClickListener, InterfaceCommentSet,
        CollectionController.CollectStatusListener, PayContentResultRefreshListener, FontResizeView.OnFontChangeListener {
    /**
     * Set only on the extras path and stays null for a deep link. It becomes the catalog's catid
     * and the statistics channel id.
     */
    String navigate_id;
    CatalogItem catalogItem;
    ImageTextDetailFragment imageTextDetailFragment;
    /**
     * Raw id extra. It is parsed into the article id only when no parcelable "data" article was
     * passed.
     */
    String article_id;
    protected SBShareUtils shareGridDataUtil;
    protected PosterShareGridPop sharePopWindow;
    /**
     * Updated by ontoggleFullScreen. While it is true, onTouch events are ignored.
     */
    boolean isFullScreen = false;
    private CollectionController collectionController;
    protected CommentInputView commentInputView;

    /**
     * Exposes the inherited like badge so other classes can reach it.
     */
    public LikeBadgeView getLikeBadgeView() {
        return likeBadgeView;
    }

    @Override
    protected boolean openTitleBarSetting() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in finish(), or in onDestroy() when the screen goes without it.
        EventBus.getDefault().register(this);
        // Deep-link path: articleid, title and cname come from query parameters. The id is parsed
        // only when it is non-empty, and a non-numeric id is swallowed by the catch, which leaves
        // the id unset.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String articleid = uri.getQueryParameter("articleid");
            String title = uri.getQueryParameter("title");
            String cname = uri.getQueryParameter("cname");

            String tag = uri.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();

            try {
                articleItem.setTitle(title);
                if (!TextUtils.isEmpty(articleid)) {
                    articleItem.setId(Long.valueOf(articleid));
                }
            } catch (Exception e) {
            }
        } else {
            // Extras path: the catalog and article may arrive as parcelables under "catalog" and
            // "data".
            article_id = getIntent().getStringExtra("article_id");
            navigate_id = getIntent().getStringExtra("navigate_id");
            catalogItem = getIntent().getParcelableExtra("catalog");
            articleItem = getIntent().getParcelableExtra("data");
        }
        // The category extra and navigate_id always overwrite catalog_type and catid, so on the
        // deep-link path catid ends up null.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
        catalogItem.setCatalog_type(getIntent().getStringExtra("category"));
        catalogItem.setCatid(navigate_id);
        // No parcelable article was given, so it is rebuilt from single extras. For example,
        // article_id "123" becomes id 123L.
        if (articleItem == null) {
            articleItem = new ArticleItem();
            articleItem.setId(Long.valueOf("" + article_id));
            articleItem.setSummary(getIntent().getStringExtra("summary"));
            articleItem.setTitle(getIntent().getStringExtra("title"));
            articleItem.setUrl(getIntent().getStringExtra("url"));
            articleItem.setIsAdvertisement(getIntent().getIntExtra("isAdvertisement", 0));
            articleItem.setIsBarrage(getIntent().getIntExtra("isBarrage", 0));
            articleItem.setReferSourceID(getIntent().getStringExtra("ReferSourceID"));
            articleItem.setIsComment(getIntent().getStringExtra("isComment"));
        }
        // Views must exist first, because getNewsData writes into commentInputView and
        // likeBadgeView, and its pay callback uses normalPayUtil, which is created in
        // initViewChildren.
        initViewChildren();
        onPageStart();
        setShunYiOpenBrower();
        getNewsData();
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        // A submitted comment closes the input bar and sends the comment statistic. A failed
        // submit leaves the input as it is.
        commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {
            @Override
            public void success() {
                hideInputComment();
                setShunYiComment();
            }

            @Override
            public void failed() {

            }
        };
        // Like state is 0/0 until the loaded article arrives in success(), which calls this again
        // with real values.
        decideTitileBarStyle(true, 0, 0);
        setNewsTitle();
        // Created after getNewsData. The share popup and onResume use it for collected state.
        collectionController = new CollectionController(this, catalogItem, articleItem, this);
        showPageTransition();
        new DisplayCutoutManager(this).set(1);
        // The like button shows only for articles with tagsflag 1 when the server config has
        // otherFunction with support above 0.
        showLikeButtonWithConfig(articleItem.getTagsflag() == 1 && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() > 0);
        setCustomIcom();
    }

    /**
     * Runs on a new thread and reports the comment only when the app's tenantid resource equals
     * "sydst". It reuses the pageInfoBean built by setShunYiOpenBrower.
     */
    private void setShunYiComment() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if ("sydst".equals(AppDoSomething.doSomething.getApp().getResources().getString(R.string.tenantid))) {
                        UarStatisticsUtils.statisticsBrowseComment(pageInfoBean);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on a worker thread in setShunYiOpenBrower and null for every other tenant. onItemClick
     * still passes it to statisticsBrowseShare.
     */
    PageInfoBean pageInfoBean;

    /**
     * Records the open time and builds pageInfoBean from the article as it stands in onCreate,
     * before the full article has loaded.
     */
    private void setShunYiOpenBrower() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if ("sydst".equals(AppDoSomething.doSomething.getApp().getResources().getString(R.string.tenantid))) {
                        inTime = System.currentTimeMillis();
                        pageInfoBean = new PageInfoBean();
                        pageInfoBean.setChannelId(navigate_id);
                        pageInfoBean.setContentId(articleItem.getId() + "");
                        pageInfoBean.setContentType(articleItem.getType());
                        pageInfoBean.setPubTime(articleItem.getPublishdate_format());
                        pageInfoBean.setTitle(articleItem.getTitle());
                        pageInfoBean.setUrl(articleItem.getUrl());
                        UarStatisticsUtils.statisticsBrowseOpen(pageInfoBean, null);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if finish() has not already done so, then reports the page close.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        setShunyiCloseBrower();
    }

    /**
     * Open time in epoch milliseconds, stored as a double. The close statistic sends now minus
     * this value, so opening at 1000 and closing at 61000 reports 60000.
     */
    double inTime;

    private void setShunyiCloseBrower() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if ("sydst".equals(AppDoSomething.doSomething.getApp().getResources().getString(R.string.tenantid))) {
                        UarStatisticsUtils.statisticsBrowseClose(pageInfoBean, 100.0, System.currentTimeMillis() - inTime);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCommentClick() {
        intoComment();
    }

    @Override
    protected void onShareClick() {
        // The grid is rebuilt on every open, so the collection label, poster item and like state
        // reflect the current article and config. A second tap while the popup is showing is
        // ignored.
        if (sharePopWindow.isShowing()) return;
        sharePopWindow.setPosterShareMode(false);
        shareGridDataUtil.initBaseShareGridData(this);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        if (articleItem != null) {
            if (collectionController.isCollected()) {
                shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
            } else {
                shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
            }
        }
        int mainColorInt = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        shareGridDataUtil.setGridItemBadgeViewColor(ShareGridDataUtil.Likes, mainColorInt);

        PosterShareBean bean = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getShare_poster();
        if (bean != null && bean.is_poster == 1) {
            shareGridDataUtil.removeGridItem(SBShareUtils.SharePoster);
            shareGridDataUtil.addPosterShareItem();
            // With poster sharing on, clicking an item does not close the popup, so tapping the
            // poster item can switch the same popup into poster mode in onItemClick.
            sharePopWindow.clickDismiss = false;
        }
        shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(mRootView);
    }

    @Override
    protected void onLikeClick() {

    }

    @Override
    protected void onCollectClick() {
        // Disabled until a CollectionController callback (status, ok or error) enables it again,
        // so a toggle cannot be started twice while one is pending.
        bottomCollectionBtn.setEnabled(false);
        collectionController.collection();
    }

    @Override
    protected void onLetMeSayClick() {
        // The dialog needs the current article, which may have been replaced by the loaded one
        // since the screen opened.
        commentDialogFram.articleItem = articleItem;
        commentDialogFram.show(mRootView);
    }

    /**
     * The server "base" value picks the title: 0 frame-type title, 1 catalog name, 2 article
     * title, 3 empty. Any other value leaves the title unchanged.
     */
    protected void setNewsTitle() {
        int newsTitle = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (newsTitle == 0) {
            setFrameTypeTitle();
        } else if (newsTitle == 1) {
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (newsTitle == 2) {
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (newsTitle == 3) {
            setTitle("");
        }
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        return super.subClassgetNeedTopSecondBgSkin();
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getImgtxtNewsBar();
    }

    @Override
    public int getStatusBarColor() {
        // A full-screen fragment gets color 0, which is fully transparent in Android's ARGB ints.
        if (imageTextDetailFragment != null && imageTextDetailFragment.isFullScreen()) {
            return 0;
        }
        return super.getStatusBarColor();
    }

    @Override
    public int getLayoutResID() {
        return com.ixnevex.newsmodule.R.layout.aappfactory_activity_normalnews_content;
    }

    /**
     * Each call rebinds the input and like views to the current article and swaps in a fresh
     * fragment. It is called from onCreate, the retry click and a login. The old fragment is
     * removed in the same transaction. commitAllowingStateLoss lets this run after state is saved,
     * and any exception is swallowed.
     */
    protected void getNewsData() {
        commentInputView.articleItem = articleItem;
        likeBadgeView.setArticleItem(articleItem);
        likeBadgeView.setLikeNum(articleItem);
        ImageTextDetailFragment oldFragment = imageTextDetailFragment;
        imageTextDetailFragment = new ImageTextDetailFragment();
        imageTextDetailFragment.setAmountListener(new PayAmountListener() {
            @Override
            public void amount(boolean isFree, String des, String page) {
                if (articleItem != null && !TextUtils.isEmpty(articleItem.getPay_tips())) {
                    tvPayTips.setText(articleItem.getPay_tips());
                }
                if (isFree) {
                    normalPayUtil.judgeShowPayView(articleItem);
                } else {
                    normalPayUtil.showPaidView();
                }
            }
        });
        // The fragment reads the article and catalog from these argument keys.
        Bundle b = new Bundle();
        b.putParcelable("data", articleItem);
        b.putParcelable("catalog", catalogItem);

        imageTextDetailFragment.setArguments(b);
        try {
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(com.ixnevex.newsmodule.R.id.detailContentContainer, imageTextDetailFragment);
            if (oldFragment != null) {
                transaction.remove(oldFragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * Shared by getNewsData and finish, and nulled at the end of finish.
     */
    FragmentManager manager;
    FragmentTransaction transaction;

    /**
     * EventBus subscriber for touches the fragment posts. It does nothing in full screen.
     * Otherwise it hides the comment bar when isComment is "0", then closes the input bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onTouch(MotionEvent motionEvent) {
        if (isFullScreen)
            return false;
        if ("0".equals(articleItem.getIsComment())) {
            showCommentRelativeView(false);
        }
        hideInputComment();
        return false;
    }

    /**
     * A true event always hides the bottom bar, and hides the title bar and comment input only
     * when content_show is "1". A false event only shows the bottom bar again; the title bar is
     * not restored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ontoggleFullScreen(Boolean event) {
        isFullScreen = event;
        if (event) {
            if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
                mTitileBar.setVisibility(View.GONE);
                hideInputComment();
            }
            bottomBarLayout.setVisibility(View.GONE);
        } else {
            bottomBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // After a login event the fragment is rebuilt only if the user is now logged in.
        if (UserInfo.getUserInfo(this).isLogin()) {
            getNewsData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(ArticleItemReciver event) {
        // Only the answer to this screen's own fragment; other detail screens post theirs too.
        if (event.otherData != imageTextDetailFragment.timeStamp) return;
        // Success needs both a true state and a non-null article; anything else goes to
        // fault(null).
        if (event.state && event.articleItem != null) {
            // setNewsTitle() runs after articleItem is replaced, so title mode 2 uses the loaded
            // article. It is skipped for items whose fromComponent is 1.
            ArticleItem oldItem = articleItem;
            articleItem = event.articleItem;
            if (oldItem.getFromComponent() != 1) {
                setNewsTitle();
            }
            commentInputView.articleItem = articleItem;
            // Now that the loaded article is known, the comment badge and the share grid like item
            // are refreshed with its real counts.
            decideTitileBarStyle(false, articleItem.getIsSupport(), articleItem.getSupportCount());
            pushBehavior();
            showLikeButtonWithConfig(articleItem.getTagsflag() == 1 && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() > 0);
        } else {
            // A failed load passes no message, so the "network" state view is shown.
            fault(null);
        }
    }

    /**
     * A null message shows the "network" state, any other value shows "noContent". The comment and
     * like bar is refreshed either way.
     */
    public void fault(Object errMsg) {
        Log.d(TAG, "fault" + errMsg);
        decideTitileBarStyle(false, articleItem.getIsSupport(), articleItem.getSupportCount());
        if (errMsg == null) {
            showStateView("network", false);
        } else {
            showStateView("noContent", false);
        }
    }

    protected void initViewChildren() {
        // A tap on the state view retries the load unless one is already in progress, so repeated
        // taps do not stack fragment swaps.
        loadingView = Utility.findViewById(mRootView, com.ixnevex.newsmodule.R.id.mLoadingView);
        initStateView();
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"loading".equals(currentState)) {
                    showStateView("loading", false);
                    getNewsData();
                }
            }
        });
        // Places the state view below the title bar so the title stays visible while loading or
        // after an error.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, com.ixnevex.newsmodule.R.id.mTitileBar);
        loadingView.setLayoutParams(params);
        showStateView("loading", false);
        // The activity is the grid listener, so share item taps arrive in onItemClick.
        sharePopWindow = new PosterShareGridPop(this);
        sharePopWindow.setShareGirdListener(this);
        shareGridDataUtil = new SBShareUtils();
        mTitlebar_name = findViewById(com.ixnevex.newsmodule.R.id.mTitlebar_name);
        // Stays disabled until CollectionController reports the collected state.
        bottomCollectionBtn.setEnabled(false);
        commentInputView = Utility.findViewById(mRootView, com.ixnevex.newsmodule.R.id.commentInputView);
        initPayViews();
    }

    @Override
    protected void toggleTitleBar(boolean needShow) {
        super.toggleTitleBar(needShow);
        // The text-size control appears only with the title bar. Its dialog is created lazily once
        // and reused, and it reports back through onFontChange.
        if (needShow) {
            textSizeCtl.setVisibility(View.VISIBLE);
            textSizeCtl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fontResizeDialog == null) {
                        fontResizeDialog = new FontResizeDialog(ImageTextDetailActivity.this, ImageTextDetailActivity.this);
                    }
                    fontResizeDialog.show();
                }
            });
        } else {
            textSizeCtl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the comment area and badge text when the article allows comments, and makes the badge
     * visible when the count is above 0. The like and likeNum values go to the share grid like
     * item.
     */
    protected void decideTitileBarStyle(boolean initView, int like, long likeNum) {
        if (isShowComment(articleItem)) {
            showCommentRelativeView(true);
            commentBadgeView.setBadgeText(articleItem.getCommentCount() + "");
            if (articleItem.getCommentCount() > 0) {
                commentBadgeView.showBadgeText(true);
            }
        } else {
            showCommentRelativeView(false);
        }
        shareGridDataUtil.initLike(ShareGridDataUtil.Likes, like, likeNum);
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        onShareClick();
    }

    protected void showCollectionBtnStatus(boolean isCollected) {
        if (isCollected) {
            // Loads the configured icon URL, falling back to the bundled collected or uncollected
            // drawable.
            GlideUtils.loadUrl(newsDetailStyleConfig.getShowIcon().collection_button_on_icon, bottomCollectionBtn, null, getResources().getDrawable(com.ixnevex.newsmodule.R.drawable.common_collected));
        } else {
            GlideUtils.loadUrl(newsDetailStyleConfig.getShowIcon().collection_button_un_icon, bottomCollectionBtn, null, getResources().getDrawable(com.ixnevex.newsmodule.R.drawable.common_un_collect));
        }
    }

    /**
     * The comment bar is restored by the article's comment rule, then the input view is hidden and
     * closed.
     */
    protected void hideInputComment() {
        if (isShowComment(articleItem)) {
            showCommentRelativeView(true);
        } else {
            showCommentRelativeView(false);
        }
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }

    protected void intoComment() {
        Intent intent = new Intent();
        // The content is left out of the intent and given back to the screen's own article
        // once the intent is sent.
        String content = articleItem.getContent();
        articleItem.setContent(null);
        intent.putExtra("data", articleItem);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);
        articleItem.setContent(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, a result with buyVip true re-checks whether the pay view should
        // show. Every result is also passed to the share control.
        if (requestCode == 12135 && data != null) {
            if (data.getBooleanExtra("buyVip", false)) {
                normalPayUtil.judgeShowPayView(articleItem);
            }
        }
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, and an open share popup is dismissed. The
        // activity closes only when neither handled it.
        boolean isHandled = false;
        if (imageTextDetailFragment != null) {
            isHandled = imageTextDetailFragment.onBackPressed();
        }
        if (sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            isHandled = true;
        }
        if (isHandled)
            return;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a collection change made on another screen shows when the user
        // returns.
        collectionController.checkCollection();
    }

    @Override
    public void finish() {
        // Cleans up on finish: clears the fragment's web view, unregisters from EventBus, destroys
        // the input and comment dialog, and removes the fragment. onDestroy then finds EventBus
        // already unregistered.
        super.finish();
        if (imageTextDetailFragment != null) {
            imageTextDetailFragment.clearWebView();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (commentInputView != null) {
            commentInputView.destory();
        }
        if (articleItem != null) {
            if (commentDialogFram != null) {
                commentDialogFram.dismiss();
                commentDialogFram.destory();
            }

        }
        if (imageTextDetailFragment != null) {
            try {
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.remove(imageTextDetailFragment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {

            }
        }
        manager = null;
        transaction = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index BaseShareGridData. Tapping the poster item strips the comment, link,
        // collection and like items, adds a save-image item and switches the popup to poster mode.
        if (SBShareUtils.SharePoster.equals(shareGridDataUtil.BaseShareGridData.get(position).label)) {
            shareGridDataUtil.removeGridItem(SBShareUtils.SharePoster);
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
            shareGridDataUtil.removeGridItem(SBShareUtils.CopyLink);
            shareGridDataUtil.removeGridItem(SBShareUtils.Collection);
            shareGridDataUtil.removeGridItem(SBShareUtils.CancelCollection);
            shareGridDataUtil.removeGridItem(SBShareUtils.Likes);
            shareGridDataUtil.addSavePosterImage();
            sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
            sharePopWindow.updateData(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getShare_poster(), articleItem);
            sharePopWindow.setPosterShareMode(true);
        } else if (sharePopWindow.isPosterShareMode()) {
            if (SBShareUtils.Save2Phone.equals(shareGridDataUtil.BaseShareGridData.get(position).label)) {
                sharePopWindow.saveImage();
            } else {
                sharePopWindow.shareImage(ShareGridClickUtil.shareMediaMap.get(shareGridDataUtil.BaseShareGridData.get(position).label));
            }
        } else {
            // In the normal grid the popup closes, a share is counted, and ShareGridClickUtil
            // handles the item. It gets the fragment's like presenter when a fragment exists.
            sharePopWindow.dismiss();
            UarStatisticsUtils.statisticsBrowseShare(pageInfoBean);
            ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem, catalogItem, this, imageTextDetailFragment != null ? imageTextDetailFragment.newsLikePresenter : null, this);
        }
    }

    protected void intoLogin(Context context) {
        ToastUtil.show(context, com.ixnevex.newsmodule.R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * Called after each successful load, so the read is counted with the loaded article's id.
     */
    protected void pushBehavior() {
        new BehaviorInvoker(null).readStatistics(this, articleItem.getId());
    }

    @Override
    public void setCommmentNum(long num) {
        // The badge shows num, and is hidden while num is 0.
        if (num <= 0) {
            commentBadgeView.showBadgeText(false);
        } else {
            commentBadgeView.setBadgeText(num + "");
            commentBadgeView.showBadgeText(true);
        }
    }

    @Override
    public void onCollectionStatus(boolean isCollection) {
        // Every collection callback enables the button again. Status and ok also redraw its icon,
        // while an error leaves the icon unchanged.
        bottomCollectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionOk(boolean isCollection, String text) {
        bottomCollectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionErr(String text) {
        bottomCollectionBtn.setEnabled(true);
    }

    /**
     * Pay views are looked up in initPayViews and handed to NormalPayUtil through the Others
     * callbacks.
     */
    TextView tvPayTips, payHowMuch, tvVipPayHowMuch;
    ViewGroup paySeeMoreLayout;
    NormalPayUtil normalPayUtil;

    private void initPayViews() {
        tvPayTips = findViewById(com.ixnevex.newsmodule.R.id.tv_pay_tips);
        paySeeMoreLayout = findViewById(com.ixnevex.newsmodule.R.id.pay_see_more_layout);
        payHowMuch = findViewById(com.ixnevex.newsmodule.R.id.pay_how_much);
        tvVipPayHowMuch = findViewById(com.ixnevex.newsmodule.R.id.tv_vip_pay_how_much);
        // Tells NormalPayUtil the purchase label, that the see-more layout is the pay view, that
        // there is no paid-view list, and which text view shows the price.
        normalPayUtil = new NormalPayUtil(this, catalogItem, new NormalPayUtil.Others() {
            @Override
            public String operation() {
                return getString(com.ixnevex.newsmodule.R.string.pay_buy_article);
            }

            @Override
            public List<View> payView() {
                List<View> viewList = new ArrayList<>();
                viewList.add(paySeeMoreLayout);
                return viewList;
            }

            @Override
            public List<View> paidView() {
                return null;
            }

            @Override
            public TextView openView() {
                if (isMember()) {
                    return tvVipPayHowMuch;
                }
                return payHowMuch;
            }

            @Override
            public TextView getVipPayView() {
                return tvVipPayHowMuch;
            }
        }, new PaidContentListener() {
            @Override
            public void onPaidContent(PaidMetas paid) {
                imageTextDetailFragment.updateBuyContent(paid);
                imageTextDetailFragment.showHTMLData(paid.getContent());
            }
        }, false, this);

    }

    private boolean isMember() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports reading entry with the article id, the domain of its URL, the URL, title and
        // content. onStop reports exit with the same fields, which may come from the loaded
        // article by then.
        if (articleItem != null) {
            final UserInfo userInfo = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readEnter(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (articleItem != null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readExit(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Override
    public void refreshNewPayResultContent(PaidMetas paid) {
        // Same handling as the pay listener: the new paid content is shown in the fragment.
        imageTextDetailFragment.updateBuyContent(paid);
        imageTextDetailFragment.showHTMLData(paid.getContent());
    }

    /**
     * Starts at -1 so the first level the dialog reports is always applied.
     */
    int lastLevel = -1;
    FontResizeDialog fontResizeDialog;

    ///字体大小的变化
    @Override
    public void onFontChange(int level) {
        // A repeated level is ignored. Otherwise the fragment is resized with the zoom size for
        // that level, so choosing level 2 twice resizes only once.
        if (level == lastLevel) return;
        lastLevel = level;
        if (imageTextDetailFragment != null) {
            imageTextDetailFragment.resizeFont(level, AppConfig.zoomSize.get(level));
        }
    }
}
