// Stand-in for co.lujun:androidtagview's TagView: the library is not served. One tag: a TextView with the tag's
// text in a bordered box; TagContainerLayout hands its clicks to the OnTagClickListener.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    TagView(Context context, String text, int backgroundColor, int borderColor) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable box = new GradientDrawable();
        box.setColor(backgroundColor);
        box.setStroke((int) Math.max(1, density), borderColor);
        box.setCornerRadius(15 * density);
        setBackground(box);
    }
}
