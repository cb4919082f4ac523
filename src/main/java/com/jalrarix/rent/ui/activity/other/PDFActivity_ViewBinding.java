/*
 * Binds the PDFView with id pdfView into the PDFActivity's pdfView field and clears it again on
 * unbind. When no source view is given, the lookup runs against the activity's decor view.
 */
package com.jalrarix.rent.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.jalrarix.rent.R;

public class PDFActivity_ViewBinding implements Unbinder {
    private PDFActivity target;

    @UiThread
    public PDFActivity_ViewBinding(PDFActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFActivity_ViewBinding(PDFActivity target, View source) {
        this.target = target;
        // The lookup throws if the id is missing or the view has another type, so binding fails at
        // once rather than leaving the field null.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFActivity target = this.target;
        // The first unbind nulls target, so a second call throws here instead of touching a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;
    }
}
