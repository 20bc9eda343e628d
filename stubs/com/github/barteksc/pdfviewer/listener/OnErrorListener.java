// Stand-in for android-pdf-viewer (pdfium is native and not served): a PDFView callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
