/*
 * A vertical tab cell that stacks an icon, a small spacer and a bold label, centred and sized from
 * library dimension resources. Callers fill the icon and label through the two getters.
 * setIconOnly and setTextOnly each hide the unused child along with the spacer. The spacer's size
 * follows the top padding, so each setPadding call resizes it too.
 */
package com.syrorex.icontab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.syrorex.library.R;

public class IconTab extends LinearLayout {

    private ImageView iconView;
    private TextView textView;
    private Space space;

    public IconTab(Context context) {
        this(context, null);
    }

    public IconTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setClickable(true);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        int padding = getResources().getDimensionPixelSize(R.dimen.default_tab_padding);

        // This runs the overridden setPadding before the spacer field is assigned, so that call
        // creates a throwaway Space; the one made below replaces it and is the one added as a
        // child.
        setPadding(padding, padding, padding, padding);

        // ImageViewを追加
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int tabIconSize = getResources().getDimensionPixelSize(R.dimen.default_tab_icon);
        ViewGroup.LayoutParams iconParam = new ViewGroup.LayoutParams(tabIconSize, tabIconSize);
        iconView.setLayoutParams(iconParam);
        addView(iconView);

        // 間に余白
        space = new Space(context);
        // The gap is half the padding on both sides, e.g. 16 px padding gives an 8 by 8 px gap;
        // setPadding later recomputes it from the top padding.
        int spaceHeight = padding / 2;
        ViewGroup.LayoutParams spaceParam = new ViewGroup.LayoutParams(spaceHeight, spaceHeight);
        space.setLayoutParams(spaceParam);
        addView(space);

        // テキストを追加
        textView = new TextView(context);
        ViewGroup.LayoutParams textParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView.setLayoutParams(textParam);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The dimension is read already converted to whole pixels, so the size is applied in pixel
        // units rather than sp, which would scale it a second time.
        float textSize = getResources().getDimensionPixelSize(R.dimen.default_tab_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        addView(textView);

    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setIconOnly() {
        textView.setVisibility(GONE);
        space.setVisibility(GONE);
    }

    public void setTextOnly() {
        iconView.setVisibility(GONE);
        space.setVisibility(GONE);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        int spaceHeight = top / 2;
        ViewGroup.LayoutParams spaceParam = new ViewGroup.LayoutParams(spaceHeight, spaceHeight);
        // 追加済みの余白があればそのサイズだけを更新する
        if (space == null) {
            space = new Space(getContext());
        }
        space.setLayoutParams(spaceParam);
    }
}
