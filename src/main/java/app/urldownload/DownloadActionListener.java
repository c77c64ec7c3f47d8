/*
 * Maps download row actions to the download manager from MyApplication.getFetchInstance(). The
 * primary action and removal delete a download by id, the secondary action and retry restart it,
 * and a copied link removes the download.
 */
package app.urldownload;

import app.callback.DownloadActionCallback;

import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class DownloadActionListener implements DownloadActionCallback {

    public DownloadActionListener(FilesFragment filesFragment) {
    }

    public void onPrimaryAction(int downloadId) {

            MyApplication.getFetchInstance().delete(downloadId);

    }
    public void onSecondaryAction(int downloadId) {
        MyApplication.getFetchInstance().retry(downloadId);


    }
    public void removeDownload(int downloadId) {
        MyApplication.getFetchInstance().delete(downloadId);
    }
    public void retryDownload(int downloadId) {
        MyApplication.getFetchInstance().retry(downloadId);
    }
    public void onLinkCopied(int downloadId) {
        removeDownload(downloadId);
    }


}
