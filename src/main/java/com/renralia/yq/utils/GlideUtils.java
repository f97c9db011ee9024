/*
 * Static helpers that start Glide image loads through the generated GlideApp entry point, each
 * pairing a source (URL string, drawable resource id, PNG bytes or file path) with a target and a
 * set of request options. Most methods load straight into an ImageView; a few use custom targets
 * to resize the view, save the bitmap or set a view background instead. Each method chooses its
 * own transformations (center crop, rounded corners, circle crop, blur or the project's border
 * transformations) and its own placeholder and error drawables. No state is shared between calls;
 * each method builds and starts one independent request tied to the given Context.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renralia.yq.R;
import com.renralia.yq.widget.GlideCircleWithBorder;
import com.renralia.yq.widget.RoundBitmapTarget;

import java.io.ByteArrayOutputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {

    /**
     * Loads a URL with the shared icon_bg drawable as both placeholder and error image, then
     * center-crops it to the view's size.
     */
    public static void disPlay(String url, ImageView imageView, Context context){


        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_bg);
        options.placeholder(R.mipmap.icon_bg);
        GlideApp.with(context).load(url)
                .apply(options)
                .centerCrop()
                .into(imageView);
    }

    /**
     * The caller's drawable id serves as both placeholder and error image; with no transformation
     * set here, Glide picks one from the ImageView's scale type.
     */
    public static void disPlayWithDefault(String url, ImageView imageView, Context context, int id) {
        GlideApp.with(context).load(url)
                .placeholder(id)
                .error(id)
                .into(imageView);
    }



    /**
     * Loads a local drawable resource by id and center-crops it; no placeholder or error image is
     * set.
     */
    public static void disPlayWithId(int id, ImageView imageView, Context context){
        GlideApp.with(context).load(id)
                .centerCrop()
                .into(imageView);
    }


    //imageView	ImageView	加载的ImageView控件
    //corner	int	圆角大小
    public static void disPlayWithConner(String url, ImageView imageView, Context context, int corner){
        // Center crop runs before rounding so the corners are cut on the already-cropped edges;
        // rounding first and cropping afterwards could trim the rounded corners away. The corner
        // radius is in pixels.
        RoundedCorners roundedCorners = new RoundedCorners(corner);
//像裁剪图片这么无聊的操作，最终也是要由转换器来执行的，我们需要调用bitmapTransform()方法来设置转换器(裁剪图片其中就是图片转换中的一种)，然后使用CenterCrop方式来裁剪图片，
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), roundedCorners));
        options.error(R.mipmap.icon_bg);
        options.placeholder(R.mipmap.icon_bg);
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 圆角Target
     * @param url
     * @param imageView
     * @param context
     * @param corner
     * @param placeholder
     */
    public static void disPlayWithConner(String url, ImageView imageView, Context context, int corner, int placeholder) {
        //像裁剪图片这么无聊的操作，最终也是要由转换器来执行的，我们需要调用bitmapTransform()方法来设置转换器(裁剪图片其中就是图片转换中的一种)，然后使用CenterCrop方式来裁剪图片，
        RoundedCorners roundedCorners = new RoundedCorners(corner);
        // Same crop-then-round chain as the four-argument overload, but the caller's drawable is
        // the placeholder and error image.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), roundedCorners));
        options.error(placeholder);
        options.placeholder(placeholder);
        // The result is decoded as a Bitmap (asBitmap below) and handed to RoundBitmapTarget,
        // which is given the same corner value, instead of going straight into the ImageView.
        RoundBitmapTarget target = new RoundBitmapTarget(imageView);
        target.setConner(corner);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    public static void disPlayWithBorderConner(String url, ImageView imageView, Context context,int corner,int placeholder,int pdColor){
        RoundedCorners roundedCorners = new RoundedCorners(corner);
        // BorderRoundTransformation receives corner and pdColor plus the fixed values 0, 2 and 15;
        // placeholder serves as both placeholder and error image.
        RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new BorderRoundTransformation(context, corner, 0, 2, pdColor, 15));
        requestOptions1.error(placeholder);
        requestOptions1.placeholder(placeholder);
        GlideApp.with(context)
                .load(url)
                .apply(requestOptions1)
                .into(imageView);
    }

    public static void disPlayWithConner(String url, ImageView imageView, Context context, int corner, int placeholder, int pdWidth ){
        // Passes a transparent color resource and pdWidth in the slots where
        // disPlayWithBorderConner passes pdColor and 15, and 0 where it passes 2.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new BorderRoundTransformation(context, corner, 0, 0, ContextCompat.getColor(context, R.color.transparent),pdWidth));
        requestOptions.error(placeholder);
        requestOptions.placeholder(placeholder);
        GlideApp.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void disPlayWithIdConner(int id, ImageView imageView, Context context, int corner){

        RoundedCorners roundedCorners = new RoundedCorners(corner);
        // Rounds a drawable resource with RoundedCorners alone; without a CenterCrop step the
        // corners are cut on the whole decoded bitmap.
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

        GlideApp.with(context)
                .load(id)
                .apply(options)
                .into(imageView);
    }

    /**
     * Circle-crops a URL; placeholder and error are set on the builder before apply, and apply
     * merges the circle-crop options without clearing them.
     */
    public static void disPlayWithCircle(String url, ImageView imageView, Context context, int defaultImage){
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideApp.with(context)
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .apply(options)
                .into(imageView);
    }

    /**
     * Builds the same request as disPlayWithCircle; only the parameter name differs.
     */
    public static void disPlayWithCircleDefautBg(String url, ImageView imageView, Context context, int defaultImg){
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideApp.with(context)
                .load(url)
                .placeholder(defaultImg)
                .error(defaultImg)
                .apply(options)
                .into(imageView);
    }


    public static void DipslayBitmapWithCircle(Bitmap url, ImageView imageView, Context context){
        // Converts the bitmap to PNG bytes so Glide can load it as a byte-array model and
        // circle-crop it; PNG is lossless, so the quality value 100 has no effect.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        url.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideApp.with(context)
                .load(bytes)
                .apply(options)
                .into(imageView);
    }

    /**
     * Circle-crops a URL with no placeholder or error image.
     */
    public static void displayWithCircle(String url, ImageView imageView, Context context){
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void displayWithIdCircle(int id, ImageView imageView, Context context){
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideApp.with(context)
                .load(id)
                .apply(options)
                .into(imageView);
    }

    public static void displayWithBorderCircle(String url, ImageView imageView, Context context, int defaultImage){

        // The circle crop in these options is applied first; the transform call after apply sets
        // the Bitmap transformation again, and in Glide the later call replaces the earlier one,
        // so GlideCircleWithBorder with arguments 2 and white is what shapes the result.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());

        GlideApp.with(context)
                .asBitmap()
                .placeholder(defaultImage)
                .error(defaultImage)
                .load(url)
                .apply(requestOptions)
                .transform(new GlideCircleWithBorder(context, 2, Color.parseColor("#ffffff") ))
                .into(imageView);
    }

    /**
     * Forces GIF decoding with asGif, so a URL that is not a GIF fails to load; RESOURCE caching
     * stores only the decoded resource, not the original source data.
     */
    public static void displayGif(String url, ImageView imageView, Context context) {
        GlideApp.with(context)
                .asGif()  //设置gif
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //设置缓冲，这里不说明了
                .into(imageView);
    }



    /**
     * Loads a resource id without asGif, so the listener checks the decoded type and only a
     * GifDrawable gets the five-loop limit.
     */
    public static void displayGif(int data, ImageView imageView, Context context) {
        GlideApp.with(context)
                .load(data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(5); //设置gif显示循环次数
                        }
                        // Returning false leaves delivery to Glide, which still sets the drawable
                        // on the ImageView after the loop count is set.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Same as the resource-id variant, but for a string path and a caller-given loopCount.
     */
    public static void displayGifPath(String data, ImageView imageView, Context context, int loopCount) {
        GlideApp.with(context)
                .load(data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(loopCount); //设置gif显示循环次数
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads the path as a full-size Bitmap, since CustomTarget's no-argument constructor requests
     * the original size, and passes it to BitmapUtils.saveImage once decoded; onLoadCleared does
     * nothing because the target keeps no reference to the bitmap.
     */
    public static void savePic(String path, Context context) {
        GlideApp.with(context)
                .asBitmap()
                .load(path)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapUtils.saveImage(resource, context);
                    }
                });
    }

    public static void showBg(String url, ImageView v, Context context, int radius) {
        // BlurTransformation takes the blur radius and a sampling factor of 20, so the bitmap is
        // scaled down by 20 before blurring.
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, 20)))
                .into(v);
    }

    public static void displayWithPicWidth(String url, ImageView imageView, Context context) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_bg);
        options.placeholder(R.mipmap.icon_bg);

        GlideApp.with(context).load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        int screenWidth = ScreenUtils.getScreenWidth(context);
                        // Sets the view's height from the image's aspect ratio so it spans the
                        // screen width: an image 750 by 1000 on a 1080-pixel-wide screen gives
                        // 1080 * 1000 / 750 = 1440, with integer division truncating.
                        int height = screenWidth * intrinsicHeight / intrinsicWidth;
                        RelativeLayout.LayoutParams lp = null;
                        // The cast requires the ImageView's parent to be a RelativeLayout.
                        lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        lp.height = height;
                        imageView.setLayoutParams(lp);
                        imageView.setImageDrawable(resource);
                    }
                });
    }


    /**
     * Builds the same crop-then-round RoundBitmapTarget request as the five-argument
     * disPlayWithConner that takes placeholder last; the position of pdWidth is what tells these
     * overloads apart.
     */
    public static void disPlayWithConner(String url, ImageView imageView, int pdWidth, Context context, int corner, int placeholder) {
        RoundedCorners roundedCorners = new RoundedCorners(corner);
//像裁剪图片这么无聊的操作，最终也是要由转换器来执行的，我们需要调用bitmapTransform()方法来设置转换器(裁剪图片其中就是图片转换中的一种)，然后使用CenterCrop方式来裁剪图片，
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), roundedCorners));
        options.error(placeholder);
        options.placeholder(placeholder);

        RoundBitmapTarget target = new RoundBitmapTarget(imageView);
        target.setConner(corner);

        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Allows different placeholder and error drawables, unlike the four-argument
     * disPlayWithDefault.
     */
    public static void disPlayWithDefault(String url, ImageView imageView, Context context, int defaultIcon, int error) {
        GlideApp.with(context).load(url)
                .placeholder(defaultIcon)
                .error(error)
                .into(imageView);
    }


    public static void setViewBg(String url,View view, Context context, int corner) {
        // Sets a rounded bitmap as a view background, for views that need not be ImageViews;
        // submit() loads at original size without a view target, so the listener is the only
        // consumer of the result.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(corner));
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // submit() can deliver the listener callback on a background thread, so
                        // setBackground is posted to the view's UI thread; returning false lets
                        // the submitted future complete normally.
                        view.post(() -> view.setBackground(new BitmapDrawable(context.getResources(),resource)));
                        return false;
                    }
                }).submit();


    }
}
