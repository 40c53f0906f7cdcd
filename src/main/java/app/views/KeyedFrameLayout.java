/*
 * A FrameLayout carrying a public, initially empty map of keyed values.
 */
package app.views;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class KeyedFrameLayout extends FrameLayout {
   public final HashMap tags = new HashMap<>();

   public KeyedFrameLayout(Context context) {
      super(context);
   }
}
