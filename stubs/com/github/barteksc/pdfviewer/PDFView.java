// Stand-in for android-pdf-viewer (pdfium is native and not served): shows a PDF's pages with the platform PdfRenderer in a scrolling column.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int currentPage = -1;
    private int pageCount;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private int spacing;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * This and the options down to scrollHandle are ignored and only return the configurator,
         * so pages always scroll vertically, with no double-tap zoom and no handle, unlike the
         * library.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        /**
         * The password is dropped, so an encrypted PDF makes PdfRenderer throw and reaches
         * onError, where the library would open it with the password.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator spacing(int spacingDp) {
            spacing = (int) (spacingDp * getResources().getDisplayMetrics().density);
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Reads and renders off the main thread, then shows the pages and reports on it. */
        public void load() {
            final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            new Thread(() -> {
                try {
                    // Every page is rendered to a full-width bitmap before anything shows, whereas
                    // the library renders only the visible parts as they come into view.
                    List<Bitmap> rendered = render(width);
                    mainHandler.post(() -> show(rendered));
                } catch (Throwable t) {
                    mainHandler.post(() -> {
                        if (onError != null) {
                            onError.onError(t);
                        }
                    });
                }
            }, "pdf-render").start();
        }

        private List<Bitmap> render(int width) throws IOException {
            File copy = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try {
                try (InputStream in = stream; OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                List<Bitmap> result = new ArrayList<>();
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(fd)) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            result.add(bitmap);
                        }
                    }
                }
                return result;
            } finally {
                copy.delete();
            }
        }

        private void show(List<Bitmap> rendered) {
            pages.removeAllViews();
            for (int i = 0; i < rendered.size(); i++) {
                ImageView pageView = new ImageView(getContext());
                pageView.setAdjustViewBounds(true);
                pageView.setImageBitmap(rendered.get(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = i == 0 ? 0 : spacing;
                pages.addView(pageView, params);
            }
            pageCount = rendered.size();
            final OnPageChangeListener pageListener = onPageChange;
            setOnScrollChangeListener((v, x, y, oldX, oldY) -> updatePage(pageListener));
            int start = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (pageCount > 0) {
                post(() -> scrollTo(0, pages.getChildAt(start).getTop()));
            }
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            updatePage(pageListener);
        }
    }

    private void updatePage(OnPageChangeListener listener) {
        int page = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() <= getScrollY()) {
                page = i;
            }
        }
        if (pageCount > 0 && page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageChanged(page, pageCount);
            }
        }
    }
}
