/*
 * Handles a WebView download by asking the system to view its URL, ignoring the agent,
 * disposition, type and length.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页下载：交给系统处理下载地址
 */
public class WebViewDownLoadListener implements DownloadListener {
	private Context context;
	
	public WebViewDownLoadListener(Context context){
		this.context=context;
	}
	
	@Override
	public void onDownloadStart(String url,String userAgent,String contentDisposition,String mimetype,long contentLength){
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The stored context need not be an activity, so NEW_TASK is required to start from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
