/*
 * Receives the check dialog's outcome as a single boolean result.
 */
package callbacks;

/**
 * Told which button closed a check dialog: true for Save, false for Edit.
 */
public interface DialogHost {
    void onResult(boolean ok);
}
