/*
 * Streams one track's audio over HTTP into a file in the public Downloads folder and reports byte
 * progress to the service after each chunk. startDownload builds the destination path, then opens
 * the connection through the inner HttpUtils. It copies the stream in 1024-byte chunks and polls
 * the service's static cancel flag between chunks. The outcome stays in fields that the service
 * reads afterward: success, cancellation and the written file's path.
 */
package com.zaltavan.music.player.download;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.zaltavan.music.player.model.Track;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Downloads one track's stream into the public Downloads folder under "Zaltavan Player". A fresh
 * instance is created per track by DownloadService.
 */
public class DownloadFile {
	private static final String TAG = DownloadFile.class.getSimpleName();
	private String urlString;
	/**
	 * Content length sent by the server, or -1 when it sends none; set by startDownload.
	 */
	private int fileSize;
	private int downloadedSize;
	private boolean isSuccess;
	/**
	 * Set on success, and also on cancellation, when it names the partial file that was just
	 * deleted.
	 */
	private String downloadedPath;
	private boolean isCanceled;
	private DownloadService ctx;
	private Track track;
	private String fileName;

	/**
	 * Replaced in the constructor by the track's original format, which becomes the file
	 * extension.
	 */
	private String fileFormat = ".mp3";
	

	public DownloadFile(DownloadService ctx, Track track) {
		this.urlString = track.getStreamUrl();
		this.fileFormat = track.getOriginalFormat();
		Log.i("|||","DownloadFile "+ fileFormat);
		Log.i("|||","DownloadUrl "+ this.urlString);
		fileName = track.getName();
		this.ctx = ctx;
		this.track = track;
	}

	public Boolean startDownload() {
		HttpUtils mHttpUtils = null;
		InputStream in=null;
		FileOutputStream fileOutput = null;
		int totalSize = 0;
		downloadedSize = 0;
		byte[] buffer = new byte[1024];
		int bufferLength = 0;
		boolean ret = false;
		File newFile;
		File path = gePathDestination();
		try {
			if(!path.exists())
				path.mkdirs();
			mHttpUtils = new HttpUtils();
			in = mHttpUtils.getInputStream(urlString);
			totalSize = fileSize = mHttpUtils.getTotalSize();
			// Example: name "AC/DC: Live" and format "mp3" give "ACDC Live.mp3".
			newFile  = new File(path,cleanFilename(fileName)+"."+cleanFilename(fileFormat));
			// The resolved file must lie inside the destination folder; otherwise the IOException
			// makes the method return false.
			if (!newFile.getCanonicalPath().startsWith(
					path.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid file name: " + newFile.getName());
			}
			fileOutput = new FileOutputStream(newFile);
			while ((bufferLength = in.read(buffer)) > 0) {
				// The flag belongs to the service, so it is reset here to keep the next download
				// from stopping. The partial file is deleted, and the finally block still closes
				// the output and disconnects.
				if(DownloadService.isCancelDownload()){
					isCanceled = true;
					DownloadService.setCancelDownload(false);
					if(newFile.exists()){
						newFile.delete();
					}
					downloadedPath = newFile.getAbsolutePath();
					return false;
				}
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				// Called once per chunk with the running and total byte counts; the service turns
				// them into a percentage.
				ctx.onProgress(downloadedSize, totalSize, track.getName());
			}
			// Reaching the end of the stream with the file present counts as success.
			if(newFile.exists()){
				ret = isSuccess = true;
				downloadedPath = newFile.getAbsolutePath();
			}
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		} finally{
			if(fileOutput != null){
				try {
					fileOutput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			mHttpUtils.disconnect();
		}
		return ret;
	}

	/**
	 * Unescapes XML entities first, so an encoded character such as "&lt;" is also stripped. Null
	 * input is not handled.
	 */
	private String cleanFilename(String url){
		String title = StringEscapeUtils.unescapeXml(url);
		String[] replacers = new String[]{"<",">",":","\"","/","\\","|","?","*"};
		for(String r:replacers){
			title = StringUtils.replace(title, r, "");
		}
		return title;
	}

	private File gePathDestination() {
		File path = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS), "Zaltavan Player");
		return path;
	}

	public String getUrlString() {
		return urlString;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getDownloadedSize() {
		return downloadedSize;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getDownloadedPath() {
		return downloadedPath;
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	/**
	 * Holds the connection opened by getInputStream; getTotalSize means something only after that
	 * call.
	 */
	public class HttpUtils {
		private int totalSize;
		private HttpURLConnection conn;
		private HttpURLConnection connection;
		/**
		 * Built once per HttpUtils from the OS release, the default locale, the device name and
		 * the build ID.
		 */
		public final String USER_AGENT = "Mozilla/5.0 (Linux; U; Android "
				+ Build.VERSION.RELEASE + ";" + Locale.getDefault().toString()
				+ "; " + Build.DEVICE + "/" + Build.ID + ")";

		public int getTotalSize() {
			return totalSize;
		}

		public HttpURLConnection getConnection() {
			return conn;
		}

		/**
		 * http get 以stream形式返回数据
		 * 
		 * @param path
		 *            请求的地址
		 * @return 远程服务器相应的输入流
		 * @throws MalformedURLException
		 */
		public InputStream getInputStream(String path) throws  IOException {
			InputStream in = null;
			try {
				URL connectionUrl = new URL(path);
				conn = (HttpURLConnection) connectionUrl.openConnection();
				conn.setRequestProperty("User-Agent", USER_AGENT);
				conn.setRequestProperty("Accept-Location", "*");
				// getResponseCode sends the request and waits for the status, so the length read
				// next comes from the response headers.
				Log.i("|||","code "+ conn.getResponseCode());
				totalSize = conn.getContentLength();
				in = conn.getInputStream();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				// Each handler rethrows a new exception carrying the original's text, without the
				// cause.
				throw new MalformedURLException(e.toString());
			}catch (UnsupportedEncodingException e) {
				throw new UnsupportedEncodingException(e.toString());
			} catch (IOException e) {
				e.printStackTrace();
				throw new IOException(e.toString());
			}
			return in;
		}

		/**
		 * 释放
		 */
		public void disconnect() {
			// Does nothing if no connection was opened.
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

}
