// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, obfuscated as a_2), which cannot be had
// here: e() shows a Dialog with one (or two linked) option lists; the confirm button reports the indices via c_2.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class a_2 {
    private final b_2 builder;
    private List<?> options1;
    private List<?> options2;
    private int selected1;
    private int selected2;
    private LinearLayout column1;
    private LinearLayout column2;
    private Dialog dialog;

    a_2(b_2 builder) {
        this.builder = builder;
    }

    // setPicker(options)
    public void a(List<?> options) {
        a(options, null);
    }

    // setPicker(options1, options2): options2.get(i) is the list of children of options1.get(i)
    public void a(List<?> firstLevel, List<?> secondLevel) {
        options1 = firstLevel;
        options2 = secondLevel;
        selected1 = 0;
        selected2 = 0;
    }

    // show()
    public void e() {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setBackgroundColor(0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button submit = new Button(builder.context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setBackgroundColor(0);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) {
                    // The third index is always 0, since only two linked lists are kept here; the
                    // library's options picker can link a third list and reports its index in this
                    // place.
                    builder.listener.a(selected1, options2 == null ? 0 : selected2, 0, submit);
                }
            }
        });
        bar.addView(cancel);
        bar.addView(new View(builder.context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(builder.context);
        column1 = addColumn(columns);
        column2 = options2 == null ? null : addColumn(columns);
        int height = (int) (220 * builder.context.getResources().getDisplayMetrics().density);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        fill(column1, options1, selected1, true);
        fillSecond();

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private LinearLayout addColumn(LinearLayout columns) {
        ScrollView scroll = new ScrollView(builder.context);
        LinearLayout column = new LinearLayout(builder.context);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        columns.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return column;
    }

    private void fillSecond() {
        if (column2 != null) {
            Object children = selected1 < options2.size() ? options2.get(selected1) : null;
            fill(column2, children instanceof List ? (List<?>) children : null, selected2, false);
        }
    }

    private void fill(LinearLayout column, List<?> items, int selected, final boolean first) {
        column.removeAllViews();
        if (items == null) {
            return;
        }
        int pad = (int) (10 * builder.context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(builder.context);
            row.setText(text(items.get(i)));
            row.setTextSize(builder.textSize);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setBackgroundColor(i == selected ? 0xFFE0E0E0 : 0);
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (first) {
                        selected1 = index;
                        selected2 = 0;
                        fill(column1, options1, selected1, true);
                        fillSecond();
                    } else {
                        selected2 = index;
                        fillSecond();
                    }
                }
            });
            column.addView(row);
        }
    }

    private static String text(Object item) {
        if (item instanceof com.bigkoo.pickerview.c.a_2) {
            return ((com.bigkoo.pickerview.c.a_2) item).a();
        }
        return String.valueOf(item);
    }
}
