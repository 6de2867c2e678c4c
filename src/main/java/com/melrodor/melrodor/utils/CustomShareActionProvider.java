/*
 * Share menu item that opens a submenu listing every app able to receive an ACTION_SEND Intent of
 * a given MIME type. setShareDataType must run first: it builds the shared Intent, queries the
 * matching activities and sorts them. onPrepareSubMenu turns that sorted list into menu rows, each
 * with a listener holding its index. On a tap, the listener makes the one shared Intent explicit
 * for that app and passes it to the OnShareLaterListener, so nothing is shared unless a listener
 * was set.
 */
package com.melrodor.melrodor.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ActionProvider;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.melrodor.melrodor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The <code>CustomShareActionProvider</code> shows the share apps as a sub menu
 * so that the user can choose the share app/resource.<br/>
 * When the user presses a share app, the chosen one gets updated with the real share intent.
 */
public class CustomShareActionProvider extends ActionProvider {

    /**
     * Matched as substrings of the lower-cased app label, not of the package name.
     */
    public static final String ID_FACEBOOK = "facebook";
    public static final String ID_TWITTER = "twitter";
    /**
     * One Intent reused for every tap; each tap overwrites its component and flags.
     */
    private Intent mShareIntent;
    private PackageManager mPackageManager;
    private List<MenuItemEntity> mMenuItemEntities;
    private OnShareLaterListener mListener = null;

    /**
     * Creates a new instance.
     *
     * @param context Context for accessing resources.
     */
    public CustomShareActionProvider(Context context) {
        super(context);
    }

    /**
     * Sets the share data type and collects the apps able to handle it,
     * sorted with facebook and twitter first.
     *
     * @param type MIME type of the shared data.
     */
    public void setShareDataType(String type) {
        // The PackageManager is fetched once and kept for later calls and for the entities built
        // below.
        if (mPackageManager == null) {
            mPackageManager = getContext().getPackageManager();
        }

        mShareIntent = new Intent(Intent.ACTION_SEND);
        mShareIntent.setType(type);

        // Each ResolveInfo is wrapped in a ComponentMenuItemEntity, which throws
        // NullPointerException on a null ResolveInfo or PackageManager.
        List<MenuItemEntity> entities = Lists.newArrayList(Iterables.transform(new ArrayList<ResolveInfo>(
                        mPackageManager.queryIntentActivities(mShareIntent, 0)),
                new Function<ResolveInfo, MenuItemEntity>() {
                    public MenuItemEntity apply(ResolveInfo resolveInfo) {
                        return new ComponentMenuItemEntity(mPackageManager, resolveInfo);
                    }
                }
        ));
        // Replacing the list also changes what the positions held by existing row listeners refer
        // to.
        mMenuItemEntities = entities;

        // Sorting is by lower-cased label: labels containing "facebook" come first, then
        // "twitter", then the rest alphabetically; for example "Twitter", "Email", "Facebook" sort
        // as facebook, twitter, email.
        Collections.sort(mMenuItemEntities, Ordering.from(new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                return ComparisonChain.start()
                    .compareTrueFirst(left.contains(ID_FACEBOOK), right.contains(ID_FACEBOOK))
                    .compareTrueFirst(left.contains(ID_TWITTER), right.contains(ID_TWITTER))
                    .compare(left, right)
                    .result();
            }
        })
            .onResultOf(new Function<MenuItemEntity, String>() {
                @Override
                public String apply(MenuItemEntity menuItemEntity) {
                    return menuItemEntity.getLabel().toString().toLowerCase();
                }
            }));
    }

    private boolean contains(List<ResolveInfo> resolveInfos, String app) {
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo.packageName.contains(app)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateActionView() {
        // Returning no action view together with hasSubMenu() true makes the item open the submenu
        // when tapped.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasSubMenu() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Clearing first means the rows are rebuilt from the current list each time the submenu
        // opens, with no duplicates.
        subMenu.clear();
        if (mPackageManager != null && mMenuItemEntities != null && mMenuItemEntities.size() > 0) {
            for (int i = 0; i < mMenuItemEntities.size(); i++) {
                MenuItemEntity menuItemEntity = mMenuItemEntities.get(i);
                // Each row gets its own listener holding its index into mMenuItemEntities as the
                // list is at click time.
                OnMenuItemClickUpdateIntentListener intentListener = new OnMenuItemClickUpdateIntentListener();
                intentListener.setPosition(i);
                subMenu.add(menuItemEntity.getLabel())
                    .setIcon(menuItemEntity.getIcon())
                    .setOnMenuItemClickListener(intentListener);
            }
        } else {
            String message;
            // A missing or empty MIME type means setShareDataType was never called or had no type,
            // so that message takes precedence.
            if (mShareIntent == null || mShareIntent.getType() == null || mShareIntent.getType().equals("")) {
                message = getContext().getString(R.string.no_share_type);
            } else if (mMenuItemEntities != null && mMenuItemEntities.size() > 0) {
                message = getContext().getString(R.string.error_occurred);
            } else {
                // Reached when a type is set but no activity handles it; the no_app_to_share
                // string is formatted with that MIME type.
                message = String.format(getContext().getString(R.string.no_app_to_share), mShareIntent.getType());
            }
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG)
                .show();
        }
    }

    /**
     * A null listener is rejected with a NullPointerException, so once set it can be replaced but
     * not cleared.
     */
    public void setOnShareLaterListener(OnShareLaterListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null!");
        }

        mListener = listener;
    }

    /**
     * One row of the share submenu: its label, its icon, and how it aims the share Intent at its
     * app.
     */
    private interface MenuItemEntity {
        CharSequence getLabel();

        Drawable getIcon();

        Intent updateShareIntent(Intent intent);
    }

    /**
     * Loads label and icon from the PackageManager on every call rather than caching them.
     */
    private class ComponentMenuItemEntity implements MenuItemEntity {

        ResolveInfo mResolveInfo;

        PackageManager mPackageManager;

        private ComponentMenuItemEntity(PackageManager packageManager, ResolveInfo resolveInfo) {
            mResolveInfo = Preconditions.checkNotNull(resolveInfo);
            mPackageManager = Preconditions.checkNotNull(packageManager);
        }

        @Override
        public CharSequence getLabel() {
            return mResolveInfo.loadLabel(mPackageManager);
        }

        @Override
        public Drawable getIcon() {
            return mResolveInfo.loadIcon(mPackageManager);
        }

        @Override
        public Intent updateShareIntent(Intent intent) {
            ActivityInfo activityInfo = mResolveInfo.activityInfo;
            ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            mShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            mShareIntent.setComponent(name);

            return mShareIntent;
        }
    }


    private class MockMenuItemEntity implements MenuItemEntity {

        int mLabelRes;

        int mIconRes;

        private MockMenuItemEntity(int labelRes, int iconRes) {
            mLabelRes = labelRes;
            mIconRes = iconRes;
        }

        @Override
        public CharSequence getLabel() {
            return getContext().getString(mLabelRes);
        }

        @Override
        public Drawable getIcon() {
            return getContext().getResources()
                .getDrawable(mIconRes);
        }

        @Override
        public Intent updateShareIntent(Intent intent) {
            String label = getLabel().toString().toLowerCase();
            ComponentName name = new ComponentName(label, label);
            mShareIntent.setComponent(name);

            return mShareIntent;
        }
    }


    /**
     * When a MenuItem (Share to [...] app) is pressed, update the $share Intent with the real Intent object.
     */
    public class OnMenuItemClickUpdateIntentListener implements MenuItem.OnMenuItemClickListener {

        private int position;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Without a listener the tap is left unhandled and the shared Intent stays unchanged.
            if (mListener == null) {
                return false;
            }

            // The entity is looked up by the position stored when the row was built.
            MenuItemEntity linkedMenuItemEntity = mMenuItemEntities.get(position);
            linkedMenuItemEntity.updateShareIntent(mShareIntent);
            if (mListener != null) {
                mListener.onShareClick(mShareIntent);
                return true;
            }
            return false;
        }

        protected void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Receives the explicit share Intent once an app is picked.
     */
    public interface OnShareLaterListener {
        void onShareClick(Intent shareIntent);
    }
}
