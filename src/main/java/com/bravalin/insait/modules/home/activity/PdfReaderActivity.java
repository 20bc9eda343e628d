/*
 * Downloads a fixed PDF manual over HTTP and displays it in a PDFView. onCreate builds the screen
 * and starts the download only when a connected network is reported; otherwise it shows a toast
 * and leaves the view empty. loadPdfFromUrl opens the connection on an RxJava io thread, hands the
 * response stream to the PDFView on the main thread, and reports download failures in a toast. The
 * subscription is held in compositeDisposable and cleared in onDestroy.
 */
package com.bravalin.insait.modules.home.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.bravalin.insaitjoyball.BaseActivity;
import com.bravalin.insaitjoyball.R;
import com.github.barteksc.pdfviewer.PDFView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class PdfReaderActivity extends BaseActivity {

    /**
     * Holds the pending download so onDestroy can dispose of it, and its callbacks then no longer
     * run against a finished activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private static final String PDF_URL = "https://files.example/manual/shinguard-manual.pdf";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        configStationBar(findViewById(R.id.layout_bar));
        findViewById(R.id.img_common_back).setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText("说明书");
        PDFView pdfView = findViewById(R.id.pdfView);

        // 检查网络连接
        if (isNetworkAvailable()) {
            loadPdfFromUrl(pdfView);
        } else {
            Toast.makeText(this, "网络连接不可用，请检查网络设置", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Returns true only when the ConnectivityManager exists and its active network is connected.
     * This is a check at start time and says nothing about whether the download itself will
     * succeed.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }


    /**
     * 从URL加载PDF文件
     */
    private void loadPdfFromUrl(PDFView pdfView) {

        // fromCallable defers the blocking connect until subscription, and subscribeOn below runs
        // it on the io scheduler so the main thread is not blocked.
        compositeDisposable.add(Observable.fromCallable(() -> {
                            try {
                                URL url = new URL(PDF_URL);
                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                // Each timeout is 15000 ms. If either runs out, the resulting
                                // exception is caught below and reported with the download-failure
                                // prefix.
                                connection.setConnectTimeout(15000); // 15秒连接超时
                                connection.setReadTimeout(15000);    // 15秒读取超时
                                connection.connect();

                                int responseCode = connection.getResponseCode();
                                // A status other than 200 throws here. The catch below then
                                // catches that IOException too, so the message shown is the
                                // failure prefix followed by the server-error text and the code; a
                                // 404, for example, ends with 404 after both prefixes.
                                if (responseCode != HttpURLConnection.HTTP_OK) {
                                    throw new IOException("服务器响应错误: " + responseCode);
                                }

                                // The stream is returned still open, and the PDFView reads it
                                // later on the main-thread side.
                                return connection.getInputStream();
                            }catch (UnknownHostException e) {
                                throw new IOException("无法连接到服务器，请检查网络连接或服务器地址是否正确");
                            } catch (IOException e) {
                                throw new IOException("下载PDF文件失败: " + e.getMessage());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(inputStream -> pdfView.fromStream(inputStream)
                                        .enableSwipe(true) // 允许滑动翻页
                                        .swipeHorizontal(false) // true:水平滑动, false:垂直滑动
                                        .enableDoubletap(false)
                                        .defaultPage(0)
                                        .onPageChange((page, pageCount) -> {
                                        })
                                        .enableAnnotationRendering(true)
                                        .password(null)
                                        .scrollHandle(null)
                                        .enableAntialiasing(true)
                                        .spacing(0)
                                        .onLoad(nbPages -> {
                                            Log.e("PdfReaderActivity", "loadPdfFromUrl: PDF加载成功");
                                        })
                                        .onError(t -> {

                                            // Errors raised while the PDFView parses or renders
                                            // the stream only reach the log. Download errors, by
                                            // contrast, also reach a toast.
                                            Log.e("PdfReaderActivity", "loadPdfFromUrl: " + t.getMessage());
                                        })
                                        .load(),
                                throwable -> {
                                    // 下载失败处理
                                    Log.e("PdfReaderActivity", "loadPdfFromUrl: " + throwable.getMessage());
                                    // Runs on the main thread because of observeOn, so showing a
                                    // toast here is allowed. The message is the one built in the
                                    // catch blocks above.
                                    Toast.makeText(PdfReaderActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes of the pending download, so a download that finishes after the activity
        // is destroyed delivers nothing.
        compositeDisposable.clear();
    }
}
