/*
 * Formats an EditText as a dd/MM/yyyy date while the user types, inserting slashes and keeping the
 * cursor in step. beforeTextChanged records whether the edit removed text. onTextChanged reduces
 * the text to digits and builds the formatted string in updatedText. afterTextChanged swaps that
 * string into the field and places the cursor, and the editing flag stops the swap from
 * re-entering the watcher. In right-to-left mode each slash follows a right-to-left mark, so a
 * separator takes two characters instead of one.
 */
package dz.agmc.ccp2rip.Helpers;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

public class DateTextWatcher implements TextWatcher {
    private String updatedText;
    private EditText editText;
    private boolean editing;
    private boolean isDeleting = false;
    private static final int MIN_LENGTH = 2; // Minimum length for showing '/'
    private boolean isRTL;
    /**
     * Static, so every instance shares it and it holds the value set by the most recently built
     * watcher.
     */
    private static int maxLength;

    public DateTextWatcher(EditText editText, boolean isRTL) {
        this.editText = editText;
        this.isRTL = isRTL;

        // 10 fits "dd/MM/yyyy"; the right-to-left limit is 2 more because each of the two slashes
        // carries a mark.
        maxLength = isRTL ?  12 : 10;

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setRawInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
    }

    private String formatText(String text, int length, int cursorPosition) {
        StringBuilder formattedText = new StringBuilder();

        // Example: digits "050320", length 6, give "05" + "/" + "03" + "/" + "20" = "05/03/20".
        String part1 = text.substring(0, Math.min(2, length));
        String part2 = length > 2 ? text.substring(2, Math.min(4, length)) : "";
        String part3 = length > 4 ? text.substring(4) : "";

        String slashChar = isRTL ? "\u200f/" : "/";

        formattedText.append(part1);
        if (length > 2) { formattedText.append(slashChar).append(part2); }

        // Append a trailing slash once the day or month is complete, unless the user is deleting
        if (!isDeleting) {
            // Example: typing a fourth digit at the end of "05/0" gives digits "0503" with the
            // cursor at 5, not 4, so "05/03/" is produced and the next digit lands after the
            // separator.
            if ((length == 2 && cursorPosition != 1) ||
                    (length == 4 && cursorPosition != (isRTL ? 5 : 4)))
                formattedText.append(slashChar);
        }

        if (length > 4) { formattedText.append(slashChar).append(part3); }

        return formattedText.toString();
    }

    /**
     * Moves the cursor past separators that formatText added. Example, left to right: after the
     * second digit the cursor is at 2 in "05/", so it moves to 3; in right-to-left mode the jump
     * is 2 where a mark and slash were both added.
     */
    private int getUpdatedSelection(int selectionEnd, int newTextLength) {
        if(selectionEnd > newTextLength) return newTextLength;

        if( isRTL ) {
            if( selectionEnd == 2 || ( selectionEnd == 3 && newTextLength == 5) || selectionEnd == 6 || (selectionEnd == 7 && newTextLength==9) ) return selectionEnd + 2;
            else if ( (selectionEnd == 3 && newTextLength == 4) || selectionEnd == 4 || (selectionEnd == 7 && newTextLength==8) || selectionEnd == 8) return selectionEnd + 1;
        }
        else {
            if( selectionEnd == 2 || ( selectionEnd == 3 && newTextLength == 4) || selectionEnd == 5 || (selectionEnd == 6 && newTextLength==7) ) return selectionEnd + 1;
        }
        return selectionEnd;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Ignores the re-entry caused by s.clear and s.insert below.
        if (editing) return;

        editing = true;
        int selectionEnd = editText.getSelectionStart();
        int newTextLength = updatedText.length();

        if( isDeleting ) {
            s.clear();
            s.insert(0, updatedText);

            if( selectionEnd > newTextLength ) {
                editText.setSelection(newTextLength);
            }
            else {
                if( isRTL ) {
                    // In right-to-left text, positions 3 and 7 fall between a mark and its slash;
                    // stepping back one keeps the cursor outside that pair.
                    if( selectionEnd == 3 || selectionEnd == 7 ) {
                        selectionEnd = selectionEnd - 1;
                        editText.setSelection(selectionEnd);
                    }
                    else editText.setSelection(selectionEnd);
                }
                else editText.setSelection(selectionEnd);
            }

        }
        else {
            s.clear();
            s.insert(0, updatedText);
            editText.setSelection(getUpdatedSelection(selectionEnd, newTextLength));
        }

        editing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // An edit that removes more characters than it adds counts as deleting, and formatText
        // then adds no trailing slash, so a backspace is not undone.
        isDeleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips the change that afterTextChanged made, whose text already equals updatedText.
        if (s.toString().equals(updatedText) || editing) return;

        String digitsOnly = s.toString().replaceAll("\\D", ""); // This removes all non-digit characters
        int digitCount = digitsOnly.length();

        // Only format if length is at least MIN_LENGTH
        if (digitCount < MIN_LENGTH) {
            // With 0 or 1 digits the field holds the bare digits, without a slash.
            updatedText = digitsOnly;
            return;
        }

        String text = digitCount > maxLength ? digitsOnly.substring(0, maxLength) : digitsOnly;
        updatedText = formatText(text, digitCount, editText.getSelectionStart());
    }
}
