/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, turning page calls into
 * native actions: opening the list screen, posting or showing a share sheet, starting sign-in and
 * opening a house detail screen. The host supplies context through setContext, and every bridge
 * method except activityShareFromJs uses it. toListsPayMontly and shareFromJs cast it to
 * AppCompatActivity, so it must be one. shareFromJs first resolves a local copy of the share image
 * through getShareImage, which writes the shareTXFile field, and the sheet handler reads that
 * field when the user picks a target. Parcelable carries no state, so a rebuilt instance has
 * neither context nor WebView.
 */
package com.jalrarix.rent.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.StringUtils;
import com.jalrarix.aizuna.qqapi.QQShareActivity;
import com.jalrarix.aizuna.weiboapi.WBMainActivity;
import com.jalrarix.aizuna.wxapi.SendWeixin;
import com.jalrarix.rent.R;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.model.HouseDetailData;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.renyu.commonlibrary.impl.WebAppImpl;
import com.renyu.commonlibrary.network.OKHttpHelper;
import com.renyu.commonlibrary.network.OKHttpUtils;
import com.renyu.commonlibrary.params.InitParams;
import com.renyu.commonlibrary.views.actionsheet.ActionSheetFragment;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class IndexWebAppInterface implements Parcelable, WebAppImpl {
    /**
     * Finishes the hosting activity, then opens the list screen with the same context. The cast
     * throws ClassCastException if context is not an AppCompatActivity.
     */
    @JavascriptInterface
    public void toListsPayMontly() {
        ((AppCompatActivity)context).finish();
        HouseListActivity.openYF(context);
    }

    /**
     * Posts a WebShareModel on the default EventBus; IndexWebActivity opens the share sheet for it.
     */
    @JavascriptInterface
    public void activityShareFromJs(String description, String title, String touchUrl, String shareFile) {
        // Copies the four values into the model as given, with no empty check, whereas shareFromJs
        // skips the image lookup for an empty shareFile.
        WebShareModel model = new WebShareModel();
        model.setDescription(description);
        model.setTitle(title);
        model.setTouchUrl(touchUrl);
        model.setShareFile(shareFile);
        EventBus.getDefault().post(model);
    }

    @JavascriptInterface
    public void shareFromJs(final String description, final String title, final String url, String shareFile) {
        // The image is looked up before the sheet opens. When shareFile is empty, shareTXFile
        // stays null.
        shareTXFile = null;
        if (!TextUtils.isEmpty(shareFile)) {
            getShareImage(shareFile);
        }
        // The lambda receives the index of the tapped grid item in array order: 0 WeChat friend, 1
        // Moments, 2 QQ, 3 Weibo. Any other index matches no case and does nothing.
        ActionSheetFragment
                .build()
                .setChoice(ActionSheetFragment.CHOICE.GRID)
                .setTitle("分享至")
                .setGridItems(new String[]{"微信好友", "朋友圈", "QQ好友", "微博"}, new int[]{R.mipmap.img_share_wechat, R.mipmap.img_share_circle, R.mipmap.img_share_qq, R.mipmap.img_share_weibo}, item -> {
                    switch (item) {
                        case 0:
                            // WeChat gets the local image path when one has been resolved, else an
                            // empty string. Cases 0 and 1 differ only in the final flag passed to
                            // sendWeiXin.
                            if (shareTXFile!=null) {
                                SendWeixin.sendWeiXin(context, description, url, title, shareTXFile.getPath(), false);
                            } else {
                                SendWeixin.sendWeiXin(context, description, url, title, "", false);
                            }
                            break;

                        case 1:
                            if (shareTXFile!=null) {
                                SendWeixin.sendWeiXin(context, description, url, title, shareTXFile.getPath(), true);
                            } else {
                                SendWeixin.sendWeiXin(context, description, url, title, "", true);
                            }
                            break;

                        case 2:
                            Intent intent = new Intent(context, QQShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("text", description);
                            // QQ is sent the remote shareFile itself, not the local copy, with a
                            // fixed fallback image URL when shareFile is empty.
                            bundle.putString("imageUrl", !StringUtils.isEmpty(shareFile)?shareFile:"http://images.example/ic_launcher.png");
                            bundle.putString("title", title);
                            bundle.putString("url", url);
                            bundle.putBoolean("isQQZone", false);
                            bundle.putInt("type", 1);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;

                        case 3:
                            if (shareTXFile!=null) {
                                Intent intent1 = new Intent(context, WBMainActivity.class);
                                // The Weibo text joins title and description with a newline, e.g.
                                // "Room" and "Near metro" give "Room\nNear metro". Both branches
                                // start the same screen and differ only in the filePath extra.
                                intent1.putExtra("shareText", title + "\n" + description);
                                intent1.putExtra("filePath", shareTXFile == null ? "" : shareTXFile.getPath());
                                context.startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(context, WBMainActivity.class);
                                intent1.putExtra("shareText", title + "\n" + description);
                                intent1.putExtra("filePath", "");
                                context.startActivity(intent1);
                            }
                            break;
                    }
                })
                .show((AppCompatActivity) context);
    }

    @JavascriptInterface
    public void clientLogin() {
        // Starts sign-in only when the stored token is empty, so a signed-in user gets no
        // response. CLEAR_TOP with SINGLE_TOP reuses an existing sign-in activity in the task and
        // removes the ones above it instead of stacking a second copy.
        if (StringUtils.isEmpty(AppConfig.getInstance().getUserTokenToken())) {
            Intent intent = new Intent(context, SignInSignUpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void showInfoFromJs(String houseId, String roomId, String houseFrom) {
        // Forwards an empty lId, which the four-argument overload turns into 0.
        showInfoFromJs(houseId, roomId, houseFrom, "");
    }

    @JavascriptInterface
    public void showInfoFromJs(String houseId, String roomId, String houseFrom, String lId) {
        // Does nothing unless houseId and houseFrom are non-empty. houseId and houseFrom
        // go through Integer.parseInt, so each must be a decimal integer or NumberFormatException
        // is thrown. roomId and lId must be decimal or empty.
        if (!StringUtils.isEmpty(houseId) && !StringUtils.isEmpty(houseFrom)) {
            HouseDetailData detailData = new HouseDetailData();
            detailData.setHouse_comefrom(Integer.parseInt(houseFrom));
            detailData.setHouse_id(Integer.parseInt(houseId));
            detailData.setRoom_id(StringUtils.isEmpty(roomId) ? 0 : Integer.parseInt(roomId));
            detailData.setL_id(StringUtils.isEmpty(lId) ? 0 : Integer.parseInt(lId));
            detailData.setPageId("_web");
            AppInit.openDetailActivity(context, detailData);
        }
    }

    /**
     * Set by setContext, and read by the bridge methods and the share sheet handler, but not by
     * getShareImage.
     */
    Context context;
    WebView webView;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public IndexWebAppInterface() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing, and the two must stay in step if any
     * field is ever parceled.
     */
    protected IndexWebAppInterface(Parcel in) {
    }

    public static final Creator<IndexWebAppInterface> CREATOR = new Creator<IndexWebAppInterface>() {
        @Override
        public IndexWebAppInterface createFromParcel(Parcel in) {
            return new IndexWebAppInterface(in);
        }

        @Override
        public IndexWebAppInterface[] newArray(int size) {
            return new IndexWebAppInterface[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Written by getShareImage, either at once from the cached file or later from the download
     * callback, and read by the share sheet handler. shareFromJs resets it to null on each call,
     * so an image from an earlier call is not reused.
     */
    File shareTXFile;
    /**
     * Derives a cache file name from the last path segment, ignoring any query string:
     * "a/b/pic.jpg?w=1" gives "pic.jpg" under IMAGE_PATH. With no slash, lastIndexOf returns -1,
     * so the whole string before any "?" becomes the name. An existing file is used directly.
     * Otherwise the URL is downloaded into IMAGE_PATH and shareTXFile is set only in onSuccess, so
     * after an error it stays null and sharing goes ahead without a local image.
     */
    private void getShareImage(String image) {
        File file = null;
        if (image.contains("?")) {
            String image2 = image.substring(0, image.indexOf("?"));
            file = new File(InitParams.IMAGE_PATH+ File.separator+ image2.substring(image2.lastIndexOf("/")+1));
        } else {
            file = new File(InitParams.IMAGE_PATH+ File.separator+ image.substring(image.lastIndexOf("/")+1));
        }
        if (file.exists()) {
            shareTXFile = file;
        } else {
            OKHttpHelper.getInstance().getOkHttpUtils().asyncDownload(image, InitParams.IMAGE_PATH, new OKHttpUtils.RequestListener() {
                @Override
                public void onSuccess(String path) {
                    shareTXFile = new File(path);
                }

                @Override
                public void onError() {

                }

                @Override
                public void onStart() {

                }
            }, null);
        }
    }
}
