/*
 * Builds toasts whose content is a custom inflated layout holding one text view. The resource-id
 * factory resolves its string and delegates to the string factory. That factory inflates the
 * layout, fills the text, swaps the font for right-to-left locales, then sets view and duration.
 * setCustomFont later replaces the font on that stored view.
 */
package dz.agmc.ccp2rip.Components;

import android.content.Context;
import android.text.TextUtils;
import android.util.LayoutDirection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.FontRes;

import dz.agmc.ccp2rip.R;

import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeText(Context context, int textId, int duration) {
        return makeText(context, context.getString(textId), duration);
    }

    public static CustomToast makeText(Context context, String text, int duration) {
        CustomToast toast = new CustomToast(context);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);

        TextView textView = view.findViewById(R.id.custom_toast_text);
        textView.setText(text);

        // Direction follows the default locale, not the view hierarchy; only right-to-left locales
        // get the bundled font, others keep the layout's typeface.
        Locale locale = Locale.getDefault();
        int direction = TextUtils.getLayoutDirectionFromLocale(locale);

        if (direction == LayoutDirection.RTL) {
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.hacentunisia));
        }

        toast.setView(view);
        toast.setDuration(duration);

        return toast;
    }

    public void setCustomFont(Context context, @FontRes int resId) {
        View view = getView();
        // getView is null when no custom view was set, for example on a toast built with the
        // constructor instead of makeText; then nothing changes.
        if (view != null) {
            TextView textView = view.findViewById(R.id.custom_toast_text);
            textView.setTypeface(ResourcesCompat.getFont(context, resId));
        }
    }
}
