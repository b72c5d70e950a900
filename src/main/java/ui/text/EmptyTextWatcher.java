/*
 * A subclass may still override beforeTextChanged or afterTextChanged; these empty bodies only
 * mean that nothing happens when it does not.
 */
package ui.text;

import android.text.Editable;
import android.text.TextWatcher;

// No-op base watcher; subclasses supply onTextChanged.
public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
