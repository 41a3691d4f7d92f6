/*
 * Sets up the bookshelf's feedback entry: colors part of its text and opens the feedback screen on
 * tap.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import ui.FeedbackActivity;

/**
 * 显示“意见反馈”入口
 */
public final class FeedbackEntryView extends BaseActivityPresenter {

    private TextView textView;

    public FeedbackEntryView(Activity activity) {
        super(activity);
    }

    @Override
    public final void setupViews() {
        textView = (TextView) findViewById(R.id.bookshelf_feedback_entry);
        String text = getResources().getString(R.string.bookshelf_feedback_entry);
        // Colors the text from the first occurrence of a decoded marker to the end of the string.
        // If the marker is absent, indexOf gives -1 and setSpan throws.
        int index = text.indexOf(StringDecoder.decryptString("EQ=="));
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableString.setSpan(colorSpan, index, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intent);
                // Stores false through AppSettings2 after the feedback screen is launched.
                AppSettings2.getInstance().saveFlag(false);
            }
        });
    }
}
