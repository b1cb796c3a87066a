// Stand-in for the ad SDK's ad views: a solid colour with a word on it, and a button.
package cn.sirius.nga.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

class Placeholder {

    static FrameLayout make(Context context, int width, int height, int color, String word, String label,
                            View.OnClickListener onLabel) {
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(color);
        text.setGravity(Gravity.CENTER);
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(onLabel);
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        view.addView(text, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        view.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        return view;
    }
}
