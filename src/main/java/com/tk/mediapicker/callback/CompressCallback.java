/*
 * Compresses picked files with Luban off the main thread and reports through abstract hooks that
 * subclasses implement. For a single file the hooks run onStart, then onFile, then onComplete. For
 * a list they run onStart and then either onFiles with every result or onError. getCompressLevel
 * picks the Luban gear from the file size, and -1 means the file is passed through unchanged.
 */
package com.tk.mediapicker.callback;

import android.content.Context;

import com.tk.mediapicker.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public abstract class CompressCallback implements Callback {
    private Context context;

    public CompressCallback( Context context) {
       this.context = context;
    }

    @Override
    public void compressFile( File file) {


        onStart();
        // onStart has already run; skipped files are handed back as is through onFile and
        // onComplete.
        if (FileUtils.shouldSkipCompress(file.getName())) {
            onFile(file);
            onComplete();
            return;
        }
        int level = getCompressLevel(file);
        if (level==-1){
            onFile(file);
            onComplete();
        }else{

            // doOnError sits ahead of observeOn, so handleError runs on the thread that emits the
            // error, while onFile and onComplete run on the main thread. The empty error lambda
            // only keeps subscribe from throwing, since handleError has already reported the
            // error.
            Luban.get(context).load(file).putGear(level)
                    .asObservable()
                    .doOnError(this::handleError)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::onFile)
                    .subscribe(file1 -> onComplete(), throwable -> { });


        }
    }

    private void handleError( Throwable throwable) {
        throwable.printStackTrace();
        onError(throwable);
    }

    @Override
    public void compressFiles( List<File> files) {

        onStart();

         List<Observable<File>> list = new ArrayList<>();
        List<File> compressed = new ArrayList<>();

        List<File> unCompressed = new ArrayList<>();

        List<File> results = new ArrayList<>();

        for ( File file : files){
            if (FileUtils.shouldSkipCompress(file.getName())){
                unCompressed.add(file);

            }else{
                compressed.add(file);
            }
        }




        // Each file becomes one source, in input order: Observable.just for skipped or small
        // files, or a Luban compression that runs on io and is delivered on the main thread.
        for (int i =0;i<files.size();i++){
            File file = files.get(i);
            int level = getCompressLevel(file);
            if (level==-1 || FileUtils.shouldSkipCompress(file.getName())){
                list.add(Observable.just(file));
            }else {
                list.add(Luban.get(context).load(file).putGear(level).asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
            }

        }

        // one source at a time, results collected in order and delivered together
        Observable.merge(list,1).subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {
                // Called once, after every source has finished. An empty input list reaches here
                // straight after onStart, with an empty list. onComplete is never called on this
                // path.
                onFiles(results);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The first failure ends the merge, so onFiles is skipped and any files already
                // collected are dropped.
                CompressCallback.this.onError(e);
            }

            @Override
            public void onNext( File file) {
                collect(file);
            }

            public  void collect( File file) {
                results.add(file);
            }
        });
    }




    /**
     * @param file
     * @return 压缩等级，-1表示不压缩
     */
    protected int getCompressLevel( File file) {

        // Sizes are in bytes: 40 KB returns -1, 100 KB returns gear 1, and 200 KB returns gear 3.
        // Subclasses may override this.
        if (file.length() < 50 * 1024) {           // 0-50k
            return -1;
        } else if (file.length() < 150 * 1024) {      // 50-150k
            return 1;
        } else {
            return 3;// 150K++
        }
    }

    protected abstract void onStart();

    protected abstract void onError( Throwable e);

    protected abstract void onComplete();

    protected abstract void onFile( File file);

    protected abstract void onFiles( List<File> files);
}
