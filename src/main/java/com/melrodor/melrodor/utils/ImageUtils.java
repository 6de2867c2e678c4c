/*
 * Gathers static image helpers: Picasso requests into ImageViews with placeholder and error
 * drawables, fit and optional corner transformations; decoding bitmaps from content URIs or file
 * paths; reading EXIF orientation and rotating or mirroring bitmaps; tinting drawables; and
 * rewriting Facebook and CDN picture URLs. Most Picasso loads go through Picasso.with.
 * picassoWithReferer lazily builds a separate instance whose OkHttp client stamps a referer header
 * on every request. Transformations sit in static fields and are rebuilt only when the requested
 * border or corner differs, so several callers can end up holding one instance.
 */
package com.melrodor.melrodor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.transformations.CardViewImageTransformationCompat;
import com.melrodor.melrodor.ui.views.MelroDorViewCornerConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Static helpers for loading, tinting, decoding and rotating images. The Picasso instance and the
 * cached transformations are static fields shared by every caller, and nothing here synchronizes
 * them.
 */
public class ImageUtils {

    /**
     * Stays null until the first picassoWithReferer call builds it, and is then reused.
     */
    private static Picasso picasso;
    /**
     * Written by getRoundedTransformation. A match on border values alone returns it.
     */
    private static CardViewImageTransformationCompat mRoundedTransformation;
    /**
     * Written by getTransformation, sized from corner_radius.
     */
    private static CardViewImageTransformationCompat mTransformation;
    /**
     * getRoundedDesiredTopTransformation overwrites this on every call.
     */
    private static CardViewImageTransformationCompat mRoundedTopTransformation;
    /**
     * Built once by getRoundedTopTransformation with both top corners rounded.
     */
    private static CardViewImageTransformationCompat mRoundedBothTopTransformation;

    /**
     * The same drawable serves as placeholder and error image. fit() makes Picasso wait for the
     * target's measured size and resize to it, and the loading methods below build on this
     * creator.
     */
    public static RequestCreator requestCreatorWithReferer(Context context, String imageURL, int fallbackDrawableId) {

        return Picasso.with(context)
                .load(imageURL)
                .placeholder(fallbackDrawableId)
                .error(fallbackDrawableId)
                .fit();
    }

    /**
     * The referer is read from preferences only on the first call, so a later change to env_url
     * does not reach the instance already built.
     */
    public static Picasso picassoWithReferer(Context context) {

        if (picasso == null) {
            String referer = getReferer(context);

            picasso = new Picasso.Builder(context)
                    .downloader(new OkHttp3Downloader(addRefererToHeader(referer)))
                    .build();
        }

        return picasso;
    }

    private static String getReferer(Context context) {

        // A missing key and a stored empty string both lead to the fallback literal below.
        String referer = context.getSharedPreferences("session", Context.MODE_PRIVATE).getString("env_url", "");

        if (referer.isEmpty()) {
            referer = "app_android_unknown_domain";
        }

        return referer;
    }

    private static OkHttpClient addRefererToHeader(final String finalReferer) {

        // The interceptor runs on every request made through this client; addHeader appends a
        // referer value rather than replacing one already present.
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder().addHeader("referer", finalReferer).build());
                    }
                })
                .build();
    }

    /**
     * Picks the loader by SDK level. Version 19 and up read through a content-resolver file
     * descriptor, while older versions look up a file path in MediaStore and decode that file. A
     * null uri or context yields null.
     */
    public static Bitmap getBitmapByUri(Context context, Uri uri) {
        if (uri == null || context == null)
            return null;

        if (Build.VERSION.SDK_INT >= 19)
            return getBitmapUsingFileDescriptor(uri, context);
        else
            return getBitmapUsingFilePath(getImagePathByUri(uri, context));
    }

    public static Bitmap getBitmapUsingFileDescriptor(Uri uri, Context context) {
        if (uri == null || context == null)
            return null;

        ParcelFileDescriptor parcelFileDescriptor;
        try {
            // A missing target is reported through ExceptionManager as
            // Resources.NotFoundException, and the method returns null instead of throwing.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            Throwable throwable = new Resources.NotFoundException("Cannot get bitmap from uri " + uri);
            ExceptionManager.handleException(throwable, uri, context);
            return null;
        }

        if (parcelFileDescriptor == null) {
            return null;
        }

        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        // Decodes at full size with no sampling, and BitmapFactory returns null for undecodable
        // data. The descriptor is closed only after decoding, and a close failure is ignored
        // because the bitmap is already decoded.
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        try {
            parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
        return bitmap;
    }

    /**
     * Passing 0 for both sizes selects the plain full-size decode in getScaledBitmapFromFilePath.
     */
    public static Bitmap getBitmapUsingFilePath(String path) {
        return getScaledBitmapFromFilePath(path, 0, 0);
    }

    private static String getImagePathByUri(Uri uri, Context context) {
        // Reads the DATA column of the first row the resolver returns for the URI; a null cursor
        // gives a null path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null)
            return null;

        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String imagePath = cursor.getString(columnIndex);
        cursor.close();
        return imagePath;
    }

    public static Bitmap getScaledBitmapFromFilePath(String mFileToSend, int width, int height) {

        // 0 by 0 means no target size, so the file is decoded as it is.
        if (width == 0 && height == 0)
            return BitmapFactory.decodeFile(mFileToSend, null);

        BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass fills outWidth and outHeight without allocating pixels, which gives the
        // ratio below at little cost.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFileToSend, options);
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;

        // Takes the smaller integer ratio of source to target, so neither side falls below the
        // target. Example: a 4000x3000 image for 1000x1000 gives min(4, 3) = 3. The decoder rounds
        // this down to a power of two, here 2, which yields 2000x1500.
        int scale = Math.min(imgWidth / width, imgHeight / height);

        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        options.inPurgeable = true;

        return BitmapFactory.decodeFile(mFileToSend, options);
    }

    public static Transformation getRoundedTransformation(Context context) {
        // Passes -1 for both border values, so the cached instance is reused only while it was
        // built with -1 and -1.
        return getRoundedTransformation(context, -1, -1);
    }

    private static Transformation getRoundedTransformation(Context context, int borderColor, int borderWidth) {
        // A cached instance with a different border color or width is replaced. Callers that
        // alternate borders therefore rebuild on every call, and card_corner_radius is read only
        // when an instance is built.
        if (mRoundedTransformation != null && (mRoundedTransformation.getBorderColor() != borderColor || mRoundedTransformation.getBorderWidth() != borderWidth)) {
            mRoundedTransformation = new CardViewImageTransformationCompat(context.getResources().getDimensionPixelSize(R.dimen.card_corner_radius), borderColor, borderWidth);
        } else if (mRoundedTransformation == null) {
            mRoundedTransformation = new CardViewImageTransformationCompat(context.getResources().getDimensionPixelSize(R.dimen.card_corner_radius), borderColor, borderWidth);
        }
        return mRoundedTransformation;
    }

    /**
     * Same caching rule, but sized from corner_radius and kept in its own field.
     */
    public static Transformation getTransformation(Context context, int borderColor, int borderWidth) {
        // Example: two calls with (color A, 2) return one instance, and a following (color B, 2)
        // builds a new one that replaces it.
        if (mTransformation == null || mTransformation.getBorderColor() != borderColor || mTransformation.getBorderWidth() != borderWidth) {
            mTransformation = new CardViewImageTransformationCompat(context.getResources().getDimensionPixelSize(R.dimen.corner_radius), borderColor, borderWidth);
        }
        return mTransformation;
    }

    /**
     * color is a color resource id, not an ARGB value. With mutate true the drawable gets its own
     * state, so the filter does not tint other drawables loaded from the same resource. SRC_ATOP
     * paints the color over opaque pixels only and keeps the shape's alpha.
     */
    public static Drawable getColoredDrawable(Context context, int drawable, int color, boolean mutate) {
        Drawable temp = ContextCompat.getDrawable(context, drawable);
        if (mutate) {
            temp = temp.mutate();
        }
        temp.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP));

        return temp;
    }

    public static String getFacebookSmallImageUrl(String facebookPictureUrl) {
        // Appends a fixed size query to the URL cut after /picture; a null input gives just the
        // query string.
        return getFacebookConvertedUrl(facebookPictureUrl) + "?width=128&height=128";
    }

    public static String getFacebookMediumUrl(String facebookPictureUrl) {
        return getFacebookConvertedUrl(facebookPictureUrl) + "?width=256&height=256";
    }

    public static void loadRecipeCardImage(ImageView imageView, Recipe recipe, int emptyImageType, Transformation transformation) {
        // hasImage is checked first. The empty image resource is shown when there is no image or
        // the chosen URL is null or empty.
        String imageUrl = recipe.hasImage() ? recipe.getAppropriateImage(true) : null;
        if (Strings.isNullOrEmpty(imageUrl)) {
            imageView.setImageResource(emptyImageType);
        } else {
            loadImageWithoutFit(imageView, imageUrl, emptyImageType, transformation);
        }
    }

    public static void loadRecipeHeart(final Context context,
                                       final Recipe recipe,
                                       final TextView textView,
                                       final ImageView imageView) {

        // A null recipe leaves both views untouched. Unlike loadRecipeBookmark, this method needs
        // a non-null textView.
        if (null == recipe) {
            return;
        }


        final Drawable image;
        // The heart icon is set as the view's image, while the bookmark and rating methods set
        // their icon as the view background.
        if (recipe.getMe().ismLiked()) {
            image = ContextCompat.getDrawable(context, R.drawable.likes_icon_tiny_active);
            textView.setTextColor(ContextCompat.getColor(context, R.color.hearRedTxt));
        } else {
            image = ContextCompat.getDrawable(context, R.drawable.likes_icon_tiny);
            textView.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }

        imageView.setImageDrawable(image);
    }

    public static void loadRecipeBookmark(final Context context,
                                          final Recipe recipe,
                                          final TextView textView,
                                          final ImageView imageView) {

        if (null == recipe) {
            return;
        }


        final Drawable image;
        if (recipe.getMe().isSaved()) {
            image = ContextCompat.getDrawable(context, R.drawable.saves_icon_tiny_active);
            // A null textView is allowed here, and only the icon is then updated.
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.accent));
            }
        } else {
            image = ContextCompat.getDrawable(context, R.drawable.saves_icon_tiny);
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.grey));
            }
        }

        ImageUtils.setBackgroundDrawable(imageView, image);
    }

    public static void loadRecipeRating(final Context context,
                                        final Recipe recipe,
                                        final TextView textView,
                                        final ImageView imageView) {

        if (null == recipe) {
            return;
        }


        final Drawable image;
        // The rated state picks the active icon and yellow text. As in loadRecipeHeart, textView
        // must be non-null.
        if (recipe.getMe().ismRated()) {
            image = ContextCompat.getDrawable(context, R.drawable.rating_icon_tiny_active);
            textView.setTextColor(ContextCompat.getColor(context, R.color.rating_yellow));
        } else {
            image = ContextCompat.getDrawable(context, R.drawable.rating_icon_tiny);
            textView.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }

        ImageUtils.setBackgroundDrawable(imageView, image);
    }

    /**
     * Loads a drawable resource id with no fit or resize, so the bitmap keeps its decoded size.
     */
    public static void loadImage(ImageView imageView, int imageType, Transformation transformation) {
        RequestCreator requestCreator = Picasso.with(imageView.getContext())
                .load(imageType);

        if (transformation != null) {
            requestCreator.transform(transformation);
        }

        requestCreator.into(imageView);
    }

    /**
     * fit() is added before centerCrop or centerInside because Picasso needs a target size for
     * either scale mode.
     */
    public static void loadImageWithFit(ImageView imageView, int imageType, boolean center, Transformation transformation) {
        RequestCreator requestCreator = Picasso.with(imageView.getContext()).load(imageType).fit();

        if (transformation != null) {
            requestCreator.transform(transformation);
        }

        if (center) {
            requestCreator.centerCrop();
        } else {
            requestCreator.centerInside();
        }
        requestCreator.into(imageView);
    }

    public static void loadImageWithFit(ImageView imageView, String imageUrl, int emptyImageType, boolean center, Transformation transformation) {
        if (Strings.isNullOrEmpty(imageUrl)) {
            imageView.setImageResource(emptyImageType);

        } else {

            // requestCreatorWithReferer already adds placeholder, error and fit(), so only the
            // transformation and scale mode are added here.
            RequestCreator requestCreator = requestCreatorWithReferer(imageView.getContext(), imageUrl, emptyImageType);

            if (transformation != null) {
                requestCreator.transform(transformation);
            }
            if (center) {
                requestCreator.centerCrop();
            } else {
                requestCreator.centerInside();
            }
            requestCreator.into(imageView);
        }
    }

    /**
     * Follows the same steps as the resource-id overload of loadImageWithFit.
     */
    public static void loadImageFromDrawable(ImageView imageView, int drawable, boolean center, Transformation transformation) {
        RequestCreator requestCreator = Picasso.with(imageView.getContext()).load(drawable).fit();

        if (transformation != null) {
            requestCreator.transform(transformation);
        }

        if (center) {
            requestCreator.centerCrop();
        } else {
            requestCreator.centerInside();
        }
        requestCreator.into(imageView);
    }

    public static void loadImageWithoutFit(ImageView imageView, String imageUrl, int emptyImageType, Transformation transformation) {
        if (Strings.isNullOrEmpty(imageUrl)) {
            imageView.setImageResource(emptyImageType);
        } else {
            // The creator from requestCreatorWithReferer also applies fit(); this method only
            // leaves out the choice of centerCrop or centerInside.
            RequestCreator requestCreator = requestCreatorWithReferer(imageView.getContext(), imageUrl, emptyImageType);
            if (transformation != null) {
                requestCreator.transform(transformation);
            }
            requestCreator.into(imageView);
        }
    }

    /**
     * Creates a new instance on every call and stores it in mRoundedTopTransformation. A constant
     * not listed leaves the previous value, which may be null.
     */
    public static Transformation getRoundedDesiredTopTransformation(Context context, MelroDorViewCornerConstants corner) {
        // Only the listed corner gets card_corner_radius. BottomLeftRadius fills the fourth
        // argument and BottomRightRadius the third.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.card_corner_radius);
        switch (corner) {
            case TopLeftRadius:
                mRoundedTopTransformation = new CardViewImageTransformationCompat(radius, 0, 0, 0);
                break;
            case TopRightRadius:
                mRoundedTopTransformation = new CardViewImageTransformationCompat(0, radius, 0, 0);
                break;
            case BottomLeftRadius:
                mRoundedTopTransformation = new CardViewImageTransformationCompat(0, 0, 0, radius);
                break;
            case BottomRightRadius:
                mRoundedTopTransformation = new CardViewImageTransformationCompat(0, 0, radius, 0);
                break;
        }
        return mRoundedTopTransformation;
    }

    /**
     * Built once. After that, the field is returned as it stands.
     */
    public static Transformation getRoundedTopTransformation(Context context) {
        // radius is read on every call but used only while the field is null, so the first
        // caller's resources fix it. The two radius values take the same argument slots that
        // TopLeftRadius and TopRightRadius use above.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.card_corner_radius);
        if (mRoundedBothTopTransformation == null) {
            mRoundedBothTopTransformation = new CardViewImageTransformationCompat(radius, radius, 0, 0);
        }
        return mRoundedBothTopTransformation;
    }

    private static String getFacebookConvertedUrl(String facebookPictureUrl) {
        String result = "";

        if (facebookPictureUrl == null) {
            return result;
        }

        try {
            // The URL is percent-decoded first and then cut right after the first /picture.
            // Example: …/123/picture?type=large becomes …/123/picture.
            facebookPictureUrl = URLDecoder.decode(facebookPictureUrl, "UTF-8");
            String delimiter = "/picture";
            return facebookPictureUrl.substring(0, facebookPictureUrl.indexOf(delimiter) + delimiter.length());
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset is reported, and the empty string is returned.
            ExceptionManager.handleException(String.format("Cannot decode url '%s'", facebookPictureUrl), e, facebookPictureUrl);
        }
        return result;
    }

    public static int getImageOrientation(final String imagePath) {
        int imageOrientation = 0;
        // A null path or a name ending in .png, in any letter case, returns 0 without opening EXIF
        // data.
        if (imagePath == null || imagePath.toLowerCase().endsWith(".png")) {
            return imageOrientation;
        }

        try {
            // A missing orientation tag also gives 0, and read errors are reported and give 0.
            imageOrientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            ExceptionManager.handleException(String.format("Cannot get image orientation from path '%s'", imagePath), e, imagePath);
        }

        return imageOrientation;
    }

    public static Bitmap getRotatedBitmap(int orientation, Bitmap bitmap) {
        Bitmap tempBitmap;
        // Only the three EXIF rotation values turn the image; normal, undefined, flip, transpose
        // and transverse values return the same Bitmap instance. A rotation returns a new bitmap
        // and leaves the source as it is.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                tempBitmap = ImageUtils.rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                tempBitmap = ImageUtils.rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                tempBitmap = ImageUtils.rotateImage(bitmap, 270);
                break;
            default:
                tempBitmap = bitmap;
        }

        return tempBitmap;
    }

    public static Bitmap flipImage(Bitmap src) {
        Matrix matrix = new Matrix();
        Bitmap bitmap = null;
        // preScale(-1, 1) mirrors across the vertical axis, a left-right flip. The result's
        // density is then set to DENSITY_DEFAULT (160 dpi).
        matrix.preScale(-1.0f, 1.0f);
        bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);

        return bitmap;
    }

    /**
     * createBitmap sizes its result to the rotated bounds, so 90 and 270 swap width and height,
     * and filter true smooths the resampling.
     */
    private static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static void setBackgroundDrawable(Context context, View view, final int drawable) {
        setBackgroundDrawable(view, ContextCompat.getDrawable(context, drawable));
    }

    @SuppressLint("NewApi")
    public static void setBackgroundDrawable(View view, final Drawable drawable) {
        // setBackground exists from API 16 (Jelly Bean), and older versions use the deprecated
        // setBackgroundDrawable. The SuppressLint annotation covers the newer call.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 100; JPEG has no alpha channel, so transparency is not kept
        // in the bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    public static String cleanImageUrlForPicasso(String imgUrl) {
        if (imgUrl.contains("graph.facebook.com")) {
            imgUrl = imgUrl.replace("http:", "https:");
        } else if (imgUrl.contains("//cdn.foodsite.example")) {
            // Picasso fails to load protocol-relative image urls
            if (!imgUrl.startsWith("http:") && !imgUrl.startsWith("https:")) {
                imgUrl = "http:" + imgUrl;
            }
        }
        return imgUrl;
    }

    public static boolean hasBeenFlipped(int orientation) {
        // True only for ORIENTATION_FLIP_HORIZONTAL (2). The other mirrored EXIF values,
        // FLIP_VERTICAL, TRANSPOSE and TRANSVERSE, return false.
        return orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
    }

    public static boolean hasSkewedOrientation(int orientation) {
        // Any positive EXIF value counts, ORIENTATION_NORMAL (1) among them. getImageOrientation
        // returns 0 for PNG files, null paths, missing tags and read errors, so those cases give
        // false.
        return orientation > 0;
    }
}
