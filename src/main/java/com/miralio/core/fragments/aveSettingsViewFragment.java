/*
 * Builds the settings screen from a private SharedPreferences file and the screen model. The
 * notification switch, the sound switch and the chosen text-size index are written to that file on
 * each change; the language is set through LocaleHelper instead. Picking a language or a text size
 * recreates the activity, which rebuilds this view with the new value. The language choices are
 * the screen model's language codes, each shown in its own language, and the version text comes
 * from the package manager.
 */
package com.miralio.core.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.miralio.core.R;
import com.miralio.core.coreui.helpers.LocaleHelper;
import com.miralio.core.databinding.LayoutSettingBinding;
import com.miralio.core.helpers.UtilManager;
import com.miralio.user.ApplyzeUser;

import java.util.List;
import java.util.Locale;

/**
 * The app's settings: language (from the screen's languages), notification and sound switches, text size, app
 * version, and the user agreement (shown by the user module's handler in the web view).
 */
public class aveSettingsViewFragment extends BaseModuleFragment {
    /**
     * Name of the preferences file; this class stores the keys notifications, notificationSound
     * and textSize in it.
     */
    public static final String PREFS = "MiraLio_Settings";
    private LayoutSettingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutSettingBinding.inflate(inflater, container, false);
        SharedPreferences prefs = requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        binding.languageTextview.setText(languageName(LocaleHelper.getLocale(requireContext())));
        binding.languageLayout.setOnClickListener(v -> chooseLanguage());
        // Both switches default to on when nothing is stored yet; apply writes to disk in the
        // background, so a toggle doesn't wait on storage.
        binding.notificationSwitch.setChecked(prefs.getBoolean("notifications", true));
        binding.notificationSwitch.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean("notifications", checked).apply());
        binding.notificationSoundSwitch.setChecked(prefs.getBoolean("notificationSound", true));
        binding.notificationSoundSwitch.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean("notificationSound", checked).apply());
        String[] sizes = getResources().getStringArray(R.array.settings_text_sizes);
        // textSize stores an index into settings_text_sizes, with a default of 1, the second
        // entry. The dialog's which is that same index, so choosing the first entry stores 0.
        binding.textSizeTextview.setText(getString(R.string.settings_text_size, sizes[prefs.getInt("textSize", 1)]));
        binding.textSizeLayout.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setItems(sizes, (dialog, which) -> {
                    prefs.edit().putInt("textSize", which).apply();
                    binding.textSizeTextview.setText(getString(R.string.settings_text_size, sizes[which]));
                    // recreate rebuilds the activity and this view, which reads the stored index
                    // again.
                    requireActivity().recreate();
                }).show());
        binding.appVersionTextview.setText(getString(R.string.settings_app_version, appVersion()));
        // The agreement row is shown only when the shared agreement flag is set.
        binding.userAgreementLayout.setVisibility(UtilManager.sharedPrefHelper().getIsUserAgremeentActive() ? View.VISIBLE : View.GONE);
        binding.userAgreementLayout.setOnClickListener(
                v -> ApplyzeUser.getAdapter().getInitResultHandler().onUserAgreementClicked(requireActivity()));
        return binding.getRoot();
    }

    private void chooseLanguage() {
        // With no screen model the dialog has no entries. names[i] and languages.get(i) share an
        // index, so which maps straight back to a language code.
        List<String> languages = screenModel == null ? List.of() : screenModel.getLanguages();
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languageName(languages.get(i));
        }
        new AlertDialog.Builder(requireContext()).setTitle(R.string.settings_language).setItems(names, (dialog, which) -> {
            LocaleHelper.setLanguage(requireContext(), languages.get(which));
            requireActivity().recreate();
        }).show();
    }

    private static String languageName(String code) {
        // Shows a code in its own language, e.g. "de" gives "Deutsch" and "fr" gives "français".
        Locale locale = new Locale(code);
        return locale.getDisplayLanguage(locale);
    }

    private String appVersion() {
        try {
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
