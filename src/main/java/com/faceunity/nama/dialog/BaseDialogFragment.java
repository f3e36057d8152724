package com.faceunity.nama.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/** A dialog fragment whose subclass inflates its binding in createDialogView and wires it in initView. */
public abstract class BaseDialogFragment<T extends ViewBinding> extends DialogFragment {

    protected T myBinding;

    protected abstract View createDialogView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(View view);

    /** Where the dialog's window sits on screen; subclasses override it. */
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(getDialogGravity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createDialogView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
}
