/*
 * Shows text trimmed to three lines with an ellipsis and a coloured expand label, and switches
 * between this and the full text with a coloured collapse label on each click. setFullString
 * resets the state and shows the plain text. After layout has run, checkOverflow measures the
 * lines and builds the collapsed text only when there are more than three. The click listener is
 * set up only in that case.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.basic.R;

/**
 * 可折叠文本：超过 3 行时只显示前 3 行并在末尾加“展开”，点击展开全文（末尾“收起”），再点击收起。
 */
public class CollapsibleTextView extends TextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    /**
     * mCollapsedText stays null when the text fits in three lines, and onClick uses that as its
     * signal to do nothing; mExpanded selects which version showState displays.
     */
    private String mFullString = "";
    private CharSequence mCollapsedText;
    private boolean mExpanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFullString(String fullString) {
        mFullString = fullString == null ? "" : fullString;
        mCollapsedText = null;
        mExpanded = false;
        // The listener from any earlier text is removed so short text is not clickable;
        // checkOverflow sets it again if needed.
        setOnClickListener(null);
        setClickable(false);
        setText(mFullString);
        // The layout and line count are only available after the view has laid out the new text,
        // so the check is posted to run later.
        post(new Runnable() {
            @Override
            public void run() {
                checkOverflow();
            }
        });
    }

    private void checkOverflow() {
        Layout layout = getLayout();
        // No layout yet, or three lines or fewer, leaves the plain text shown with no label.
        if (layout == null || layout.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        String expandLabel = getContext().getString(R.string.basic_collapsible_expand);
        String suffix = "… " + expandLabel;
        // This starts at the full end of the third line and removes one character at a time until
        // that line, plus the ellipsis and label, fits the text width. For example, if the third
        // line's text fills 300 of 300px, characters are dropped until text, "… " and the label
        // fit within 300px.
        int lineStart = layout.getLineStart(COLLAPSED_LINES - 1);
        int end = layout.getLineEnd(COLLAPSED_LINES - 1);
        float available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        while (end > lineStart
                && getPaint().measureText(mFullString.substring(lineStart, end).replace("\n", "") + suffix) > available) {
            end--;
        }
        String shown = mFullString.substring(0, end);
        // A trailing newline would push the label onto a fourth line, so it is removed.
        if (shown.endsWith("\n")) {
            shown = shown.substring(0, shown.length() - 1);
        }
        mCollapsedText = withLabel(shown + "… ", expandLabel);
        // Setting a click listener also makes the view clickable again.
        setOnClickListener(this);
        showState();
    }

    private CharSequence withLabel(String text, String label) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(label);
        // Only the label range gets the theme colour; EXCLUSIVE_EXCLUSIVE keeps text added at
        // either edge from taking the colour.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.basic_theme_color)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void showState() {
        if (mExpanded) {
            setText(withLabel(mFullString + " ", getContext().getString(R.string.basic_collapsible_collapse)));
        } else {
            setText(mCollapsedText);
        }
    }

    @Override
    public void onClick(View v) {
        // Text that fits never gets collapsed text built, so clicks leave it unchanged.
        if (mCollapsedText == null) {
            return;
        }
        mExpanded = !mExpanded;
        showState();
    }
}
