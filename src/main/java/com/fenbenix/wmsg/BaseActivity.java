/*
 * Base activity that keeps a main-thread Handler and the current support ActionBar, and turns a
 * Toolbar into the action bar through three initActionBar overloads that differ only in how much
 * they set. Subclasses call one overload after setContentView. onDestroy then drops pending
 * handler work and the ActionBar reference.
 */
package com.fenbenix.wmsg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BaseActivity extends AppCompatActivity {

    protected ActionBar mActionBar;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    protected final Handler mUIThreadResposeHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing queued runs after
        // the activity is destroyed.
        mUIThreadResposeHandler.removeCallbacksAndMessages(null);
        mActionBar = null;
    }

    protected void initActionBar(
            final Toolbar toolbar,
            @StringRes final int titleId,
            @DrawableRes final int indicator,
            final boolean up
    ){
        // A null toolbar skips all setup and leaves mActionBar as it was.
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            // getSupportActionBar can return null, so each setting is applied only when a bar
            // exists.
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(up);
                mActionBar.setTitle(titleId);
                mActionBar.setHomeAsUpIndicator(indicator);
            }
        }
    }

    protected void initActionBar(
            final Toolbar toolbar,
            @DrawableRes final int indicator,
            final boolean up
    ){
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(up);
                // Sets an empty title instead of taking a string resource.
                mActionBar.setTitle("");
                mActionBar.setHomeAsUpIndicator(indicator);
            }
        }
    }

    protected void initActionBar(
            final Toolbar toolbar
    ){
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                // Only turns on the up button; the title and indicator keep whatever they already
                // were.
                mActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

}
