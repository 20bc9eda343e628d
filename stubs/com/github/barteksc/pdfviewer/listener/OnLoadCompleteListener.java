// Stand-in for android-pdf-viewer (pdfium is native and not served): a PDFView callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
