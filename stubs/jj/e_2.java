// Stands in for RxBinding's TextViewTextChangeEvent under the renamed name jj.e_2 (the rest of that RxBinding
// package is in the tree): one text change of a TextView.
package jj;

import android.widget.TextView;

public final class e_2 {
    private final TextView view;
    private final CharSequence text;
    private final int start;
    private final int before;
    private final int count;

    private e_2(TextView view, CharSequence text, int start, int before, int count) {
        this.view = view;
        this.text = text;
        this.start = start;
        this.before = before;
        this.count = count;
    }

    /** create */
    public static e_2 c(TextView view, CharSequence text, int start, int before, int count) {
        return new e_2(view, text, start, before, count);
    }

    @Override
    public String toString() {
        return "TextViewTextChangeEvent{view=" + view + ", text=" + text + ", start=" + start + ", before=" + before
                + ", count=" + count + '}';
    }
}
