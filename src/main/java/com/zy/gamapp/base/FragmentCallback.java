package com.zy.gamapp.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zy.gamapp.network.model.GamResponse;

/** A reply callback tied to a fragment's lifecycle, for requests whose answer the fragment only waits out. */
public class FragmentCallback<D> extends ResponseCallback<D> {
    public FragmentCallback(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onSuccessful(@NonNull GamResponse<D> response) {
    }
}
