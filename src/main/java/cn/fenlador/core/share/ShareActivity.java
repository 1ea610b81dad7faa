/*
 * Activity that performs one share to WeChat (chat or Moments) or QQ (chat or QZone) and then
 * finishes, without setting any layout of its own. onCreate reads a ShareBean from the
 * "ShareModel" extra and a target string, registers the WeChat API, and maps the string to a
 * SHARE_ constant. checkInstalledAndShare then verifies that the target app is installed. WeChat
 * shares load the bean's icon through ImageLoader, scale it into a thumbnail and send a webpage
 * message, falling back to the bundled app icon when loading or decoding fails. QQ shares lazily
 * create a Tencent instance and pass the title, summary, link and image URL in a Bundle.
 */
package cn.fenlador.core.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.fenlador.baselib.baseui.dialog.ShareBean;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.CropConstant;
import cn.fenlador.baselib.utils.SimpleObserver;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.qq.QqLoginListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * Opened through ARouter under this path; ShareOperateDialog.openShareEntry builds this route with
 * the two extras that onCreate reads.
 */
@Route(path = "/share/entry")
public class ShareActivity extends FragmentActivity
{
    /**
     * Extra key whose value, when valid, becomes the WeChat request's transaction id instead of a
     * generated one.
     */
    public static final           String         sSharePageTag  = "shareapage";
    /**
     * Extra key for the target string; onCreate accepts "wechatMoment", "wechatFriends",
     * "qqFriends" and "qqZone" and maps each to one of the int constants below.
     */
    public static final           String         SHARE_TYPE     = "sharetype";
    public static final           int            SHARE_WECHAT   = 0;
    public static final           int            SHARE_WX_MOMENTS = 1;
    public static final           int            SHARE_APP_FRIEND = 2;
    public static final           int            SHARE_QQ         = 3;
    public static final           int            SHARE_QZONE      = 4;
    /**
     * Created on the first QQ or QZone share and reused after that.
     */
    Tencent mTencent;
    /**
     * Holds the icon download started in loadThumbAndShare; onDestroy disposes it so its callbacks
     * stop once the activity is gone.
     */
    private                       Disposable     disposable;
    private                       IWXAPI         wxApi;
    private ShareBean shareBean;
    private String sharePage;


    /**
     * Fallback thumbnail path. It decodes the bundled app icon and redraws it onto a same-sized
     * RGB_565 bitmap, which has no alpha channel. It then converts that to bytes and sends the
     * webpage message. The closeActivity call after sendWxWebpage does nothing here, because
     * sendWxWebpage has already finished the activity and the guard checks isFinishing.
     */
    private void shareDefaultThumb(int type) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_app);
        Bitmap webpagebitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.RGB_565);

        Canvas webpagecanvas = new Canvas(webpagebitmap);
        webpagecanvas.drawBitmap(bmp, 0, 0, new Paint());
        byte[] responseData = BussinessUtil.bmpToByteArray(webpagebitmap, true);
        sendWxWebpage(type, responseData);
        closeActivity();

    }

    /**
     * Creates the Tencent instance on first use, then routes SHARE_QQ and SHARE_QZONE to their
     * senders; any other type does nothing.
     */
    private void dispatchQQShare(int type)
    {

        if(mTencent == null)
        {
            mTencent = Tencent.createInstance("", getApplicationContext());
        }

        if(type == SHARE_QQ)
            shareToQQ();
        else if(type == SHARE_QZONE)
            shareToQZone();
    }

    //bitmap缩略图
    public static Bitmap createBitmap(String url) {
        // Decodes the icon file downscaled for a thumbnail. A first pass with inJustDecodeBounds
        // reads only the size. When both sides are at least 120, the longer side divided by 120
        // gives the scale. For a 480x360 file, sampleSize is 4.0 and inSampleSize becomes 5, which
        // the decoder rounds down to the power of two 4, giving a 120x90 bitmap. If either side is
        // under 120, sampleSize stays 0 and the file decodes at full size with inSampleSize 1.
        // Returns null when decoding fails or throws.
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 获取原始图片大小
            BitmapFactory.decodeFile(url, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int max = 120;
            double sampleSize = 0;
            if (width >= max && height >= max) { // 如果要压缩的尺寸大于原始尺寸，则不压缩
                if (width > height) {
                    sampleSize = width / (double) max;
                    width = max;
                    height = (int) (height / sampleSize);
                } else {
                    sampleSize = height / (double) max;
                    width = (int) (width / sampleSize);
                    height = max;
                }
            }
            options.inSampleSize = (int) sampleSize + 1;
            options.inJustDecodeBounds = false; // 设置好缩放比例后，加载图片进内容
            options.outHeight = height;
            options.outWidth = width;
            bitmap = BitmapFactory.decodeFile(url, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 提示未安装分享所需的应用
     *
     * @param type 分享类型
     */
    private void showNotInstalledToast(int type) {
        // Both WeChat types share one message and both QQ types share another.
        String platform = "";
        switch (type) {
            case SHARE_WECHAT:
            case SHARE_WX_MOMENTS:
                platform = getString(R.string.cannot_share_no_install_wx);
                break;
            case SHARE_QQ:
            case SHARE_QZONE:
                platform = getString(R.string.cannot_share_no_install_qq);
                break;
        }
        ToastUtil.show(this, platform);
    }

    /**
     * If the required app package is missing, this shows a toast and finishes. Otherwise WeChat
     * types go through the thumbnail load and QQ types go straight to dispatchQQShare. A type
     * outside the four constants matches neither branch, so nothing is sent.
     */
    private void checkInstalledAndShare(int type)
    {
        if(type == SHARE_WECHAT || type == SHARE_WX_MOMENTS)
        {
            if (!BussinessUtil.isAvilible(this, "com.tencent.mm")) {
                showNotInstalledToast(type);
                closeActivity();
                return;
            }
            loadThumbAndShare(type);
        }
        else if(type == SHARE_QQ || type == SHARE_QZONE)
        {
            if (!BussinessUtil.isAvilible(this, "com.tencent.mobileqq")) {
                showNotInstalledToast(type);
                closeActivity();
                return;
            }
            dispatchQQShare(type);
        }
    }

    /**
     * Must run before any WeChat share, because sendWxWebpage calls sendReq on wxApi.
     */
    private void registerWxApi()
    {
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID",false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Reads the bean through the getters, so a missing bean yields empty strings. The image is a
     * single URL string here, while shareToQZone wraps it in a list. The activity finishes right
     * after the request is handed to the SDK together with a QqLoginListener.
     */
    private void shareToQQ()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", getShareTitle());
        bundle.putString("summary", getShareDescription());
        bundle.putString("targetUrl", getShareLink());
        bundle.putString("imageUrl" , getShareIconUrl());
        mTencent.shareToQQ(this, bundle, new QqLoginListener());
        closeActivity();
    }
    /**
     * Same fields as shareToQQ, except that imageUrl is a one-element list built from the icon
     * URL.
     */
    private void shareToQZone()
    {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", getShareTitle());
        params.putString("summary",  getShareDescription());
        params.putString("targetUrl", getShareLink());
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(getShareIconUrl());
        params.putStringArrayList("imageUrl", imgUrlList);

        mTencent.shareToQzone(this, params, new QqLoginListener());
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        Bundle extras = null;
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        // If the "ShareModel" extra is absent, shareBean stays null and every getter returns an
        // empty string.
        if( extras != null && extras.containsKey("ShareModel")) {
            shareBean = (ShareBean)extras.get("ShareModel");
        }

        // Done before the dispatch below, since that dispatch can reach sendWxWebpage.
        registerWxApi();


        if(extras != null) {
            sharePage = extras.getString(sSharePageTag);
            String shareType = extras.getString(SHARE_TYPE, "");

            // An empty, missing or unrecognised type matches no branch, so no share starts and the
            // activity stays open.
            if(BussinessUtil.isValid(shareType) && "wechatMoment".equals(shareType)) {
                checkInstalledAndShare(SHARE_WX_MOMENTS);
            } else if(BussinessUtil.isValid(shareType) &&  "wechatFriends".equals(shareType)) {
                checkInstalledAndShare(SHARE_WECHAT);
            } else if(BussinessUtil.isValid(shareType) &&  "qqFriends".equals(shareType)) {
                checkInstalledAndShare(SHARE_QQ);
            } else if(BussinessUtil.isValid(shareType) &&  "qqZone".equals(shareType)) {
                checkInstalledAndShare(SHARE_QZONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless a WeChat share reached the icon load.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * All four getters return an empty string when no bean arrived, but pass a null field of a
     * present bean through as null.
     */
    private String getShareTitle() {
        return shareBean != null ? shareBean.ShareTitle : "";
    }

    private String getShareIconUrl() {
        return shareBean != null ? shareBean.ShareIconUrl : "";
    }

    private String getShareDescription() {
        return shareBean != null ? shareBean.ShareDescription : "";
    }

    private String getShareLink() {
        return shareBean != null ? shareBean.ShareLink : "";
    }

    /**
     * Builds a WeChat webpage message from the bean and the given thumbnail bytes. The transaction
     * id is the sharePage extra when it is valid, otherwise "webpage" followed by the current
     * milliseconds. Any type other than SHARE_WX_MOMENTS goes to a chat session. The chosen
     * platform is stored as "wx" or "pyq" in the static CropConstant.SNS_SHARED_PLATFORM, so the
     * value outlives this activity.
     */
    private void sendWxWebpage(int shareType, byte[] thumbData) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareLink();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getShareTitle();
        msg.description = getShareDescription();
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction =BussinessUtil.isValid(sharePage) ? sharePage : buildTransactionId("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        if(shareType != SHARE_WX_MOMENTS) {
            CropConstant.SNS_SHARED_PLATFORM = "wx";
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            CropConstant.SNS_SHARED_PLATFORM = "pyq";
        }

        wxApi.sendReq(req);
        closeActivity();
    }

    /**
     * A null type yields just the millisecond count.
     */
    private static String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * WeChat path. It needs a bean with a non-null icon URL; otherwise it returns without sending
     * or finishing. ImageLoader.getCacheFile supplies a local file for the URL. A missing file, an
     * undecodable image and an error all fall back to shareDefaultThumb, so a share still goes out
     * with the app icon.
     */
    private void loadThumbAndShare(final int shareType) {

        if(shareBean == null || shareBean.ShareIconUrl == null) {
            return;
        }

        disposable = ImageLoader.getCacheFile(shareBean.ShareIconUrl)
                .subscribeWith(new SimpleObserver<File>() {
                    @Override
                    public void onNext(@Nullable File file) {

                        if(file == null || !file.exists()) {
                            shareDefaultThumb(shareType);
                            return;
                        }

                        Bitmap webpagebitmap = createBitmap(file.getPath());
                        if (webpagebitmap == null) {
                            shareDefaultThumb(shareType);
                            return;
                        }
                        // compressThumb recycles webpagebitmap, so the bitmap must not be used
                        // after this call.
                        byte[] thumbData = compressThumb(webpagebitmap);
                        sendWxWebpage(shareType, thumbData);
                    }

                    @Override
                    public void onError(Throwable e) {

                        shareDefaultThumb(shareType);

                    }
                });

    }

    /**
     * Centres the bitmap on a white square of CropConstant.SHARE_WEIXIN_SIZE, keeping its aspect
     * ratio, and returns it as JPEG at quality 100. The longer side fills the square and the
     * shorter side scales in proportion. For a 400x200 bitmap and a size of 100, the target is
     * 100x50 drawn at Rect(0, 25, 100, 75). Integer division truncates the scaled side and its
     * offsets. The input bitmap is recycled, so the caller gives up ownership.
     */
    private byte[] compressThumb(Bitmap bmp) {
        byte[] responseData;

        int size = CropConstant.SHARE_WEIXIN_SIZE;
        int w = bmp.getWidth();
        int h = bmp.getHeight();

        int newWidth = 0;
        int newHeight = 0;
        if (w > h) {
            newWidth = size;
            newHeight = size * h / w;
        } else {
            newHeight = size;
            newWidth = size * w / h;
        }

        //创建缩放图
        Bitmap thumb = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, new Rect(0, 0, w, h),
                new Rect((size - newWidth) / 2, (size - newHeight) / 2,
                        (size + newWidth) / 2, (size + newHeight) / 2), null);
        // Recycled only after drawing, since drawBitmap reads its pixels.
        bmp.recycle();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        thumb.recycle();
        responseData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            return null;
        }
        return responseData;
    }

    /**
     * Finishes once; later calls while already finishing do nothing, which matters because some
     * paths call this twice.
     */
    private void closeActivity()
    {
        if (!isFinishing()) {
            finish();
        }
    }
}
