/*
 * Drives a download from a user request to a queued transfer, then hears back when it finishes.
 * startDownload fills the shared currentTask and may let the user edit it in a dialog. Next,
 * checkNetworkAndStart, startDownloadWithPermission, prepareDownload and enqueueDownload run in
 * that order, each reading or updating currentTask, until a request reaches DownloadManager on a
 * background executor. The task is also put in TransferQueue, and this object registers itself as
 * a receiver so onReceive can match the completion broadcast to the task by id and report to
 * callback. A listener on DownloadManager refreshes callback's UI on download events.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.okdownload.DownloadInfo;

import defPackage.DownloadActivity;

import unnamed.DownloadManager.DownloadRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class DownloadReceiver extends BroadcastReceiver {
	/**
	 * Decoded once when the class loads; downloadAction is the action registerCompletionReceiver
	 * filters on.
	 */
	private static final String unusedKey = StringDecoder.decryptString("");
	public static final String downloadAction = StringDecoder.decryptString("");
	public static final String cookieKey = StringDecoder.decryptString("");
	public static final String mimeKey = StringDecoder.decryptString("");
	public static final String pathKey = StringDecoder.decryptString("");
	public static final String urlKey = StringDecoder.decryptString("");
	/**
	 * Each startDownload call that passes the duplicate check replaces this task, and dialog click
	 * handlers read the field when clicked, not when shown.
	 */
	public DownloadTask currentTask;
	/**
	 * Together with lastDownloadId, this remembers the previous startDownload call for the
	 * duplicate check; lastDownloadId holds that call's fileSize argument.
	 */
	private long lastStartTime = 0;
	private long lastDownloadId = 0;
	public Activity activity = null;
	public DownloadCallback callback = null;
	/**
	 * Makes registration happen at most once until onReceive unregisters after the queue empties.
	 */
	private boolean receiverRegistered = false;
	/**
	 * 2 for a normal download, 6 for mixed mode or after the edit dialog confirms without its hint
	 * option; it is copied into each request and picks the start toast.
	 */
	int downloadMode = 2;
	private DownloadManager downloadManager;
	private DownloadListener3 downloadListener;
	public Context context;
	// 弹窗集合
	public List<EditDialog> pendingDialogs;
	/**
	 * While zero, the display name goes to the request unchanged; any other value is inserted into
	 * the name.
	 */
	private int fileIndex = 0;

	public DownloadReceiver(Activity activityContext) {
		// The listener reads callback and context when events arrive, not when it is built, so
		// setting them afterwards is enough.
		downloadListener = new DownloadListener3() {
			@Override
			public void onStart(long id) {
				super.onStart(id);

				AppSettings2.getInstance().setAutoStart(true);
				if (callback != null) {
					callback.refreshUi();
				}
			}

			@Override
			public void onCompleted(DownloadInfo info) {
				super.onCompleted(info);

				if (callback != null) {
					callback.refreshUi();
				}

				// Only type-1 downloads are added to DownloadListManager's list and set the saved
				// flag.
				if (info.mDownloadType == 1) {
					DownloadListManager.getInstance(context).addDownload(info);
				}

				if (info.mDownloadType == 1) {
					AppSettings2.getInstance().saveFlag(true);
				}
			}

			@Override
			public void onPending(long id) {
				super.onPending(id);
				if (callback != null) {
					callback.refreshUi();
				}
			}

			@Override
			public void onCancel(DownloadInfo info) {
				super.onCancel(info);

				if (callback != null) {
					callback.refreshUi();
				}
			}


			@Override
			public void onFailed(DownloadInfo info) {
				super.onFailed(info);
			}

		};
		this.activity = activityContext;
		context = activityContext.getApplicationContext();
		downloadManager = DownloadManager.getManager(context);
		downloadManager.addListener(downloadListener);
		pendingDialogs = new ArrayList<>();
	}

	/**
	 * 通用下载入口
	 */
	public void startDownload(String url, String fileName, String userAgent,
							  String contentDisposition, String mimeType, long fileSize, String pageUrl,
							  String category, boolean showDialog, boolean mixMode,
							  boolean useDefaultDirectory) {
		final long MIN_DOWNLOAD_INTERVAL = 2000;

		// 设置下载模式
		this.downloadMode = mixMode ? 6 : 2;

		// 防止快速重复点击
		long currentTime = System.currentTimeMillis();
		// A call is dropped when its fileSize equals the previous call's and under 2000 ms have
		// passed. Both values are stored even for a dropped call, so with size 5000 at 0, 1500 and
		// 3000 ms, the last two are dropped, each within 2000 ms of the one before.
		boolean isDuplicate = fileSize == this.lastDownloadId
				&& (currentTime - this.lastStartTime) < MIN_DOWNLOAD_INTERVAL;

		this.lastDownloadId = fileSize;
		this.lastStartTime = currentTime;

		if (isDuplicate) {
			return;
		}

		// 获取文件保存路径
		String directory;
		if (useDefaultDirectory) {
			directory = FileUtils2.getDefaultDirectory();
		} else {
			directory = FileUtils2.getDownloadDirectory(this.context);
		}

		// 解析文件名
		String extractedFileName = fileName;
		if (TextUtils.isEmpty(fileName)) {
			extractedFileName = FileUtils2.parseFileName(url, contentDisposition, mimeType);

			// 解析不到文件名时，从 URL 末尾截取
			if (extractedFileName == null) {
				// If the separator is absent, lastIndexOf returns -1 and the whole URL becomes the
				// name; only names derived here are URI-decoded, and a caller's fileName is used
				// as given.
				int lastSlashIndex = url.lastIndexOf(StringDecoder.decryptString(""));
				extractedFileName = url.substring(lastSlashIndex + 1);
			}
            extractedFileName = Uri.decode(extractedFileName);
		}

		// 创建 DownloadTask 对象并设置属性
		this.currentTask = new DownloadTask(
				this.context,
				url,
				mimeType,
				userAgent,
				contentDisposition,
				extractedFileName,
				fileSize,
				directory,
				pageUrl,
				category,
				useDefaultDirectory ? 1 : 0
		);

		if (showDialog) {
			if (currentTask != null) {
				FileUtils2.isImageFile(this.currentTask.fileName);
				// Video files skip the name editor and the network check: a one-item picker is
				// shown and the method returns without queuing anything.
				if (FileUtils2.isVideoFile(this.currentTask.fileName)) {
					// 视频直接弹出视频弹窗
					StringDecoder.decryptString("");
					List<VideoInfo> videoItems = new ArrayList<>();
					VideoInfo videoItem = new VideoInfo();
					videoItem.title = this.currentTask.displayName;
					videoItem.category = "";
					videoItem.url = this.currentTask.path;
					if (this.currentTask.size == 0) {
						videoItem.label = StringDecoder.decryptString("");
					} else {
						videoItem.label = SizeFormatter.formatBytes(this.currentTask.size);
					}
					videoItems.add(videoItem);
					DialogManager.showDialog(new VideoPickerDialog(activity, videoItems, callback));
					return;
				}

				// 非视频先弹窗编辑
				EditDialog editDialog = new EditDialog(activity, AppSettings2.getInstance().vibrate);
				if (pendingDialogs != null) {
					pendingDialogs.add(editDialog);
				}

				String sizeText;
				if (this.currentTask.size > 0) {    // 文件大小
					sizeText = SizeFormatter.formatBytes(this.currentTask.size);
				} else {
					sizeText = context != null ? context.getString(R.string.unknown_size) : "";
				}
				if (context != null) {
					String hint = context.getString(R.string.current_filename_label);
					String currentFileName = this.currentTask.fileName;  // 正在下载的文件名
					String confirmText = context.getString(R.string.confirm_button_text);
					editDialog.labelView.setText(hint);
					editDialog.inputField.setText(currentFileName);
					editDialog.positiveButton.setText(confirmText);
					editDialog.messageView.setText(sizeText);
				}

				// 确认
				editDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// With showHint set, the task goes to the storage path; otherwise it
						// switches to mode 6 and the download directory, overriding the mode
						// chosen at the top of startDownload.
						if (editDialog.showHint) {
							currentTask.directory = FileUtils2.getStoragePath();
						} else {
							downloadMode = 6;
							if (context != null) {
								currentTask.directory = FileUtils2.getDownloadDirectory(context);
							}
						}

						// 文件名
						currentTask.displayName = editDialog.getInputText();
						checkNetworkAndStart();
						editDialog.dismiss();

						// 日志：编辑弹窗->确定
						Analytics.logDialogConfirm(StringDecoder.decryptString(""), currentTask.extra, currentTask.getTypeLabel(),
								DeviceInfo.getDeviceInfo(activity.getApplicationContext()), StringDecoder.decryptString(""));
					}
				});

				// 取消
				editDialog.negativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						DialogManager.dismissDialog(editDialog);

						// 日志：编辑弹窗->取消
						Analytics.logDialogCancel(StringDecoder.decryptString(""), currentTask.getTypeLabel(),
								DeviceInfo.getDeviceInfo(activity.getApplicationContext()));
					}
				});

				editDialog.positiveButton.setVisibility(View.VISIBLE);
				editDialog.setTitle(R.string.edit_dialog_title);  // 编辑下载名称
				DialogManager.showDialog(editDialog);

				// 日志：弹窗编辑
				Analytics.logDialogShown(StringDecoder.decryptString(""), this.currentTask.getTypeLabel(), DeviceInfo.getDeviceInfo(this.context));
			}
			return;
		}
		checkNetworkAndStart();
	}

	// 检查网络类型
	void checkNetworkAndStart() {
		if (currentTask == null) return;

		// Status -1 is set when sessionDone is off, and also when the user accepts the mobile-data
		// prompt below.
		if (!AppSettings2.getInstance().sessionDone) {
			currentTask.status = -1;
		}

		// 判断当前联网类型
		NetworkStateProvider networkStateProvider = new NetworkStateProvider(context);
		NetworkInfo networkInfo = networkStateProvider.getActiveNetworkInfo();
		// Only a known non-Wi-Fi connection with sessionDone set shows the prompt; Wi-Fi or a null
		// network info goes straight on, and no connectivity is handled by
		// startDownloadWithPermission.
		if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
			if (AppSettings2.getInstance().sessionDone) {
				// 非 Wi-Fi 网络，先显示提示框
				final ActionDialog dialog = new ActionDialog(activity, AppSettings2.getInstance().vibrate);
				dialog.setTitle(R.string.network_permission_title);
				if (AppSettings2.getInstance().vibrate) {
					context.getResources().getColor(R.color.theme_design);
				} else {
					context.getResources().getColor(R.color.iconic_red);
				}
				dialog.setCanceledOnTouchOutside(true);  // 点击背景取消
				dialog.setupLayout();
				dialog.applyTheme();
				// 设置按钮和回调(确定按钮)
				dialog.setPrimaryButton(R.string.continue_download, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						currentTask.status = -1;
						currentTask.checked = true;

						// Clearing sessionDone makes later mobile-data downloads skip this prompt
						// and take status -1 from the check above.
						AppSettings2.getInstance().setSessionDone(false);
						startDownloadWithPermission(true, false);  // 继续下载
						DialogManager.dismissDialog(dialog);

						// 日志：非 Wi-Fi 提示->继续下载
						Analytics.logDialogAction(StringDecoder.decryptString(""), currentTask.extra, StringDecoder.decryptString(""));
					}
				});
				// 跳转下载管理（中间按钮）
				dialog.setSecondaryButton(R.string.go_to_download_manager, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the download manager screen without queuing this task.
						Intent intent = new Intent(activity, DownloadActivity.class);
						activity.startActivity(intent);
						DialogManager.dismissDialog(dialog);

						// 日志：非 Wi-Fi 提示->跳转下载管理
						Analytics.logDialogAction(StringDecoder.decryptString(""), currentTask.extra, StringDecoder.decryptString(""));
					}
				});
				// 取消按钮
				dialog.setOnCloseClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogManager.dismissDialog(dialog);

						// 日志：非 Wi-Fi 提示->取消
						Analytics.logDialogAction(StringDecoder.decryptString(""), currentTask.extra, StringDecoder.decryptString(""));
					}
				});
				DialogManager.showDialog(dialog);

				// 日志：非 Wi-Fi 提示
				String message = currentTask.extra;
				Analytics.logDialogOpen(StringDecoder.decryptString(""), message);
			} else {
				startDownloadWithPermission(true, false);
			}
		} else {
			// 开始下载
			startDownloadWithPermission(true, false);
		}
	}

	// 通过权限检查开始下载
	public void startDownloadWithPermission(boolean useWifiOnly, boolean setVideoSrc) {
		// Each caller in this class passes true and false, and checkNetwork is always true from
		// here. Without a network, the flow resumes only from onGranted; a denial leaves the task
		// unqueued with no message.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			NetworkUtils.showPermissionDialog(context, context.getString(R.string.network_permission_dialog_title),
					StringDecoder.decryptString(""),
					new PermissionCallback() {
						@Override
						public void onGranted(String[] grantedPermissions) {
							prepareDownload(true, useWifiOnly, setVideoSrc);
						}

						@Override
						public void onDenied(String[] deniedPermissions) {

						}
					});
		} else {
			prepareDownload(true, useWifiOnly, setVideoSrc);
		}
	}

	// 按文件类型转换文件名
	private String sanitizeFileName(String fileName) {
		// Empty names become "". Video names are rebuilt with buildFileName flag 1 and audio with
		// 0; a null type or other category leaves the name unchanged.
		if (TextUtils.isEmpty(fileName)) {
			return "";
		}

		FileUtils2.FileType matchedType = FileUtils2.getFileType(fileName);  // 获取文件类型
		if (matchedType != null) {
			if (FileUtils2.isVideoType(matchedType.category)) {
				fileName = DownloadListManager.getInstance(context).buildFileName(fileName, 1);
			} else if (FileUtils2.isAudioType(matchedType.category)) {
				fileName = DownloadListManager.getInstance(context).buildFileName(fileName, 0);
			}
		}
		return fileName;
	}

	// 准备下载
	public void prepareDownload(boolean checkNetwork, boolean useWifiOnly, boolean setVideoSrc) {
		// Each check below stops the flow before the task reaches TransferQueue: free space for
		// the task size, the URL prefix, a URI DownloadRequest accepts, and storage availability.
		// All but the space check show the same error toast.
		if (currentTask == null) return;

		// 检查存储空间是否足够
		if (!StorageChecker.hasEnoughSpace(activity, currentTask.directory, currentTask.size)) {
			return;
		}

		String downloadUrl = currentTask.path;
		if (TextUtils.isEmpty(downloadUrl) || !downloadUrl.startsWith(StringDecoder.decryptString(""))) {
			DialogManager.showToast(context, context.getText(R.string.error_message), Toast.LENGTH_SHORT);
			return;
		}

		// 构建下载请求
		Uri uri = Uri.parse(downloadUrl);
		DownloadRequest request;
		try {
			request = new DownloadRequest(uri);
		} catch (IllegalArgumentException e) {
			DialogManager.showToast(context, context.getText(R.string.error_message), Toast.LENGTH_SHORT);
			return;
		}

		if (!StorageChecker.isStorageAvailable(context)) {
			DialogManager.showToast(context, context.getText(R.string.error_message), Toast.LENGTH_SHORT);
			return;
		}

		// flags 1 marks the request as source type 1 and renames the file by media type before
		// enqueueDownload reads it.
		if (currentTask.flags == 1) {
			request.sourceType = 1;
			String sanitizedFileName = sanitizeFileName(currentTask.fileName);
			currentTask.fileName = sanitizedFileName;
		} else {
			request.sourceType = 0;
		}

		// 开始下载
		enqueueDownload(request, checkNetwork, useWifiOnly, setVideoSrc);
	}

	// 将下载任务加入队列
	private void enqueueDownload(DownloadRequest request, boolean checkNetwork, boolean useWifiOnly, boolean setVideoSrc) {
		final String url = currentTask.path;
		Uri downloadUri = Uri.parse(url);
		final String videoName = currentTask.fileName;  // 正在下载的文件名
		final String videoSrc = currentTask.source;

		// 显示提示
		if (callback != null && checkNetwork && !setVideoSrc) {
			int toastMessage = downloadMode == 6 ?
					2131427563 :
					2131427562;
			ToastHelper2.showToast(activity, toastMessage);
		}

		// 将任务添加到下载列表中
		TransferQueue.InstanceHolder.getInstance().addItem(currentTask);

		// 注册广播接收器
		registerCompletionReceiver();

		// 设置下载请求的 MIME 类型
		String fileType = currentTask.mimeType;
		String finalVideoName = videoName;
		// With a MIME type, the extension MimeTypeMap gives for it is appended after the decoded
		// separator whenever findExistingFile returns null for the name.
		if (!TextUtils.isEmpty(fileType)) {
			request.mimeType = fileType;
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			String extension = mimeTypeMap.getExtensionFromMimeType(fileType);
			// 文件名缺少扩展名时补上
			String existingFilePath = FileUtils2.findExistingFile(finalVideoName);
			if (existingFilePath == null) {
				finalVideoName += StringDecoder.decryptString("") + extension;
			}
		}

		// 设置文件存储路径和文件名
		try {
			if (FileUtils2.isDirectoryWritable(currentTask.directory)) {
				request.setDestination(currentTask.directory, finalVideoName);
			} else {
				request.setDestination(FileUtils2.getStoragePath(), finalVideoName);
			}

			// fileIndex 不为 0 时在名称中加入序号
			if (fileIndex == 0) {
				request.fileName = currentTask.displayName;
			} else if (!TextUtils.isEmpty(currentTask.displayName)) {
				String originalName = currentTask.displayName;
				int dotPosition = originalName.lastIndexOf(StringDecoder.decryptString(""));
				if (dotPosition == -1) {
					request.fileName = currentTask.displayName + StringDecoder.decryptString("") + fileIndex + StringDecoder.decryptString("");
				} else {
					String baseName = originalName.substring(0, dotPosition);
					String extension = originalName.substring(dotPosition + 1);
					request.fileName = baseName + StringDecoder.decryptString("") + fileIndex + StringDecoder.decryptString("") + extension;
				}
			} else {
				request.fileName = currentTask.displayName + StringDecoder.decryptString("") + fileIndex + StringDecoder.decryptString("");
			}
		} catch (Exception e) {
			DialogManager.showToast(context, context.getText(R.string.error_message), Toast.LENGTH_SHORT);
			return;
		}

		// 设置其他请求参数
		request.visible = true;
		request.host = downloadUri.getHost();
		request.extra = currentTask.extra;

        // 添加请求头
		String cookie = CookieManager
				.getInstance()
				.getCookie(url);
        // The cookie and the task's extra are each sent only when non-empty, under decoded header
        // names.
        if (!TextUtils.isEmpty(cookie)) {
            request.addHeader(StringDecoder.decryptString(""), cookie);
        }
		if (!TextUtils.isEmpty(currentTask.extra)) {
            request.addHeader(StringDecoder.decryptString(""), currentTask.extra);
        }

		// 网络策略
		if (useWifiOnly && !FileUtils2.isAudioFile(currentTask.fileName)) {
			request.networkPolicy = 1;
		} else {
			request.networkPolicy = 2;
		}
		request.enabled = true;
		request.status = currentTask.status;
		request.checked = currentTask.checked;
		request.totalBytes = currentTask.size;
		request.downloadMode = this.downloadMode;
		// The jobs below hold this reference, so the id lands on the task added to TransferQueue
		// even if currentTask is replaced meanwhile.
		final DownloadTask queuedTask = currentTask;

		// Without a MIME type the job probes the URL for type and name headers before enqueueing;
		// with one it enqueues directly. Either way the id reaches the task after this method
		// returns.
		if (TextUtils.isEmpty(fileType)) {
			final String finalFileType = fileType;
			final String finalCategory = "";
			final String finalVideoName2 = finalVideoName;
			final DownloadRequest requestFinal = request;
			TaskExecutor.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					DownloadTask2 downloadTask = new DownloadTask2(
							context,
							requestFinal,
							url,
							cookie,
							videoSrc,
							queuedTask.directory,
							queuedTask.size,
							queuedTask.extra,
							finalVideoName2);

					if (StorageChecker.isStorageAvailable(downloadTask.appContext)) {
						// 获取下载文件类型以及文件名
						String newFileTypeHeader = null;
						String newFileNameHeader = null;
						int redirectCount = 0;
						String currentUrl = downloadTask.url;
						// Makes at most five requests, following 301, 302 and 303 by hand. An OK
						// response supplies both headers; any other code, an exception, or a fifth
						// redirect ends the loop with them still null.
						while (redirectCount < 5) {  // 最大重定向次数
							try {
								// A missing redirect header leaves currentUrl null, and the
								// exception from replace ends the loop.
								URL url = new URL(currentUrl.replace(" ", StringDecoder.decryptString("")));
								HttpURLConnection conn = (HttpURLConnection) url.openConnection();
								conn.setRequestMethod(StringDecoder.decryptString(""));
								conn.setInstanceFollowRedirects(false);  // 手动处理重定向
								conn.setConnectTimeout(5000);
								conn.setReadTimeout(5000);

								int responseCode = conn.getResponseCode();

								if (responseCode == HttpURLConnection.HTTP_OK) {
									newFileTypeHeader = conn.getHeaderField(StringDecoder.decryptString(""));
									newFileNameHeader = conn.getHeaderField(StringDecoder.decryptString(""));
									break;
								} else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
										responseCode == HttpURLConnection.HTTP_SEE_OTHER ||
										responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
									String newUrl = conn.getHeaderField(StringDecoder.decryptString(""));
									currentUrl = newUrl;
									redirectCount++;
								} else {
									break;
								}
							} catch (Exception e) {
								break;
							}
						}

						// 再设置一次目标文件类型
						if (newFileTypeHeader != null) {
							// A type header equal to either decoded value is replaced by
							// MimeTypeMap's guess from the URL extension, kept only when not null.
							if (!newFileTypeHeader.equalsIgnoreCase(StringDecoder.decryptString("")) &&
									!newFileTypeHeader.equalsIgnoreCase(StringDecoder.decryptString(""))) {
								downloadTask.config.mimeType = newFileTypeHeader;
							} else {
								MimeTypeMap singleton = MimeTypeMap.getSingleton();
								String extension = MimeTypeMap.getFileExtensionFromUrl(downloadTask.url);
								String editedFileType = singleton.getMimeTypeFromExtension(extension);
								if (editedFileType != null) {
									downloadTask.config.mimeType = editedFileType;
								}
							}
							// 根据 Content-Disposition、Content-Type 和 URL 设置目标文件名
							String newFileName = URLUtil.guessFileName(downloadTask.url, newFileNameHeader, newFileTypeHeader);
							// The value in downloadTask.mimeType serves as the destination
							// directory here, with the storage path used when it is not writable.
							if (FileUtils2.isDirectoryWritable(downloadTask.mimeType)) {
								if (downloadTask.config.sourceType == 1) {
									if (!TextUtils.isEmpty(newFileName)) {
										FileUtils2.FileType matchedType = FileUtils2.getFileType(newFileName);  // 获取文件类型
										if (matchedType != null) {
											if (FileUtils2.isVideoType(matchedType.category)) {
												newFileName = DownloadListManager.getInstance(downloadTask.appContext).buildFileName(newFileName, 1);
											} else if (FileUtils2.isAudioType(matchedType.category)) {
												newFileName = DownloadListManager.getInstance(downloadTask.appContext).buildFileName(newFileName, 0);
											}
										}
									} else {
										newFileName = "";
									}
									downloadTask.config.setDestination(downloadTask.mimeType, newFileName);
								} else {
									downloadTask.config.setDestination(downloadTask.mimeType, newFileName);  // 设置目标文件的目录和文件名
								}
							} else {
								downloadTask.config.setDestination(FileUtils2.getStoragePath(), newFileName);  // 设置目标文件的目录和文件名
							}
						} else if (downloadTask.config.sourceType == 1) {
							String newFileType = null;
							DownloadListManager instance = DownloadListManager.getInstance(downloadTask.appContext);
							String fileName = downloadTask.etag;

							if (instance.isVideoFile(fileName)) {  // 视频
								newFileType = StringDecoder.decryptString("");
							} else if (DownloadListManager.getInstance(downloadTask.appContext).isAudioFile(fileName)) {  // 音频
								newFileType = StringDecoder.decryptString("");
							}
							if (newFileType != null) {
								downloadTask.config.mimeType = newFileType;
							}
						}
						//添加下载
						DownloadManager downloadManager = DownloadManager.getManager(downloadTask.appContext);
						// enqueue returns the download id, kept in startOffset and copied to
						// downloadedBytes, the field onReceive matches against info.mId.
						downloadTask.startOffset = downloadManager.enqueue(downloadTask.config);
					} else {
						DialogManager.showToast(downloadTask.appContext, downloadTask.appContext.getText(R.string.error_message), Toast.LENGTH_SHORT);
					}

					// 获取刚刚添加的ID
					queuedTask.downloadedBytes = downloadTask.startOffset;

					// Here fileType is always null or empty and the category "", so only the
					// blank-URL test can block the selection mark.
					if (requestFinal.downloadMode == 6) {
						if (!MimeTypeRegistry.Companion.isSegmentedMedia(finalFileType, finalCategory)
								&& !StringHelper.isBlankString(url)) {
							// 增加选中标志
							AppSettings2.getInstance().toggleSelectedId(downloadTask.startOffset, true);
						}
					}
				}
			});
		} else {
			// 获取刚刚enqueue的id
			TaskExecutor.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// 添加到下载队列
					long id = downloadManager.enqueue(request);
					if (request.downloadMode == 6) {
						if (!MimeTypeRegistry.Companion.isSegmentedMedia(fileType, "")
								&& !StringHelper.isBlankString(url)) {
							// 增加选中标志
							AppSettings2.getInstance().toggleSelectedId(id, true);
						}
					}
					queuedTask.downloadedBytes = id;
				}
			});
		}

		// Each enqueue raises the stored counter; once it exceeds 3, for example 3 becoming 4, an
		// ad is shown unless a rate prompt is due.
		int currentMode = AppSettings2.getInstance().mode;
		AppSettings2.getInstance().setMode(++currentMode);
		boolean shouldRate = RatePromptHelper.shouldPrompt(activity);
		boolean shouldShowAd = !shouldRate && AppSettings2.getInstance().mode > 3;
		if (shouldShowAd) {
			AdPreloader.getInstance(this.context).showAd(9);
		}
	}

	// 下载完成时接收广播的对象
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		DownloadInfo info = intent.getParcelableExtra(StringDecoder.decryptString(""));
		int status = info.mStatus;
		String displayName = info.mTitle;
		if (TextUtils.isEmpty(displayName)) {
			displayName = info.mFileName;
		}

		// 查找对应的下载任务
		List<DownloadTask> queue = TransferQueue.InstanceHolder.getInstance().items;
		DownloadTask matchingTask = null;
		for (DownloadTask task : queue) {
			// A broadcast whose info.mId matches no task's downloadedBytes changes nothing.
			if (task.downloadedBytes == info.mId) {
				matchingTask = task;
				break;
			}
		}

		// 找到后将其从列表中移除
		if (matchingTask != null) {
			TransferQueue.InstanceHolder.getInstance().removeItem(matchingTask);
			String mediaPath = info.mFileName;

			String defaultMimeType = info.mFileName;
			// Tested in this order: APK 0, image 2, audio 1, video 3, else 4; APK tasks leave the
			// queue but are not reported.
			int mediaType = 4;  // 默认为文件
			if (FileUtils2.isApkFile(defaultMimeType)) {
				mediaType = 0;
			} else if (FileUtils2.isImageFile(defaultMimeType)) {
				mediaType = 2;
			} else if (FileUtils2.isAudioFile(defaultMimeType)) {
				mediaType = 1;
			} else if (FileUtils2.isVideoFile(defaultMimeType)) {
				mediaType = 3;
			}

			long totalBytes = info.mId;
			// callback 不为null时回调
			if (callback != null && mediaType != 0) {  // 0表示APK
				callback.onDownloadStart(mediaPath, displayName, mediaType, totalBytes, status, info);
			}

			// 下载全部完成
			if (queue.isEmpty() && receiverRegistered) {
				this.context.unregisterReceiver(this);
				receiverRegistered = false;
			}
		}
	}

	// 注册下载完成广播接收器
	private void registerCompletionReceiver() {
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter(downloadAction);
			context.registerReceiver(this, filter);
			receiverRegistered = true;
		}
	}
}
