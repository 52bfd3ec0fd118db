/*
 * Uploads files to the server and reports the results through UploadCallback. uploadFile streams
 * one file as a multipart part named "attachment", reporting progress as bytes are written and the
 * server's URL once the reply arrives. uploadVideoAndImage hands a paired upload to ApiHelper and
 * unpacks two URLs from its result. buildParts is a static helper that turns .jpg and .mp4 files
 * into multipart parts without sending them. The strUrl field holds the upload name chosen by the
 * latest uploadFile call.
 */
package taqu.dpz.com.presenter;

import android.util.Log;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.UploadEntity;
import com.jallavo.taquapi.pojo.VideoAndUploadEntity;
import com.jallavo.taquapi.pojo.VideoFileAndFirstBitmpBean;
import com.jallavo.taquapi.services.SysService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import rx.Subscriber;

public class FileUploadPresenter extends PresenterBase {
    /**
     * Overwritten by every uploadFile call, so with overlapping uploads it holds only the most
     * recent name.
     */
    private String strUrl = "";

    public interface UploadCallback {
        void onVideoAndImageUploaded(String video, String image);
        void onProgress(File file, long current, long maximum);
        void onUploaded(String file);
        void onUploadError(Throwable throwable);
    }

    /**
     * Uploads a video and image together. Each remote URL arrives as a JSON string that is parsed
     * again here. Errors are forwarded to the callback.
     */
    public void uploadVideoAndImage(final String videoPath, String imagePath, final UploadCallback callback) {
        addToCycle(ApiHelper.getInstance().uploadVideoAndImage(videoPath, imagePath).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onUploadError(e);
            }

            @Override
            public void onNext(Object o) {
                final VideoAndUploadEntity videoAndUploadEntity = (VideoAndUploadEntity) o;
                handleResponse(videoAndUploadEntity);
            }

            // Both strings are parsed with ApiHelper's Gson. The callback gets the url inside each
            // one's data, video first and image second.
            public void handleResponse(VideoAndUploadEntity videoAndUploadEntity) {
                String videoJsonUrl = videoAndUploadEntity.getVideoRemoteUrl();
                VideoFileAndFirstBitmpBean videoFileAndFirstBitmpBean = ApiHelper.getInstance().getGson().fromJson(videoJsonUrl, VideoFileAndFirstBitmpBean.class);

                String imageJsonUrl = videoAndUploadEntity.getImageRemoteUrl();
                VideoFileAndFirstBitmpBean imageFileAndFirstBitmpBean = ApiHelper.getInstance().getGson().fromJson(imageJsonUrl, VideoFileAndFirstBitmpBean.class);
                Log.e(TAG, "======videoAndUploadEntity" + videoAndUploadEntity.toString() + "==" + videoFileAndFirstBitmpBean.getData().getUrl() + "======image=" + imageFileAndFirstBitmpBean.getData().getUrl());
                callback.onVideoAndImageUploaded(videoFileAndFirstBitmpBean.getData().getUrl(), imageFileAndFirstBitmpBean.getData().getUrl());
            }
        }));
    }

    public void uploadFile(final File file, final UploadCallback callback) {
        lantevan.util.Log.d("=======这是上传" + file.getName());
        // A hand-written body is used so that each chunk written to the request can be reported as
        // progress.
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MultipartBody.FORM;
            }

            @Override
            public long contentLength() {
                // Reports the file's size, so the declared length matches the bytes that writeTo
                // sends.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                InputStream is = null;
                try {
                    is = new FileInputStream(file);
                    // Copies in 1024-byte chunks. A 2500-byte file goes out as 1024, 1024 and 452
                    // bytes, with progress calls at 1024, 2048 and 2500 of 2500.
                    byte[] sha1 = new byte[1024];
                    int read = 0;
                    long total = file.length();
                    int len;
                    while ((len = is.read(sha1)) > 0) {
                        sink.write(sha1, 0, len);
                        read += len;
                        // Progress is optional here: a null callback just skips the report.
                        if (callback != null) {
                            callback.onProgress(file, read, total);
                        }
                    }
                } finally {
                    // Closes the stream whether the loop ended or threw. It stays null if the file
                    // could not be opened.
                    if (is != null) {
                        is.close();
                    }
                }
            }
        };

        strUrl = file.getName();

        // Names ending in neither .jpg nor .mp4 get .jpg appended, so photo.png is sent as
        // photo.png.jpg while clip.mp4 is sent as is.
        if (!strUrl.endsWith(".jpg") && !strUrl.endsWith(".mp4")) {
            strUrl = file.getName() + ".jpg";
        }

        Log.e(TAG, "=====strUrl=" + strUrl);

        addToCycle(ApiHelper.getInstance().createService(SysService.class).
                uploadFile(MultipartBody.Part.createFormData("attachment", strUrl, requestBody)).compose(ApiHelper.applySchedulers())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onUploadError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        final JsonRetEntity<UploadEntity> jsonRetEntity = (JsonRetEntity<UploadEntity>) o;
                        handleResponse(jsonRetEntity);
                    }

                    // Passes the url from the reply's data to the callback. The log line before it
                    // reads the same value.
                    public void handleResponse(JsonRetEntity<UploadEntity> uploadEntityJsonRetEntity) {
                        lantevan.util.Log.d("===========返回" + uploadEntityJsonRetEntity.getData().getUrl());
                        callback.onUploaded(uploadEntityJsonRetEntity.getData().getUrl());
                    }
                }));
    }

    /**
     * Only .jpg and .mp4 files become parts, each as form field "attachment" under its own file
     * name. Other files are skipped, so [a.jpg, b.txt, c.mp4] gives two parts. The list is sized
     * for every input file even when some are skipped.
     */
    public static List<MultipartBody.Part> buildParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            if (file.getName().endsWith(".jpg")) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("attachment", file.getName(), requestBody);
                parts.add(part);
            } else if (file.getName().endsWith(".mp4")) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("attachment", file.getName(), requestBody);
                parts.add(part);
            }
        }
        return parts;
    }
}
