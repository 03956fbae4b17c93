/*
 * Stand-in for the host's loading indicator: a spinner with the given text below it (no text
 * line when the text is empty), centred in a frame.
 */
package cn.uc.gamesdk.lib.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingIndicatorView extends FrameLayout {

    public LoadingIndicatorView(Context context, String text) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(new ProgressBar(context));
        if (text != null && !text.isEmpty()) {
            TextView label = new TextView(context);
            label.setText(text);
            box.addView(label);
        }
        addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
