/*
 * Binds an image into one ImageView with Glide, from a resource id, a string URL or path, a Uri,
 * or a local file path. create returns a new loader that holds the view only weakly. Each load
 * overload first resolves the application Context from that view and returns quietly if the view
 * is gone. Otherwise it builds a Glide request with placeholder and error drawables and a listener
 * that reports success or failure to the optional GlideProcessListener. The loadImage and
 * loadLocalImage helpers all forward to the three load overloads, and the static pause and resume
 * methods act on every request tied to a given context.
 */
package com.chinamobile.mcloud.common.util.imageloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chinamobile.mcloud.common.util.imageloader.listener.GlideProcessListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 图片加载
 */

public class GlideImageLoader {
    private static final String HTTP = "http";
    private static final String ANDROID_RESOURCE = "android.resource://";
    private static final String FILE = "file://";
    private static final String SEPARATOR = "/";

    private long mTotalBytes = 0;
    private long mLastBytesRead = 0;
    private boolean mLastStatus = false;

    /**
     * Held weakly so a pending loader does not keep the view, and through it its Activity,
     * reachable; once the view is collected, getImageView and getContext return null and every
     * load becomes a no-op.
     */
    private WeakReference<ImageView> mImageView;
    private Handler mMainThreadHandler;
    /**
     * Records the model last handed to Glide; each load overload sets it just before building its
     * request.
     */
    private Object mImageUrlObj;


    private GlideImageLoader(ImageView iv) {
        mImageView = new WeakReference<ImageView>(iv);
        mMainThreadHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 外部调用此方法加载图片-每次创建新实例
     *
     * @param iv 目标ImageView
     * @return 新的加载器
     */
    public static GlideImageLoader create(ImageView iv) {
        return new GlideImageLoader(iv);
    }



    public ImageView getImageView() {
        return mImageView != null ? mImageView.get() : null;
    }

    public Context getContext() {
        Context context;
        if (getImageView() != null) {
            // Passing the application context to Glide.with ties these requests to the
            // application's lifetime, not to an Activity's, so they are not paused or cleared with
            // a screen.
            context = getImageView().getContext().getApplicationContext();
        } else {
            context = null;
        }

        return context;
    }

    /**
     * 将资源ID转为Uri
     *
     * @param resId 资源ID
     */
    public Uri resId2Uri(int resId) {
        if (getContext() == null)
            return null;

        return Uri.parse(ANDROID_RESOURCE + getContext().getPackageName() + SEPARATOR + resId);

    }

    /**
     * 加载图片入口方法
     *
     * @param resId             图片的资源id
     * @param defaultImageResId 默认图片的资源id
     * @param errorImageResId   错误图片的资源id
     */
    public void load(int resId, int defaultImageResId, int errorImageResId) {
        // resId2Uri already returns null without a context; getContext is checked again because
        // the weak reference can be cleared between calls.
        Uri uri = resId2Uri(resId);
        if (uri == null || getContext() == null)
            return;
        mImageUrlObj = uri;
        Glide.with(getContext())
                .load(uri)
                .placeholder(defaultImageResId)
                .error(errorImageResId)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if(glideProcessListener!=null){
                            glideProcessListener.onFailure();
                        }
                        // Returning false leaves the outcome to Glide, so it still shows the error
                        // drawable; the listener only observes.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if(glideProcessListener!=null){
                            glideProcessListener.onSuccess();
                        }
                        // Returning false lets Glide set the decoded drawable into the view
                        // itself.
                        return false;
                    }
                })
                .into(getImageView());
    }
    /**
     * 加载图片入口方法
     *
     * @param url               图片的地址
     * @param defaultImageResId 默认图片的资源id
     * @param errorImageResId   错误图片的资源id
     */
    public void load(String url, int defaultImageResId, int errorImageResId) {
        // A null or empty url returns before any request is made, so neither the placeholder nor a
        // listener callback appears.
        if (TextUtils.isEmpty(url) || getContext() == null)
            return;
        mImageUrlObj = url;
        Glide.with(getContext())
                .load(url)
                .placeholder(defaultImageResId)
                .error(errorImageResId)
                .centerCrop()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if(glideProcessListener!=null){
                            glideProcessListener.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if(glideProcessListener!=null){
                            glideProcessListener.onSuccess();
                        }
                        return false;
                    }
                })
                .into(getImageView());
    }


    /**
     * 加载图片入口方法
     *
     * @param uri               图片的uri
     * @param defaultImageResId 默认图片的资源id
     * @param errorImageResId   错误图片的资源id
     */
    public void load(Uri uri, int defaultImageResId, int errorImageResId) {
        if (uri == null || getContext() == null)
            return;
        mImageUrlObj = uri;
        Glide.with(getContext())
                .load(uri)
                .skipMemoryCache(true)
                .placeholder(defaultImageResId)
                .error(errorImageResId)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if(glideProcessListener!=null){
                            glideProcessListener.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if(glideProcessListener!=null){
                            glideProcessListener.onSuccess();
                        }
                        return false;
                    }
                })
                .into(getImageView());
    }

    /**
     * 加载网络图片
     *
     * @param url          图片地址
     * @param defaultImage 默认图片
     */
    public void loadImage(String url, int defaultImage) {
        // The same drawable serves as both placeholder and error image.
        load(url, defaultImage, defaultImage);
    }

    /**
     * 加载URI
     *
     * @param uri          图片的uri
     * @param defaultImage 默认图片
     */
    public void loadImage(Uri uri, int defaultImage) {
        load(uri, defaultImage, defaultImage);
    }

    /**
     * 加载网络图片
     *
     * @param url          图片地址
     * @param defaultImage 默认图片
     */
    public void loadImage(String url, int defaultImage, int errImagge) {
        load(url, defaultImage, errImagge);
    }

    /**
     * 加载本地图片
     *
     * @param resId        图片资源
     * @param defaultImage 默认图片，包括网路异常，出错等情况
     */
    public void loadLocalImage(@DrawableRes int resId, int defaultImage) {
        load(resId, defaultImage, defaultImage);
    }

    /**
     * 加载本地图片
     *
     * @param file         文件
     * @param defaultImage 默认图片，包括网路异常，出错等情况
     */
    public void loadLocalImage(String file, int defaultImage) {
        // The path is wrapped in a file Uri, so it goes through the Uri overload and also bypasses
        // the memory cache; a null path throws from the File constructor.
        load(Uri.fromFile(new File(file)), defaultImage, defaultImage);
    }

    /**
     * 暂停图片请求
     * @param context
     */
    public static void pauseRequest(Context context){
        // Pauses every pending request of this context's Glide request manager, not just this
        // loader's; resumeRequest with the same context starts them again.
        Glide.with(context).pauseRequests();
    }
    /**
     * 恢复图片请求
     * @param context
     */
    public static void resumeRequest(Context context){
        Glide.with(context).resumeRequests();
    }

    /**
     * Optional; when null, load results are not reported. The callbacks read this field when they
     * fire, so a listener set after load still receives that request's result.
     */
    private GlideProcessListener glideProcessListener;

    public void setGlideProcessListener(GlideProcessListener glideProcessListener) {
        this.glideProcessListener = glideProcessListener;
    }
}
