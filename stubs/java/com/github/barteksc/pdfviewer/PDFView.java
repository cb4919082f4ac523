// Stand-in for barteksc's PDFView: counts the PDF file's page objects and shows one blank numbered A4 page for each, in a scrolling column (no rendering).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends ScrollView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    /** A blank A4 page as wide as the view. */
    static class Page extends TextView {
        Page(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) * 842 / 595, MeasureSpec.EXACTLY));
        }
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public void load() {
            pages.removeAllViews();
            try {
                // The library opens and renders the document in a background task and reports
                // failures to an error listener. This stub reads the file on the calling thread,
                // and on an IOException it only prints the stack trace and leaves no pages.
                Matcher page = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
                int count = 0;
                while (page.find()) {
                    count++;
                }
                for (int i = 1; i <= count; i++) {
                    Page view = new Page(getContext());
                    view.setText(i + " / " + count);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.bottomMargin = 16;
                    pages.addView(view, lp);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
