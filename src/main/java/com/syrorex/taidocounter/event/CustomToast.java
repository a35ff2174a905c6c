/*
 * A Toast whose view is the inflated toast layout. Both setText overloads write into that layout's
 * message TextView instead of the platform's default text view. The resource-id overload first
 * resolves the string through the view's context.
 */
package com.syrorex.taidocounter.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.syrorex.taidocounter.R;

public class CustomToast extends Toast {

  TextView textView;

  public CustomToast(Context context) {
    super(context);
    setView(LayoutInflater.from(context).inflate(R.layout.toast, null));
    textView = (TextView) getView().findViewById(R.id.message);
  }

  @Override
  public void setText(int resId) {
    setText(getView().getContext().getResources().getString(resId));
  }

  @Override
  public void setText(CharSequence s) {
    textView.setText(s);
  }
}
