/*
 * Collects typed references to the views of the activity_video_details layout, including a
 * YouTubePlayerView and text views for the video's title, date, time and description. The static
 * bind checks the root's layout tag, then the constructor asks mapBindings for a ten-slot array
 * and casts each slot to its field. The root is kept only in the private mboundView0. Nothing is
 * data-bound, so the flag methods track only whether a rebind is pending and executeBindings just
 * resets them.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brironix.app.R;

public class ActivityVideoDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each ID gets a fixed slot from 1 to 9. The constructor reads fields back by these numbers,
     * so changing one here means changing its cast below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.imgChat, 4);
        sViewsWithIds.put(R.id.youtube_player_view, 5);
        sViewsWithIds.put(R.id.tvVideoTitle, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tvVideoDescription, 9);
    }

    // views
    public final android.widget.LinearLayout imgBackBtn;
    public final android.widget.ImageView imgChat;

    /**
     * All bits are set at first, so hasPendingBindings returns true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    /**
     * Root LinearLayout from slot 0; unlike the other views, it has no public field.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvVideoDescription;
    public final android.widget.TextView tvVideoTitle;
    public final com.google.android.youtube.player.YouTubePlayerView youtubePlayerView;

    public ActivityVideoDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover the root and indices 1 to 9; tvVideoDescription sits in the last one,
        // slot 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.imgChat = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvDate = (android.widget.TextView) bindings[7];
        this.tvTime = (android.widget.TextView) bindings[8];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvVideoDescription = (android.widget.TextView) bindings[9];
        this.tvVideoTitle = (android.widget.TextView) bindings[6];
        // Slot 5 must hold a YouTubePlayerView in the layout, or this cast throws
        // ClassCastException.
        this.youtubePlayerView = (com.google.android.youtube.player.YouTubePlayerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one flag bit; requestRebind below then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll and hasPendingBindings
        // take, so an invalidateAll that runs after this sets them again rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityVideoDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // for the new layout root.
        return android.databinding.DataBindingUtil.<ActivityVideoDetailsBinding>inflate(inflater, com.brironix.app.R.layout.activity_video_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityVideoDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoDetailsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_video_details, null, false), bindingComponent);
    }
    public static ActivityVideoDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, for example one tagged "layout/fragment_home_0", fails
        // here.
        if (!"layout/activity_video_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoDetailsBinding(bindingComponent, view);
    }
}
