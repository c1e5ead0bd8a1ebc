package com.beltelio.presentation.features.download;

import androidx.media3.exoplayer.offline.DownloadService;

/**
 * Base of the app's download services: Media3's DownloadService, posting its progress under the
 * given foreground notification id. Being a Java class, it also hands on DownloadService's static
 * commands (sendAddDownload, sendPauseDownloads ...) to callers that name it.
 */
public abstract class ExoDownloadService extends DownloadService {

    protected ExoDownloadService(int foregroundNotificationId) {
        super(foregroundNotificationId);
    }
}
