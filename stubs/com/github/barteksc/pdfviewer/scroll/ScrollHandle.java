// Stand-in for android-pdf-viewer (pdfium is native and not served): the optional page scroll handle.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
