/*
 * Edits one subtitle's text. It reads an optional start time and list index from the launching
 * intent, fetches the existing SubTitleData from ImsiData when an index is given, and shows a
 * TextInputFragment prefilled with its text. On confirm, non-empty text either updates the
 * existing subtitle or builds a new one from the saved text-style preferences, fills in an end
 * time when none is set, and stores new subtitles in ImsiData. Empty text removes an existing
 * subtitle. Every exit goes through onBack, which returns the subtitle's index in the result
 * intent.
 */
package com.fenbenix.wmsg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.fenbenix.wmsg.configure.Configure;
import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.SubTitleData;
import com.fenbenix.wmsg.databinding.ActivityBaseBinding;
import com.fenbenix.wmsg.fragment.TextInputFragment;
import com.fenbenix.wmsg.provider.TextBitmapProvider;
import com.fenbenix.wmsg.util.HooPreference;

public class SubtitleActivity extends BaseActivity {

    /**
     * Lets getLetterText find the input fragment again, including the copy restored after
     * recreation.
     */
    private static final String FRAGMENT_TAG_LETTER = "letter_fragment";

    /**
     * Null means a new subtitle is being written; otherwise it is the stored object, edited in
     * place.
     */
    private SubTitleData mData;

    private TextBitmapProvider mTextBitmapProvider;

    /**
     * Taken from letter_time and applied on confirm to new and existing subtitles alike; it stays
     * 0 when the extra is absent.
     */
    private long mStartTime;

    /**
     * Index in ImsiData's subtitle list, or -1 when the subtitle is not stored; onBack returns it
     * to the caller as letter_index.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBaseBinding binding = ActivityBaseBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initActionBar(binding.toolbar, R.string.title_letter, R.drawable.iconfinder_back_white_24dp, true);

        mStartTime = 0;
        mData = null;
        mIndex = -1;

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            if (extras.containsKey("letter_time")) {
                mStartTime = extras.getLong("letter_time");
            }

            if (extras.containsKey("letter_index")) {
                mIndex = extras.getInt("letter_index");
                mData = ImsiData.getInstance().getSubtitle(mIndex);
            }
        }

        String text = null;

        if (mData != null) {
            text = mData.getText();
        }

        // The fragment is added once, and on recreation the manager restores it under the same
        // tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TextInputFragment.newInstance(text), FRAGMENT_TAG_LETTER)
                    .commit();

        }
        mTextBitmapProvider = new TextBitmapProvider(this);

        HooPreference preference = HooPreference.getInstance(SubtitleActivity.this);

        // The notice appears on each launch until the user taps the negative button, which stores
        // the flag through setSubtitleAlert.
        if (!preference.getSubtitleAlert()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
            builder.setTitle(R.string.common_confirm);
            builder.setMessage(R.string.subtitle_alert);
            builder.setCancelable(true);
            // The positive button only dismisses, so the notice shows again next time.
            builder.setPositiveButton(R.string.common_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            builder.setNegativeButton(R.string.common_noretry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    HooPreference.getInstance(SubtitleActivity.this).setSubtitleAlert();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTextBitmapProvider != null) {
            mTextBitmapProvider.release();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.confirm, 1, R.string.action_confirm)
                .setIcon(R.drawable.iconfinder_ok_white_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.confirm) {

            ImsiData manager = ImsiData.getInstance();

            String text = getLetterText();

            if (text != null && !text.isEmpty()) {

                // A new subtitle starts at position 320,320 and takes every style from
                // preferences. When no typeface is saved, the font_swagger string is used and
                // written back as the default.
                if (mData == null) {
                    mData = new SubTitleData(text);
                    mData.setPosition(320, 320);
                    HooPreference preference = HooPreference.getInstance(this);
                    String typeface = preference.getTextTypeface();

                    if (typeface == null) {
                        typeface = getString(R.string.font_swagger);
                        preference.setTextTypeface(typeface);
                    }

                    mData.setTypeface(typeface);

                    mData.setTextSize(preference.getTextSize());

                    mData.setOutWidth(preference.getTextOutlineSize());

                    int color = preference.getTextInColor();
                    mData.setColor(color);

                    color = preference.getTextOutColor();
                    mData.setOutColor(color);

                    mData.setAlign(preference.getTextAlign());

                    mData.setEffect(preference.getTextEffect());

                    mData.setSpeed(preference.getTextSpeed());

                } else {
                    // An existing subtitle keeps its style and its end time, if it has one; only
                    // the text changes.
                    mData.setText(text);
                }

                mData.setStartTime(mStartTime);

                // An end time is computed only when none is set yet, so re-editing a timed
                // subtitle leaves its end time alone.
                if (mData.getEndTime() <= 0) {
                    mTextBitmapProvider.loadData(mData);

                    // 2 seconds per rendered line plus a short transition
                    long time = mTextBitmapProvider.StringtoMuityLine(text, Configure.SLIDE_VIEW_WIDTH).size() * 2000 + 200;
                    // Example: text that wraps to 3 lines gives 3*2000+200 = 6200 ms, raised to
                    // the interval if that is larger. One line gives 2200, which the next checks
                    // lift to at least 3000.
                    long interval = manager.getInterval();
                    if (time < interval) time = interval;
                    if (time < 3000L) time = 3000L;

                    // The end is clamped to the total duration: with start 8000, time 6200 and
                    // duration 10000, the end becomes 10000 instead of 14200.
                    if (mStartTime + time > manager.getDuration()) {
                        mData.setEndtime(manager.getDuration());
                    } else {
                        mData.setEndtime(mStartTime + time);
                    }
                }

                // Only a subtitle not yet stored is added, and its index is then looked up so
                // onBack can report where it landed.
                if (mIndex < 0) {
                    manager.addSubtitle(mData);
                    mIndex = manager.getSubtitleIndex(mData);
                }

            } else if (mData != null) {
                // Clearing the text of an existing subtitle deletes it, and -1 tells the caller it
                // is gone.
                manager.removeSubtitle(mData);
                mIndex = -1;
            }
        }

        // Runs for every item, including the toolbar back item, so any menu action closes the
        // screen with RESULT_OK.
        onBack();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        Intent intent = this.getIntent();
        // Reuses the launching intent as the result, so the caller gets its own extras back with
        // letter_index replaced by the current index.
        intent.putExtra("letter_index", mIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    public String getLetterText() {
        TextInputFragment fragment = (TextInputFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_LETTER);
        return fragment.getLetter();
    }
}
