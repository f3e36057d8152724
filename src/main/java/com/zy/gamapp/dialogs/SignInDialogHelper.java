package com.zy.gamapp.dialogs;

/**
 * Empty default handlers for {@link SignInDialog.Listener}.
 */
public final class SignInDialogHelper {

    /**
     * Both handlers ignore their arguments, so even a null listener is accepted.
     */
    public static void onSignInStarted(SignInDialog.Listener listener) {}

    public static void onSignInEnded(SignInDialog.Listener listener, boolean success) {}
}
