package com.jalrarix.rent.ui.activity.release.rental;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Click listener holding two lists, a TextView, a LinearLayout and a GridLayout fixed at creation.
 * Each click hands them to ReleaseRentalActivity._lambda$loadAreaInfo$7.
 */
public final /* synthetic */ class _$$Lambda$ReleaseRentalActivity$XQaQetEDFGW49AEyjPS5ZnSDfQU implements View.OnClickListener {
    private final /* synthetic */ ArrayList f$0;
    private final /* synthetic */ TextView f$1;
    private final /* synthetic */ ArrayList f$2;
    private final /* synthetic */ LinearLayout f$3;
    private final /* synthetic */ GridLayout f$4;

    public /* synthetic */ _$$Lambda$ReleaseRentalActivity$XQaQetEDFGW49AEyjPS5ZnSDfQU(ArrayList arrayList, TextView textView, ArrayList arrayList2, LinearLayout linearLayout, GridLayout gridLayout) {
        this.f$0 = arrayList;
        this.f$1 = textView;
        this.f$2 = arrayList2;
        this.f$3 = linearLayout;
        this.f$4 = gridLayout;
    }

    /**
     * The stored values are passed in the order they were stored, with the clicked view last.
     */
    public final void onClick(View view) {
        ReleaseRentalActivity._lambda$loadAreaInfo$7(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
