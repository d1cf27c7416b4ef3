package com.syritec.notesmily.updowngdrive;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the Drive v3 calls of the backup and restore services one after another on its own
 * thread and hands each result back as a Task. Listeners added without an executor run on the
 * main thread.
 */
public class DriveServiceHelperGdrive {

    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final Drive mDriveService;

    public DriveServiceHelperGdrive(Drive driveService) {
        mDriveService = driveService;
    }

    /**
     * Creates a new Drive file with the content of localFile, in folderId when one is given,
     * otherwise in the root folder.
     */
    public Task<GoogleDriveFileHolder> uploadFile(final java.io.File localFile, final String mimeType,
                                                  @Nullable final String folderId, final String fileName) {
        return Tasks.call(mExecutor, new Callable<GoogleDriveFileHolder>() {
            @Override
            public GoogleDriveFileHolder call() throws Exception {
                File metadata = new File()
                        .setName(fileName)
                        .setMimeType(mimeType);
                if (folderId != null) {
                    metadata.setParents(Collections.singletonList(folderId));
                }
                FileContent fileContent = new FileContent(mimeType, localFile);
                File uploadedFile = mDriveService.files().create(metadata, fileContent)
                        .setFields("id, name")
                        .execute();
                return toHolder(uploadedFile);
            }
        });
    }

    /**
     * Replaces the content of the Drive file fileId with localFile. Drive refuses parents in an
     * update body, so folderId is not sent; the file stays where it is.
     */
    public Task<GoogleDriveFileHolder> updateFile(final java.io.File localFile, final String mimeType,
                                                  @Nullable final String folderId, final String fileId,
                                                  final String fileName) {
        return Tasks.call(mExecutor, new Callable<GoogleDriveFileHolder>() {
            @Override
            public GoogleDriveFileHolder call() throws Exception {
                File metadata = new File()
                        .setName(fileName)
                        .setMimeType(mimeType);
                FileContent fileContent = new FileContent(mimeType, localFile);
                File updatedFile = mDriveService.files().update(fileId, metadata, fileContent)
                        .execute();
                return toHolder(updatedFile);
            }
        });
    }

    /**
     * Writes the content of the Drive file fileId into target, replacing what target held.
     */
    public Task<Void> downloadFile(final java.io.File target, final String fileId) {
        return Tasks.call(mExecutor, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                OutputStream outputStream = new FileOutputStream(target);
                try {
                    mDriveService.files().get(fileId).executeMediaAndDownloadTo(outputStream);
                } finally {
                    outputStream.close();
                }
                return null;
            }
        });
    }

    /**
     * Lists the files in the user's Drive, outside the trash, with exactly this name and type.
     */
    public Task<List<GoogleDriveFileHolder>> searchFile(final String fileName, final String mimeType) {
        return Tasks.call(mExecutor, new Callable<List<GoogleDriveFileHolder>>() {
            @Override
            public List<GoogleDriveFileHolder> call() throws Exception {
                List<File> files = mDriveService.files().list()
                        .setQ("name = '" + fileName + "' and mimeType = '" + mimeType + "' and trashed = false")
                        .setSpaces("drive")
                        .execute()
                        .getFiles();
                List<GoogleDriveFileHolder> holders = new ArrayList<>();
                for (File file : files) {
                    holders.add(toHolder(file));
                }
                return holders;
            }
        });
    }

    private static GoogleDriveFileHolder toHolder(File file) {
        GoogleDriveFileHolder holder = new GoogleDriveFileHolder();
        holder.setId(file.getId());
        holder.setName(file.getName());
        holder.setMimeType(file.getMimeType());
        return holder;
    }
}
