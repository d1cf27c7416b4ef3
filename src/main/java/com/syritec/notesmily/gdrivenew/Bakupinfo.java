/*
 * Callback receiving the full path once a backup has finished.
 */
package com.syritec.notesmily.gdrivenew;

public interface Bakupinfo {
    void onBackupfinished(String fullPath);
}
