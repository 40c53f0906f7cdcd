/*
 * Shows the other-taxes layout through view binding, with no behavior of its own beyond inflating
 * the view and releasing it.
 */
package dz.agmc.ccp2rip.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.FragmentOtherTaxesBinding;

public class SimpleFragment extends Fragment {
    private FragmentOtherTaxesBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the fragment adds the
        // returned root itself.
        binding = FragmentOtherTaxesBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding when the view is destroyed stops the fragment from keeping the old
        // view hierarchy alive until a new view is created.
        binding = null;
    }
}
