/*
 * Shows five switches bound to stored boolean settings and writes each change straight back to
 * AppSettings. onCreateView copies the stored values into the switches, and onViewCreated only
 * then attaches listeners, so loading the values writes nothing and sends nothing. Toggling share,
 * save or reader also sends a "refresh_button_visible" broadcast for any receiver registered for
 * that action, while not-save and crop are only stored.
 */
package dz.agmc.ccp2rip.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.ui.binding.FragmentCcpSettingsBinding;
import dz.agmc.ccp2rip.R;
import dz.agmc.ccp2rip.Utils.AppSettings;

public class CcpSettingsFragment extends Fragment {
    private FragmentCcpSettingsBinding binding;

    private AppSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment never receives onCreateOptionsMenu, and the host's menu items
        // below would stay visible.
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        // Expects the host activity's menu to already contain these ids; findItem returns null for
        // an absent id, so setVisible would throw.
        menu.findItem(R.id.action_lang).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.setGroupVisible(R.id.grp1, false);
        menu.setGroupVisible(R.id.grp3, false);
        menu.setGroupVisible(R.id.grp4, false);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Uses the fragment's own inflater with no parent, so the returned root is not attached
        // here; the passed inflater and container are not used.
        binding = FragmentCcpSettingsBinding.inflate(getLayoutInflater());
        // Kept in a field because the listeners added in onViewCreated write through this same
        // instance.
        settings = AppSettings.getInstance(getActivity());

        // Listeners are not attached yet, so these setChecked calls only show stored values and
        // trigger no writes or broadcasts.
        binding.buttonShare.setChecked(settings.getKeyBool(AppSettings.SettingKey.SHARE));
        binding.buttonSave.setChecked(settings.getKeyBool(AppSettings.SettingKey.SAVE));
        binding.buttonNotSave.setChecked(settings.getKeyBool(AppSettings.SettingKey.NOT_SAVE));
        binding.buttonCcpReader.setChecked(settings.getKeyBool(AppSettings.SettingKey.READER));
        binding.buttonCrop.setChecked(settings.getKeyBool(AppSettings.SettingKey.CROP));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every later toggle: the new value is stored first, then the broadcast is sent.
        binding.buttonShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setKeyBool(AppSettings.SettingKey.SHARE, isChecked);

                // send broadcast to refresh visibility of buttons
                Intent intent = new Intent("refresh_button_visible");
                // Requires the fragment to be attached, since getActivity() returns null
                // otherwise.
                getActivity().sendBroadcast(intent);
            }
        });

        binding.buttonSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                settings.setKeyBool(AppSettings.SettingKey.SAVE, isChecked);

                // send broadcast to refresh visibility of buttons
                Intent intent = new Intent("refresh_button_visible");
                getActivity().sendBroadcast(intent);
            }
        });
        // Stores the value only; no broadcast is sent for this key.
        binding.buttonNotSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setKeyBool(AppSettings.SettingKey.NOT_SAVE, isChecked);
            }
        });
        binding.buttonCcpReader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setKeyBool(AppSettings.SettingKey.READER, isChecked);

                // send broadcast to refresh visibility of buttons
                Intent intent = new Intent("refresh_button_visible");
                getActivity().sendBroadcast(intent);
            }
        });
        // Stores the value only, like the not-save switch, with no broadcast.
        binding.buttonCrop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setKeyBool(AppSettings.SettingKey.CROP, isChecked);
            }
        });

    }
}
