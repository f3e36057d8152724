package listener;

/** Told when a dialog or popup closes. */
public interface DismissListener {
    void onDismiss();
}
