/*
 * Lets the user pick an app for getting a photo. getCompatiblePhotoIntents asks the package
 * manager for every activity that handles image capture or image get-content, and pairs one
 * explicit Intent with each ResolveInfo in two parallel lists. launchChoosePhotoApplication shows
 * those apps in a dialog and hands the Intent at the tapped position to the listener.
 * takePictureChosen then tells a capture Intent from a gallery one by its action.
 */
package com.melrodor.melrodor.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melrodor.melrodor.R;

import java.util.ArrayList;
import java.util.List;

public class CameraUtils {

    /**
     * Shared by the capture Intent built below and the check in takePictureChosen, so the two
     * always agree.
     */
    private static final String ACTION_CAPTURE = MediaStore.ACTION_IMAGE_CAPTURE;

    public static void launchChoosePhotoApplication(final Context context, final PhotoApplicationContainer apps,
                                            final PhotoApplicationListener callback){
        // The adapter is built over the ResolveInfo list; the row's recipe_title view first gets
        // the default text, which getView then replaces with the app label.
        ArrayAdapter<ResolveInfo> adapter = new ArrayAdapter<ResolveInfo>(context, R.layout.row_app, R.id.recipe_title,
                apps.getResolveInfo()) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // Use super class to create the View
                View v = super.getView(position, convertView, parent);
                // The position indexes the same list the adapter holds, so the icon and label
                // match the row.
                ResolveInfo rInfo = apps.getResolveInfo().get(position);
                ((ImageView)v.findViewById(R.id.img_icon)).setImageDrawable(
                        rInfo.loadIcon(context.getPackageManager()));
                ((TextView)v.findViewById(R.id.recipe_title)).setText(
                        rInfo.loadLabel(context.getPackageManager()).toString());
                return v;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.photo);
        // "which" is the row position and is used to index the intents list; this only works
        // because getCompatiblePhotoIntents adds each Intent at the same index as its ResolveInfo.
        // With a null callback a tap just closes the dialog.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                if (callback != null) {
                    callback.onApplicationChosen(apps.getApplicationIntents().get(which));
                }
            }
        });
        // The positive button carries the cancel label and only dismisses the dialog; no callback
        // fires.
        builder.setPositiveButton(context.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Capture apps are listed first, then gallery apps: with two camera apps and one gallery app,
     * indices 0 and 1 are capture and 2 is gallery. An app that answers both queries appears
     * twice, and if none answer both lists are empty and the dialog has no rows.
     */
    public static PhotoApplicationContainer getCompatiblePhotoIntents(final Context context) {
        Intent captureIntent = new Intent(ACTION_CAPTURE);
        Intent gallertIntent = new Intent(Intent.ACTION_GET_CONTENT);
        gallertIntent.setType("image/*");

        List<ResolveInfo> resInfo = new ArrayList<ResolveInfo>();
        List<Intent> intents = new ArrayList<Intent>();

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> allCaptureActivities = packageManager.queryIntentActivities(captureIntent, 0);
        List<ResolveInfo> allGalleryActivities = packageManager.queryIntentActivities(gallertIntent, 0);

        for (ResolveInfo captureApp : allCaptureActivities) {
            // Copying the base Intent keeps its action and type, and setComponent makes it
            // explicit so it opens that activity directly; takePictureChosen relies on the kept
            // action.
            Intent targetedIntent = new Intent(captureIntent);
            targetedIntent.setComponent(new ComponentName(captureApp.activityInfo.packageName, captureApp.activityInfo.name));
            intents.add(targetedIntent);
            resInfo.add(captureApp);
        }
        for (ResolveInfo galleryApp : allGalleryActivities) {
            Intent targetedIntent = new Intent(gallertIntent);
            targetedIntent.setComponent(new ComponentName(galleryApp.activityInfo.packageName, galleryApp.activityInfo.name));
            intents.add(targetedIntent);
            resInfo.add(galleryApp);
        }

        return new PhotoApplicationContainer(intents, resInfo);
    }

    /**
     * Returns false for a null Intent or action, so anything that is not a capture Intent, gallery
     * ones included, counts as not taking a picture.
     */
    public static boolean takePictureChosen(Intent intent) {
        return intent != null && intent.getAction() != null && ACTION_CAPTURE.equals(intent.getAction());
    }

    /**
     * Holds the two lists as given, without copying; index i in one always describes index i in
     * the other.
     */
    public static class PhotoApplicationContainer {
        private final List<Intent> mApplicationIntents;
        private final List<ResolveInfo> mResolveInfo;

        public PhotoApplicationContainer(List<Intent> applicationIntents, List<ResolveInfo> resolveInfo) {
            mApplicationIntents = applicationIntents;
            mResolveInfo = resolveInfo;
        }

        public List<Intent> getApplicationIntents() {
            return mApplicationIntents;
        }

        public List<ResolveInfo> getResolveInfo() {
            return mResolveInfo;
        }
    }

    /**
     * Receives the explicit Intent of the chosen app; starting it is left to the caller.
     */
    public interface PhotoApplicationListener {
        void onApplicationChosen(Intent intent);
    }
}
