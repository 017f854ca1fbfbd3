/*
 * Callback set for a WebView's load events: resource loads, page start and finish, and SSL errors,
 * plus a generic handleEvent that takes any object and returns a boolean. For SSL errors the
 * implementer gets the SslErrorHandler, which decides whether to proceed or cancel.
 */
package app.brilalio;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewEventListener {
	public boolean handleEvent(WebView view, Object obj);

	public void onLoadResource(WebView view, String url);

	public void onPageStarted(WebView view, String url, Bitmap favicon);

	public void onPageFinished(WebView view, String url);

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
								   SslError ssl);
}
