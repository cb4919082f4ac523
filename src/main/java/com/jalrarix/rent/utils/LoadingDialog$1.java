package com.jalrarix.rent.utils;

import io.reactivex.functions.Consumer;

class LoadingDialog$1 implements Consumer<Long> {
    final LoadingDialog loadingDialog;

    LoadingDialog$1(LoadingDialog dialog) {
        this.loadingDialog = dialog;
    }

    /**
     * The tick value is unused. Without a manager, neither dismissal nor the listener runs.
     */
    public void accept(Long value) throws Exception {
        if(this.loadingDialog.manager != null) {
            this.loadingDialog.dismissDialog();
            if(this.loadingDialog.onDialogDismissListener != null) {
                this.loadingDialog.onDialogDismissListener.onDismiss();
            }
        }

    }
}
