/*
 * Lets any object hand back the View it represents.
 */
package app.views;

import android.view.View;

public interface ViewProvider {
   View getView();
}
