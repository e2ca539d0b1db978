/*
 * Shows and edits the reader's preferences (font size, font color, night mode and interface
 * language) and links out to social pages, feedback dialogs, sharing, store rating and the audio
 * download screen. onCreate applies night mode and the stored locale, inflates and binds the
 * layout, then calls initialize. initialize restores saved values into the widgets before
 * attaching their listeners, so restoring writes nothing back. Every change goes straight into
 * Settings, and night mode and language changes finish and restart the activity so the new theme,
 * locale and font apply to a fresh layout.
 */
package com.torrador.quranurdu.ui.activity.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.app.QuranApplication;
import com.torrador.quranurdu.database.model.LocaleHelper;
import com.torrador.quranurdu.database.model.Settings;
import com.torrador.quranurdu.ui.activity.download.DownloadActivity;
import com.torrador.quranurdu.ui.dialog.LanguageRelativeList;
import com.torrador.quranurdu.ui.dialog.SuggestionDialog;
import com.torrador.quranurdu.utils.AppFont;
import com.torrador.quranurdu.utils.Utility;

import java.util.HashMap;
import java.util.List;

public class SettingsActivity extends Activity {
    /**
     * Preference store read through getSettings() as a map of string keys such as LangCode,
     * FontFamily, FontSize, FontColor and NightState, and written one key at a time with
     * changeSetting.
     */
    Settings settings;
    @BindView(R.id.font_size_no)
    TextView fontSizeNo;
    @BindView(R.id.font_size_seekbar)
    SeekBar fontSizeSeekbar;
    @BindView(R.id.color4)
    RadioButton color4;
    @BindView(R.id.color3)
    RadioButton color3;
    @BindView(R.id.color2)
    RadioButton color2;
    @BindView(R.id.color1)
    RadioButton color1;
    @BindView(R.id.night_switch)
    SwitchCompat nightSwitch;
    @BindView(R.id.fontColor_group)
    RadioGroup fontColorGroup;
    @BindView(R.id.lang_spinner)
    Button languageSpinner;
    /**
     * These text views get the stored font family in onCreate. tvProblems, tvSuggestion,
     * tell_friend, app_rate and company_developed are also click targets for onViewClicked.
     */
    @BindViews({R.id.font_size_txt, R.id.fontColor_text, R.id.socialMedia_text,
            R.id.tvEmailUs_text, R.id.tvScreenDisplay, R.id.tvContacts,
            R.id.tvSuggestion, R.id.tvProblems, R.id.tvGeneral,
            R.id.tell_friend, R.id.app_rate, R.id.company_developed, R.id.setting_txt_title})
    List<AppCompatTextView> tvSettingsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView. The locale
        // is applied before inflation so the layout's strings come out in the saved language.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utility.loadNightMode(this);

        Utility.setAppLocale(this, new Settings(this).getSettings().get("LangCode"));
        setContentView(R.layout.setting_layout);
        // Binding must happen before initialize and the lines below, which all use the bound
        // fields.
        ButterKnife.bind(this);
        settings = new Settings(this);
        initialize();

        // Only ur and ar have their own labels; any other code, including en, shows the English
        // label.
        if (settings.getSettings().get("LangCode").equalsIgnoreCase("ur")) {
            languageSpinner.setText(getString(R.string.urdu));
        } else if (settings.getSettings().get("LangCode").equalsIgnoreCase("ar")) {
            languageSpinner.setText(getString(R.string.arabic));
        } else
            languageSpinner.setText(getString(R.string.english));

        languageSpinner.setTypeface(AppFont.getFont(this, settings.getSettings().get("FontFamily")));

        // Attached after initialize has set the switch from the stored NightState, so restoring it
        // does not fire this listener and restart the activity. A change saves "1" or "0",
        // reapplies night mode and recreates this screen so the new mode takes effect.
        nightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settings.changeSetting("NightState", isChecked ? "1" : "0");
            Utility.loadNightMode(this);
            finish();
            startActivity(new Intent(this, SettingsActivity.class));

        });
        for (int a = 0; a < tvSettingsList.size(); a++)
            tvSettingsList.get(a).setTypeface(AppFont.getFont(this, settings.getSettings().get("FontFamily")));

    }


    /**
     * Single handler for the link, feedback, share and rating views; the view's ID chooses the
     * action, and IDs not listed here do nothing.
     */
    @OnClick({R.id.company_developed, R.id.facebook, R.id.website, R.id.instagram, R.id.twitter, R.id.tvProblems,
            R.id.tvSuggestion, R.id.tell_friend, R.id.app_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_developed:
                Utility.openWebSite("http://company.example/", this);
                break;
            case R.id.facebook:
                Utility.openWebSite("https://www.facebook.com/example.company/", this);
                break;
            case R.id.website:
                Utility.openWebSite("https://company.example/", this);
                break;
            case R.id.instagram:
                Utility.openWebSite("https://www.instagram.com/example_app/", this);
                break;
            case R.id.twitter:
                Utility.openWebSite("https://twitter.com/example_company", this);
                break;
            case R.id.tvProblems:
                // Both feedback entries open the same dialog, differing only in the subject string
                // passed to it.
                openDialog(getString(R.string.arabia_problems));
                break;
            case R.id.tvSuggestion:
                openDialog(getString(R.string.arabia_suggestion));
                break;
            case R.id.tell_friend:
                Utility.shareApp(this);
                break;
            case R.id.app_rate:
                rateApp();
                break;
        }
    }

    private void openDialog(String subject) {
        SuggestionDialog suggestionDialog = new SuggestionDialog(this);
        suggestionDialog.setupDialog(subject);
    }

    private void initialize() {
        // Saved values are pushed into the widgets before any listener exists, so checking a color
        // button or setting the seekbar progress here writes nothing back to Settings.
        loadSettings(settings.getSettings());

        fontSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only updates the shown number while dragging, so progress 7 shows 18; the value
                // is stored once, when the drag ends in onStopTrackingTouch.
                fontSizeNo.setText(String.valueOf(25 - i));//To max font size is 25

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                settings.changeSetting("FontSize", String.valueOf(25 - seekBar.getProgress()));//progress is inverted: size = 25 - progress
            }
        });
        // Checking the button again inside its own group listener keeps the selection explicit;
        // each choice then stores a pair of settings through changeSetting.
        fontColorGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.color1:
                    color1.setChecked(true);
                    changeColorSetting("FontColorOne", "#444444");
                    break;
                case R.id.color2:
                    color2.setChecked(true);
                    changeColorSetting("FontColorTwo", "#34729C");
                    break;
                case R.id.color3:
                    color3.setChecked(true);
                    changeColorSetting("FontColorThree", "#425B18");
                    break;
                case R.id.color4:
                    color4.setChecked(true);
                    changeColorSetting("FontColorFour", "#4D3809");
                    break;
            }

        });

    }

    private void changeColorSetting(String fontColor, String color) {
        // FontColor holds the choice name that loadSettings maps back to a radio button, while
        // FontColorCode holds the hex color itself.
        settings.changeSetting("FontColor", fontColor);
        settings.changeSetting("FontColorCode", color);
    }

    //for ratings our app
    private void rateApp() {
        // The market scheme opens the store app directly. If no app handles it, the
        // ActivityNotFoundException branch sends the same package's details page to a web browser
        // instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    /**
     * FontColor selects one of four buttons, and an unrecognised value leaves all of them
     * unchecked. FontSize must be an integer string: a stored "18" sets progress 7 because the
     * seekbar runs inverted. NightState counts as on only when it equals "1", ignoring case.
     */
    public void loadSettings(HashMap<String, String> settings) {

        if (settings.containsKey("FontColor")) {
            switch (settings.get("FontColor")) {
                case "FontColorOne":
                    color1.setChecked(true);
                    break;
                case "FontColorTwo":
                    color2.setChecked(true);
                    break;
                case "FontColorThree":
                    color3.setChecked(true);
                    break;
                case "FontColorFour":
                    color4.setChecked(true);
                    break;
            }
        }
        if (settings.containsKey("FontSize")) {
            fontSizeSeekbar.setProgress(25 - Integer.parseInt(settings.get("FontSize")));
            fontSizeNo.setText(settings.get("FontSize"));
        }
        nightSwitch.setChecked(settings.get("NightState").equalsIgnoreCase("1"));

    }

    @OnClick(R.id.setting_btn_back)
    void goBack(View v) {
        finish();
    }

    @OnClick(R.id.lang_spinner)
    void openLanguages(View v) {
        LanguageRelativeList languageRelativeList = new LanguageRelativeList(this);
        languageRelativeList.setListener(new LanguageRelativeList.IWindowSelection() {
            @Override
            public void onItemSelected(String langCode, String langName) {
                // Arabic and English get the Times font and every other code gets the Nastaliq
                // font. The locale is then applied to the shared application context, and the
                // activity restarts so texts and fonts reload.
                settings.changeSetting("LangCode", langCode);
                settings.changeSetting("LangName", langName);
                if (langCode.equalsIgnoreCase("ar") || langCode.equalsIgnoreCase("en"))
                    settings.changeSetting("FontFamily", "fonts/times.ttf");
                else
                    settings.changeSetting("FontFamily", "fonts/Maiman Nastaliq Web.ttf");
                QuranApplication.setContext(LocaleHelper.setLocale(SettingsActivity.this, langCode));
                SettingsActivity.this.finish();
                SettingsActivity.this.startActivity(new Intent(SettingsActivity.this, SettingsActivity.class));
            }
        });
        languageRelativeList.showOnAnchor(v, 2, 3, 25, -10, true);
    }

    @OnClick(R.id.audio_linearlayout)
    void openDownload(View view) {
        startActivity(new Intent(this, DownloadActivity.class));
    }

}
