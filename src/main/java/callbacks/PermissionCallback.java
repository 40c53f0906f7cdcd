/*
 * Hands a save request, by position and output type, to whoever asks for the permission.
 */
package callbacks;

/**
 * Asked to request the storage permission before a slip at a position is saved; type 0 is PDF, 1
 * an image.
 */
public interface PermissionCallback {
    void onPermissionRequested(int position, int type);
}
