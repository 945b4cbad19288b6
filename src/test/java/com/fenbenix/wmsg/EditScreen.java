package com.fenbenix.wmsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.fenbenix.wmsg.view.EditMenuView;

/** What the editor tests do on the screen: taps, menu clicks, view search. */
final class EditScreen {
    private EditScreen() {
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with the given number in the editor's menu with the given tag. */
    static void click(Activity activity, String menuTag, int item) {
        EditMenuView menu = find(activity, EditMenuView.class);
        assertEquals(menuTag, menu.getTag());
        menu.findViewWithTag(item).performClick();
        idle();
    }

    /** Touches the bar at x, half way down. */
    static void touch(SeekBar bar, float x) {
        long time = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The first shown view of the type in the activity's window, or null. */
    static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
