package com.fenbenix.wmsg;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.fenbenix.wmsg.data.ImsiData;
import com.fenbenix.wmsg.data.TextData;
import com.fenbenix.wmsg.databinding.ActivityBaseBinding;
import com.fenbenix.wmsg.fragment.TextInputFragment;
import com.fenbenix.wmsg.util.HooPreference;

/**
 * Writes the project's one letter (ImsiData.getLetter) in TextInputFragment. Confirm stores it,
 * or removes it when the text is empty, and reports RESULT_OK; any other exit leaves it unchanged.
 */
public class LetterActivity extends BaseActivity {

    private static final String FRAGMENT_TAG_LETTER = "letter_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBaseBinding binding = ActivityBaseBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initActionBar(binding.toolbar, R.string.edit_letter, R.drawable.iconfinder_back_white_24dp, true);

        // After recreation the fragment manager restores the fragment under the same tag.
        if (savedInstanceState == null) {
            TextData letter = ImsiData.getInstance().getLetter();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TextInputFragment.newInstance(letter != null ? letter.getText() : null), FRAGMENT_TAG_LETTER)
                    .commit();
        }

        // Shown every time until the user picks "don't show again".
        if (!HooPreference.getInstance(this).getLetterAlert()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
            builder.setTitle(R.string.common_confirm);
            builder.setMessage(R.string.letter_alert);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
            });
            builder.setNegativeButton(R.string.common_noretry, (dialog, which) -> {
                HooPreference.getInstance(LetterActivity.this).setLetterAlert();
            });
            builder.create().show();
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

        // finish() below runs for every menu item; only confirm sets RESULT_OK.
        if (item.getItemId() == R.id.confirm) {
            ImsiData manager = ImsiData.getInstance();
            TextData letter = manager.getLetter();

            String text = ((TextInputFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_LETTER)).getLetter();

            if (text.isEmpty()) {
                letter = null;
            } else if (letter == null) {
                // A new letter takes its styling from the saved letter preferences; the default
                // typeface is written back so later letters share it. It spans the whole video.
                letter = new TextData(text);
                HooPreference preference = HooPreference.getInstance(this);
                String typeface = preference.getLetterTypeface();

                if (typeface == null) {
                    typeface = getString(R.string.font_swagger);
                    preference.setLetterTypeface(typeface);
                }

                letter.setTypeface(typeface);
                letter.setTextSize(preference.getLetterTextSize());
                letter.setOutWidth(preference.getLetterTextOutlineSize());
                letter.setColor(preference.getLetterTextInColor());
                letter.setOutColor(preference.getLetterTextOutColor());
                letter.setAlign(preference.getLetterAlign());
                letter.setSpeed(preference.getLetterSpeed());
                letter.setEndtime(manager.getDuration());
            } else {
                letter.setText(text);
            }

            manager.setLetter(letter);
            setResult(RESULT_OK);
        }

        finish();

        return super.onOptionsItemSelected(item);
    }
}
