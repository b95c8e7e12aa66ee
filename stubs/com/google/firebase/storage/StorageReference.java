// Stand-in for Firebase Storage's StorageReference: a path under the local directory of FirebaseStorage.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.append('/').append(segment);
            }
        }
        return new StorageReference(storage, childPath.toString());
    }

    public UploadTask putFile(Uri uri) {
        final UploadTask task = new UploadTask(uri, file());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        final TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File file = file();
                if (file.isFile()) {
                    // Gives a file: Uri of the local copy, where Firebase gives an https download
                    // URL; a missing object fails with FileNotFoundException, not Firebase's
                    // StorageException.
                    source.setResult(Uri.fromFile(file));
                } else {
                    source.setException(new FileNotFoundException("Object does not exist at location."));
                }
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(storage.root(), path);
    }
}
