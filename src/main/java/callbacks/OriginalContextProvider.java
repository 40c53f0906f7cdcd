/*
 * Gives hosted pages the context of the screen hosting them, for work that needs an activity.
 */
package callbacks;

import android.content.Context;

/**
 * A screen that hands its own context to the pages it hosts (printing needs an activity context).
 */
public interface OriginalContextProvider {
    Context getOriginalContext();
}
